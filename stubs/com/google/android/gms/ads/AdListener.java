package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (19.x): the events an ad load reports. */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
