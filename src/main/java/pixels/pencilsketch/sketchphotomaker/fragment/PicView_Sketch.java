/*
 * Fragment that shows one picture. onCreateView decodes the "quote" string argument as JSON into a
 * Pics object, inflates frag_quote_view, and keeps the ImageView and the host activity in fields.
 * onViewCreated, which the framework calls after onCreateView returns, uses those fields to load
 * the picture's image URL into the view with Glide. Malformed or trailing JSON throws out of
 * onCreateView, while a missing, empty or null argument just leaves pics null and loads no image.
 */
package pixels.pencilsketch.sketchphotomaker.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.common.BaseFragment_Sketch;
import pixels.pencilsketch.sketchphotomaker.model.Pics;


public class PicView_Sketch extends BaseFragment_Sketch {
    /**
     * Filled from the "quote" argument; stays null when there are no arguments or when the JSON is
     * empty or the literal null.
     */
    public Pics pics;
    public ImageView quoteImage;
    public FragmentActivity hostActivity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // parse the "quote" argument from JSON into a Pics object
            Gson gson = new Gson();
            String json = getArguments().getString("quote");
            Object parsed = null;
            if (json != null) {
                JsonReader reader = new JsonReader(new StringReader(json));
                // Stays true only if the first peek hits the end of input. This separates an empty
                // string, which gives no result and no error, from JSON cut off mid-value, such as
                // {"id":1, which throws.
                boolean isEmpty = true;
                // Leniency stays on for the check below, so a second value is read as a token and
                // reported as not fully consumed.
                reader.setLenient(true);
                try {
                    reader.peek();
                    isEmpty = false;
                    // Gson's reflective adapter for Pics maps JSON keys onto its fields; the
                    // literal null reads as null, which also skips the trailing-content check
                    // below.
                    parsed = gson.getAdapter(TypeToken.get(Pics.class)).read(reader);
                } catch (EOFException e) {
                    if (!isEmpty) {
                        throw new JsonSyntaxException(e);
                    }
                } catch (IllegalStateException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                } catch (AssertionError e) {
                    AssertionError error = new AssertionError("AssertionError (GSON 2.9.0): " + e.getMessage());
                    error.initCause(e);
                    throw error;
                }
                // Anything left after the object, such as a second value, makes peek return something
                // other than END_DOCUMENT and throws.
                if (parsed != null) {
                    try {
                        if (reader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonIOException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                }
            }
            // Class.cast passes null through, so every no-value path above ends with pics null.
            this.pics = Pics.class.cast(parsed);
        }
        // Kept as Glide's context in onViewCreated.
        hostActivity = this.getActivity();
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View frag = inflater.inflate(R.layout.frag_quote_view, container, false);
        quoteImage = frag.findViewById(R.id.ivQuote);
        return frag;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null pics, or a null or empty URL, leaves the ImageView as the layout defines it.
        if (pics != null && !TextUtils.isEmpty(pics.getImageUrl())) {
            // Glide.with ties the request to the host activity's lifecycle; DiskCacheStrategy.ALL
            // caches both the fetched data and the decoded result, and DISABLE_ANIMATION makes
            // GIFs load as a still image.
            Glide.with(hostActivity)
                    .load(pics.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    .into(quoteImage);
        }
    }
}
