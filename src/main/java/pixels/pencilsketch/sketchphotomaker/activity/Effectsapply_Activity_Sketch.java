/*
 * Runs a TensorFlow sketch filter on a chosen photo and shows the result, with a banner ad and
 * rotate, save and back controls. onCreate finds the views, sizes and loads an adaptive banner,
 * and shows the photo in a zoomable preview; the photo comes from the "image" intent extra or the
 * global image URI. Tapping a filter in the horizontal list loads the photo once into baseBitmap,
 * with its long side scaled to 1280. It then starts an InferenceTask that turns pixels into
 * floats, runs the model read from assets, rebuilds a bitmap and puts it in the shared
 * BitmapStore. onPostExecute shows the output and stores it in the activity's originalBitmap and
 * resultBitmap, which the rotate button then turns together with baseBitmap.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.tensorflow.contrib.android.TensorFlowInferenceInterface;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;
import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.common.BaseActivity;

import unnamed.AdLoadListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdsInitListener;
import unnamed.AdsInitializer;
import unnamed.AssetUrlBuilder;
import unnamed.BackClickListener;
import unnamed.BitmapStore;
import unnamed.ImageEventListener;
import unnamed.ImageTouchListener;
import unnamed.ImageUtils;
import unnamed.SaveClickListener;
import unnamed.SeekBarListener;
import unnamed.TextBuilder;

public class Effectsapply_Activity_Sketch extends BaseActivity {

    /**
     * Turns the bitmap 90 degrees clockwise into a new filtered bitmap, so width and height swap:
     * a 960x1280 input gives 1280x960.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    public AdView adView;

    public FrameLayout adContainer;

    public ImageView backButton;
    /**
     * Shared model buffer: it holds the input floats, and fetch writes the model output back into
     * the same array, so the output must have as many values as the input.
     */
    public float[] inputFloats;
    public AlertDialog progressDialog;
    public BitmapStore bitmapStore;
    public RecyclerView filterList;
    public Effectsapply_Activity_Sketch.FilterAdapter filterAdapter;
    public ArrayList<Effectsapply_Activity_Sketch.FilterItem> filters = new ArrayList<>();
    public GlobalClass globalApp;
    public String imagePath = "";
    /**
     * ARGB pixels read from the model input bitmap; later overwritten with the repacked output
     * pixels for the output bitmap.
     */
    public int[] inputPixels;
    public AppCompatSeekBar intensitySeekBar;
    public Effectsapply_Activity_Sketch.FilterItem selectedFilter = null;
    public Bitmap originalBitmap = null;
    public Bitmap resultBitmap = null;
    public Bitmap baseBitmap = null;
    /**
     * Both fields are read with toString when a filter is tapped, so they must be set before the
     * first tap.
     */
    public PointF touchPoint;
    public Float zoomLevel;

    public ImageView pictureView;

    public ImageView rotateButton;

    public ImageView saveButton;

    /**
     * Index of the filter whose selected flag is set; -1 means none.
     */
    public int selectedIndex = -1;

    public SubsamplingScaleImageView previewView;

    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_effectsapply_sketch);

        backButton = findViewById(R.id.ivBtnBack);

        saveButton = findViewById(R.id.ivBtnSave);

        titleView = findViewById(R.id.mixed_text);

        pictureView = findViewById(R.id.picture_view);

        previewView = findViewById(R.id.pre_view);

        filterList = findViewById(R.id.rvFilter);

        intensitySeekBar = findViewById(R.id.seekBar);

        adContainer = findViewById(R.id.ad_view_container);

        rotateButton = findViewById(R.id.ivRotate);

        globalApp = GlobalClass.instance;

        AdsInitializer.initialize(this, new AdsInitListener());

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.gbanner_id));
        adContainer.addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Screen width converted from pixels to density-independent units; the banner is sized in
        // these units.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics screenMetrics;
        int screenHeight;
        // screenHeight is also in density-independent units; -1 marks metrics that could not be
        // read and leads to AdSize.INVALID.
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeight = -1;
        }
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // banner height follows the width, at most 15% of the screen height (and 90), at least 50
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight;
            // Example: a width of 411 and a height of 820 give a maximum of min(90, 123) = 90; 411
            // falls through to the last branch, round(411 / 320 * 50) = 64, which stays 64 after
            // the clamp. A width of 700 gives round(700 / 728 * 90) = 87.
            if (adWidth > 655)
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            else if (adWidth > 632)
                adHeight = 81;
            else if (adWidth > 526)
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            else if (adWidth > 432)
                adHeight = 68;
            else
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            // Clamp: the result is never above maxHeight and never below 50, even if maxHeight is
            // smaller than 50.
            adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        adSize.adaptive = true;
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdLoadListener(this));

        Intent intent = getIntent();
        // Path of the photo to edit; it may be null or empty, and then the global image URI is
        // used.
        imagePath = intent.getStringExtra("image");

        // One BitmapStore is created lazily and shared through its static instance, so results
        // cached there outlive this activity.
        if (BitmapStore.instance == null)
            BitmapStore.instance = new BitmapStore(5);

        bitmapStore = BitmapStore.instance;

        filterAdapter = new Effectsapply_Activity_Sketch.FilterAdapter();
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);

        // Both branches open the file through the FileProvider authority packageName +
        // ".provider". The else branch also copies the global path into imagePath, because later
        // loads and cache keys read imagePath.
        if (TextUtils.isEmpty(imagePath) == false) {
            Uri uri = FileProvider.getUriForFile(this.activityRef, getPackageName() + ".provider", new File(imagePath));
            previewView.setImage(ImageSource.uri(uri));
        } else {
            imagePath = globals.imageUri.getPath();
            Uri uri2 = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(BaseActivity.globals.imageUri.getPath()));
            previewView.setImage(ImageSource.uri(uri2));
        }

        backButton.setOnClickListener(new BackClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        previewView.setOnImageEventListener(new ImageEventListener(this));
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Rotation only works after a filter result exists. baseBitmap is turned as well,
                // so the next filter runs on the rotated photo.
                if (resultBitmap != null) {
                    baseBitmap = rotateBitmap(baseBitmap);
                    resultBitmap = rotateBitmap(resultBitmap);
                    originalBitmap = rotateBitmap(originalBitmap);
                    pictureView.setImageBitmap(resultBitmap);
                }
            }
        });
    }


    /**
     * Lists the filters. Each item's selected flag alone decides whether its overlay shows.
     */
    public final class FilterAdapter extends RecyclerView.Adapter {
        @Override
        public final int getItemCount() {
            return filters.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
            Effectsapply_Activity_Sketch.FilterItem filterItem = filters.get(i);
            filterViewHolder.thumbView.setImageBitmap(filterItem.thumbnail);
            // Overlay visibility is set in both branches because recycled holders keep the state
            // of the item they showed before.
            if (filterItem.selected) {
                filterViewHolder.selectedOverlay.setVisibility(View.VISIBLE);
            } else {
                filterViewHolder.selectedOverlay.setVisibility(View.GONE);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FilterViewHolder(LayoutInflater.from(Effectsapply_Activity_Sketch.this.activityRef).inflate(R.layout.item_filter, viewGroup, false));
        }

        public final class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;
            public RelativeLayout selectedOverlay;

            public FilterViewHolder(View view) {
                super(view);
                thumbView = view.findViewById(R.id.ivFilter);
                selectedOverlay = view.findViewById(R.id.rlSelected);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // A new filter hides the intensity slider until its result arrives;
                        // onPostExecute shows it again.
                        if (intensitySeekBar.getVisibility() == View.VISIBLE) {
                            intensitySeekBar.setVisibility(View.GONE);
                        }
                        int position = FilterViewHolder.this.getAdapterPosition();
                        int scaledHeight = -1;
                        // The old selection is cleared before the new index is stored, so at most
                        // one item keeps its selected flag.
                        if (selectedIndex == -1) {
                            selectedIndex = position;
                        } else {
                            filters.get(selectedIndex).selected = false;
                        }

                        // RecyclerView.NO_POSITION is -1, so a tap without a position leaves no
                        // filter selected.
                        selectedIndex = position;
                        // No position only triggers a redraw.
                        if (position != RecyclerView.NO_POSITION) {
                            filters.get(position).selected = true;
                            final Effectsapply_Activity_Sketch.FilterItem filterItem = filters.get(position);

                            selectedFilter = filterItem;

                            Bitmap loadedBitmap = null;
                            try {
                                InputStream stream = getAssets().open("check-200.png");
                                Bitmap thumbnail = filterItem.thumbnail;
                                Bitmap checkBitmap = BitmapFactory.decodeStream(stream);
                                stream.close();
                                Bitmap markedThumbnail = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), thumbnail.getConfig());
                                Canvas canvas = new Canvas(markedThumbnail);
                                canvas.drawBitmap(thumbnail, 0.0F, 0.0F, null);
                                Paint paint = new Paint();
                                paint.setAlpha(157);
                                canvas.drawBitmap(checkBitmap, 0.0F, 0.0F, paint);
                                // always continues in the handler below, which applies the filter
                                throw null;
                            } catch (Exception e3) {
                                e3.printStackTrace();

                                // Cache key built from the image path, zoom, touch point, filter
                                // name and version joined with "//"; it is passed to the task and
                                // used in bitmapStore.put.
                                final String filePath = imagePath + "//" + zoomLevel.toString() + "//" + touchPoint.toString() + "//" + filterItem.name + "//" + filterItem.version;

                                // The photo is decoded and scaled only while baseBitmap is null;
                                // later taps reuse the same base, including after a rotation.
                                Bitmap bitmap = baseBitmap;
                                if (bitmap == null && bitmap == null) {
                                    previewView.getWidth();
                                    zoomLevel.floatValue();
                                    previewView.getHeight();
                                    zoomLevel.floatValue();
                                    try {
                                        loadedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), FileProvider.getUriForFile(activityRef, getPackageName() + ".provider", new File(imagePath)));
                                    } catch (IOException e2) {
                                        e2.printStackTrace();
                                    }

                                    if (loadedBitmap != null && !loadedBitmap.equals(loadedBitmap))
                                        loadedBitmap.recycle();

                                    // If decoding fails, baseBitmap stays null; the task below is
                                    // still started with it.
                                    if (loadedBitmap == null) {
                                        Toast.makeText(Effectsapply_Activity_Sketch.this, "Fail to load image", Toast.LENGTH_SHORT).show();
                                    } else {
                                        int width = loadedBitmap.getWidth();
                                        int height = loadedBitmap.getHeight();
                                        int scaledWidth = 1280;
                                        // Long side becomes 1280 and the short side keeps the
                                        // ratio, truncated: 3000x4000 gives 960x1280, 4000x3000
                                        // gives 1280x960, and a square gives 1280x1280. One branch
                                        // always runs, so scaledHeight never stays -1.
                                        if (height > width) {
                                            scaledWidth = (int) (((float) width) / ((float) height) * 1280.0f);
                                            scaledHeight = 1280;
                                        } else if (width > height) {
                                            scaledHeight = (int) (((float) height) / ((float) width) * 1280.0f);
                                        } else if (height == width) {
                                            scaledWidth = 1280;
                                            scaledHeight = 1280;
                                        }
                                        baseBitmap = Bitmap.createScaledBitmap(loadedBitmap, scaledWidth, scaledHeight, false);
                                        ImageUtils.resize(baseBitmap, 480);

                                        // From here on the plain ImageView shows the picture and
                                        // the zoomable preview is hidden.
                                        previewView.setVisibility(View.GONE);
                                        pictureView.setImageBitmap(baseBitmap);
                                    }
                                }

                                // Inference runs off the main thread; each tap starts a new task,
                                // even for the same filter.
                                InferenceTask inferenceTask = new InferenceTask(filterItem, baseBitmap, pictureView);
                                inferenceTask.execute(new String[]{filePath});
                            }

                        }
                        // Rebinds every item so the old and the new overlay both update.
                        FilterAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * One filter read from JSON: model name and version, color mode ("color" gives three channels,
     * anything else one grey channel), a thumbnail and a starting intensity of 255.
     */
    public final class FilterItem {
        public int alpha = 255;
        public String colorMode;
        public String name;
        public boolean selected = false;
        public Bitmap thumbnail;
        public String version;

        /**
         * The "display" key is read but not kept; a missing key throws and is caught, so any field
         * after it stays null.
         */
        public FilterItem(JSONObject jSONObject) {
            try {
                name = jSONObject.getString("name");
                version = jSONObject.getString("version");
                jSONObject.getString("display");
                colorMode = jSONObject.getString("color");
                // Thumbnail asset name is name + "-v" + version + "-thumb.jpg", for example
                // "a-v2-thumb.jpg" for name "a" and version "2", resized with ImageUtils to 200.
                try (InputStream thumbStream = getAssets().open(name + "-v" + version + "-thumb.jpg")) {
                    thumbnail = ImageUtils.resize(BitmapFactory.decodeStream(thumbStream), 200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Maps size mode 1 to "rect", 2 to "square" and 3 to "thumb", and returns null for any
         * other mode. The model URL is built from the asset prefix, name, shape and version with
         * ".pb".
         */
        public final String getFilePath(int sizeMode) {
            String shape = "";
            if (sizeMode == 1) {
                shape = shape + "rect";
            } else if (sizeMode == 2) {
                shape = shape + "square";
            } else if (sizeMode != 3) {
                return null;
            } else {
                shape = shape + "thumb";
            }
            return AssetUrlBuilder.build(TextBuilder.of("file:///android_asset/").append(name).append("-").append(shape).append("-v"), version, ".pb");
        }
    }

    /**
     * Runs one filter on one bitmap. sizeMode starts at 0, which means the full-size path; 3 means
     * thumbnail mode, with a fixed 480x480 model input and a 200x200 result.
     */
    public final class InferenceTask extends AsyncTask<String, Integer, Boolean> {
        public Bitmap sourceBitmap;
        public Bitmap outputBitmap;
        public FilterItem filter;
        public Bitmap inputBitmap;
        public Bitmap resultBitmap;
        public int sizeMode;
        public TensorFlowInferenceInterface tfInterface;
        public ImageView targetView;
        public int outputHeight;
        public int outputWidth;
        public long startTime;
        public long processTime;

        public InferenceTask(FilterItem filter, Bitmap bitmap, ImageView imageView) {
            this.filter = filter;
            this.sourceBitmap = bitmap;
            this.targetView = imageView;
        }

        /**
         * Thumbnail results become 200x200; other results are stretched back to the source
         * bitmap's size, undoing the aspect change made for the model.
         */
        public final void scaleResult() {
            if (sizeMode == 3) {
                resultBitmap = Bitmap.createScaledBitmap(outputBitmap, 200, 200, false);
            } else {
                resultBitmap = Bitmap.createScaledBitmap(outputBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
            }
        }

        @Override
        public final Boolean doInBackground(String... params) {
            String cacheKey = params[0];
            String cachePath = bitmapStore.directory + "/" + ImageUtils.cacheName() + ".jpg";
            // A decodable file at the cache path skips inference entirely and becomes the result.
            Bitmap cachedBitmap = new File(cachePath).exists() ? BitmapFactory.decodeFile(cachePath) : null;
            if (cachedBitmap != null) {
                resultBitmap = cachedBitmap;
            } else {
                inputBitmap = sourceBitmap;
                // In thumbnail mode inputBitmap is not scaled, so the source must be at least
                // 480x480 for getPixels below.
                if (sizeMode == 3) {
                    outputWidth = 480;
                    outputHeight = 480;
                } else {
                    System.out.println(TextBuilder.of("[songtest] o-w:").append(sourceBitmap.getWidth()).append(", o-h:").append(sourceBitmap.getHeight()).toString());
                    System.out.println(TextBuilder.of("[songtest] i-w:").append(sourceBitmap.getWidth()).append(", i-h:").append(sourceBitmap.getHeight()).toString());
                    outputWidth = 960;
                    // Sources up to 540 high use the 960x540 "rect" model and taller ones the
                    // 960x960 "square" model. Example: 1280x960 becomes 960x960 in mode 2, and
                    // 1280x500 becomes 960x540 in mode 1. Scaling is skipped when the size already
                    // matches.
                    if (inputBitmap.getHeight() <= 540) {

                        outputHeight = 540;
                        sizeMode = 1;
                        if (!(inputBitmap.getHeight() == 540 && inputBitmap.getWidth() == 960)) {
                            inputBitmap = Bitmap.createScaledBitmap(inputBitmap, 960, 540, false);
                        }
                    } else {
                        outputHeight = 960;
                        sizeMode = 2;
                        if (!(inputBitmap.getHeight() == 960 && inputBitmap.getWidth() == 960)) {
                            inputBitmap = Bitmap.createScaledBitmap(inputBitmap, 960, 960, false);
                        }
                    }
                }
                try {
                    // The model must be created after sizeMode is set, because the mode picks the
                    // asset.
                    tfInterface = new TensorFlowInferenceInterface(getAssets(), filter.getFilePath(sizeMode));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("#DEBUG", "   preProcess:  Error:  " + e.getMessage());
                }
                Log.e("#DEBUGnn", TextBuilder.of("").append(filter.getFilePath(sizeMode)).toString());

                // The stride equals the width, so pixels are read row after row into one array of
                // width x height values.
                inputPixels = new int[(outputWidth * outputHeight)];
                inputBitmap.getPixels(inputPixels, 0, outputWidth, 0, 0, outputWidth, outputHeight);
                Log.e("#DEBUG", TextBuilder.of("    input:  Pixels: intValues Length:  ").append(inputPixels.length).toString());
                Log.e("#DEBUG", "    input:  Width:  " + outputWidth + "  Height: " + outputHeight);

                if (filter.colorMode.equals("color")) {
                    System.out.println("[songtest] filter.color == color");
                    inputFloats = new float[(outputWidth * outputHeight * 3)];
                    // Channels are laid out as interleaved R, G, B floats from 0 to 255, with
                    // alpha dropped. Example: 0xFF336699 gives 51, 102, 153.
                    for (int index = 0; index < inputPixels.length; index++) {
                        int pixel = inputPixels[index];
                        int offset = index * 3;
                        float[] floats = inputFloats;
                        floats[offset + 0] = (float) ((pixel >> 16) & 255);
                        floats[offset + 1] = (float) ((pixel >> 8) & 255);
                        floats[offset + 2] = (float) (pixel & 255);
                    }
                    Log.e("#DEBUG", TextBuilder.of("input: color floatValues Length:").append(inputFloats.length).toString());
                    // Input shape is batch 1, then height, width and channels, so height comes
                    // before width.
                    tfInterface.feed("deepsketch/input", inputFloats, 1, (long) outputHeight, (long) outputWidth, 3);
                } else {
                    inputFloats = new float[(outputWidth * outputHeight)];
                    for (int index = 0; index < inputPixels.length; index++) {
                        int pixel = inputPixels[index];
                        float[] floats = inputFloats;
                        // Grey level from luma weights; example: red 200, green 100, blue 50 gives
                        // 59.8 + 58.7 + 5.7 = 124.2.
                        floats[index] = (((float) Color.red(pixel)) * 0.299f) + (((float) Color.green(pixel)) * 0.587f) + (((float) Color.blue(pixel)) * 0.114f);
                    }
                    Log.e("#DEBUG", TextBuilder.of("    input:  floatValues Length:  ").append(inputFloats.length).toString());
                    tfInterface.feed("deepsketch/input", inputFloats, 1, (long) outputHeight, (long) outputWidth, 1);
                }
                try {
                    tfInterface.run(new String[]{"deepsketch/output"}, false);
                } catch (Exception ignored) {
                }
                // The output overwrites inputFloats, which has the same layout as the input for
                // the chosen color mode.
                tfInterface.fetch("deepsketch/output", inputFloats);
                if (filter.colorMode.equals("color")) {
                    Log.e("iscolored", "no");
                    // Each float triple is truncated to an int and packed as opaque ARGB.
                    for (int index = 0; index < inputPixels.length; index++) {
                        int offset = index * 3;
                        inputPixels[index] = 0xff000000 | ((int) inputFloats[offset]) << 16 | ((int) inputFloats[offset + 1]) << 8 | ((int) inputFloats[offset + 2]);
                    }
                } else {
                    Log.e("iscolored", "yes");
                    // grey value into red, green and blue with full alpha
                    for (int index = 0; index < inputPixels.length; index++) {
                        // Example: a value of 124 (0x7C) becomes 0xFF7C7C7C.
                        int pixel = ((int) inputFloats[index]) << 16 | 0xff000000 | ((int) inputFloats[index]) << 8;
                        inputPixels[index] = ((int) inputFloats[index]) | pixel;
                    }
                }

                // The new ARGB_8888 bitmap is exactly the model size; scaleResult then maps it to
                // the display size.
                outputBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
                outputBitmap.setPixels(inputPixels, 0, outputWidth, 0, 0, outputWidth, outputHeight);
                Log.e("#DEBUG", TextBuilder.of("    input:  Pixels:  Length:  ").append(inputPixels.length).toString());
                System.out.println("[songtest] inferencing succeeded");
                scaleResult();
                // Only a new inference result is stored under the key; a result read from the
                // cache file is not stored again.
                bitmapStore.put(cacheKey, resultBitmap);
            }
            return Boolean.valueOf(true);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelled by an outside touch, and its window background is
            // transparent.
            if (sizeMode != 3) {
                // startTime is only taken for full-size runs, the same runs that compute
                // processTime.
                startTime = System.currentTimeMillis();
                AlertDialog.Builder builder = new AlertDialog.Builder(Effectsapply_Activity_Sketch.this);
                builder.setView(((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.progressdialog, null));
                progressDialog = builder.create();
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.show();
            }
        }

        @Override
        public final void onProgressUpdate(Integer... values) {

        }

        @Override
        public final void onPostExecute(Boolean bool) {
            // Thumbnail runs only replace the filter's thumbnail and image, with no dialog to
            // dismiss and no activity state changed.
            if (sizeMode == 3) {
                filter.thumbnail = resultBitmap;
                targetView.setImageBitmap(resultBitmap);
                return;
            }
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The assignment below goes through the activity reference because the task's own
            // resultBitmap field hides the activity's field of the same name.
            targetView.setImageBitmap(resultBitmap);
            originalBitmap = resultBitmap;
            Effectsapply_Activity_Sketch.this.resultBitmap = resultBitmap;
            // The touch listener is attached only once a result exists.
            pictureView.setOnTouchListener(new ImageTouchListener(Effectsapply_Activity_Sketch.this, getBaseContext()));

            // The slider starts at the filter's alpha, 255 by default.
            intensitySeekBar.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            intensitySeekBar.setProgress(filter.alpha);
            processTime = System.currentTimeMillis() - startTime;
            Bundle bundle = new Bundle();
            bundle.putString("filter_name", filter.name);
            bundle.putString("filter_version", filter.version);
            bundle.putString("process_time", String.valueOf(processTime));

        }
    }

    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef);
        builder.setTitle(getString(R.string.back_confirmation));
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("NO", new DismissClickListener());
        builder.create().show();
    }

    /**
     * Closes the dialog and nothing else; it is static because it needs no activity state.
     */
    public static final class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

    static {
        // Loads the native TensorFlow inference library when the class is loaded, before any
        // TensorFlowInferenceInterface is created.
        System.loadLibrary("tensorflow_inference");
    }

}
