package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.WatchVideoAck;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.tasks.LoginDelayTask;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.dialogs.VideoRewardsDialog;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.ProfileImages;
import com.torranix.teenpatti.core.model.BonusInfo;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.game.GameActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lobby screen activity. The fields appContext, adImageView, overlayLayout, adController and
 * instance are static, so every instance shares them and they keep their values after any one
 * activity is gone.
 */
public class LobbyActivity extends Activity {
	public AppDataContainer appData;
	private String sessionId;
	private String userName;
	public ImageView backgroundImage;
	private RelativeLayout rightLayout;
	private TextView nameText;
	private ImageView avatarImage2;
	private RelativeLayout chipsLayout;
	public TextView balanceText;
	private TextView balanceText2;
	public static AdsDetailsEntity adController;
	public static Context appContext;
	public static ImageView adImageView;
	public static RelativeLayout overlayLayout;
	public boolean adRotatorEnabled = false;
	public static LobbyActivity instance;
	private ImageView iconImage;
	private ImageView cardImage;
	private TextView titleText;
	double balance;
	private String chipsValue;
	public DialogOpener navigator;
	public UnifiedNativeAdView nativeAdView;
	private long lastClickTime;
	private AnimationDrawable animation;
	private ImageView backgroundImage2;
	private ImageView infoIcon;
	private ImageView cornerIcon;
	private ImageView badgeImage;
	private ImageView cityTwoInfoIcon;
	private ImageView cityFiveInfoIcon;
	public RelativeLayout adContainer;
	public boolean disconnectShown;
	private View contentView;
	public boolean loginInProgress=false;
	public CallbackManager callbackManager;
	private ShareDialog shareDialog;
	String lastEvent;
	public void openReferralBonus(String dealType,String promocode,String largefooter,String notificationId){
		// The bonus dialog opens only when notificationId is "released" and largefooter is not
		// already "RefferedBonus". Both checks ignore case.
		if("released".equalsIgnoreCase(notificationId) && !"RefferedBonus".equalsIgnoreCase(largefooter)){
			navigator.showBonusDialog(appContext,"lobby", dealType, promocode,"RefferedBonus","");
		}
	}
	
	/**
	 * A null cash or chips argument leaves that value unchanged. A non-numeric string throws
	 * inside the try. The exception is logged, and every later step is skipped, including the
	 * bonus-status update.
	 */
	public void updateBalances(String cash,String chips){
		PlayerAccount loginDetailsEntity=null;
		try {
			loginDetailsEntity=AppDataContainer.getInstance().getLoginDetailsEntity();
			if(loginDetailsEntity!=null){
				if(cash!=null){
					// The parsed value is stored back as the string form of the double, so "1500"
					// is kept as "1500.0".
					double balance=Double.parseDouble(cash);
					loginDetailsEntity.setEmail(""+balance);
				}
				// If cash parses but chips does not, the account already holds the new cash value
				// while neither text view is updated.
				if(chips!=null){
					double cs=Double.parseDouble(chips);
					loginDetailsEntity.setAvatarUrl(""+cs);

				}
			}
			if(cash!=null){
				double balance=Double.parseDouble(cash);
				getBalanceText().setText(CommonMethods.getFormatedAmount(balance, CommonMethods.getCurrentLocale(appContext),"lobby"));
			}
			if(chips!=null){
				double cs=Double.parseDouble(chips);
				getChipsText().setText(CommonMethods.getFormatedAmount(cs, CommonMethods.getCurrentLocale(appContext),"lobby"));
			}
		

			// mark the user's bonus as collected
			if(MainActivity.getInstance()!=null){
				// This runs only when both balances parsed and MainActivity is alive. The status
				// is keyed by the current session's mobile number.
				AppPrefsUtils.getInstance(appContext).updateUserBonusStatus("collected", MainActivity.getInstance().userSession.getMobile());

			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);

		}

	}

