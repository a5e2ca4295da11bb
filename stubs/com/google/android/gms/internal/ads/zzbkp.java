// Stand-in for Google Mobile Ads (not served here): native ad options, which nothing here reads.
package com.google.android.gms.internal.ads;

public class zzbkp {
    public zzbkp(int version, boolean urlsOnly, int orientation, boolean multipleImages,
            int adChoices, Object video, boolean customMute, int aspectRatio) {
    }
}
