package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.Preferences.ShareUtils;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.ProfileImages;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.image.ValueComparator;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Lobby screen. The static instance and appContext let other screens and helpers reach this
 * activity, so most methods assume they have already been set.
 */
public class LobbyActivity extends Activity {

	public static RelativeLayout overlayLayout;
	private static RelativeLayout overlayLayout2;
	private static View loadingView;
	public static LobbyActivity instance;
	public static Context appContext;
	private ImageView avatarFrame,cardImage,iconImage;
	private  TextView nameText;
	private String userName;
	private ImageView avatarImage,backgroundImage2;
	private RelativeLayout leftSideLayout;
	private ImageView titleImage;
	private TextView titleText;
	private RelativeLayout rightLayout,leftLayout;
	private RelativeLayout chipsLayout;
	private ImageView settingsImage;
	private RelativeLayout  bonusLayout;
	private ImageView bannerImage,bannerImage2,bannerImage3;
	private RelativeLayout bottomLayout,bottomLayout2,bottomLayout3,freeChipsLayout,footerLayout;

	private TextView  coinsText;
	public RelativeLayout adContainer;
	private ImageView cityFiveImage;
	private ImageView offerImage,profileImage;
	private String themeName,referralCode;
	private CountDownTimer countDownTimer;
	private View popupView;
	public CountDownTimer autoStartTimer;
	private PlayerAccount loginDetails;
	private ScheduledExecutorService executorService;



	public float bottomLayoutRatio=0.18F;
	public float footerRatio=0.15F;
	public boolean isActive=true;


	private DisconnectDialog disconnectDialog;
	public DialogOpener navigator;


	public   boolean isGameRunning=false;
	public  boolean disconnectShown;

	private Dialog loadingDialog;
	private ArrayList<ProfileImages> gameList;
	public  UnifiedNativeAdView nativeAdView;
	RelativeLayout connectFbLayout;
	ArrayList<PersonalDetails> betList=null;

	public TextView getChipsText2() {
		return balanceText;
	}
	public RelativeLayout getChipsLayout() {
		return chipsLayout;
	}

	public void setChipsText2(TextView chipsText2) {
		this.balanceText = chipsText2;
	}

	public ImageView getChipImage() {
		return badgeImage;
	}

	private ImageView badgeImage;
	private ImageView badgeImage2;
	public TextView balanceText;
	private String chipsValue;
	private String coinsAmount;


	private long lastClickTime;
	double previousChips;
	double previousCoins;


	private AnimationDrawable giftAnimation;

	public AnimationDrawable glowAnimation;

	private ScheduledFuture<?> timerFuture;
	private String gameName;

	RelativeLayout tile0Layout;

	String lastGameType;

	public RelativeLayout getMenuLayout(){
		return adContainer;
	}

	public TextView getCoinsText() {
		return coinsText;
	}

	/**
	 * The remember-me flags are cleared before the restart so the login screen does not sign the
	 * user back in. The cast needs appContext to be an Activity.
	 */
	public void logout(){
		LoginDatabaseHelper.updateRememberMe(LoginDatabaseHelper.getInstance(appContext).getDatabase(1),"no");
		AppPrefsUtils.getInstance(appContext).updateGuestRememberMe("no");
		clearSession();
		Intent i = new Intent(appContext,MainActivity.class);
		i.putExtra("convertUserToSocial","");
		i.putExtra("dummy", "dummy");
		// CLEAR_TOP removes this lobby from the back stack above MainActivity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		appContext.startActivity(i); //here using context
		((Activity) appContext).finish();
	}





	public void removeAdView() {

		if(nativeAdView!=null && overlayLayout!=null){
			overlayLayout.removeView(nativeAdView);
		}
		if(nativeAdView!=null){
			nativeAdView.setVisibility(View.GONE);
		}
	}




