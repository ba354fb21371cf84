package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mintegral SDK's MBRewardVideoHandler: its ad server can't be reached from here, so a load reports
 * failure, no video is ever ready, and show() reports that it failed.
 */
public class MBRewardVideoHandler {

    private final MBridgeIds ids;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final RewardVideoListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onVideoLoadFail(ids, "Mintegral is not available here"));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(String unitId) {
        final RewardVideoListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onShowFail(ids, "no video is ready"));
        }
    }
}
