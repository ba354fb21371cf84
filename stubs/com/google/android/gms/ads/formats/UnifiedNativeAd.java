package com.google.android.gms.ads.formats;

import java.util.List;

/** Stand-in for Google Mobile Ads' UnifiedNativeAd (19.x): a loaded native ad, which no load here ever delivers. */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();

    public abstract List<NativeAd.Image> getImages();
}