	/**
	 * Acts only when the game activity list is non-null and empty and the lobby channel is
	 * connected. Otherwise the stored table id is kept for a later call.
	 */
	public void handleDeepLinkTable(){
		ArrayList<String> gameActivityList = AppDataContainer.getInstance().getGameActivityList();
		if(gameActivityList!=null &&  gameActivityList.size()==0){
			if(MainActivity.getInstance()!=null &&MainActivity.getInstance().getChannelFuture()!=null && MainActivity.getInstance().getChannelFuture().getChannel().isConnected()){
				String deepLinkTableIdFromLink = AppPrefsUtils.getInstance(appContext).getDeepLinkTableIdFromLink();
				// The stored id is cleared before the dialog opens, so one link opens the request
				// at most once.
				if(!"".equalsIgnoreCase(deepLinkTableIdFromLink) && deepLinkTableIdFromLink!=null){
					AppPrefsUtils.getInstance(appContext).updateDeepLinkTableIdFromLink("");
					navigator.showPtRequestAlert(appContext,deepLinkTableIdFromLink,"","");
				}
			}
		}
	}

	/**
	 * A null entity is ignored. Failures during the chip animation are logged and not rethrown.
	 */
	public void handleBonusInfo(BonusInfo entity){
		if(entity!=null){
			try{
				animateChipsWithBonus(entity.getCash(),entity.getChips(),entity.getBonus());
			}catch(OutOfMemoryError e){
				CommonMethods.displayStackTrace(e);
			}catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	//Deletes a file, or a directory with everything in it.
	public void deleteRecursively(File fileOrDirectory) {
		// Children are removed first because File.delete removes a directory only when it is
		// empty. Any exception stops the walk and is logged.
		try{
			if (fileOrDirectory.isDirectory())
				for (File child : fileOrDirectory.listFiles())
					deleteRecursively(child);

			fileOrDirectory.delete();
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}
	/**
	 * Each call replaces callbackManager. The Facebook SDK delivers the login result only through
	 * the manager that is current when the activity result is forwarded to it.
	 */
	public void loginWithFacebook(LoginButton fbLoginButton,final String screenName){
		try{
			if(getInstance()!=null){
				getInstance().showLoadingDialog(appContext);

			}
			// Only onCancel and onError reset this flag. On success it stays true while the
			// re-login runs.
			loginInProgress=true;
			callbackManager =  CallbackManager.Factory.create();
			fbLoginButton.setReadPermissions(Arrays.asList("user_friends","public_profile","email"));

			fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
					try{
						// Order matters here. Saved guest credentials and hidden files are cleared
						// first, and the social-conversion flags are set next. The old lobby
						// session is closed last, before LoginDelayTask logs in again.
						if(MainActivity.getInstance()!=null){
							LoginDatabaseHelper.clearOsid(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
							AppPrefsUtils.getInstance(appContext).updateGuestRememberMe("no");
							LoginDatabaseHelper.updateRememberMe(LoginDatabaseHelper.getInstance(MainActivity.getInstance()).getDatabase(1), "no");
							AppDataContainer.getInstance().setLdEntity(null);
							AppDataContainer.getInstance().setUserLogout(true);
							MainActivity.getInstance().convertToSocial="yes";
							MainActivity.getInstance().rememberMe="yes";
							// getExternalFilesDir can return null when external storage is
							// unavailable. deleteRecursively then fails inside its own try and
							// logs the error.
							File file=appContext.getExternalFilesDir("/"+AppProperties.hidden_file_path);
							deleteRecursively(file);


							// The bye message has to go out before disconnect, because the channel
							// cannot carry it afterwards.
							LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildBye(),MainActivity.getInstance().getChannelFuture());
							LobbyConnection.getInstance().disconnect();
							if(MainActivity.getInstance()!=null && MainActivity.getInstance().lobbyDataMap!=null){
								MainActivity.getInstance().lobbyDataMap.clear();
							}
							LoginDelayTask loginDelayTask = new LoginDelayTask(appContext);
							loginDelayTask.execute();

						}
					}catch(OutOfMemoryError e){
						CommonMethods.displayStackTrace(e);
					}
					catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
			}

			@Override
			public void onCancel() {
					loginInProgress=false;
					if(getInstance()!=null){
						getInstance().dismissDialog();
					}
			}

			@Override
			public void onError(FacebookException error) {
				Toast.makeText(appContext, "FacebookEroor:"+error, Toast.LENGTH_SHORT).show();
				loginInProgress=false;
					if(getInstance()!=null){
						getInstance().dismissDialog();
					}
			}
			
		});
	}catch(Exception e){
		CommonMethods.displayStackTrace(e);
	}
	}