	/**
	 * Closing the bonus dialog also cancels the start-game timer it started.
	 */
	public void dismissBonusDialog(){
		try {
			if (AppDataContainer.getInstance().getBonusDialog() != null) {
				if (AppDataContainer.getInstance().getBonusDialog().isShowing()) {
					AppDataContainer.getInstance().getBonusDialog().dismiss();
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "bonusDialogClosefromads");
					}
				}
			}
		}catch (Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}




	/**
	 * Deletes the app's external "/teenpatti/" directory before ShareUtils is set up.
	 */
	public void initStorage()  {
		deleteRecursively(appContext.getExternalFilesDir("/teenpatti/"));
		ShareUtils.setInstance(appContext);
	}




	/**
	 * overlayLayout must be set before this is called. The other two overlays may be null.
	 */
	public void hideOverlays() {

		overlayLayout.setVisibility(View.GONE);
		if (overlayLayout2!=null) {
			overlayLayout2.setVisibility(View.INVISIBLE);
		}
		if (loadingView!=null) {
			loadingView.setVisibility(View.INVISIBLE);
		}
	}




	public static void setInstance(LobbyActivity instance) {
		LobbyActivity.instance = instance;
	}






	/**
	 * A timer value of the literal "null" means no countdown is started. A non-success result
	 * still restarts the countdown.
	 */
	public void showBonusDialog(String chipsBonus, final String coinsBonus, final String timer, String success) {
		try {
			if (GameActivity.getInstance() != null) {
				GameActivity.getInstance().updatePBonusVisibility();
			}
			if ("success".equalsIgnoreCase(success)) {
				// A bonus triggered from a game is animated inside GameActivity, and the lobby
				// dialog is not shown.
				if ("game".equalsIgnoreCase(AppDataContainer.getInstance().getBonusTriggerFrom()) && GameActivity.getInstance() != null) {
					if (GameActivity.getInstance() != null && LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().resetAnimatedImage(GameActivity.getInstance().pBonusIcon);
					}
					if (!"null".equalsIgnoreCase(timer)) {
						GameActivity.getInstance().showPbonusAnimation(timer);
					}
				} else {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().resetAnimatedImage(getLogoView());
					}
					navigator.showBonusDialog(appContext, "lobby", chipsBonus, coinsBonus, "HB", "");
					if (!"null".equalsIgnoreCase(timer)) {
						startCountdown(timer, "showbonusDialog succes");
					}
					try {
						CommonMethods.createGoogleAnalyticsEvent(appContext, "Hourly_bonus_popup", "Hourly_bonus_popup", "Hourly_bonus_popup", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			} else {

				if (!"null".equalsIgnoreCase(timer)) {
					startCountdown(timer, "showbonusDialog else");
				}
			}
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}

	}







	/**
	 * Sizes are fractions of the screen. On 1920x1080: bannerImage width 384, side tiles 230 wide
	 * (0.6*0.2*1920 = 230.4, truncated) and 118 high (0.11*1080 = 118.8).
	 */
	public void resizeViews(String from){
		try {
			int[] screenSize = CommonMethods.getScreenWidthAndHeight(appContext);
			int screenWidth = screenSize[0];
			int screenHeight = screenSize[1];
			// Any null view here throws. The catch then drops every later resize step without
			// notice.
			bannerImage.getLayoutParams().width = (int) (screenWidth * 0.2f);
			int left = (int) (0.6f * screenWidth * 0.2f);
			int bottom = (int) (screenHeight * 0.11f);
			leftSideLayout.getLayoutParams().width = left;
			bonusLayout.getLayoutParams().width = left;
			connectFbLayout.getLayoutParams().width = left;
			freeChipsLayout.getLayoutParams().width = left;
			footerLayout.getLayoutParams().width = left;

			leftSideLayout.getLayoutParams().height = bottom;
			bonusLayout.getLayoutParams().height = bottom;
			connectFbLayout.getLayoutParams().height = bottom;
			freeChipsLayout.getLayoutParams().height = bottom;
			footerLayout.getLayoutParams().height = bottom;

			bottomLayout3.getLayoutParams().height = (int) (screenHeight * bottomLayoutRatio);
			bannerImage2.getLayoutParams().height = (int) (screenHeight * 0.12f);
			bottomLayout2.getLayoutParams().height = (int) (screenHeight * footerRatio);

			settingsImage.getLayoutParams().width = (int) (0.8f * screenWidth * 0.2f);
			settingsImage.getLayoutParams().height = (int) (screenHeight * 0.15f);

			RelativeLayout.LayoutParams bannerparams1 = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
			Drawable dr = getResources().getDrawable(R.drawable.bottom_banner);
			int actualwidth = dr.getIntrinsicWidth();
			int actualheight = dr.getIntrinsicHeight();
			float ratio = (float) actualheight / actualwidth;
			int newHeight = (int) (ratio * (screenWidth * 0.3f));
			// The banner is pushed down by the gap between its set height and the drawable's
			// aspect height at 30% of the width, so the image sits on the bottom edge.
			if (bannerparams1.height > newHeight) {
				bannerparams1.setMargins(0, bannerparams1.height - newHeight, 0, 0);
			}
			int width = (int) ((screenWidth) * 0.28f);
			int height = (int) (screenHeight * bottomLayoutRatio);
			RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) backgroundImage2.getLayoutParams();
			params5.setMargins(width / 5, 0, 0, height / 3);
			backgroundImage2.setLayoutParams(params5);
			bannerImage.bringToFront();
			backgroundImage2.bringToFront();

			RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
			params4.width = (int) (screenWidth * 0.32f);
			params4.setMargins(0, screenHeight / 6, 0, 0);
			titleImage.setLayoutParams(params4);
			RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) tile0Layout.getLayoutParams();
			params6.width = (int) (screenWidth * 0.35f);
			tile0Layout.setLayoutParams(params6);
			if (bottomLayout != null) {
				bottomLayout.getLayoutParams().width = width;
				// Copies tile0Layout's height, which the step above leaves unchanged because only
				// its width is set.
				bottomLayout.getLayoutParams().height = tile0Layout.getLayoutParams().height;
			}
			// These are the same params that got margins above, so the margins survive. Example
			// width 1920: 384 wide and 384 - 76 = 308 high.
			RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) backgroundImage2.getLayoutParams();
			params7.width = screenWidth / 5;
			params7.height = (screenWidth / 5) - (screenWidth / 25);
			backgroundImage2.setLayoutParams(params7);

			RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
			int newParamsWidth = (int) (screenWidth * 0.4f);
			params8.width = newParamsWidth;
			avatarImage.setLayoutParams(params8);



		}catch (Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}



	/**
	 * A negative position falls back to index 1, and a null name falls back to the first entry.
	 * betList must hold enough entries, or the catch swallows the failure and nothing is saved.
	 */
	private void saveLastPlayedGame(int position) {
		try{
			String lastPlayedGame=null;
			if(position>=0){
				lastPlayedGame=findGameName(betList,position);
			}else{
				lastPlayedGame=findGameName(betList,1);
			}
			if(lastPlayedGame==null){
				lastPlayedGame=betList.get(0).getLastName();
			}
			AppPrefsUtils.getInstance(appContext).updateLastPlayedGame(lastPlayedGame,AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType,"");
			AppPrefsUtils.getInstance(appContext).updateLastPlayedPosition(lastPlayedGame,AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType);
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}
		catch (Exception e1){
			CommonMethods.displayStackTrace(e1);
		}

	}




	/**
	 * A non-null time marks the referral bonus as released for the logged-in mobile. Open refer
	 * and claim dialogs are closed before the bonus dialog opens.
	 */
	public void handleReferredBonus(String time){
		try
		{
			if(time!=null) {
				if (MainActivity.getInstance() != null) {
					AppPrefsUtils.getInstance(appContext).updateUserBonusStatus("released",MainActivity.getInstance().userSession.getMobile());
				}
			}
			if (AppDataContainer.getInstance().getReferDialog() != null) {
				if (AppDataContainer.getInstance().getReferDialog().isShowing()) {
					AppDataContainer.getInstance().getReferDialog().dismiss();
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "referDialogCloseinack");
					}
				}
			}
			if (AppDataContainer.getInstance().getClaimBonusDialog() != null) {
				if (AppDataContainer.getInstance().getClaimBonusDialog().isShowing()) {
					AppDataContainer.getInstance().getClaimBonusDialog().dismiss();
				}
			}
			String chipsAmount = AppPrefsUtils.getInstance(appContext).getReferredChips();
			String coinsAmount = AppPrefsUtils.getInstance(appContext).getReferredCoins();
			if (LobbyActivity.getInstance() != null) {
				LobbyActivity.getInstance().navigator.showBonusDialog(appContext, "lobby", chipsAmount, coinsAmount, "RefferedBonus", time);
			}
		}catch (Exception e){

			CommonMethods.displayStackTrace(e);
		}
	}


	/**
	 * setupLayout and updateLevel run again before the schedule restarts. The previous future is
	 * cancelled first so two schedules do not run the animations at the same time.
	 */
	public void restartTimer(){
		setupLayout();
		updateLevel(AppDataContainer.getInstance().getPlayerinfoDetailsEntity());
		if(timerFuture!=null){
			timerFuture.cancel(false);
		}
		executorService =
				Executors.newSingleThreadScheduledExecutor();
		timerFuture=executorService
				.scheduleAtFixedRate(new Runnable() {

					@Override
					public void run() {
						if(isActive) {
							LobbyActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									playLobbyAnimations("timer");
								}
							});
						}
					}
				}, 0L, 5L, TimeUnit.SECONDS);
	}



	/**
	 * Returns true only when chips plus bonus cover the game's boot amount. Missing details, an
	 * empty game name or an unparsable number all give false. Example: chips "800", bonus "200"
	 * and boot "1000" give 1000 >= 1000, so it returns true.
	 */
	public boolean canPlayGame(String lastName){

		try{
			if(appContext!=null && AppDataContainer.getInstance()!=null) {
				if(lastName!=null && !"".equalsIgnoreCase(lastName)) {
					PersonalDetails gameDetails = AppDataContainer.getInstance().getGameDetails(lastName);
					String gameName = "";
					String bootAmt="0";
					if (gameDetails != null) {
						gameName = AppDataContainer.getInstance().getGameDetails(lastName).getMiddleName();
						bootAmt = gameDetails.getPostalCode();
					}
					if (gameName != null && !"".equalsIgnoreCase(gameName)) {
						String chips = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
						String bonus = AppDataContainer.getInstance().getLoginDetailsEntity().getScore();
						double tchips = Double.parseDouble(chips);
						double bchips = Double.parseDouble(bonus);
						double totalChips = tchips + bchips;
						// This total is stored even when the result is false.
						AppPrefsUtils.getInstance(appContext).updateChipsBeforeGame(totalChips);
						return totalChips >= Double.parseDouble(bootAmt);
					}
				}
			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}
		catch (Exception e1){
			CommonMethods.displayStackTrace(e1);
		}
		return false;
	}


	/**
	 * A null value leaves that balance untouched. The stored form is the parsed double as text,
	 * for example "1500" becomes "1500.0".
	 */
	public void animateChips(String chips,String coins){

		try {
			PlayerAccount ldEntity = AppDataContainer.getInstance().getLoginDetailsEntity();
			if(ldEntity!=null){
				if(chips!=null){
					ldEntity.setEmail("" + Double.parseDouble(chips));

				}
				if(coins!=null){
					ldEntity.setAvatarUrl("" + Double.parseDouble(coins));

				}
			}
			CommonMethods.displaynumberAnim(getBalanceText(), getChipsText(), previousChips, chips,previousCoins,coins, appContext, "lobby");

		}catch(OutOfMemoryError|Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}


	// Picks the game to open next and stores it as the last played one
	private String pickNextGame(String lastPlayedGame,ArrayList<PersonalDetails> listbetItems){
		// position stays 0 unless a stored game name is matched below. The list is sorted with
		// ValueComparator first, so every index below refers to that sorted order.
		int position = 0;
		boolean isAutoStart;
		try {
			isAutoStart = AppDataContainer.getInstance().getLdEntity().isAutoStart();
			// A null or empty list returns "" at once, and so does a failure reading the
			// auto-start flag, so nothing is stored in either case.
			if (listbetItems != null && listbetItems.size() > 0) {
				Collections.sort(listbetItems, new ValueComparator());
			} else {
				return "";
			}
		}
		catch (Exception e){
			CommonMethods.displayStackTrace(e);
			return "";
		}
		try {
			String currentLastPlayedGame;
			boolean firstTime = false;
			// With no stored game, the default is the entry at index 1, not index 0. A one-item
			// list throws here, and the outer catch returns the name unchanged.
			if("".equalsIgnoreCase(lastPlayedGame)) {
				lastPlayedGame = listbetItems.get(1).getLastName();
				currentLastPlayedGame = listbetItems.get(1).getLastName();
			}	else {
					// firstTime stays true only when a non-empty stored name matches no entry.
					// That case skips the auto-start advance below.
					currentLastPlayedGame = listbetItems.get(1).getLastName();
					firstTime = true;
					for (int i = 0; i < listbetItems.size(); i++) {
						if(lastPlayedGame!=null && !"".equalsIgnoreCase(lastPlayedGame)) {
							if (lastPlayedGame.equalsIgnoreCase(listbetItems.get(i).getLastName())) {
								currentLastPlayedGame = listbetItems.get(i).getLastName();
								firstTime = false;
							}
						}
					}

			}
			try {
				if(currentLastPlayedGame!=null && !"null".equalsIgnoreCase(currentLastPlayedGame)) {
					position = indexOfGame(currentLastPlayedGame, listbetItems);
					// The index is clamped so that a name indexOfGame cannot find does not become
					// a negative lookup.
					position = clampToPositive(position);
					lastPlayedGame = findGameName(listbetItems, position);
				}
				if(lastPlayedGame==null){
					lastPlayedGame=listbetItems.get(0).getLastName();
				}
				for(int i=0;i<listbetItems.size();i++){
					if(lastPlayedGame!=null && !"".equalsIgnoreCase(lastPlayedGame)) {
						if (lastPlayedGame.equalsIgnoreCase(listbetItems.get(i).getLastName())) {
							position = i;
						}
					}
				}

				// Auto-start moves to the next game only if the player can afford its boot amount.
				// The name is always taken again from position afterwards, so an unaffordable next
				// game falls back to the current one.
				if(!firstTime){
					if(!"".equalsIgnoreCase(lastPlayedGame)&&!"null".equalsIgnoreCase(lastPlayedGame)&&isAutoStart){
						if((position+1)<listbetItems.size()) {
							lastPlayedGame = listbetItems.get(position + 1).getLastName();
							if(canPlayGame(lastPlayedGame)){
								position=position+1;
							}
						}
					}
				}

				// Name and type are written from the same list entry, so the stored game and its
				// type always match.
				lastPlayedGame = listbetItems.get(position).getLastName();
				AppPrefsUtils.getInstance(appContext).updateLastPlayedPosition(lastPlayedGame,AppPrefsUtils.getInstance(appContext).getUserCode(),listbetItems.get(position).getFirstName());
				AppPrefsUtils.getInstance(appContext).updateLastPlayedGame(lastPlayedGame,AppPrefsUtils.getInstance(appContext).getUserCode(),listbetItems.get(position).getFirstName(),"");
				return lastPlayedGame;
			}
			catch (OutOfMemoryError|Exception e){
				CommonMethods.displayStackTrace(e);
				return lastPlayedGame;
			}
		}
		catch (Exception e){
			CommonMethods.displayStackTrace(e);
		}
		return lastPlayedGame;
	}


	/**
	 * disconnectShown makes sure only one disconnect dialog opens per outage. It is reset only
	 * when that dialog is cancelled after the connection comes back.
	 */
	public void checkConnection(){
		try {
			if (!CommonMethods.isNetworkAvailable(appContext) || !LobbyConnection.getInstance().isChannelConnected()) {
				if(!AppDataContainer.getInstance().isUserLogout() && !disconnectShown) {
					disconnectShown = true;
					// Without a live channel future there is nothing to reconnect, so the app is
					// relaunched instead of showing the dialog.
					if(MainActivity.getInstance()!=null && MainActivity.getInstance().getChannelFuture()!=null) {
						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "disconnectionalert");
						}
						disconnectDialog = new DisconnectDialog(LobbyActivity.this, 1);
					}else{
						CommonMethods.reLaunchApplication(appContext,"lobby");
					}
				}
			} else {
				if (disconnectDialog != null) {
					if (disconnectDialog.isShowing()) {
						disconnectDialog.cancel();
						disconnectShown = false;
						// The start-game timer is cancelled only while no game is running.
						if (LobbyActivity.getInstance() != null && !isGameRunning) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "onresume");
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Both animations are stopped and released before the static image is set, so neither can
	 * overwrite it.
	 */
	public void resetAnimatedImage(ImageView imageView){
		try {
			if (giftAnimation != null) {
				giftAnimation.stop();
				giftAnimation = null;
			}
			if (glowAnimation != null) {
				glowAnimation.stop();
				glowAnimation = null;
			}
			if(imageView!=null) {
					imageView.setImageResource(R.drawable.free_chips_main);
			}
		}catch(OutOfMemoryError|Exception e){

			CommonMethods.displayStackTrace(e);
		}
	}


	/**
	 * This also skips empty strings. There is no catch here, so an unparsable value throws to the
	 * caller.
	 */
	public void animateChipsWithBonus(String chips,String coins,String success) {

		PlayerAccount ldEntity = AppDataContainer.getInstance().getLoginDetailsEntity();
		if (ldEntity != null) {
			if (chips != null && !"".equalsIgnoreCase(chips)) {
				ldEntity.setEmail("" + Double.parseDouble(chips));

			}
			if (coins != null && !"".equalsIgnoreCase(coins)) {
				ldEntity.setAvatarUrl("" + Double.parseDouble(coins));

			}
		}
		CommonMethods.displaynumberAnim(getBalanceText(), getChipsText(), previousChips, chips,previousCoins,coins, appContext, "lobby");
	}
}
