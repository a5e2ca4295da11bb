// Stand-in for Google Mobile Ads (not served here): a native ad loader whose every load answers "no fill".
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbkp;

public class NativeAdLoader {
    /** Test hook: when non-null, loads deliver this ad instead of failing. Nothing in the app sets it. */
    public static NativeAdContent testFill;

    private final Builder builder;

    NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Posts the answer to the main looper: testFill to the loaded listener if both are set, else "no fill". */
    public void loadAd(AdRequest request) {
        NativeAdContent ad = testFill;
        OnLoadedListenerWrapper loaded = builder.loaderBuilder.listener;
        AdEventListener events = builder.adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null && loaded != null) {
                loaded.listener.onLoaded(ad);
            } else if (events != null) {
                events.onLoadFailed(AdLoadError.noFill());
            }
        });
    }

    public static class Builder {
        public final LoaderBuilder loaderBuilder = new LoaderBuilder();
        AdEventListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder withAdListener(AdEventListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }

    public static class LoaderBuilder {
        OnLoadedListenerWrapper listener;

        public void addNativeAdListener(OnLoadedListenerWrapper listener) throws RemoteException {
            this.listener = listener;
        }

        /** The options are not used here. */
        public void setNativeAdOptions(zzbkp options) throws RemoteException {
        }
    }
}
