package pixels.pencilsketch.sketchphotomaker.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.common.BaseFragment_Sketch;
import pixels.pencilsketch.sketchphotomaker.model.Pics;

import unnamed.cf;
import unnamed.dx;
import unnamed.e5;
import unnamed.hl0;
import unnamed.ko;
import unnamed.rs;
import unnamed.w90;
import unnamed.wm;
import unnamed.xs;
import unnamed.zs;

/**
 * Shows the image of one Pics item passed in as a JSON "quote" argument.
 */
public class PicView_Sketch extends BaseFragment_Sketch {
    public Pics pics;
    public ImageView quoteImage;
    public FragmentActivity hostActivity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, or when "quote" is absent, pics stays null and onViewCreated loads
        // nothing.
        if (getArguments() != null) {
            // parse the "quote" argument from JSON into a Pics object
            ko gson = new ko();
            String json = getArguments().getString("quote");
            Object parsed = null;
            if (json != null) {
                xs reader = new xs(new StringReader(json));
                boolean isEmpty = true;
                // j is set only for this parse; the finally block always resets it, even when
                // parsing throws.
                reader.j = true;
                try {
                    reader.T();
                    isEmpty = false;
                    parsed = gson.a(new hl0<>(Pics.class)).a(reader);
                } catch (EOFException e) {
                    // An EOF before the first token means empty input, so parsed stays null. An
                    // EOF after that is rethrown.
                    if (!isEmpty) {
                        throw new zs(e);
                    }
                } catch (IllegalStateException e) {
                    throw new zs(e);
                } catch (IOException e) {
                    throw new zs(e);
                } catch (AssertionError e) {
                    AssertionError error = new AssertionError("AssertionError (GSON 2.9.0): " + e.getMessage());
                    error.initCause(e);
                    throw error;
                } finally {
                    reader.j = false;
                }
                // Anything left after the object, such as a second value, makes T return something
                // other than 10 and throws.
                if (parsed != null) {
                    try {
                        if (reader.T() != 10) {
                            throw new rs("JSON document was not fully consumed.");
                        }
                    } catch (dx e) {
                        throw new zs(e);
                    } catch (IOException e) {
                        throw new rs(e);
                    }
                }
            }
            // This is null when the input was empty.
            this.pics = Pics.class.cast(parsed);
        }
        hostActivity = this.getActivity();
        View frag = inflater.inflate(R.layout.frag_quote_view, container, false);
        quoteImage = frag.findViewById(R.id.ivQuote);
        return frag;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both a parsed item and a non-empty image URL are needed; otherwise quoteImage stays
        // blank.
        if (pics != null && !TextUtils.isEmpty(pics.getImageUrl())) {
            e5 request = (w90) Glide.with(hostActivity)
                    .load(pics.getImageUrl())
                    .d(cf.a);
            Objects.requireNonNull(request);
            ((w90) request.k(wm.b, Boolean.TRUE)).x(quoteImage);
        }
    }
}
