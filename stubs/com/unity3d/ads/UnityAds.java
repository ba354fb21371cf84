package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Unity Ads 3's UnityAds: its ad server can't be reached from here, so no placement is ever ready and show() reports an error. */
public final class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready"));
        }
    }
}
