// Stand-in for Google Mobile Ads (not served here): a banner view whose every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import unnamed.AdEventListener;
import unnamed.AdLoadError;
import unnamed.AdRequest;
import unnamed.AdSize;

public class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    private AdEventListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) { adUnitId = id; }
    public void setAdSize(AdSize size) { adSize = size; }
    public void setAdListener(AdEventListener l) { listener = l; }

    /** Posted, so the answer reaches a listener set right after this call. */
    public void loadAd(AdRequest request) {
        // Every load fails with no fill here, while the SDK's AdView requests an ad instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoadFailed(AdLoadError.noFill());
            }
        });
    }
}
