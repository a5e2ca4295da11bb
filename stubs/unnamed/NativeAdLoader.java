// Stand-in for Google Mobile Ads (not served here): a native ad loader whose every load answers "no fill".
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbkp;

public class NativeAdLoader {
    /** Test hook: when set, loads deliver this ad instead of failing. The app never sets it. */
    public static NativeAdContent testFill;

    private final LoaderBuilder listeners;

    NativeAdLoader(LoaderBuilder listeners) {
        this.listeners = listeners;
    }

    /** Posts testFill to the loaded listener if both are set, else "no fill". */
    public void loadAd(AdRequest request) {
        // Unlike the SDK's loader, which requests an ad over the network, this stub answers from
        // testFill alone.
        NativeAdContent ad = testFill;
        OnLoadedListenerWrapper loaded = listeners.loaded;
        AdEventListener events = listeners.events;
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

        /**
         * context and adUnitId are ignored here.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder withAdListener(AdEventListener listener) {
            loaderBuilder.events = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(loaderBuilder);
        }
    }

    public static class LoaderBuilder {
        OnLoadedListenerWrapper loaded;
        AdEventListener events;

        public void addNativeAdListener(OnLoadedListenerWrapper listener) throws RemoteException {
            loaded = listener;
        }

        public void setNativeAdOptions(zzbkp options) throws RemoteException {
        }
    }
}
