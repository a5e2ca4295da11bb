/*
 * Shows a finished sketch loaded from the absolute path in the "file" extra, fills a native ad
 * template, and offers sharing. Four buttons pass codes "1" to "4", along with this activity, to
 * ShareTargetListener. shareImage maps codes "1" to "4" and "7" to intents, each built around a
 * content URI that FileProvider makes from outputFile, so onCreate must have set outputFile first.
 * Tapping the preview opens it in a full-screen dialog.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.nativetemplates.TemplateViewNative2;
import com.google.android.gms.internal.ads.zzbkp;

import java.io.File;

import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.common.BaseActivity;

import unnamed.AdLogger;
import unnamed.AdRequest;
import unnamed.BackClickListener;
import unnamed.NativeAdContent;
import unnamed.NativeAdContentImpl;
import unnamed.NativeAdLoader;
import unnamed.OnLoadedListenerWrapper;
import unnamed.ShareTargetListener;

public class Output_Activity_Sketch extends BaseActivity {
    /**
     * Set in onCreate; if the "file" extra is missing, the File constructor throws
     * NullPointerException, which is caught there, and this stays null.
     */
    public File outputFile;
    public ImageView outputImage;

    /**
     * Code "1" opens a general chooser, "2" to "4" each target one fixed app package, and "7"
     * opens a Set As chooser; any other string does nothing. Every branch catches its own
     * exceptions.
     */
    public final void shareImage(String str) {
        if (str.equals("1")) {
            try {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths the provider exposes; the catch only prints it.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.outputFile);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("image/png");
                // The text extra is a store page link built from this app's package name.
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                // createChooser shows the picker every time, even if the user has set a default
                // app; 33 is the request code.
                startActivityForResult(Intent.createChooser(intent, "Share File"), 33);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (str.equals("2")) {
            try {
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.outputFile);
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/png");
                intent2.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                // With setPackage, startActivity throws ActivityNotFoundException when that
                // package is absent or cannot take SEND, which reaches the catch and its toast.
                intent2.setPackage("com.whatsapp");
                intent2.putExtra("android.intent.extra.STREAM", uri);
                startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Whatsapp App not found.Please install it", Toast.LENGTH_SHORT).show();
            }
        } else if (str.equals("3")) {
            try {
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.outputFile);
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("image/png");
                intent3.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                // Same as code "2" but aimed at another app package.
                intent3.setPackage("com.facebook.katana");
                intent3.putExtra("android.intent.extra.STREAM", uri);
                startActivity(intent3);
            } catch (Exception e3) {
                e3.printStackTrace();
                Toast.makeText(this, "Facebook App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (str.equals("4")) {
            try {
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.outputFile);
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("image/png");
                intent4.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                // Same pattern again with a third package.
                intent4.setPackage("com.instagram.android");
                intent4.putExtra("android.intent.extra.STREAM", uri);
                startActivity(intent4);
            } catch (Exception e4) {
                e4.printStackTrace();
                Toast.makeText(this, "Instagram App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (str.equals("7")) {
            try {
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.outputFile);
                // ATTACH_DATA hands the image to a "Set As" picker; the read grant lets the
                // receiver open the content URI.
                Intent intent5 = new Intent("android.intent.action.ATTACH_DATA");
                // Unlike the share branches, the type is set on the data and repeated in a
                // mimeType extra.
                intent5.setDataAndType(uri, "image/jpg");
                intent5.putExtra("mimeType", "image/jpg");
                intent5.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent5, "Set As"));
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_output_sketch);
        this.outputImage = findViewById(R.id.Imgoutput);
        // Slshare gets "1", Slwhtsup "2", Slfb "3" and Slinsta "4", matching the shareImage
        // branches.
        findViewById(R.id.Slshare).setOnClickListener(new ShareTargetListener(this, "1"));
        findViewById(R.id.Slwhtsup).setOnClickListener(new ShareTargetListener(this, "2"));
        findViewById(R.id.Slfb).setOnClickListener(new ShareTargetListener(this, "3"));
        findViewById(R.id.Slinsta).setOnClickListener(new ShareTargetListener(this, "4"));
        findViewById(R.id.ivBtnBack).setOnClickListener(new BackClickListener(this));

        // Declared final so the ad listener below can capture it.
        final TemplateViewNative2 templateViewNative = findViewById(R.id.my_template);
        NativeAdLoader.Builder adLoaderBuilder = new NativeAdLoader.Builder(this, getString(R.string.native_banner));
        NativeAdContent.OnLoadedListener nativeAdListener = new NativeAdContent.OnLoadedListener() {
            @Override
            public final void onLoaded(NativeAdContent nativeAd) {
                // The shimmer placeholder is swapped for the ad only on success; AdLoadListener
                // ignores failures, so after a failure the placeholder stays.
                findViewById(R.id.shimmer_view_container).setVisibility(View.GONE);
                findViewById(R.id.reladview).setVisibility(View.VISIBLE);
                templateViewNative.setNativeAd(nativeAd);
                // If the activity was destroyed before the ad arrived, the ad is destroyed through
                // its delegate after being set.
                if (Output_Activity_Sketch.this.isDestroyed()) {
                    try {
                        ((NativeAdContentImpl) nativeAd).delegate.destroy();
                    } catch (RemoteException e) {
                        AdLogger.error("", e);
                    }
                }
            }
        };
        try {
            // A RemoteException here is only logged, and loading continues without this listener.
            adLoaderBuilder.loaderBuilder.addNativeAdListener(new OnLoadedListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }
        adLoaderBuilder.withAdListener(new AdLoadListener());
        try {
            adLoaderBuilder.loaderBuilder.setNativeAdOptions(new zzbkp(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e2) {
            AdLogger.warn("Failed to specify native ad options", e2);
        }
        // Built after all listeners and options are set; the request comes from a builder with
        // nothing set on it.
        NativeAdLoader adLoader = adLoaderBuilder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adLoader.loadAd(new AdRequest(requestBuilder));
        try {
            this.outputFile = new File(getIntent().getStringExtra("file"));
            RequestManager requestManager = Glide.with(this);
            File file = this.outputFile;
            // DiskCacheStrategy.ALL caches both the source data and the decoded result on disk.
            requestManager.as(Drawable.class).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.outputImage);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        this.outputImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // R.style.full_screen_dialog themes the dialog; the size is still set explicitly
                // below.
                Dialog dialog = new Dialog(Output_Activity_Sketch.this, R.style.full_screen_dialog);
                DisplayMetrics displayMetrics = Output_Activity_Sketch.this.getResources().getDisplayMetrics();
                // Screen size in pixels is read at tap time, so it follows the current
                // orientation.
                double height = displayMetrics.heightPixels;
                double width = displayMetrics.widthPixels;
                // Both must be set before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                // Multiplying by 1.0 keeps the full size: a 1080 by 2340 screen gives a 1080 by
                // 2340 window.
                dialog.getWindow().setLayout((int) (width * 1.0), (int) (height * 1.0));
                // A touch outside the content area dismisses the dialog; the image below is read
                // straight from a file URI, not through Glide like the preview.
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.fromFile(Output_Activity_Sketch.this.outputFile));
                dialog.show();
            }
        });
    }
}
