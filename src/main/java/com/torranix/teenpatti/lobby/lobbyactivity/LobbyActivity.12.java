package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import java.util.ArrayList;

public class LobbyActivity extends Activity {

	private TextView titleText, nameText, balanceText2, freeChipsText;
	public TextView balanceText;
	private ImageView profileImage, chipsShopIcon, coinsShopIcon, variationsButton, menuButton, 
	infoIcon, playNowButton, slotsButton, privateButton, 
	chipsIcon, coinsIcon, cityOneImage, cityTwoImage, cityThreeImage, cityFourImage, 
	cityFiveImage, citySixImage, badgeImage2, cardsImage, logoImage, lbImage;
	RelativeLayout connectFbLayout;
	private RelativeLayout chipsShopLayout, bonusLayout, coinsShopLayout;
	private AnimationDrawable animation;


	public static LobbyActivity instance;
	public static Context appContext;

	private DisconnectDialog disconnectDialog;
	private String coinsValue,chipsValue,sessionId,userName,betLimit;
	public DialogOpener navigator;
	private String profileImageId;
	private long lastClickTime;
	private PlayerAccount playerInfo;
	private CountDownTimer countDownTimer;
	private RelativeLayout leftSideLayout,rightLayout,bottomLayout,supportLayout,profileLayout2,freeChipsLayout;
	public  boolean firstDayTapped=false;
	public static String currentGameKey ;

