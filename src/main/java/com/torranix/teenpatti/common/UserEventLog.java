/*
 * Singleton that decides from SharedPreferences flags whether the user counts as logging in for
 * the first time on this device. It sends FTUE, FTUE_Tech or RTUE event messages to the lobby
 * server when the server's UX flags allow them.
 */
package com.torranix.teenpatti.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.parser.ResponseParser;

public class UserEventLog {
	private static UserEventLog instance;

	private UserEventLog() {
	}

	private static final String TAG = "UserEventLog.";

	/**
	 * Created lazily; the null check is repeated inside the lock so that only one instance is
	 * built.
	 */
	public static UserEventLog getInstance() {
		if (null == instance) {
			synchronized (Object.class) {
				instance = (null == instance) ? new UserEventLog() : instance;
			}
		}
		return instance;

	}

	private boolean isFirstLoginCheck = true;

	/**
	 * The message is sent only when MainActivity exists, the lobby channel is connected and a
	 * channel future is present; otherwise it is dropped.
	 */
	private static void sendAction(final String action) {
		try {
			if (null != MainActivity.getInstance() && LobbyConnection.getInstance().isChannelConnected() && null != MainActivity.getInstance().getChannelFuture()) {
				LobbyMessageSender.sendMessage(action, MainActivity.getInstance().getChannelFuture());
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Reads the first-login state before updating the flags. On a fresh install: call 1 sees an
	 * empty lobby_counter (first login) and sets it; call 2 sees an empty game_counter (still
	 * first login) and sets it; call 3 returns false if a user code is stored.
	 */
	public void checkAndUpdateLobbyGameFirstLoginFlag(Context context) {
		try {
			isFirstLoginCheck = isFirstLoginForTheDevice(context);
			SharedPreferences sharedPrefs = context.getSharedPreferences("first_login_pref", Context.MODE_PRIVATE);
			String lobby_count = sharedPrefs.getString("lobby_counter", "");
			if (!"".equalsIgnoreCase(lobby_count)) {
				sharedPrefs.edit().putString("game_counter", "true").commit();
			}
			sharedPrefs.edit().putString("lobby_counter", "true").commit();
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	public void handleUserUXSwitch(String message) {
		try {
			ResponseParser.getInstance().parseUxFlags(message);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	public boolean isFirstLoginCheck() {
		return isFirstLoginCheck;
	}

	/**
	 * True if the user code, lobby_counter or game_counter is empty. False when all are set, or on
	 * an error.
	 */
	public boolean isFirstLoginForTheDevice(Context context) {
		try {
			String userCode = AppPrefsUtils.getInstance(context).getUserCode();
			SharedPreferences sharedPrefs = context.getSharedPreferences("first_login_pref", Context.MODE_PRIVATE);
			String lobby_count = sharedPrefs.getString("lobby_counter", "");
			String game_count = sharedPrefs.getString("game_counter", "");
			if ("".equalsIgnoreCase(userCode)) {
				return true;
			} else if ("".equalsIgnoreCase(lobby_count)) {
				return true;
			} else if ("".equalsIgnoreCase(game_count)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		}
		return false;
	}

	/**
	 * On a first login, FTUE and FTUE_Tech events are sent under their own prefixes. Otherwise
	 * only FTUE events are sent, relabelled RTUE. Each kind also needs its flag to be "true".
	 */
	public void sendUserActionsToServer(Context context, String eventType, String detail) {
		try {
			if (isFirstLoginCheck) {
				if ("true".equalsIgnoreCase(MyApplication.ftueUxFlag) && "FTUE".equalsIgnoreCase(eventType)) {
					sendAction("FTUE#" + detail);

				}
				if ("true".equalsIgnoreCase(MyApplication.ftueTechUxFlag) && "FTUE_Tech".equalsIgnoreCase(eventType)) {
					sendAction("FTUE_Tech#" + detail);
				}
			} else {
				if ("true".equalsIgnoreCase(MyApplication.rtueUxFlag) && "FTUE".equalsIgnoreCase(eventType)) {
					sendAction("RTUE#" + detail);
				}

			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void setFirstLoginCheck(boolean isFirstLoginCheck) {
		this.isFirstLoginCheck = isFirstLoginCheck;
	}

}
