package com.google.android.gms.ads.formats;

/** Stand-in for Google Mobile Ads' NativeAdOptions (19.x): the defaults. */
public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
