/*
 * Handles the version-upgrade reply. A reply starting with verUpgrade#NO continues login on
 * MainActivity: a remembered social login calls openFbActivity, a remembered guest logs in with
 * saved or random details, and a guest with no saved user code may be logged in after a server-set
 * countdown. Any other reply is parsed into version data, stored and, when it has a name, shown as
 * a dialog. The timer fields persist across calls so that one countdown runs at a time.
 */
package com.torranix.teenpatti.message.handlers;

import android.os.CountDownTimer;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.entities.PlayerDetails;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.model.NamedItemList;
import com.torranix.teenpatti.model.ToggleState;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.lobby.network.LobbyConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VerUpgradeHandler {
	private static VerUpgradeHandler instance = null;
	/**
	 * Set after start and on each tick and cleared in onFinish; while true no new countdown is
	 * made, so repeated replies don't stack timers.
	 */
	private boolean timerRunning = false;
	private CountDownTimer countDownTimer;

	public static VerUpgradeHandler getInstance() {
		if(instance == null) {
			synchronized (Object.class) {
				instance = (instance == null) ? new VerUpgradeHandler() : instance;
			}
		}
		return instance;
	}

	private VerUpgradeHandler() {}

	public void handleAutoLogin(String input) {
		// Only this prefix leads to login; any other reply goes to the version-dialog branch.
		if(input.startsWith("verUpgrade#NO")) {
			if (MainActivity.getInstance() != null) {
				final String rememberMe = MainActivity.getInstance().rememberMe;
				final String guestRememberMe = AppPrefsUtils.getInstance(MainActivity.getInstance()).getGuestRememberMePref();
				final String guestImageid = AppPrefsUtils.getInstance(MainActivity.getInstance()).getGuestImageid();
				final String guestNickName = AppPrefsUtils.getInstance(MainActivity.getInstance()).getPrefGuestNickName();

				// Social choices are checked first, so they win over a remembered guest.
				if ("yes".equalsIgnoreCase(MainActivity.getInstance().convertToSocial)
						|| "yes".equalsIgnoreCase(rememberMe)) {

					MainActivity.getInstance().openFbActivity();

				} else if ("yes".equalsIgnoreCase(guestRememberMe)) {

					int count = LoginDatabaseHelper.getRecordCount(LoginDatabaseHelper
							.getInstance(MainActivity.getInstance()).getDatabase(1));
					List<PlayerDetails> details = new ArrayList<>();

					if (count > 0) {
						details = LoginDatabaseHelper
								.getInstance(MainActivity.getInstance()).getSavedPlayers(
										LoginDatabaseHelper.getInstance(MainActivity.getInstance()).getDatabase(1));
					}

					String guestId = "";
					if (count > 0) {
						guestId = details.get(0).getGuestId();
					}

					if ("yes".equalsIgnoreCase(MainActivity.getInstance().convertToSocial)
							|| "yes".equalsIgnoreCase(rememberMe)) {

						MainActivity.getInstance().openFbActivity();

					} else if ("yes".equalsIgnoreCase(guestRememberMe)) {
						AppDataContainer.getInstance().setIsAutoLogin(true);
						// An empty nickname with image id "0" logs in with a random image: e.g.
						// with 8 guest images nextInt gives 0 to 7, sent as text with nickname
						// "NA" and no guest id.
						if ("".equalsIgnoreCase(guestNickName) && "0".equalsIgnoreCase(guestImageid)) {
							int selectedImageIndex = new Random().nextInt(AppDataContainer.getInstance().guestImages.length);
							MainActivity.getInstance().onReceived("NA", "", (selectedImageIndex+""));
							try{
								UserEventLog.getInstance().sendUserActionsToServer(MainActivity.getInstance(), "FTUE", "guestAutoRegister");
							}catch (Exception e){
								CommonMethods.displayStackTrace(e);
							}
						} else {
							MainActivity.getInstance().onReceived(guestNickName, guestId, guestImageid);
						}
						CommonMethods.createGoogleAnalyticsEvent(MainActivity.getInstance(), "Guest_Auto_Login", "Guest_Auto_Login", "Guest_Auto_Login", null);
					}
				} else if (MainActivity.getInstance().guestMode) {
					String userCode = AppPrefsUtils.getInstance(MainActivity.getInstance()).getUserCode();

					boolean guestAutoRegEnable = false;
					int guestAutoRegTime = 0;
					ToggleState state;
					// If reading the toggle throws, auto-login stays off; a count that isn't a
					// number throws after the flag is set, leaving it on with a 0 ms delay.
					try{
						state = ResponseParser.parseGstAutoReg(AppDataContainer.getInstance().getLdEntity().getRawMessage());
						guestAutoRegEnable = "true".equalsIgnoreCase(state.getEnabled())?true:false;
						if(!"".equalsIgnoreCase(state.getCount())){
							// Multiplied by 1000 for the timer's milliseconds, e.g. "5" gives a
							// 5000 ms countdown.
							guestAutoRegTime = Integer.parseInt(state.getCount())*1000;
						}
					}catch (Exception e){
						CommonMethods.displayStackTrace(e);
					}


					try {
						// Starts only for a guest with no user code, nothing remembered, the
						// toggle on and no countdown running.
						if (!"yes".equalsIgnoreCase(MainActivity.getInstance().convertToSocial)
							&& !"yes".equalsIgnoreCase(rememberMe)
							&& !"yes".equalsIgnoreCase(guestRememberMe)
							&& "".equalsIgnoreCase(userCode) && guestAutoRegEnable && !timerRunning) {
							countDownTimer = new CountDownTimer(guestAutoRegTime, 500) {
								@Override
								public void onTick(long millisUntilFinished) {

									timerRunning = true;
									// Within the final second pendingFlag is set and the login
									// button stops taking clicks; onFinish either logs in or
									// undoes both.
									if (millisUntilFinished < 1000) {
										MainActivity.getInstance().pendingFlag = true;
										MainActivity.getInstance().loginButton.setClickable(false);
									}
								}

								@Override
								public void onFinish() {
									timerRunning = false;
									if (countDownTimer != null) {
										countDownTimer.cancel();
										countDownTimer = null;
									}
									// Auto-login happens only if the lobby channel is connected
									// and the guest still has an empty nickname and image id "0".
									boolean isConnected = LobbyConnection
											.getInstance().isChannelConnected();

									if (isConnected) {
										if ("".equalsIgnoreCase(guestNickName)
												&& "0".equalsIgnoreCase(guestImageid)) {
											AppDataContainer.getInstance().setIsAutoLogin(true);
											int selectedImageIndex = new Random().nextInt(AppDataContainer.getInstance().guestImages.length);
											MainActivity.getInstance().onReceived("NA", "", (selectedImageIndex + ""));
											CommonMethods.createGoogleAnalyticsEvent(MainActivity.getInstance(), "Guest_Auto_Login", "Guest_Auto_Login", "Guest_Auto_Login", null);
										} else {
											MainActivity.getInstance().pendingFlag = false;
											MainActivity.getInstance().loginButton.setClickable(true);
										}
									} else {
										MainActivity.getInstance().pendingFlag = false;
										MainActivity.getInstance().loginButton.setClickable(true);
									}
								}
							};
							countDownTimer.start();
							// Also set here because ticks arrive later through a handler, so a
							// reply that comes before the first tick already finds it set.
							timerRunning = true;
						}
					}catch (Exception e){
						CommonMethods.displayStackTrace(e);
					}
				}
			}
		}else {
			// Only the part after the first '#' is parsed; a reply with no '#' does nothing.
			String[] split = input.split("#");
			if (null != split && split.length > 1 ) {

				NamedItemList version =  ResponseParser
						.getInstance().parseFlagTriple(split[1]);
				// Stored even when null, replacing earlier version data.
				AppDataContainer.getInstance().setVersionUpgradeData(version);
				if(version != null){
					String name = version.getName();
					// The dialog shows only when the name has at least two characters, and it gets
					// the items and the enabled flag.
					if(name != null && name.length() > 1) {
						ArrayList<String> itemList = version.getItems();
						if (MainActivity.getInstance() != null) {
							MainActivity.getInstance().showVersionDialog(itemList, version.isEnabled());
						}
					}
				}
			}
		}
	}


}
