package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.common.commonviews.RollControll;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.StatusTags;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import java.util.ArrayList;

public class LobbyActivity extends Activity  {

	public AppDataContainer appData ;
	public static Context appContext;
	public static LobbyActivity instance;
	private ImageView thirdBackground;

	private RelativeLayout freeSlotsLayout;


	private RelativeLayout cityThreeMenuBackgroundImage;


	private Dialog dialog;
	

	
	private ImageView cityOneButton;
	

	private ImageView cityTwoButton;
	
	private ImageView cityThreeButton;
	
	private ImageView cityFourButton;
	
	private ImageView cityFourPlayNowButton;

	
	private ImageView cityFiveButton;
	

	private ImageView infoIcon;

	public RelativeLayout adContainer;
	public static RelativeLayout overlayLayout;
	public static boolean resumed;
	
	private long lastClickTime;
	private String betLimit;
	
	private String chipsValue;
	private String coinsValue;
	
	private String userName;
	
	
	private String gameCode;
	private String bonusStatus;
	private TextView titleText;
	
	private TextView nameText;
	private ImageView avatarImage2;
	private ImageView avatarFrame;
	
	private DisconnectDialog disconnectDialog;
	private CountDownTimer countDownTimer;
	
	private PlayerAccount playerInfo;
	private ImageView iconImage;
	private ImageView badgeImage;

	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;
	RelativeLayout connectFbLayout;
	
	public DialogOpener navigator;
	
	private View contentView;
	public boolean isGameRunning = false;
	public static ImageView adImageView;

		
	public boolean adRotatorEnabled = false;
	
	int loginCount = 0;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The requested orientation is set only on API level 9 and above, the level where
		// SCREEN_ORIENTATION_SENSOR_LANDSCAPE was added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		
		// Logging is wrapped so a failure here cannot stop the rest of onResume.
		try {				
			UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LobbyOnResumeStart");
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
		resumed = true;
		CommonMethods.setSystemUiVisibility(appContext, contentView, this);
		MediaPlayerUtil mpu = MediaPlayerUtil.getInstance();
		
		mpu.playBackgroundSound(appContext, R.raw.sound_lobby_bg);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		
		isGameRunning = false;

		// These steps run 1200 ms after resume. The deep link and the level league dialog are
		// skipped while the spin wheel dialog is showing.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (AppDataContainer.getInstance().getSpinWheelDialog() != null && AppDataContainer.getInstance().getSpinWheelDialog().isShowing()) {
					
				}
				else
				{
					handleDeepLinkTable();
					showLevelLeagueDialog();
				}
				
				try{
					loadBetList();
				}catch(Exception e)
				{
					CommonMethods.displayStackTrace(e);
				}
				
				// The closed-game flag is used once. It is cleared after the restore, so the next
				// resume takes the loadLastPlayedBets path instead.
				if (AppPrefsUtils.getInstance(appContext).getGameClosedStatus()) {
					restoreLastPlayedGame();
					
					AppPrefsUtils.getInstance(appContext).setGameClosedStatus(false);
					
					

					navigator.showSaleDialog(appContext, "onResume",getMenuLayout());
			
					try{
						int  intersitialAdCounter = CommonMethods.getIntersitialAdCounter(appContext, "lobby");
						// The interstitial is shown only while the lobby counter is below the
						// limit from getIntersitialAdCounter.
						if (LobbyActivity.appContext != null && CommonMethods.getInterstitialAdValue(appContext, "lobby")  && AppDataContainer.getInstance().intersititialAdLobbyCounter < intersitialAdCounter)
						{
							navigator.showInterstitialAdDialog(appContext, adContainer,"lobby");
						}
					}catch(OutOfMemoryError ome)
					{
						ome.printStackTrace();
					}catch(Exception e)
					{
						e.printStackTrace();
					}
					
					
				}
				else {
					loadLastPlayedBets();
				}
				
				
				if (adRotatorEnabled) {
					if (getChipsLayout() != null) {
						updatePlayerSeats(getChipsLayout(), getCoinsText(),
								AppDataContainer
										.getInstance().getCityDetails());
					}

				} 
				
				// This delay is counted from inside the 1200 ms block, so the special offer
				// appears about 5000 ms after resume.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						
						
