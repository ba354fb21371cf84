package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Mintegral SDK's MBNativeHandler: its ad server can't be reached from here, so every load reports an error on the main thread. */
public class MBNativeHandler {

    private NativeListener.NativeAdListener adListener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        adListener = listener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {
    }

    public void load() {
        final NativeListener.NativeAdListener target = adListener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadError("Mintegral is not available here"));
        }
    }

    public void registerView(View view, Campaign campaign) {
    }
}
