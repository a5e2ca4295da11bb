// Stand-in for Google Mobile Ads (not served here): an ad request's parcel, of which the app reads one field.
package com.google.android.gms.ads.internal.client;

public class zzl {
    /**
     * The request's id.
     */
    public String x;
}