					try{	
						showSpecialOffer("onResume");
						
						}
					catch(OutOfMemoryError oe){
						CommonMethods.displayStackTrace(oe);
					}	catch(Exception e1){
						CommonMethods.displayStackTrace(e1);
					}
					
					}

				}, 3800);
				

				
			}
		}, 1200);

		

		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (!adRotatorEnabled) {
					Drawable myDrawable = getResources().getDrawable(R.drawable.app_icon_city_six_icon); 
					int bitMapheight = myDrawable.getIntrinsicHeight();
					int bitMapwidth = myDrawable.getIntrinsicWidth();
					int[] widthHeight = CommonMethods.getScreenWidthAndHeight(appContext,
							getMenuLayout());
					try {
						int width = widthHeight[0];
						int height = widthHeight[1];
						// use the longer screen side as the width
						if (width < height) {
							int temp = width;
							width = height;
							height = temp;
						}
						
						RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) getLogoView().getLayoutParams());
						lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;						
						// The logo height keeps the icon's aspect ratio at 12.6% of the longer
						// screen side. For example, 1920 px and a 400x200 icon give ceil(241.92 *
						// 0.5) = 121.
						lp.height = (int) Math.ceil((width * 0.126f) * (bitMapheight / (float) bitMapwidth) );
						getLogoView().setLayoutParams(lp);
						getLogoView().setBackgroundResource(R.drawable.app_icon_city_six_icon);
						
						RelativeLayout.LayoutParams timerLp = ((RelativeLayout.LayoutParams) getTimerText().getLayoutParams());
						// The bitmap height cancels out, so the margin is 62% of the logo height.
						// For example, 121 * 0.62 gives 75.
						timerLp.topMargin = (int) (( (lp.height * (bitMapheight * 0.62f)) / (bitMapheight) ));
						getTimerText().setLayoutParams(timerLp);
						
					} catch (OutOfMemoryError e) {
						CommonMethods.displayStackTrace(e);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}									
				}				
			}
		}, 200);
		
		
		playLobbyAnimations("onResume");
		
		try {
			if (AppDataContainer.getInstance().getSlotsDialog() != null && AppDataContainer.getInstance().getSlotsDialog().isShowing() && RollControll.isRoll) {
				MediaPlayerUtil.getInstance().playslotsRollSound(appContext, R.raw.tones_spin);
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		try{
			String guestFlag = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));

			// The guest flag is compared ignoring case. For non-guests, INVISIBLE keeps the
			// layout's space when the ad rotator is on, and GONE releases it otherwise.
			if ("yes".equalsIgnoreCase(guestFlag)) {
				connectFbLayout.setVisibility(View.VISIBLE);
			} else {
				if(adRotatorEnabled){
					connectFbLayout.setVisibility(View.INVISIBLE);
				}else{
					connectFbLayout.setVisibility(View.GONE);
				}

			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

		// This block is posted after the first 1200 ms block with the same delay, so it runs after
		// that one.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				try{
					CommonMethods.showRateDialog(appContext);
					scheduleAutoGameStart(MyApplication.startGameTimer, "onresume");
						
				}catch(OutOfMemoryError oe)
				{
					CommonMethods.displayStackTrace(oe);
				}catch(Exception e)
				{
					CommonMethods.displayStackTrace(e);
				}
			
			}
		}, 1200);
		
		// refreshLobby runs before any of the delayed blocks above.
		refreshLobby();
		
		try {				
			UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LobbyOnResumeEnd");
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
		
	
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		super.onWindowFocusChanged(hasFocus);		
		// Menu icons are closed only when focus is regained, not when it is lost.
		if(hasFocus){
			CommonMethods.closeMenuIcons(appContext, contentView);
		}		
		
	}

	
	/**
	 * Returns defaultBonus when chips plus coins are at least type read as a number, and null
	 * otherwise. It also returns null when appContext is null or any value fails to parse. For
	 * example, chips "500" and coins "250" against type "700" give 750 >= 700, so defaultBonus is
	 * returned.
	 */
	private String getChipsIfEnough(String type, String defaultBonus) {

		String chips = null;
		try {
			if(appContext!=null)
			{
					String totalChips = AppDataContainer.getInstance().getLoginDetailsEntity().getTotalChips();
					String totalCoins = AppDataContainer.getInstance().getLoginDetailsEntity().getTotalCoins();
					
					double currChips = Double.parseDouble(totalChips)+Double.parseDouble(totalCoins);
					
					// The combined total is stored before the threshold check, so it is saved even
					// when the result is null.
					AppPrefsUtils.getInstance(appContext).updateChipsBeforeGame(currChips);
					
					if (currChips >= Double.parseDouble(type)) {
						chips = defaultBonus;
					} else {
						chips = null;
					}
					
			}else{
				chips = null;
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
			chips = null;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
			chips = null;
		}

		return chips;
	}

	/**
	 * Branches are tried in order: "WB", then any code equal to D1-D7 ignoring case or starting
	 * with "D", then "HB". A null gameCode returns early without clearing the social-login flag.
	 */
	private void handleGameBonus(String dialogType) {

		try {
			String gameC = gameCode;
			ArrayList<StatusTags> list = null;
			if (gameC == null) {
				return;
			}
			if("WB".equalsIgnoreCase(gameC)){
				list = AppDataContainer.getInstance().getSpinWheellist();
				try {
					// For loginCount 0 to 5, loginCount + 2 is stored as text. For example, 3
					// stores "5".
					if (loginCount <= 5) {
						String temp = "";
						int tootalCount = loginCount + 2;
						temp = "" + tootalCount;

						AppPrefsUtils.getInstance(appContext)
								.updateLoginCounterValue(temp);

					}
					String status = "";
					String session = "";

					if (MainActivity.getInstance() != null) {
						playerInfo = MainActivity.getInstance().player;
					}

					if (playerInfo != null) {
						session = playerInfo.getSession();
						status = playerInfo.getStatus();
					}
					StatusTags temp_bean = new StatusTags();

					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {

							temp_bean = list.get(i);

							// Only entries tagged "WB" are used. For each one, status "Y" opens
							// the spin wheel if both lists exist, and status "N" opens the bonus
							// dialog.
							if (temp_bean.getTag() == null
									|| !"WB".equalsIgnoreCase(temp_bean
											.getTag())) {
								continue;
							}
							ArrayList<String> img_list = temp_bean.getImageList();
							ArrayList<String> text_list = temp_bean.getTextList();

							if (status == null || "".equalsIgnoreCase(status)) {
								continue;
							}
							if ("Y".equalsIgnoreCase(status)) {
								if (img_list != null && text_list != null) {
									navigator.showSpinWheelDialog(instance,
											img_list, text_list, session,
											gameC, null, null,
											getMenuLayout());
								}
							} else if ("N".equalsIgnoreCase(status)) {
								try {
									navigator.showBonusDialog(appContext, "lobby",
											chipsValue, coinsValue, gameCode, "");
								} catch (OutOfMemoryError e) {
									CommonMethods.displayStackTrace(e);
								} catch (Exception e) {
									CommonMethods.displayStackTrace(e);
								}
							}
						}
					} else if ("N".equalsIgnoreCase(status)) {
						navigator.showBonusDialog(appContext, "lobby", chipsValue,
								coinsValue, gameCode, "");
					}
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
			else if ("D1".equalsIgnoreCase(gameC)
					|| "D2".equalsIgnoreCase(gameC)
					|| "D3".equalsIgnoreCase(gameC)
					|| "D4".equalsIgnoreCase(gameC)
					|| "D5".equalsIgnoreCase(gameC)
					|| "D6".equalsIgnoreCase(gameC)
					|| "D7".equalsIgnoreCase(gameC)
					|| gameC.startsWith("D")) {
				list = AppDataContainer.getInstance().getSpinWheellist();
				try {
					if (loginCount <= 5) {
						String temp = "";
						int tootalCount = loginCount + 2;
						temp = "" + tootalCount;

						AppPrefsUtils.getInstance(appContext)
								.updateLoginCounterValue(temp);

					}
					StatusTags temp_bean = new StatusTags();
					
					if (list != null && list.size() > 0) {
						String status = "";
						String session = "";
						ArrayList<String> img_list = null;
						ArrayList<String> text_list = null;
						
						ArrayList<String> day_img_list = null;
						ArrayList<String> day_text_list = null;
						
						for (int i = 0; i < list.size(); i++) {

							temp_bean = list.get(i);

							if (temp_bean.getTag() != null
									&& "LB".equalsIgnoreCase(temp_bean
											.getTag())) {
								img_list = temp_bean.getImageList();
								text_list = temp_bean.getTextList();
								
								// status and session stay empty until an "LB" entry is read, so
								// entries before it open nothing.
								if (MainActivity.getInstance() != null) {
									playerInfo = MainActivity.getInstance()
											.player;
								}

								if (playerInfo != null) {
									session = playerInfo.getSession();
									status = playerInfo.getStatus();
								}

							}
							if (temp_bean.getTag() != null
									&& "Day".equalsIgnoreCase(temp_bean
											.getTag())) {
								day_img_list = temp_bean.getImageList();
								day_text_list = temp_bean.getTextList();
							}

							if (status != null
									&& !"".equalsIgnoreCase(status)
									&& "Y".equalsIgnoreCase(status)) {

								// Both the "LB" and "Day" lists must be set. From then on, each
								// further entry with status "Y" repeats this call.
								if (img_list != null && text_list != null && day_img_list != null
										&& day_text_list != null) {
									navigator.showSpinWheelDialog(instance,
											img_list, text_list, session,
											gameC, day_img_list, day_text_list,
											getMenuLayout());
									
								} 
								
							} else if ("N".equalsIgnoreCase(status)) {
								try {
									navigator.showBonusDialog(appContext, "lobby",
											chipsValue, coinsValue, gameCode, "");
								} catch (OutOfMemoryError e) {
									CommonMethods.displayStackTrace(e);
								} catch (Exception e) {
									CommonMethods.displayStackTrace(e);
								}
							}
						}
						
					}
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			
			} 
			else if ("HB".equalsIgnoreCase(gameC)){
							
				try {
					if (loginCount <= 5) {
						String temp = "";
						int tootalCount = loginCount + 2;
						temp = "" + tootalCount;

						AppPrefsUtils.getInstance(appContext)
								.updateLoginCounterValue(temp);

					}
					navigator.showBonusDialog(appContext, "lobby", chipsValue,
							coinsValue, gameCode, "");
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			
			} 
			else if ("HB".equalsIgnoreCase(gameC)
					|| "WB".equalsIgnoreCase(gameC)
					|| "RB".equalsIgnoreCase(gameC)
					) {
				if (!"NA".equalsIgnoreCase(gameC))
				{
					navigator.showBonusDialog(appContext, "lobby", chipsValue,
							coinsValue, gameCode, "");
				}
			}
			else {
				String reffChips = AppPrefsUtils.getInstance(appContext)
						.getReferredChips();
				String reffCoins = AppPrefsUtils.getInstance(appContext)
						.getReferredCoins();
			
				// An exception here is caught by the outer handler, which skips clearing the
				// social-login flag.
				String referredType = AppPrefsUtils.getInstance(appContext)
						.getUserBonusStatus(MainActivity.getInstance().player.getMobile());
				
				if (referredType != null
						&& "released".equalsIgnoreCase(referredType)) {
					navigator.showBonusDialog(appContext, "lobby", reffChips,
							reffCoins, "RefferedBonus", "");
				} else {
					

					if (loginCount <= 5) {
						String temp = "";
						int tootalCount = loginCount + 2;
						temp = "" + tootalCount;

						AppPrefsUtils.getInstance(appContext)
								.updateLoginCounterValue(temp);

					}
				}
			}
			// This is reached only when gameCode is non-null and no exception escapes to the outer
			// catch.
			AppDataContainer.getInstance().setSocialLoginToLobby(false);
			

		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}
	
	/**
	 * Both static views are null-checked. The ad image and background are cleared before hiding,
	 * so the view holds no drawable while gone.
	 */
	public void hidePopup()
	{
		if(overlayLayout!=null)
		{
			overlayLayout.setVisibility(View.GONE);
		}	
		
		if(adImageView!=null)
		{
			adImageView.setImageBitmap(null);		
			adImageView.setBackgroundDrawable(null);
			adImageView.setVisibility(View.GONE);
		}
	}

}
