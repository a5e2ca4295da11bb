// Stand-in for Google Mobile Ads (not served here): native ad options, which nothing here reads.
package com.google.android.gms.internal.ads;

public class zzbkp {
    public zzbkp(int version, boolean returnUrlsOnly, int imageOrientation, boolean multipleImages,
            int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
