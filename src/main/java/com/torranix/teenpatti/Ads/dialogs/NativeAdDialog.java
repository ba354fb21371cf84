/*
 * Shows an image ad in a dialog sized from the screen width, loading the banner through
 * VideoAdManager.imageLoader and showing the dialog only when that load reports success. Tapping
 * the banner finds a target URL in AppDataContainer's ad rotator list by matching the ad type
 * against each entry's click URL, records an analytics event and opens the URL through openUrl.
 * Tapping the close icon dismisses the ad rotator dialog held by AppDataContainer. Both taps also
 * send a user action through UserEventLog. On the lobby or slots screen with no game running,
 * showing and closing adjust LobbyActivity timers.
 */
package com.torranix.teenpatti.Ads.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.Ads.entities.AdsBanner;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

public class NativeAdDialog extends AppDialog {

	AppDataContainer appDataContainer;

	/**
	 * adtype is matched by substring, image is handed to the image loader, and screen decides
	 * whether LobbyActivity timers are touched.
	 */
	public NativeAdDialog(@NonNull Context context, final String adtype, String image, final String screen) {
		super(context);
		buildLayout(context, adtype, image, screen);
	}

	@Override
	public void addDialog() {
	}

	@Override
	public void removeDialog() {
	}

	private void buildLayout(Context context, final String adType, String imagename, final String screen) {

		// Requires a live LobbyActivity, because getInstance() is dereferenced here without a null
		// check.
		int[] widthAndHeight = CommonMethods.getScreenWidthAndHeight(context, LobbyActivity.getInstance().getMenuLayout());
		int width = widthAndHeight[0];
		int height = widthAndHeight[1];

		context.getResources().getDrawable(R.drawable.sale_alert_bg);

		// Example: a width of 1280 gives a layout width of 896 and a height of 448 + 74 = 522,
		// using integer division.
		int layoutWidth = (int) (width*0.7f);
		int layoutHeight = (layoutWidth/2)+(layoutWidth/12);

		Window window = this.getWindow();
		// requestFeature must be called before setContentView, because Android rejects window
		// features once content has been added.
		window.requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.native_ad_dialog);
		window.setGravity(Gravity.CENTER);

		window.setLayout(layoutWidth, layoutHeight);
		window.setBackgroundDrawableResource(R.color.ad_dialog_window_bg);

		// set values for and behavior of widget
		window.setGravity(Gravity.CENTER);
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


		ImageView closedialogImage = (ImageView) findViewById(R.id.closenative);
		final ImageView bannerImage = (ImageView) findViewById(R.id.banner);

		// The close icon is sized in code from a dimension resource, replacing whatever size the
		// layout gave it.
		RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams)closedialogImage.getLayoutParams();
		closeParams.width = (int) context.getResources().getDimension(R.dimen.ad_close_button_size);
		closeParams.height = (int) context.getResources().getDimension(R.dimen.ad_close_button_size);
		closedialogImage.setLayoutParams(closeParams);

		// Stays false unless displayImage reports success; while it is false, the dialog is not
		// shown and no timers are touched.
		boolean flag = false;

		appDataContainer = AppDataContainer.getInstance();

		try {
			// An ad type that contains neither substring skips loading, so the dialog stays
			// hidden.
			if(adType.contains("fanfight")) {
				if(VideoAdManager.imageLoader!=null) {
					flag = VideoAdManager.imageLoader.displayImage(imagename, (Activity) context, bannerImage);
				}
			} else if(adType.contains("ace2three")) {
				if(VideoAdManager.imageLoader!=null) {
					flag = VideoAdManager.imageLoader.displayImage(imagename, (Activity) context, bannerImage);
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}


		bannerImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				MediaPlayerUtil.getInstance();
				MediaPlayerUtil.playButtonClickSound(context, 1);
				String url = "";
				ArrayList<AdsBanner> adContentArray = appDataContainer.getAdRotatorList();
				// Every entry is scanned and the last match wins: if entries 0 and 2 both match,
				// the text of entry 2 becomes the URL.
				for (int i = 0; i < adContentArray.size(); i++) {
					AdsBanner adRotatorBanner = adContentArray.get(i);
					if (adRotatorBanner != null && adRotatorBanner.getClickUrl().contains(adType)) {
						url = adRotatorBanner.getText();
					}
				}

				if(adType.contains("fanfight")) {
					// This branch opens the URL only when its text is not empty and not the word
					// "null"; the other branch opens it without that check.
					if(url != null && !"".equalsIgnoreCase(url) && !"null".equalsIgnoreCase(url)) {
						CommonMethods.createGoogleAnalyticsEvent(context, "Native_Ad_install_click_FF",
								"Native_Ad_install_click_FF", "Native_Ad_install_click_FF", null);
						openUrl(context,url);
					}

				} else if(adType.contains("ace2three")) {
					CommonMethods.createGoogleAnalyticsEvent(context, "Native_Ad_install_click_A23",
							"Native_Ad_install_click_A23", "Native_Ad_install_click_A23", null);
					openUrl(context, url);
				}

				try {
					UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "BannerClick");
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
				} catch (OutOfMemoryError | Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}

		});

		closedialogImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 1);
					// A close tap dismisses the stored ad rotator dialog only if it is showing;
					// the start-game timer is cancelled only in that case.
					if (appDataContainer.getAdRotatorDialog() != null && appDataContainer.getAdRotatorDialog().isShowing()) {
						appDataContainer.getAdRotatorDialog().dismiss();
						if (("lobby".equalsIgnoreCase(screen) || "slots".equalsIgnoreCase(screen)) && LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "adrotatordialogClose");
						}
					}
					// The close action is logged whether or not a dialog was dismissed.
					try {
						UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "BannerClose");
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}catch(Exception e){
					CommonMethods.displayStackTrace(e);
				}
			}
		});


		// The dialog is shown, and the auto-start timer cancelled, only after the banner has
		// loaded.
		if (flag) {
			applyImmersiveModeAndShowDialog(this, context);

			try{
				if (("lobby".equalsIgnoreCase(screen) || "slots".equalsIgnoreCase(screen)) && LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null
						&& !LobbyActivity.getInstance().isGameRunning) {
					AppDataContainer.getInstance().autoGameStartPopupCounter++;
					LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "adrotatordialog");
				}
			} catch(Exception e){
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	/**
	 * Because of the "" + url concatenation, a null url becomes the text "null". Failures,
	 * including OutOfMemoryError, are logged rather than thrown.
	 */
	public static void openUrl(Context context, String url) {
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + url));
			context.startActivity(intent);
		}catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
}
