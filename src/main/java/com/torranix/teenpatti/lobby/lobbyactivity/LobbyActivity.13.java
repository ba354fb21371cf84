package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import java.util.ArrayList;

public class LobbyActivity extends Activity {
	private ImageView privateButton, playNowButton, variationsButton, slotsButton, chipsShopButton;
	private ImageView infoIcon, badgeIcon, avatarImage2;
	private ImageView badgeImage, bannerImage3;
	public TextView balanceText;
	private RelativeLayout bannerLayout, leftSideLayout, rightLayout, freeChipsLayout, bonusLayout;
	private ImageView backgroundImage2;
	private String chipsValue;
	private String coinsValue;
	private String betLimit;
	public boolean firstDayTapped = false;
	private ImageView cardImage;
	public static String currentGameKey;
	private CountDownTimer countDownTimer;
	private TextView nameText,balanceText2, titleText;
	public static Context appContext;
	RelativeLayout connectFbLayout;
	private PlayerAccount playerInfo;
	private long lastClickTime;

	private String sessionId, userName, profileImageId;

	public static LobbyActivity instance;

	public DialogOpener navigator;

	private DisconnectDialog disconnectDialog;



	/**
	 * Shared click handler for every lobby menu view, dispatching on the tapped view's id. The
	 * whole body sits in the outer try, so any Exception or OutOfMemoryError in a branch is logged
	 * instead of escaping to the UI thread.
	 */
	public class LobbyMenuClickListener implements View.OnClickListener {
		@Override
		public void onClick(final View view) {

			try {
				final int id = view.getId();
				// Debounce: a tap less than 1500 ms after the last accepted tap is dropped. For
				// example, if a tap is accepted at 10000 ms, a tap at 11200 ms (1200 ms later) is
				// ignored and one at 11600 ms (1600 ms later) is handled.
				if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
						return;
					}
				// The timestamp is stored before the branch runs, so a tap whose branch throws
				// still blocks further taps for 1.5 s.
				lastClickTime = SystemClock.elapsedRealtime();
				MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 1);
				// playerInfo is re-read from MainActivity on each tap. If MainActivity is gone,
				// the value from an earlier tap is kept.
				if (MainActivity.getInstance() != null){
					playerInfo = MainActivity.getInstance().playerAccount;
				}
				// Guests pass their stored guest image id to the profile dialog, and everyone else
				// passes their Facebook id. guestString also gates the Facebook connect branch
				// below.
				final String guestString = LoginDatabaseHelper.getGuestFlag(LoginDatabaseHelper.getInstance(appContext).getLoginDetails(1));
				if ("yes".equalsIgnoreCase(guestString)) {
					profileImageId = AppPrefsUtils.getInstance(appContext).getGuestImageid();
				} else {
					profileImageId = AppPrefsUtils.getInstance(appContext).getFbid();
				}
				// The profile request is sent only while the channel is connected, but the dialog
				// opens either way once playerInfo is known. The analytics event is logged even
				// when playerInfo is null.
				if (id == badgeImage.getId()) {
					if(playerInfo != null){
						final String sessionId = AppDataContainer.getInstance().getLoginDetailsEntity().getSessionId();
						final String userName=playerInfo.getUserName();
						final String message = ServerMessageBuilder.getInstance().buildProfileRequest();
						if((MainActivity.getInstance()!=null)&&(MainActivity.getInstance().getChannelFuture()!=null)&& (MainActivity.getInstance().getChannelFuture().getChannel().isConnected())){
							LobbyMessageSender.send(message, MainActivity.getInstance().getChannelFuture());
						}
						navigator.showProfileDialog(appContext, "Lobby", profileImageId, userName, sessionId, getMenuLayout());
					}
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.appContext, "Profile_icon_lobby_click", "Profile_icon_lobby_click", "Profile_icon_lobby_click", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == variationsButton.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.appContext, "Lobby_Variations_button", "Lobby_Variations_button", "Lobby_Variations_button", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					try {
						ArrayList<String> listOfOrder = AppDataContainer.getInstance().getGameVariationsOrder();
						// A null or empty variation order makes the app relaunch from the lobby
						// rather than open the variations dialog.
						if ((listOfOrder != null) && (listOfOrder.size() > 0)) {
							navigator.showVariationsDialog(LobbyActivity.instance, "", getMenuLayout());
						} else {
							CommonMethods.reLaunchApplication(LobbyActivity.appContext, "lobby");
						}
					} catch (OutOfMemoryError e) {
						CommonMethods.displayStackTrace(e);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == balanceText.getId()) {
					try {
							final String sessionId = AppDataContainer.getInstance().getLoginDetailsEntity().getSessionId();
							final String userName=playerInfo.getUserName();
							final String message = ServerMessageBuilder.getInstance().buildProfileRequest();
							if((MainActivity.getInstance()!=null)&&(MainActivity.getInstance().getChannelFuture()!=null)&& (MainActivity.getInstance().getChannelFuture().getChannel().isConnected())){
								LobbyMessageSender.send(message, MainActivity.getInstance().getChannelFuture());
							}
							navigator.showProfileDialog(appContext, "Lobby", profileImageId, userName, sessionId, getMenuLayout());
					} catch (OutOfMemoryError e) {
						CommonMethods.displayStackTrace(e);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == infoIcon.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "L_Settings_popup", "L_Settings_popup", "L_Settings_popup", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					navigator.showSettingsDialog(LobbyActivity.instance, "lobby", getMenuLayout(), "5");

				} else if (id == leftSideLayout.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Sale_icon", "Lobby_Sale_icon", "Lobby_Sale_icon", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					navigator.showSaleDialog(appContext, "lobby", getMenuLayout());

				} else if (id == freeChipsLayout.getId()) {
					try {
						// To start Promotion
						if (AppDataContainer.getInstance().getLoginDetailsEntity().getSessionId() != null) {
							final String getPromoMessage = ServerMessageBuilder.getInstance().buildPromotionRequest(
									AppDataContainer.getInstance().getLoginDetailsEntity().getSessionId());
							if((MainActivity.getInstance()!=null)&&(MainActivity.getInstance().getChannelFuture()!=null)&& (MainActivity.getInstance().getChannelFuture().getChannel().isConnected())){
								LobbyMessageSender.send(getPromoMessage, MainActivity.getInstance().getChannelFuture());
							}
						}

						navigator.showFreeChipsDialog(appContext, getMenuLayout(),"lobby");
						CommonMethods.createGoogleAnalyticsEvent(appContext, "Free_button_lobby", "Free_button_lobby", "Free_button_lobby", null);
						  try {
					            UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "FreeChipsBtnLobby");
					        } catch (Exception e) {
					            CommonMethods.displayStackTrace(e);
					        }
						
					} catch (OutOfMemoryError e) {
						CommonMethods.displayStackTrace(e);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == getLogoView().getId() || id == getTimerText().getId()) {
					// collects the bonus when the title shows the collect label
					final String currentTag = titleText.getText().toString();
					// Any title text other than this resource string makes the tap a no-op, with
					// no request and no analytics.
					if (appContext.getResources().getString(2131558445).equalsIgnoreCase(currentTag)) {
						final String collectBonusMessage = ServerMessageBuilder.getInstance().buildCollectBonusRequest(
								MainActivity.getInstance().playerAccount.getPlayerId());
						if((MainActivity.getInstance()!=null)&&(MainActivity.getInstance().getChannelFuture()!=null)) {
							// The bonus trigger source is recorded as "lobby" before the collect
							// request goes out.
							AppDataContainer.getInstance().setBonusTriggerFrom("lobby");
							LobbyMessageSender.send(collectBonusMessage, MainActivity.getInstance().getChannelFuture());
						}
						try {
							CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_collect_button", "Lobby_collect_button", "Lobby_collect_button", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}

				} else if (id == slotsButton.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Slots_button", "Lobby_Slots_button", "Lobby_Slots_button", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					final String gameTitle=nameText.getText().toString();
					String gameType = null;
					if (AppDataContainer.getInstance().getPlayerinfoDetailsEntity() != null) {
						gameType = AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getGameType();
						
						// The slots dialog needs both the title text and a game type. Without
						// player info details the tap does nothing beyond the analytics event.
						if (gameTitle != null && gameType != null) {
							navigator.showSlotsDialog(appContext, gameTitle, getMenuLayout(), gameType);
						}
					}

				} else if (id == backgroundImage2.getId()) {
					navigator.showOfferDialog(LobbyActivity.instance, getMenuLayout(),
							"lobby", "null", "null");

				} else if (id == bonusLayout.getId()) {
					// Bonus toggle, compared case-insensitively: state "Enable" sends the enabled
					// request, any other non-empty state sends the disabled request, and a null or
					// empty state also sends the enabled request. Nothing is sent when playerInfo
					// is null.
					try {
						if((playerInfo!=null)){
							final String state = playerInfo.getBonusState();
							if((state != null) && (!"".equalsIgnoreCase(state))){
								if("Enable".equalsIgnoreCase(state)){
									final String message = ServerMessageBuilder.getInstance().buildBonusEnabledRequest(currentGameKey);
									if(MainActivity.getInstance().getChannelFuture()!=null){
										LobbyMessageSender.send(message, LobbyConnection.getInstance().channelFuture);
									}
								}else{
									final String message = ServerMessageBuilder.getInstance().buildBonusDisabledRequest(currentGameKey);

									if(MainActivity.getInstance().getChannelFuture()!=null){
										LobbyMessageSender.send(message, LobbyConnection.getInstance().channelFuture);
									}

								}
							}else{
								final String message = ServerMessageBuilder.getInstance().buildBonusEnabledRequest(currentGameKey);
								if(MainActivity.getInstance().getChannelFuture()!=null){
									LobbyMessageSender.send(message, LobbyConnection.getInstance().channelFuture);
								}
							}
						}
						CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_Lobby_icon", "LB_Lobby_icon", "LB_Lobby_icon", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == freeChipsLayout.getId()) {
					// already handled above

				} else if (id == playNowButton.getId()) {
					// Only "Classiclimit" bets are kept, then narrowed by betLimit. If none
					// remain, the app relaunches from the lobby instead of opening the play now
					// dialog.
					final ArrayList<PersonalDetails> bets = AppDataContainer.getInstance().getLdEntity().getBetList();

					ResponseParser ob = ResponseParser.getInstance();
					final ArrayList<PersonalDetails> listOfBet= ob.filterBets(bets,"Classiclimit");
					final ArrayList<PersonalDetails> listUpdatedBets = CommonMethods.getUpdateBets(listOfBet, betLimit);

					if (listUpdatedBets != null && listUpdatedBets.size() > 0) {
						try {
							// The day-0 event is logged at most once per activity instance,
							// guarded by firstDayTapped. Later taps, or taps on any other login
							// day, log the generic play now event.
							if (AppPrefsUtils.getInstance(appContext).getLoginDayCounter() == 0 && !firstDayTapped) {
								CommonMethods.createGoogleAnalyticsEvent(appContext, "Day0_First_time_Lobby_playnow_tap",
										"Day0_First_time_Lobby_playnow_tap", "Day0_First_time_Lobby_playnow_tap", null);
								firstDayTapped = true;
							} else {
								CommonMethods.createGoogleAnalyticsEvent(appContext, "lobby_play_now", "lobby_play_now", "lobby_play_now", null);
							}
						} catch (OutOfMemoryError e) {
							CommonMethods.displayStackTrace(e);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
						navigator.showPlayNowDialog(LobbyActivity.instance, listUpdatedBets);
					} else {
						CommonMethods.reLaunchApplication(appContext, "lobby");
					}

				} else if (id == privateButton.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "Lobby_Go_Private_button", "Lobby_Go_Private_button", "Lobby_Go_Private_button", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					navigator.showPrivateTableDialog(LobbyActivity.appContext);

				} else if (id == chipsShopButton.getId()) {
					navigator.showShopDialog(LobbyActivity.instance, "lobby", "chips");
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "Lobby_Chips_shop_button", "Lobby_Chips_shop_button", "Lobby_Chips_shop_button", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				} else if (id == connectFbLayout.getId() && "yes".equalsIgnoreCase(guestString) ) {
					navigator.showFacebookConnectDialog(LobbyActivity.instance, "lobby", getMenuLayout());
						try {
							CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "Connect_FB_lobby_icon", "Connect_FB_lobby_icon", "Connect_FB_lobby_icon", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
				}
			} catch (OutOfMemoryError e) {
				CommonMethods.displayStackTrace(e);
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}

	}
}