	    /**
	     * One listener handles every lobby control and picks the branch by comparing the view id
	     * against each field in turn. The first match wins. A view that matches no branch still
	     * gets the debounce, the click sound and the profile image lookup.
	     */
	    public class LobbyClickListener implements View.OnClickListener
		{
			@Override
			public void onClick(View view)
			{
				try
				{
					int id = view.getId();
					// ignore taps that come within 1.5 seconds of the previous one
					if (SystemClock.elapsedRealtime() - lastClickTime < 1500)
						return;
					// The time is stored before any branch runs, so a tap whose branch later
					// throws still starts a new 1.5 second window. A rejected tap does not move
					// the window. Taps at 10,000 ms, 11,200 ms and 11,600 ms: the second is
					// ignored because 1,200 < 1,500, and the third is handled because 1,600 ≥
					// 1,500. The single field is shared by every button, so a tap on one control
					// also blocks a quick tap on another.
					lastClickTime = SystemClock.elapsedRealtime();
					// The instance is requested and its return value discarded before the static
					// sound call.
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(appContext, 1);


					if(MainActivity.getInstance() !=null)
					{
						// playerInfo is refreshed on every accepted tap. If MainActivity has no
						// instance, the value from an earlier tap is kept.
						playerInfo = MainActivity.getInstance().userSession;
					}

					// The guest flag is read once per tap. It picks the profile image id used by
					// the dialogs below, and the connect-account branch reuses it.
					String isGuestUser = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
					if("yes".equalsIgnoreCase(isGuestUser))
					{
						profileImageId = AppPrefsUtils.getInstance(appContext).getGuestImageid();
					}
					else
					{
						profileImageId = AppPrefsUtils.getInstance(appContext).getFbid();
					}

					if( id == profileLayout2.getId()) //Profile icon
					{
						//GAEvent:Profile_icon_lobby_click
						if(playerInfo!=null) {
							String playerCode = AppDataContainer.getInstance().getLoginDetailsEntity().getPlayerCode();
							String playerCountry = playerInfo.getCountry();
							String buildProfile =  ServerMessageBuilder.getInstance().buildProfileData();
							// The profile request is sent only on a connected channel. The bonus
							// dialog opens even when nothing was sent. The whole block needs
							// playerInfo, but the logging after it runs either way.
							if((MainActivity.getInstance().getChannelFuture()!=null) && MainActivity.getInstance().getChannelFuture().getChannel().isConnected())
							{
								LobbyMessageSender.sendMessage(buildProfile,MainActivity.getInstance().getChannelFuture());
							}
							navigator.showBonusDialog(appContext, "Lobby", profileImageId, playerCountry, playerCode, getMenuLayout());
						}
						try {
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "ProfileIconLobbyClick");
							CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.appContext,
									"Profile_icon_lobby_click",
									"Profile_icon_lobby_click",
									"Profile_icon_lobby_click", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}
					else if( id == playNowButton.getId()) // play now button
					{
						// The lobby list is cut down to the "Classiclimit" game before
						// getUpdateBets applies betLimit. A null or empty result relaunches the
						// app with "lobby" instead of opening the dialog.
						ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getLobbyDetails();
						ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);


						if(topSixList !=null && topSixList.size()>0)
						{
							try
							{
								// The Day-0 event is sent at most once per activity instance, and
								// only while the login day counter is 0. firstDayTapped is an
								// instance field that starts false, so a new LobbyActivity can
								// send it again. Every later tap logs lobby_play_now instead.
								if (AppPrefsUtils.getInstance(appContext).getLoginDayCounter() == 0
										&& !firstDayTapped
										) {
									CommonMethods.createGoogleAnalyticsEvent(appContext,
											"Day0_First_time_Lobby_playnow_tap",
											"Day0_First_time_Lobby_playnow_tap",
											"Day0_First_time_Lobby_playnow_tap", null);
									firstDayTapped = true;
								}
								else
									CommonMethods.createGoogleAnalyticsEvent(appContext,
										"lobby_play_now",
										"lobby_play_now",
										"lobby_play_now", null);
								UserEventLog.getInstance().sendUserActionsToServer(
										appContext, "FTUE", "lobbyPlayNow");
							}
							catch (Exception | OutOfMemoryError e) {
								CommonMethods.displayStackTrace(e);
							}
							navigator.showPlayNowDialog(instance, topSixList);

						}
						else
						{
							CommonMethods.reLaunchApplication(appContext,"lobby");
						}
					}
					else if( id == variationsButton.getId() )
					{
						try
						{
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyVariationsBtn");
							CommonMethods.createGoogleAnalyticsEvent(
									appContext, "Lobby_Variations_button",
									"Lobby_Variations_button",
									"Lobby_Variations_button", null);
						}
						catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						// The variations dialog opens only when the order list has at least one
						// entry. A null or empty list relaunches the app with "lobby".
						ArrayList<String> variationOrderstr=AppDataContainer.getInstance().getGameVariationsOrder();
						if(variationOrderstr!=null&&variationOrderstr.size()>0)
						{
							navigator.showLeagueLevelBonusDialog(instance,"",getMenuLayout());
						}else{
							CommonMethods.reLaunchApplication(appContext, "lobby");
						}
					}
					else if( id == slotsButton.getId() )
					{
						try
						{
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbySlotsBtn");
							CommonMethods.createGoogleAnalyticsEvent(
									appContext, "Lobby_Slots_button",
									"Lobby_Slots_button",
									"Lobby_Slots_button", null);
						}
						catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						// The text currently shown in nameText is passed as the slots argument.
						// The dialog opens only when the player settings entity exists and both
						// strings are non-null. Otherwise the tap ends without a dialog, though
						// the logging above has already run.
						String slotsMiniGameNumber =  nameText.getText().toString();
						String currentGamePlayerCode = null;
						if(AppDataContainer.getInstance().getPlayerinfoDetailsEntity() != null)
						{
							currentGamePlayerCode = AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getLevel();
							if(slotsMiniGameNumber !=null && currentGamePlayerCode != null)
								navigator.showSlotsMiniGameDialog(appContext, slotsMiniGameNumber, getMenuLayout(), currentGamePlayerCode);
						}
					}
					else if( id == privateButton.getId() )
					{
						try
						{
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyGoPrivateBtn");
							CommonMethods.createGoogleAnalyticsEvent(
									LobbyActivity.instance, "Lobby_Go_Private_button",
									"Lobby_Go_Private_button",
									"Lobby_Go_Private_button", null);
						}
						catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						navigator.showLobbyPTablesDialog(appContext);
					}					
					else if( id == bonusLayout.getId()  ) //LB icon
					{
						//GAEvent:LB_Lobby_icon
						try
						{
							if(playerInfo != null)
							{
								// The locale value chooses the league request. A null or empty
								// value, or "Enable" in any case, sends buildAlb. Any other
								// non-empty value sends buildLb. In all three paths the guard
								// tests MainActivity's channel future, but the message goes out on
								// LobbyConnection's channelFuture.
								String leagueSelectionRequired = playerInfo.getLocale();
								if(leagueSelectionRequired != null && !("".equalsIgnoreCase(leagueSelectionRequired)))
								{
									if("Enable".equalsIgnoreCase(leagueSelectionRequired))
									{
										String leagueSelection =  ServerMessageBuilder.getInstance().buildAlb(currentGameKey);
										if(MainActivity.getInstance().getChannelFuture() != null)
											LobbyMessageSender.sendMessage(leagueSelection, LobbyConnection.getInstance().channelFuture);
									}
									else
									{
										String leaderboardBuffer =  ServerMessageBuilder.getInstance().buildLb(currentGameKey);
										if(MainActivity.getInstance().getChannelFuture() != null)
											LobbyMessageSender.sendMessage(leaderboardBuffer, LobbyConnection.getInstance().channelFuture);

									}
								}
								else
								{
									String leagueSelection =  ServerMessageBuilder.getInstance().buildAlb(currentGameKey);
									if(MainActivity.getInstance().getChannelFuture() != null)
										LobbyMessageSender.sendMessage(leagueSelection, LobbyConnection.getInstance().channelFuture);
								}
							}
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyLB_Btn");
							CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_Lobby_icon",
									"LB_Lobby_icon","LB_Lobby_icon", null);
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}

					}
					else if( id == chipsShopLayout.getId() || id == chipsShopIcon.getId())//Chips Shop
					{
						navigator.showShop(instance,"lobby","chips");
						try {
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyChipsShopBtn");
							CommonMethods.createGoogleAnalyticsEvent(
									instance, "Lobby_Chips_shop_button",
									"Lobby_Chips_shop_button",
									"Lobby_Chips_shop_button", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}

					else if( id == coinsShopLayout.getId() || id == coinsShopIcon.getId())//Coins Shop
					{
						navigator.showShop(instance,"lobby","coins");
						try {
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyCoinsBtn");
							CommonMethods.createGoogleAnalyticsEvent(instance, "Lobby_Coins_shop_button",
									"Lobby_Coins_shop_button","Lobby_Coins_shop_button", null);
							} catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}

					else if( id == supportLayout.getId() || id == menuButton.getId() )//Menu
					{
						//GAEvent:L_Settings_popup
						try {
							UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "LobbySettingsBtn");
							CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "L_Settings_popup",
									"L_Settings_popup",
									"L_Settings_popup", null);
						} catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						navigator.showLobbySettingsDialog(instance,"lobby",getMenuLayout(),"5");

					}
					else if( id == freeChipsLayout.getId() || id == coinsIcon.getId() || id == freeChipsText.getId()) //Free chips button
					{
						try
						{
							// The free-chips request goes out only when a player code exists and
							// the channel is connected. The dialog opens whether or not the
							// request was sent. If an exception is thrown before the dialog call,
							// the catch below skips the dialog and the logging.
							if(AppDataContainer.getInstance().getLoginDetailsEntity().getPlayerCode()!=null) {
								String playerCode = AppDataContainer.getInstance().getLoginDetailsEntity().getPlayerCode();
								String freeChipsBuffer = ServerMessageBuilder.getInstance().buildFreeChips(playerCode);
								if ((MainActivity.getInstance() != null) && (null != MainActivity.getInstance().getChannelFuture())) {
									if (MainActivity.getInstance().getChannelFuture().getChannel().isConnected())
										LobbyMessageSender.sendMessage(freeChipsBuffer, MainActivity.getInstance().getChannelFuture());
								}
							}
							navigator.showLobbyFreechipsDialog(appContext,getMenuLayout(),"lobby");
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyFreeChipsBtn");
							CommonMethods.createGoogleAnalyticsEvent(appContext, "Free_button_lobby",
									"Free_button_lobby","Free_button_lobby", null);
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}


					else if( id == leftSideLayout.getId() )
					{
						//GAEvent:Lobby_Sale_icon
						try {
							UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "LobbySaleBtn");
							CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Sale_icon",
									"Lobby_Sale_icon","Lobby_Sale_icon", null);
						} catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						navigator.showSaleDialog(appContext,"lobby",getMenuLayout());

					}
					else if(id== getLogoView().getId()||id==getTimerText().getId()){
					   // The logo or timer tap works as a bonus collect only when the title text
					   // matches this string resource, ignoring case. Any other title leaves the
					   // tap with only the click sound.
					   if(appContext.getResources().getString(2131558445).equalsIgnoreCase(titleText.getText().toString()))
					   {
							String bonusBuffer = ServerMessageBuilder.getInstance().buildReleaseBonus(MainActivity.getInstance().userSession.getMobile());
							if(MainActivity.getInstance() !=null && MainActivity.getInstance().getChannelFuture() !=null)
							{
								// The trigger source is recorded only when a channel future
								// exists, and it is set before the release-bonus message is sent.
								AppDataContainer.getInstance().setBonusTriggerFrom("lobby");
								if(MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() !=null)
									LobbyMessageSender.sendMessage(bonusBuffer, MainActivity.getInstance().getChannelFuture());
							}
							try {
								UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "LobbyCollectBtn");
								CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_collect_button",
										"Lobby_collect_button","Lobby_collect_button", null);
							} catch (Exception e)
							{
								CommonMethods.displayStackTrace(e);
							}
						}

					}
					else if(id == connectFbLayout.getId())
					{
						// Only guest users get the convert dialog and its logging. For any other
						// user this control does nothing past the click sound.
						if("yes".equalsIgnoreCase(isGuestUser))
						{
							navigator.showSocialConvertDialog(LobbyActivity.instance, "lobby", getMenuLayout());
							try {
								UserEventLog.getInstance().sendUserActionsToServer(
										appContext, "FTUE", "ConnectFBlobbyBtn");
								CommonMethods.createGoogleAnalyticsEvent(appContext, "Connect_FB_lobby_icon",
										"Connect_FB_lobby_icon","Connect_FB_lobby_icon", null);
							} catch (Exception e)
							{
								CommonMethods.displayStackTrace(e);
							}
						}
					}

					else if(id==  cityOneImage.getId())
					{
						// The first tile logs its own user action before navigation, and it has no
						// locked or unlocked event afterwards.
						try
						{
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyGoa");
							CommonMethods.createGoogleAnalyticsEvent(
									appContext, "Lobby_Goa",
									"Lobby_Goa",
									"Lobby_Goa", null);
						} catch (Exception e){
							CommonMethods.displayStackTrace(e);
						}
						try
						{
							// Each city tile carries a fixed level string: cityOneImage "1"
							// through citySixImage "6", and badgeImage2 "7". When the player's
							// level equals the tile's number, the tile opens the Classiclimit
							// play-now list. Any other level goes to openLrdOrLoadGame with that
							// tile's view.
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("1".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getLobbyDetails();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityOneImage);
								}	
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id==  cityTwoImage.getId())
					{
						try
						{
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("2".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getLobbyDetails();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityTwoImage);
								}
								// The tag comparison only picks the analytics event, and it runs
								// after the dialog or game has already been opened. "yes" in any
								// case logs the unlocked event, and any other non-null result logs
								// the locked event. A null result skips both the analytics event
								// and the user-action log.
								if(cityTwoImage.getTag() != null)
								{
									String valueToBeCompared = cityTwoImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Singapore_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Singapore_unlocked"
													, "Lobby_Singapore_unlocked", "Lobby_Singapore_unlocked", null);
										}
										else
										{
											//GAEvent:Singapore_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Singapore_locked"
													, "Lobby_Singapore_locked", "Lobby_Singapore_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbySingapore");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id==  cityThreeImage.getId())
					{
						try
						{
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("3".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getLobbyDetails();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityThreeImage);
								}
								if(cityThreeImage.getTag() != null)
								{
									String valueToBeCompared = cityThreeImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Dubai_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Dubai_unlocked"
													, "Lobby_Dubai_unlocked", "Lobby_Dubai_unlocked", null);
										}
										else
										{
											//GAEvent:Dubai_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Dubai_locked"
													, "Lobby_Dubai_locked", "Lobby_Dubai_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbyDubai");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id==  cityFourImage.getId())
					{
						try
						{
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("4".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getLobbyDetails();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityFourImage);
								}
								if(cityFourImage.getTag() != null)
								{
									String valueToBeCompared = cityFourImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:London_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_London_unlocked"
													, "Lobby_London_unlocked", "Lobby_London_unlocked", null);
										}
										else
										{
											//GAEvent:London_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_London_locked"
													, "Lobby_London_locked", "Lobby_London_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbyLondon");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id==  cityFiveImage.getId())
					{
						GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
						try
						{
							String tierGuard = playerinfoDetailsEntity.getLevel();
							// This tile checks the level for null rather than the entity. A null
							// level skips navigation and logging alike.
							if(tierGuard != null)
							{
								if("5".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getLobbyDetails();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityFiveImage);
								}
								if(cityFiveImage.getTag() != null)
								{
									String valueToBeCompared = cityFiveImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Macau_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Macau_unlocked"
													, "Lobby_Macau_unlocked", "Lobby_Macau_unlocked", null);
										}
										else
										{
											//GAEvent:Macau_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Macau_locked"
													, "Lobby_Macau_locked", "Lobby_Macau_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbyMacau");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id ==  citySixImage.getId())
					{
						GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
						try
						{
							String tierGuard = playerinfoDetailsEntity.getLevel();
							if(playerinfoDetailsEntity != null)
							{
								if("6".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getLobbyDetails();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", citySixImage);
								}
								if(citySixImage.getTag() != null)
								{
									String valueToBeCompared = citySixImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Sydney_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Sydney_unlocked"
													, "Lobby_Sydney_unlocked", "Lobby_Sydney_unlocked", null);
										}
										else
										{
											//GAEvent:Sydney_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Sydney_locked"
													, "Lobby_Sydney_locked", "Lobby_Sydney_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbySydney");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id ==  badgeImage2.getId())
					{
						try
						{
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("7".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getLobbyDetails();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", badgeImage2);
								}
								if(badgeImage2.getTag() != null)
								{
									String valueToBeCompared = badgeImage2.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Vegas_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Vegas_unlocked"
													, "Lobby_Vegas_unlocked", "Lobby_Vegas_unlocked", null);
										}
										else
										{
											//GAEvent:Vegas_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Vegas_locked"
													, "Lobby_Vegas_locked", "Lobby_Vegas_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbyVegas");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
				}
				catch(OutOfMemoryError | Exception e)
				{
					CommonMethods.displayStackTrace(e);
				}
			}
		}


}
