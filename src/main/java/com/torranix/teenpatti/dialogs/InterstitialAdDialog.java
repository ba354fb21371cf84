/*
 * Builds a full-size, non-cancelable interstitial ad popup for one placement, chosen by the source
 * string, and shows it only when conditions allow. The constructor does everything through
 * showInterstitialAd: a still-showing registered interstitial is dismissed first, the layout is
 * sized from the screen, the placement's links are read from the shared ad list, and the
 * background image is loaded. Tapping the image opens a link, and the close button dismisses and
 * restarts the lobby's auto game start with the global timer. When shown, a per-placement counter
 * and the shared popup counter rise and an auto game start is scheduled with the lobby's timer.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.Ads.dialogs.NativeAdDialog;
import com.torranix.teenpatti.Ads.entities.VideoAdDetails;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

public class InterstitialAdDialog extends AppDialog {

	Context context;
	RelativeLayout container;
	String source;

	public InterstitialAdDialog(Context context, RelativeLayout container, String source) {
		super(context);
		this.context = context;
		this.source = source;
		this.container=container;

		showInterstitialAd();
	}

	/**
	 * Registers this as the shared current interstitial, the entry showInterstitialAd checks to
	 * close an older one.
	 */
	@Override
	public void addDialog() {
		AppDataContainer.getInstance().setIntersititialAdDialog(this);
	}

	public void showInterstitialAd() {

		try {

			// Keeps one interstitial on screen: an older registered one still showing is closed
			// and the lobby's auto start rescheduled before this one is built.
			if (AppDataContainer.getInstance().getIntersititialAdDialog() != null && AppDataContainer.getInstance().getIntersititialAdDialog().isShowing()) {
				AppDataContainer.getInstance().getIntersititialAdDialog().dismiss();

				try{
					if(LobbyActivity.getInstance()!=null) {
						LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "IntersititialMultipleAdDialogClose");
					}
				}catch(OutOfMemoryError | Exception ex){
					ex.printStackTrace();
				}

			}

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.interstitial_ad_dialog);

			Window window = getWindow();

			int[] dimens = CommonMethods.getScreenWidthAndHeight(context, container);
			int w, h;
			w = dimens[0];
			h = dimens[1];
			window.setLayout(w, h);

			window.setBackgroundDrawableResource(R.color.ad_dialog_window_bg);
			window.setGravity(Gravity.CENTER);

			this.setCancelable(false);

			boolean isLoaded = false;
			final ImageView backGround = (ImageView) findViewById(R.id.background_iv);
			final ImageView close_iv = (ImageView) findViewById(R.id.close);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) close_iv.getLayoutParams();
			params.width = (int) context.getResources().getDimension(R.dimen.ad_close_button_size);
			params.height = (int) context.getResources().getDimension(R.dimen.ad_close_button_size);
			// Close-button margins scale with the dialog, e.g. a 2000x1000 layout gives a 24 px
			// right and 25 px top margin.
			params.rightMargin = (int) (0.012f * w);
			params.topMargin = (int) (0.025f * h);
			close_iv.setLayoutParams(params);

			String imageLink="";
			String videoLink="";
			String redirectLink="";
			String appPackage="";
			boolean isAutomatic = false;
			ArrayList<VideoAdDetails> videoAdList = AppDataContainer.getInstance().getIntersitialAdEntity();
			// Needs at least two entries; with exactly two, "slots" finds no index 2, so every
			// link stays empty, isAutomatic stays false and the dialog is never shown.
			if(videoAdList!=null && videoAdList.size()>1) {
				// Each slot of the list belongs to one placement: 0 watchVideo, 1 lobby, 2 slots
				for(int i =0; i<videoAdList.size(); i++) {
					// Fields are read as they stand: description into imageLink, image URL into
					// videoLink, video URL into redirectLink, CTA label into appPackage.
					if(i==0 && "watchVideo".equalsIgnoreCase(source)) {
						imageLink = videoAdList.get(i).getDescription();
						videoLink = videoAdList.get(i).getImageUrl();
						redirectLink = videoAdList.get(i).getVideoUrl();
						appPackage = videoAdList.get(i).getCtaLabel();
						isAutomatic = videoAdList.get(i).isEnabled();
					}
					if(i==1 && "lobby".equalsIgnoreCase(source)) {
						imageLink = videoAdList.get(i).getDescription();
						videoLink = videoAdList.get(i).getImageUrl();
						redirectLink = videoAdList.get(i).getVideoUrl();
						appPackage = videoAdList.get(i).getCtaLabel();
						isAutomatic = videoAdList.get(i).isEnabled();
					}
					if(i==2 && "slots".equalsIgnoreCase(source)) {
						imageLink = videoAdList.get(i).getDescription();
						videoLink = videoAdList.get(i).getImageUrl();
						redirectLink = videoAdList.get(i).getVideoUrl();
						appPackage = videoAdList.get(i).getCtaLabel();
						isAutomatic = videoAdList.get(i).isEnabled();
					}
				}
			}
			
			try{
				if(VideoAdManager.imageLoader!=null) {
					// The boolean result gates showing below; a missing loader or a thrown error
					// leaves isLoaded false.
					isLoaded=VideoAdManager.imageLoader.displayImage(imageLink, (Activity)context, backGround);
				}
			}catch(OutOfMemoryError | Exception ex){
				CommonMethods.displayStackTrace(ex);
			}
			
			final String imageVideoLink = redirectLink;
			final String storeVideoLink = videoLink;

			backGround.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// The redirect link wins and opens as a URL; otherwise the store link goes
						// to the Play Store; an empty value or the text "null" in any case counts
						// as absent.
						if(imageVideoLink!=null && !"".equalsIgnoreCase(imageVideoLink) && !"null".equalsIgnoreCase(imageVideoLink)) {
							NativeAdDialog.openUrl(context, imageVideoLink);
						} else if(storeVideoLink!=null && !"".equalsIgnoreCase(storeVideoLink) && !"null".equalsIgnoreCase(storeVideoLink)) {
							CommonMethods.redirectToPlayStore(context, storeVideoLink);
						}

					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			close_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {

						// A failure while dismissing is only logged, so the auto-start reschedule
						// below still runs.
						dismiss();

					}  catch (OutOfMemoryError | Exception e) {
						e.printStackTrace();
					}
					try{
						if(LobbyActivity.getInstance()!=null) {
							LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "IntersititialAdDialogClose");
						}
					}catch(OutOfMemoryError | Exception ex){
						ex.printStackTrace();
					}

				}
			});

			boolean isAppInstalled = VideoAdManager.getInstance((Activity)context).isAppInstalled(context, appPackage);

			// All three must hold; otherwise the built dialog stays hidden and no counter changes.
			if(isLoaded && !isAppInstalled && isAutomatic) {
				
				if("lobby".equalsIgnoreCase(source)) {
					AppDataContainer.getInstance().intersititialAdLobbyCounter++;
				}
				
				if("slots".equalsIgnoreCase(source)) {
					AppDataContainer.getInstance().intersititialAdSlotsCounter++;
				}

				if("watchVideo".equalsIgnoreCase(source)) {
					AppDataContainer.getInstance().interstitialAdCount++;
				}
				
				try {
					applyImmersiveModeAndShowDialog(this, context);
				}  catch (OutOfMemoryError|Exception e) {
					CommonMethods.displayStackTrace(e);
				}

				// Unlike the purchase and permission popups, this scheduling does not require the
				// game activity list to be empty.
				try {
					if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance()!=null){

						AppDataContainer.getInstance().autoGameStartPopupCounter++;

						LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "IntersititialAdDialog");
					}
				}  catch (OutOfMemoryError|Exception e) {
					CommonMethods.displayStackTrace(e);
				}


			}

		}  catch (OutOfMemoryError|Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	@Override
	public void removeDialog() {
		// Clears the shared registration so a later interstitial no longer sees this one.
		AppDataContainer.getInstance().setIntersititialAdDialog(null);
	}

}
