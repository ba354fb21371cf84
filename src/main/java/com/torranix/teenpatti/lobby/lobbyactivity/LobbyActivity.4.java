package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.dialogs.control.LeaderboardHandler;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.ProductVariant;
import com.torranix.teenpatti.model.ProfileImages;
import com.torranix.teenpatti.model.TitleMessagePair;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.dialogs.LeaderboardWinnerDialog;
import com.torranix.teenpatti.game.DemoGameActivity;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.image.ValueComparator;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lobby screen. The instance, context, overlay and ad controller are static so the delayed
 * runnables and timer callbacks below can reach them without holding a reference.
 */
public class LobbyActivity extends Activity {	
	
	public static LobbyActivity instance = null;
	private String userName;
	private String chipsValue;
	private String coinsValue;
	private PlayerAccount playerInfo;	
	public static Context appContext = null;
	public static RelativeLayout overlayLayout=null;
	public static AdsDetailsEntity adController=null;
	private ArrayList<ProfileImages> gameList;
	private DisconnectDialog disconnectDialog;
	private TextView titleText;
	public DialogOpener navigator;
	private String gameName;
	private CountDownTimer countDownTimer;
	private String gameCode;
	public float ratio = 0.18f;
	public boolean adRotatorEnabled = false;
	
	public void showAdIfReady() {
        // The condition is checked 2 s after posting, not at call time, so an overlay that becomes
        // visible in the meantime still suppresses the ad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	try {
            		// An ad is tried only when the overlay exists but is hidden and the ad
            		// controller allows video.
            		if (overlayLayout != null && overlayLayout.getVisibility()!=View.VISIBLE && adController!=null && adController.isShowVideo()) {
            			VideoAdManager videoAdManager = VideoAdManager.getInstance(instance);
            			videoAdManager.tryNativeAd(0,appContext,"lobby");
            		}
				} catch (OutOfMemoryError |Exception e) {
					CommonMethods.displayStackTrace(e);
				}				
            }
        }, 2000);
    }
	
	/**
	 * Refreshes both balance labels from the stored login entity. Null or empty fields keep the
	 * previous values. A value that is not numeric makes parseDouble throw; the catch swallows it
	 * and also skips the deep-link and connection steps below.
	 */
	public void updateBalanceDisplay() {
		try {
			PlayerAccount loginDetailsEntity = AppDataContainer.getInstance().getLoginDetailsEntity();
			if(loginDetailsEntity != null) {
				String email = loginDetailsEntity.getEmail();
				String score = loginDetailsEntity.getAvatarUrl();				
				if (!"".equals(email)&&email!=null) {
					this.userName = email;
				}
				if (!"".equals(score)&&score!=null) {
					this.chipsValue = score;
				}				
				double chipsD = 0.0;
				// chipsD stays 0.0 when nothing has been stored yet, so the label shows a
				// formatted zero.
				if (!"".equals(userName)&&userName!=null) {
					chipsD = Double.parseDouble(userName);
				}
				double coinsD = 0.0;
				if (!"".equals(chipsValue)&&chipsValue!=null) {
					coinsD = Double.parseDouble(chipsValue);
				}
				double newScoreD = chipsD-chipsD;
				if(newScoreD != 0.0) {
					 getBalanceText().setText(CommonMethods.getFormatedAmount(chipsD,CommonMethods.getCurrentLocale(appContext),"lobby"));
				 }else {
						getBalanceText().setText(CommonMethods.getFormatedAmount(chipsD,CommonMethods.getCurrentLocale(appContext),"lobby"));
				 }

				double chipsProfitD = coinsD-coinsD;
				if(chipsProfitD != 0.0) {
				 getChipsText().setText(CommonMethods.getFormatedAmount(coinsD,CommonMethods.getCurrentLocale(appContext),"lobby"));
				}else {
					getChipsText().setText(CommonMethods.getFormatedAmount(coinsD, CommonMethods.getCurrentLocale(appContext),"lobby"));
				}
				// Runs after both labels are set, because it measures their formatted text.
				resizeLargeTexts(getBalanceText().getText().toString(),getChipsText().getText().toString());
			}
			// The deep-link table is not handled while the spin wheel dialog is on screen, so the
			// two never overlap.
			if(AppDataContainer.getInstance().getSpinWheelDialog() == null || (!AppDataContainer.getInstance().getSpinWheelDialog().isShowing())) {
				handleDeepLinkTable();
			}
			checkConnection();
		}catch(Exception | OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	String lastGameType;
	private String betLimit;
	public TextView nameText;
	private String coinsAmount;
	private String sessionId;

	/**
	 * Does nothing until loadBetList has filled betList.
	 */
	public void restoreLastPlayedGame() {
		String lastplayed = AppPrefsUtils.getInstance(appContext).getLastPlayedGame(AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType,"");
		if(betList != null)
			pickNextGame(lastplayed, betList);
	}

	public void startDemoGame(String commingFrom) {			
		Intent universalIntent=new Intent(appContext, DemoGameActivity.class);
		universalIntent.putExtra("gameType", "classic");
		universalIntent.putExtra("comming_from", commingFrom);			
		appContext.startActivity(universalIntent);
	}

	/**
	 * Any open leaderboard dialog is dismissed first. Each winner entity is then consumed once: a
	 * dialog is built and the entity is cleared, so a repeat call shows nothing.
	 */
	public void showLeaderboardWinnerDialogs() {
		try {
			ProductVariant albWinnerEntity = AppDataContainer.getInstance().getAlbWinnerEntity();
			ProductVariant glbWinnerEntity = AppDataContainer.getInstance().getGlbWinnerEntity();
			Dialog lbDialog = AppDataContainer.getInstance().getLbDialog();
			if(lbDialog != null && lbDialog.isShowing()) {
				if(lbDialog!=null)
					lbDialog.dismiss();
			}
			if(albWinnerEntity != null) {
				AppDataContainer.getInstance().setAmateurLBWinnerDialog(new LeaderboardWinnerDialog(appContext,albWinnerEntity,getMenuLayout()));
				AppDataContainer.getInstance().setAlbWinnerEntity(null);
			}
			if(glbWinnerEntity != null) {
				AppDataContainer.getInstance().setGlobalLBWinnerDialog(new LeaderboardWinnerDialog(appContext,glbWinnerEntity,getMenuLayout()));
				AppDataContainer.getInstance().setGlbWinnerEntity(null);
			}
		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	/**
	 * Same one-shot consumption as the winner dialogs, but for bonus entities. Nothing happens
	 * while the context or lobby instance is null.
	 */
	public void showLeaderboardBonusDialogs() {
		try {
			if(appContext != null && (getInstance()!=null) ) {
				ProductVariant albWinnerEntity = AppDataContainer.getInstance().getALBBonusEntity();
				ProductVariant glbWinnerEntity = AppDataContainer.getInstance().getGLBBonusEntity();
				
				if(albWinnerEntity != null) {
					AppDataContainer.getInstance().setAmateurLBWinnerDialog(new LeaderboardWinnerDialog(appContext,albWinnerEntity,getInstance().getMenuLayout()));
					AppDataContainer.getInstance().setALBBonusEntity(null);
				}
				if(glbWinnerEntity != null) {
					AppDataContainer.getInstance().setGlobalLBWinnerDialog(new LeaderboardWinnerDialog(appContext,glbWinnerEntity,getInstance().getMenuLayout()));
					AppDataContainer.getInstance().setGLBBonusEntity(null);
				}
			}
		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * An end entity is cleared only when its title equals "success", ignoring case. Any other
	 * title leaves it in place for a later call.
	 */
	public void handleLeaderboardEndEntities() {
		try {
			if(appContext != null && (getInstance()!=null)) {
				TitleMessagePair alBEndEntity = AppDataContainer.getInstance().getALbEndEntity();
				TitleMessagePair gLBEndEntity = AppDataContainer.getInstance().getGLbEndEntity();			
				if(alBEndEntity != null) {
					String dismissReason = alBEndEntity.getMessage();
					String lbmsg = alBEndEntity.getTitle();
					if (lbmsg!= null && !"".equalsIgnoreCase(lbmsg)) {
						if("success".equalsIgnoreCase(lbmsg)) {
							LeaderboardHandler.getInstance().dismissLeaderboard(dismissReason);
							AppDataContainer.getInstance().setALbEndEntity(null);
						}
					}
				}
				if(gLBEndEntity != null) {
					String dismissReason = gLBEndEntity.getMessage();
					String lbmsg = gLBEndEntity.getTitle();
					if (lbmsg!= null && !"".equalsIgnoreCase(lbmsg)) {
						if("success".equalsIgnoreCase(lbmsg)) {
							LeaderboardHandler.getInstance().dismissLeaderboard(dismissReason);
							AppDataContainer.getInstance().setGLbEndEntity(null);
						}
					}
				}
			}
		}catch(OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public ImageView iconImage;
	private ImageView badgeIcon;
	
	private RelativeLayout bottomLayout;
	private View divider5;
	private RelativeLayout rightLayout;
	private String gametag;
	private RelativeLayout bottomLayout2;
	private RelativeLayout bottomLayout3;
	private TextView balanceText;
	private TextView balanceText2;
	private ImageView pictureImage;
	private ImageView badgeImage;
	private ImageView backgroundImage2;
	ArrayList<PersonalDetails>betList = null;
	private ImageView infoIcon;
	private ImageView cardImage;
	private ImageView playNowButton;
	private ImageView variationsButton;
	private ImageView slotsButton;
	private ImageView privateButton;
	
	/**
	 * Both dialogs need a non-empty table code. League-up takes priority, but not on table code
	 * "1"; there, level-up may show instead. At most one dialog opens per call.
	 */
	public void showLevelLeagueDialog() {
		try {
			boolean showLeagueUpGradeDialog = AppPrefsUtils.getInstance(MainActivity.getInstance()).getLeagueDialogInfo();
			boolean showLevelUpGradeDialog = AppPrefsUtils.getInstance(MainActivity.getInstance()).getLevelDialogInfo();
			GameSettings playerInfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
			String tableCode = "";
			if(playerInfoDetailsEntity != null) {
				tableCode = playerInfoDetailsEntity.getTableCode();
			}			
			if(tableCode != null && !"".equalsIgnoreCase(tableCode) && tableCode.length() > 0) {    
				if(showLeagueUpGradeDialog && !"1".equalsIgnoreCase(tableCode)) {
					navigator.showLeagueLevelBonusDialog(appContext,"leagueUP","");
				}
				else if(showLevelUpGradeDialog) {
					navigator.showLeagueLevelBonusDialog(appContext,"levelUP","");					
				}
			}			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private ImageView statusIcon;
	private ImageView pictureIcon;
	private ImageView searchAnimation;
	
	/**
	 * A label longer than 9 characters shrinks to two thirds of nameText's size, for example 30 px
	 * to 20 px. nameText must already be set.
	 */
	public void resizeLargeTexts(String balanceTextVar,String tempscore) {
		if(balanceTextVar.length()>9) {
			getBalanceText().setTextSize(TypedValue.COMPLEX_UNIT_PX, nameText.getTextSize()-(nameText.getTextSize()/3));
		}
		if(tempscore.length() > 9) {
			getChipsText().setTextSize(TypedValue.COMPLEX_UNIT_PX, nameText.getTextSize()-(nameText.getTextSize()/3));
		}
	}
		
	public void fetchFacebookFriends() {		
		try {
			Bundle params = new Bundle();
			params.putString("fields", "name,id,picture.type(normal),email,gender,location,first_name, last_name, birthday, age_range,installed");		
			GraphRequest request = GraphRequest.b(AccessToken.getCurrentAccessToken(),"/me/friends", new GraphRequest.Callback() {
				@Override
				public void onCompleted(GraphResponse response) {					
					parseData(response.b());
				}
			});		
			request.setParameters(params);
			request.b();
		}catch(Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	// arsLeft holds the remaining time as "hh:mm:ss"
	public void startCountdown(String arsLeft,String Flag) {
		try {
			arsLeft = arsLeft.trim();
			String[] tempArray = arsLeft.split(":");
			int hrs = Integer.parseInt(tempArray[0]);
			int mn = Integer.parseInt(tempArray[1]);
			int sc = Integer.parseInt(tempArray[2]);
			// Folds the parts into total seconds: "01:02:03" gives 62 min and then 3723 s. Input
			// with fewer than three fields throws, and the outer catch swallows it.
			mn += (hrs * 60);
			sc += (mn * 60);
			// Only one countdown may run. The old one is cancelled so a restart does not tick
			// twice.
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			if(getTimerText() != null) {
				// The timer text stays unclickable until the countdown finishes.
				getTimerText().setClickable(false);
				// sc * 1000 is int arithmetic, so durations over 2,147,483 s (about 596 h) wrap
				// around.
				countDownTimer = new CountDownTimer(sc * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						if (adRotatorEnabled) {
							try {
								resetAnimatedImage(getLogoView());
								getLogoView().setImageResource(2131165726);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}							
						getTimerText().setText(formatTime(millisUntilFinished));							
						// gameName keeps the last displayed remaining-time string.
						gameName =  formatTime(millisUntilFinished);		
						try {
							if(GameActivity.getInstance() != null) {
								resetAnimatedImage(GameActivity.getInstance().pBonusIcon);
								// The game screen's bonus text mirrors the lobby timer only while
								// the player is eligible for that bonus.
								if(CommonMethods.isEligibleForPbonus()) {
									if(GameActivity.getInstance().pBonusText != null)
										GameActivity.getInstance().pBonusText.setText(formatTime(millisUntilFinished));
								}
							}
						}catch(OutOfMemoryError| Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}
					@Override
					public void onFinish() {
						try {
							if(getTimerText() != null) {
								if (getLogoView() != null) {
									getTimerText().setText(appContext.getResources().getString(R.string.claim_bonus_text));
									getTimerText().setClickable(true);
									getLogoView().setClickable(true);
									getLogoView().setClickable(true);
									if (adRotatorEnabled) {
										showHourlyBonus(appContext, getLogoView());
										getLogoView().setOnClickListener(new LobbyClickListener());
										getTimerText().setOnClickListener(new LobbyClickListener());
									}else {
										getLogoView().setOnClickListener(new LobbyClickListener2());
										getTimerText().setOnClickListener(new LobbyClickListener2());
									}
								}
							}
							try {
								// Shows the claim state on the game screen's bonus widgets as
								// well, if that screen exists and the player is eligible.
								if(GameActivity.getInstance() != null) {
									if(CommonMethods.isEligibleForPbonus()) {
										if((GameActivity.getInstance().pBonusText != null) && GameActivity.getInstance().pBonusIcon != null) {
											startHourlyBonus(GameActivity.getInstance(),GameActivity.getInstance().pBonusIcon);
											GameActivity.getInstance().pBonusText.setText(appContext.getResources().getString(R.string.claim_bonus_text));
										}
									}
								}
							}catch(OutOfMemoryError| Exception e) {
								CommonMethods.displayStackTrace(e);
							}
						}catch(OutOfMemoryError| Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}
				};
			}
			countDownTimer.start();
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	private AnimationDrawable animation;
	private AnimationDrawable firstGameAnimation;
	private AnimationDrawable secondGameAnimation;
	private AnimationDrawable fourthGameAnimation;
	private AnimationDrawable fifthGameAnimation;
	private AnimationDrawable roadToVegasAnimation;

	public TextView getBalanceText() {
		return balanceText;
	}

	public TextView getChipsText() {
		return balanceText2;
	}
		
	public TextView getTimerText() {
		return titleText;
	}

	public ImageView getPictureImage() {
		return pictureImage;
	}
	
	/**
	 * Chooses betList for the last played game type. An empty stored type falls back to
	 * CLASSICLIMIT and records that type. The text "null" or a null type leaves betList unchanged.
	 */
	public void loadBetList() {
		try {
			if(AppDataContainer.getInstance().getLdEntity() != null) {
				ArrayList<PersonalDetails> list = AppDataContainer.getInstance().getLdEntity().getBets();
				lastGameType = AppPrefsUtils.getInstance(appContext).getLastPlayedGameType(AppPrefsUtils.getInstance(appContext).getUserCode());
				String points = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();

				UserProfile lDetailsEntity = AppDataContainer.getInstance().getLackDetailsEntity();
				// "0" unless the lack-details entity has a last name; in that case the login
				// entity's score is used.
				String lastName ="0";
				if(lDetailsEntity != null) {
					if(lDetailsEntity.getLastName() != null && !"".equalsIgnoreCase(lDetailsEntity.getLastName())) {
						lastName = AppDataContainer.getInstance().getLoginDetailsEntity().getScore();
					}
				}
				// Example: points "1000" plus "250" gives 1250.0, passed on as the string
				// "1250.0".
				double totalScore = Double.parseDouble(points) + Double.parseDouble(lastName);
				if(lastGameType != null && ("".equalsIgnoreCase(lastGameType))) {		
					betList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(list, "CLASSICLIMIT"),totalScore+"");
					lastGameType = "CLASSICLIMIT";
				}else if(lastGameType != null && !"".equalsIgnoreCase(lastGameType) && ("CLASSICLIMIT".equalsIgnoreCase(lastGameType))) {
					betList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(list, "CLASSICLIMIT"),totalScore+"");
				}else if(lastGameType != null && !"".equalsIgnoreCase(lastGameType) && (!"null".equalsIgnoreCase(lastGameType))) {
					betList = ResponseParser.getInstance().filterByGame(list, lastGameType);								
				}
			}
		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Sorts betList with ValueComparator, then stores the index of the last played game.
	 */
	public void loadLastPlayedBets() {								
		try {			
			if(AppDataContainer.getInstance().getLdEntity() != null) {
				boolean isAutoSlidingON = AppDataContainer.getInstance().getLdEntity().isAutoSlidingOn();  
				boolean isLastPlayedGameON = AppPrefsUtils.getInstance(appContext).getIsLastPlayedGameStatus(AppPrefsUtils.getInstance(appContext).getUserCode(), lastGameType);						
				if(isAutoSlidingON &&isLastPlayedGameON) {			
					if(isAutoSlidingON && (betList != null && betList.size() > 0)) {
						Collections.sort(betList,new ValueComparator());
						String lastPlayedGame = AppPrefsUtils.getInstance(appContext).getLastPlayedGame(AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType,"");	
						String modifiedUnAme = null;	
						UserProfile lDetailsEntity = AppDataContainer.getInstance().getLackDetailsEntity();
						if(lDetailsEntity != null) {
							if(lDetailsEntity.getLastName() != null && !"".equalsIgnoreCase(lDetailsEntity.getLastName())) {
								boolean check = lastPlayedGame != null;
								if(!"null".equalsIgnoreCase(lastPlayedGame) & check){
									modifiedUnAme = lDetailsEntity.getLastName();
									if(lastPlayedGame.equalsIgnoreCase(modifiedUnAme)) {
									}
								}
								// When auto sliding and last-played are both on and the
								// lack-details entity has a last name, the method returns without
								// saving an index.
								return;
							}
						}
						boolean check = lastPlayedGame != null;
						if(!"null".equalsIgnoreCase(lastPlayedGame) & check){
							saveLastPlayedGame(indexOfGame(lastPlayedGame,betList));
						}
					}
				}else {
					if(betList != null && betList.size() > 0) {
						Collections.sort(betList,new ValueComparator());
						String lastPlayedGame = AppPrefsUtils.getInstance(appContext).getLastPlayedGame(AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType,"");														
						saveLastPlayedGame(((lastPlayedGame != null) && (!"".equalsIgnoreCase(lastPlayedGame))) ? indexOfGame(lastPlayedGame,betList) : indexOfGame(betList.get(1).getLastName(),betList));
					}
				}
			}
		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}	
	
	/**
	 * The road-to-Vegas and fifth animations stop only while the ad rotator is off. The other
	 * buttons get their grey background when the rotator is on and their normal one otherwise.
	 */
	public void stopGameAnimations(String str) {
		try {
			if(!adRotatorEnabled && roadToVegasAnimation != null) {
				if(roadToVegasAnimation != null)
					roadToVegasAnimation.stop();
			}

			if(!adRotatorEnabled && fifthGameAnimation != null) {
				if(fifthGameAnimation != null)
					fifthGameAnimation.stop();
			}

			if(firstGameAnimation != null) {
				firstGameAnimation.stop();
				if(adRotatorEnabled)
					playNowButton.setBackgroundResource(R.drawable.grey_play_now); 
				else
					playNowButton.setBackgroundResource(R.drawable.play_now);  
			}

			if(secondGameAnimation != null) {
				secondGameAnimation.stop();
				if(adRotatorEnabled)
					variationsButton.setBackgroundResource(R.drawable.grey_variations); 
				else
					variationsButton.setBackgroundResource(R.drawable.variations);
			}

			if(animation != null) {
				animation.stop();
				if(adRotatorEnabled)
					slotsButton.setBackgroundResource(R.drawable.grey_slots);
				else
					slotsButton.setBackgroundResource(R.drawable.slots);
			}

			if(fourthGameAnimation != null) {
				fourthGameAnimation.stop();
				if(adRotatorEnabled)
					privateButton.setBackgroundResource(R.drawable.grey_private);
				else
					privateButton.setBackgroundResource(2131165937);
			}

		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}			
	}

	/**
	 * The guest-to-Facebook popup appears only when gameCode is not HB, WB or RB and does not
	 * start with "D", there have been at least two logins, and the stored guest flag is "yes". A
	 * null gameCode skips everything.
	 */
	public void showGuestToFbPopupIfNeeded() {		
		try {
			if(gameCode != null) {
				String guest = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
				if(!"HB".equalsIgnoreCase(gameCode) && !"WB".equalsIgnoreCase(gameCode) && !"RB".equalsIgnoreCase(gameCode) && !gameCode.startsWith("D") && (loginCount >= 2) && "yes".equalsIgnoreCase(guest)) {
					CommonMethods.showGuestToFbPopup(appContext);
				}
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Starts at 0, so the popup check above stays false until this reaches 2.
	 */
	int loginCount = 0;

}
