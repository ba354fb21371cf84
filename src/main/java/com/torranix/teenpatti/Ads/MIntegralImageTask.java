/*
 * Receives the image for a loaded MBridge native campaign, then either shows the campaign or moves
 * the native ad chain to the next network. On success it hands the campaign, the drawable and the
 * shared native handler to every open screen that can show it. It reads the native switch and the
 * chain index through the listener's manager, so only MIntegralNativeListener creates it, with the
 * URL it picked.
 */
package com.torranix.teenpatti.Ads;

import android.graphics.drawable.Drawable;

import com.mbridge.msdk.out.Campaign;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

class MIntegralImageTask extends ImageLoadTask {
    final MIntegralNativeListener listener;
    final Campaign campaign;

    MIntegralImageTask(MIntegralNativeListener listener, String string, Campaign campaign) {
        super(string);
        this.listener = listener;
        this.campaign = campaign;
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        CommonMethods.displaylog("mintegral_result" + listener.manager.adsDetails.isShowNative());
        // A null drawable and a native switch turned off while the image loaded both take the
        // failure branch, so no screen gets a campaign without its image.
        if (drawable != null && listener.manager.adsDetails.isShowNative()) {
            if (LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().showMintegralAd(campaign, drawable, VideoAdManager.nativeHandler);
            }
            if (GameActivity.getInstance() != null) {
                GameActivity.getInstance().showNativeAd(campaign, drawable, VideoAdManager.nativeHandler);
            }
            if (AppDataContainer.getInstance().getSlotsDialog() != null && AppDataContainer.getInstance().getSlotsDialog().isShowing()) {
                AppDataContainer.getInstance().getSlotsDialog().showNativeAd(campaign, drawable, VideoAdManager.nativeHandler);
            }

            // The free-chips dialog gets the ad only while it is showing and the login status
            // reads "false"; a null status skips it.
            if (AppDataContainer.getInstance().getLobbyFreechipsDialog() != null && AppDataContainer.getInstance().getLobbyFreechipsDialog().isShowing() &&
                    AppDataContainer.getInstance().getLoginDetailsEntity().getStatus() != null && "false".equalsIgnoreCase(AppDataContainer.getInstance().getLoginDetailsEntity().getStatus())) {

                AppDataContainer.getInstance().getLobbyFreechipsDialog().showNativeAd(campaign, drawable, VideoAdManager.nativeHandler);
            }
        } else {
            // The shared index goes up before the retry, so tryNativeAd resumes at the next
            // network name in the list instead of asking MBridge again.
            listener.manager.nativeAdIndex++;
            if (listener.manager.appData != null) {
                AppDataContainer.setmIntegralAvailable(false);
            }
            listener.manager.tryNativeAd(listener.manager.nativeAdIndex, listener.activity, listener.manager.appData.getNativeAdsShownFrom());
        }
    }
}