	public void showNativeAd(UnifiedNativeAd nativeAdD, Context context) {
		try{
			// Nothing changes unless the ad controller allows interstitials.
			if(adController.isShowInterstitial()){
				if(adImageView!=null){
					adImageView.setImageResource(0);
					adImageView.setBackgroundDrawable(null);
				}
				if(backgroundImage!=null){
					backgroundImage.setBackgroundResource(getSelectedIconRes(adRotatorEnabled));
				}
				if(overlayLayout!=null){
					overlayLayout.setBackgroundResource(getUnselectedIconRes(adRotatorEnabled));
				}
				// The previous native ad view is removed before a new one is inflated, so the
				// overlay never holds two.
				if(nativeAdView!=null && overlayLayout!=null){
					overlayLayout.removeView(nativeAdView);

				}

				LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

				nativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ads_unified, null);
				TextView adHeadingText=((TextView)nativeAdView.findViewById(R.id.adHeadline));
				adHeadingText.setText(nativeAdD.getHeadline());
				nativeAdView.setHeadlineView(adHeadingText);

				// The headline stays registered with the ad view even though it is hidden.
				adHeadingText.setVisibility(View.INVISIBLE);
				MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.adMediaView);
				nativeAdView.setMediaView(mediaView);
				ImageView sampleIconImage =(ImageView) nativeAdView.findViewById(R.id.adImageView);
				if(nativeAdView!=null){
					if(adRotatorEnabled){
						// getLayoutParams returns adImageView's own params object, so
						// CENTER_IN_PARENT is added to adImageView as well. Both views then share
						// that same instance.
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						nativeAdView.setLayoutParams(params);
					}else{
						nativeAdView.setLayoutParams(adImageView.getLayoutParams());
					}
				}

				// With no images, the new view is never attached. The previous one has already
				// been removed, so the overlay shows only its background.
				if(nativeAdD!=null && nativeAdD.getImages()!=null && nativeAdD.getImages().size()>0){
					nativeAdView.setImageView(sampleIconImage);
					sampleIconImage.setBackgroundDrawable(nativeAdD.getImages().get(0).getDrawable());
					nativeAdView.setNativeAd(nativeAdD);
					nativeAdView.setVisibility(View.VISIBLE);
					overlayLayout.addView(nativeAdView);
					adImageView.setVisibility(View.VISIBLE);
					overlayLayout.setVisibility(View.VISIBLE);
				}
				
			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}
	/**
	 * The view is re-enabled after success, cancel, error or an exception. If ShareDialog.canShow
	 * is false, nothing is shown and the view is left as it is.
	 */
	public void shareOnFacebook(Activity activity, View view, String customUrl, String referralCode, String tableCode) {
		try{
			if(activity!=null){
				callbackManager =  CallbackManager.Factory.create();
				shareDialog = new ShareDialog(activity);
				shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						view.setEnabled(true);
					}
					@Override
					public void onCancel() {
						view.setEnabled(true);
					}
					@Override
					public void onError(FacebookException error) {
						view.setEnabled(true);
					}
				});
				if (ShareDialog.canShow(ShareLinkContent.class)) {
					ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
					builder.e("Rummy King - World's Best Rummy App");
					builder.d("");
					builder.b(Uri.parse(customUrl));
					builder.a(Uri.parse(customUrl + "?param=" + referralCode + tableCode));
					ShareLinkContent fbLinkContent = builder.build();
					shareDialog.show(fbLinkContent);

				}
			}
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
			view.setEnabled(true);

		}
	}
	public void showVideoRewardsDialog(WatchVideoAck watchVideoAck) {
		if(watchVideoAck!=null){
			try{
				VideoRewardsDialog videoRewardsDialog=null;
				// The dialog is hosted by GameActivity only when the video request came from
				// "game". Any other source uses the lobby and also logs the analytics event.
				if("game".equalsIgnoreCase(appData.getVideoRequestFrom())){
					videoRewardsDialog=new VideoRewardsDialog(GameActivity.getInstance(), watchVideoAck.getStatus(), adContainer, watchVideoAck.getReward());
				}else{
					try {
						CommonMethods.createGoogleAnalyticsEvent(appContext,"WV_successful_popup","WV_successful_popup", "WV_successful_popup", null);

					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					videoRewardsDialog=new VideoRewardsDialog(LobbyActivity.getInstance(), watchVideoAck.getStatus(), adContainer, watchVideoAck.getReward());

				}
				AppDataContainer.getInstance().setVideoRewardsDialog(videoRewardsDialog);
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	}
	public void shareOnWhatsApp(File bmpUri, Context context, String referralCode,String initMsg, String shareFropMSg, String message,
								String refVal, String amountVal, String andTxtMsg, String getTxtMsg, String receiveWalletMsg, String tableCodeUrl,
								String customViralUrl,String shareFrom) {

		try{
			final int VERSION = Build.VERSION.SDK_INT;
			if (VERSION >= 24) {
				try {
					Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
					m.invoke(null);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		Intent whatsappIntent = null;
		try{
			whatsappIntent = new Intent();
			whatsappIntent.setAction(Intent.ACTION_SEND);
			// The intent targets com.whatsapp only. If that app is missing, startActivity throws
			// and the exception is silently dropped below.
			whatsappIntent.setPackage("com.whatsapp");
			if(bmpUri!=null){
				Uri uri1=Uri.fromFile(bmpUri);
				whatsappIntent.setType("image/*");
				whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				whatsappIntent.putExtra(Intent.EXTRA_STREAM,uri1);
			}else{
				whatsappIntent.setType("text/*");
			}
			// The link is tableCodeUrl with a query appended, so tableCodeUrl must not already
			// hold one. With referralCode "ABC", a game share ends in "?req_type=PT&val=ABC" and
			// every other share ends in "?req_type=RE&val=ABC".
			if("game".equalsIgnoreCase(shareFrom)){
				String tableCodeQuery = "?req_type=PT&val=" + referralCode;
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, initMsg + " " + shareFropMSg + " " + message + " " + refVal + " " + amountVal + " " + andTxtMsg + " " + tableCodeUrl + tableCodeQuery);
			}else if("lobby".equalsIgnoreCase(shareFrom)){
				String referralCodeurl = "?req_type=RE&val=" + referralCode;
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareFropMSg + " " + message + " " + amountVal + " " + andTxtMsg + ". " + tableCodeUrl + referralCodeurl);

			}else{
				String referralCodeurl = "?req_type=RE&val=" + referralCode;
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareFropMSg + " " + tableCodeUrl + referralCodeurl);
			}
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
		try {
			context.startActivity(whatsappIntent);
		} catch (Exception e) {
		}

	}
	public void showMintegralAd(final Campaign campaign,final Drawable bitmapD,MBNativeHandler nativeHandler) {
		try{
			if(instance!=null){
				// A null drawable hides the overlay and leaves any current ad in place.
				if(bitmapD!=null){
					if(instance!=null){
						getInstance().hideOverlays();	
						getInstance().removeAdView();
					}
					if(backgroundImage!=null){
						backgroundImage.setBackgroundResource(getSelectedIconRes(adRotatorEnabled));
					}
					if(overlayLayout!=null){
						overlayLayout.setBackgroundResource(getUnselectedIconRes(adRotatorEnabled));
					}
					if(adImageView!=null){
						// The image is made non-clickable here. Clicks are left to
						// nativeHandler.registerView.
						adImageView.setClickable(false);
						adImageView.setVisibility(View.VISIBLE);
						adImageView.setImageResource(0);
						adImageView.setBackgroundDrawable(bitmapD);
					}
					if(overlayLayout!=null){
						overlayLayout.setVisibility(View.VISIBLE);
					}

					nativeHandler.registerView(adImageView, campaign);
				}else{
					if(overlayLayout!=null){
						overlayLayout.setVisibility(View.GONE);
					}
				}

			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		} 
		catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	public void parseData(JSONObject obj) {
		try {
			JSONArray joArray = (JSONArray)obj.get("data");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public  void setNameText(TextView text){
		nameText=text;
	}
	public void setAvatarImage(ImageView image){
		avatarImage2=image;
	}

	public void setChipsLayout(RelativeLayout layout){
		chipsLayout =layout;
	}

	public void updatePlayerSeats(RelativeLayout playerSeat, TextView infoView, ArrayList<ProfileImages> seatsList) {
		try{
			CardInfo lrdDetailsEntity3 = null;
			 ProfileImages positionSeat = null;
			GameSettings entity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
			ArrayList<CardInfo> cardInfo = AppDataContainer.getInstance().getLRDDetailsEntity();
			// cardInfo and seatsList are walked with the same index, so seatsList needs at least
			// as many entries as cardInfo. A shorter list throws partway through the loop, and the
			// exception is caught and logged.
			if(entity!=null && cardInfo!=null && seatsList!=null && seatsList.size()>0 && cardInfo.size()>0){
				// The (int) cast truncates, so "3.0" gives 3 and "2.9" gives 2. A currentBet of 0
				// leaves every seat untouched.
				int currentBet =(int) Double.parseDouble(entity.getTableCode());
				int nextPointer = (int) Double.parseDouble(entity.getDealerName());
				String status = entity.getLastAction();
				if(0!=currentBet){
					for(int i=0;i<cardInfo.size();i++){
						lrdDetailsEntity3 = cardInfo.get(i);
						positionSeat = seatsList.get(i);
						if(lrdDetailsEntity3!=null && seatsList!=null && seatsList.size()>0){
							int requiredXp =(int) Double.parseDouble(lrdDetailsEntity3.getTitle());
							// Each avatar is tagged with the requiredXp of its entry.
							seatsList.get(i).getAvatarView().setTag(requiredXp);
							if(currentBet>=requiredXp){
								// With 7 entries, a currentBet of 7 or more hides the info view.
								// Lower values show it.
								if(currentBet>=cardInfo.size() ){
									infoView.setVisibility(View.GONE);
								}else{
									infoView.setVisibility(View.VISIBLE);
								}
								setLeagueImages(seatsList.get(i).getAvatarView(), seatsList.get(i).getFrameView(), seatsList.get(i).getBadgeView(),lrdDetailsEntity3.getTitle());
								if(currentBet==requiredXp){
									positionSeat(playerSeat, positionSeat, currentBet);
								}
							}else{
								setInactiveLeagueImages(seatsList.get(i).getAvatarView(), seatsList.get(i).getFrameView(), seatsList.get(i).getBadgeView(),lrdDetailsEntity3.getTitle());
								if(nextPointer==requiredXp){
									showXpHint(infoView, positionSeat, nextPointer,status);
								}
							}

						}
					}
				}
			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	public void setLeagueImages(ImageView imgLeague1, ImageView imgLeagueFrame, ImageView imgLeagueBadge, String name) {
		try{
			String league = CommonMethods.getLeagueNames(name);
			String nameString = league;
			int imgIdentifier = CommonMethods.getActiceCityRes(nameString);
			imgLeague1.setImageResource(imgIdentifier);
			imgLeagueFrame.setVisibility(View.INVISIBLE);
			imgIdentifier = CommonMethods.getActiveRingRes(nameString);
			imgLeagueBadge.setImageResource(imgIdentifier);
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}


	/**
	 * Only currentBet values 1 to 7 move the seat. Any other value leaves playerSeat where it is.
	 */
	public void positionSeat(RelativeLayout playerSeat, ProfileImages positionSeat, int currentBet) {
		try{
			RelativeLayout.LayoutParams params=null;
			int[] screenSize = CommonMethods.getScreenWidthAndHeight(appContext);
			int width = screenSize[0];
			int resulotion = screenSize[1];
			// A fresh params object is built on each call, so rules from an earlier level never
			// carry over.
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if(1==currentBet){
				params.addRule(RelativeLayout.ABOVE,positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				// Margins are fractions of the screen size. On a 1920x1080 screen, bottomMargin is
				// (int)(1080*0.12) = 129 and leftMargin is (int)(1920*0.03) = 57.
				params.bottomMargin=(int) (resulotion*0.12f);
				params.leftMargin = (int) (width*0.03f);
				playerSeat.setLayoutParams(params);
			}else if(2==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ABOVE,positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				playerSeat.setLayoutParams(params);
			}else if(3==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.addRule(RelativeLayout.ALIGN_TOP,positionSeat.getAvatarView().getId());
				params.topMargin = -(int) (resulotion*0.08f);
				params.leftMargin = (int) (width*0.01f);
				playerSeat.setLayoutParams(params);
			}else if(4==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ABOVE, positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.leftMargin = -(int) (width*0.015f);
				playerSeat.setLayoutParams(params);
			}else if(5==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.addRule(RelativeLayout.ALIGN_TOP,positionSeat.getAvatarView().getId());
				params.leftMargin = -(int) (width*0.012f);
				playerSeat.setLayoutParams(params);
			}else if(6==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.addRule(RelativeLayout.ALIGN_TOP,positionSeat.getAvatarView().getId());
				playerSeat.setLayoutParams(params);
			}else if(7==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.addRule(RelativeLayout.ALIGN_TOP,positionSeat.getAvatarView().getId());
				params.topMargin = -(int) (resulotion*0.03f);
				params.leftMargin =(int) (width*0.015f);
				playerSeat.setLayoutParams(params);
			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}




}
