/*
 * Receives native load events from the MBridge SDK on behalf of VideoAdManager's native chain. A
 * successful load takes the first campaign and starts an MIntegralImageTask for its image. A load
 * error advances the manager's native index and asks it to try the next network. A click stops the
 * lobby's auto-start timer while no game is running, and the remaining callbacks only log.
 */
package com.torranix.teenpatti.Ads;

import android.app.Activity;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.List;

class MIntegralNativeListener implements NativeListener.NativeAdListener {
    final VideoAdManager manager;
    final Activity activity;

    MIntegralNativeListener(VideoAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int i) {
        CommonMethods.displaylog("mintegral_nativeads...onAdLoaded");
        // A null or empty list does nothing: no image task starts and the chain is not advanced.
        if (list != null && list.size() > 0) {
            Campaign campaign = list.get(0);
            String url = "";
            if (campaign != null) {
                url = campaign.getImageUrl();
                // A campaign without a main image falls back to its icon; a null campaign leaves
                // the URL empty and still goes to the image task.
                if ("".equalsIgnoreCase(url)) {
                    url = campaign.getIconUrl();
                }
            }
            new MIntegralImageTask(this, url, campaign).execute();
        }
    }

    @Override
    public void onAdLoadError(String s) {
        CommonMethods.displaylog("mIntegral_onadError" + s);
        // Same order as the image task's failure path: bump the index, then retry with the source
        // screen recorded by the last tryNativeAd call.
        manager.nativeAdIndex++;
        if (manager.appData != null) {
            AppDataContainer.setmIntegralAvailable(false);
        }
        manager.tryNativeAd(manager.nativeAdIndex, activity, manager.appData.getNativeAdsShownFrom());
    }

    @Override
    public void onAdClick(Campaign campaign) {
        CommonMethods.displaylog("mIntegral_adClick" + campaign);
        try {
            // The timer is only cancelled in the lobby; the catch keeps a throwing lobby call from
            // escaping into the SDK callback.
            if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "mintegraladclick");
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void onLoggingImpression(int i) {
        CommonMethods.displaylog("mIntegral_onlogging");
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {
        CommonMethods.displaylog("mIntegral_adframesLoad" + list);

    }
}
