// Stand-in for the Google native ad templates (not served here): a view that shows a native ad's headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.NativeAdContent;

public class TemplateViewMain extends FrameLayout {
    public final TextView headlineView;
    public NativeAdContent nativeAd;

    public TemplateViewMain(Context context) {
        this(context, null);
    }

    public TemplateViewMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView);
    }

    public void setNativeAd(NativeAdContent ad) {
        nativeAd = ad;
        // Only the headline is set here; the real template fills every asset of the ad.
        headlineView.setText(ad.headline);
    }
}
