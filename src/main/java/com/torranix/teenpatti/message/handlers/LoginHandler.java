/*
 * Carries out the steps that follow a successful login reply. loginUser parses the reply into a
 * PlayerAccount and stores it in AppDataContainer and MainActivity. It copies account fields into
 * preferences and the login database, resets ad and popup counters, and asks MainActivity for the
 * credential, deeplink and boot steps. It then updates the login-day counter, waits briefly, and
 * sends the push registration token on the lobby channel. trackInvalidGuest only records an
 * analytics event.
 */
package com.torranix.teenpatti.message.handlers;

import android.content.SharedPreferences;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.image.DeviceInfo;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.parser.ServerMessageBuilder;

public class LoginHandler {

    private static LoginHandler instance;

    private LoginHandler() {}

    public static LoginHandler getInstance() {
        if(instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new LoginHandler() : instance;
            }
        }
        return instance;
    }

    public void loginUser(String serverData) {
        // Clear the CPN/UTM source parameters
        final SharedPreferences sharedPreferences = MainActivity.getInstance().getSharedPreferences("installcampaignPreferences", 0);
        SharedPreferences.Editor myEditor = sharedPreferences.edit();
        myEditor.putString("campaignid", "");
        myEditor.putString("utm_source", "");
        myEditor.commit();

        // Process Login
        PlayerAccount userSession = ResponseParser.getInstance().parseLoginEntity(serverData);
        AppDataContainer.getInstance().setLoginDetailsEntity(userSession);
        AppDataContainer.getInstance().setUserLogout(false);

        MainActivity.getInstance().userSession = userSession;

        MainActivity.getInstance().sendLoginWithCredentials();

        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateReferChips(userSession.getDeviceId());
        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateReferCoins(userSession.getAppVersion());
        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateSocialConvertChips(userSession.getOsVersion());
        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateSocialConvertCoins(userSession.getPlatform());
        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateUserReferCode(userSession.getTier());
        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateReferredChips(userSession.getLastLogin());
        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateReferredCoins(userSession.getRegion());
        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateUserXppts(userSession.getCoins());
        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateUsercrtXppts(userSession.getChips());

        // A sound-enabled value of "yes" selects the guest path, which turns guest remember-me on
        // and the database remember-me off. Any other value selects the social path, which does
        // the opposite and flags social login to the lobby.
        if("yes".equalsIgnoreCase(userSession.getSoundEnabled())) {
            //guest
            AppPrefsUtils.getInstance(MainActivity.getInstance()).updateGuestUserCode(userSession.getMobile());
            AppPrefsUtils.getInstance(MainActivity.getInstance()).updateGuestRememberMe("yes");
            LoginDatabaseHelper.updateRememberMe(LoginDatabaseHelper.getInstance(MainActivity.getInstance()).getDatabase(1), "no");

        } else {
            //facebook
            AppDataContainer.getInstance().setSocialLoginToLobby(true);

            AppPrefsUtils.getInstance(MainActivity.getInstance()).updateFBUsercode(userSession.getMobile());
            AppPrefsUtils.getInstance(MainActivity.getInstance()).updateGuestRememberMe("no");
            LoginDatabaseHelper.updateRememberMe(LoginDatabaseHelper.getInstance(MainActivity.getInstance()).getDatabase(1), "yes");
        }

        // Ad and popup counters restart at zero on each login, so the counting starts fresh for
        // the new session.
        if(AppDataContainer.getInstance() != null) {
            AppDataContainer.getInstance().autoGameStartPopupCounter = 0;
            AppDataContainer.getInstance().intersititialAdSlotsCounter = 0;
            AppDataContainer.getInstance().intersititialAdLobbyCounter = 0;
        }

        if(GameDataContainer.getInstance() != null) {
            GameDataContainer.getInstance().isWaitingbannerAdCounter = 0;
            GameDataContainer.getInstance().isFoldbannerAdGameCounter = 0;
        }

        MyApplication.isCGTPopupshown = false;

        AppPrefsUtils.getInstance(MainActivity.getInstance()).updateUserCode(userSession.getMobile());

        CommonMethods.clearUserDataFromSession(MainActivity.getInstance(), "LoginResponse");

        MainActivity.getInstance().updateGuestPrefs(userSession.getUserId(), userSession.getBalance(), userSession.getSoundEnabled());

        MainActivity.getInstance().handleDeeplink();

        MainActivity.getInstance().sendBootRequest();

        try {

            // The stored counter is read before it changes, so the auto-login check below sees the
            // value from before this login.
            int previousLoginDayCounter = AppPrefsUtils.getInstance(MainActivity.getInstance()).getLoginDayCounter();

            // A token other than "WB" resets the counter to 1, and the line below then adds 1. For
            // example, a counter of 3 becomes 4 for "WB" and 2 for any other token.
            if (!"WB".equalsIgnoreCase(userSession.getToken())) {
                AppPrefsUtils.getInstance(MainActivity.getInstance()).updateLoginDayCounter(1);
            }

            AppPrefsUtils.getInstance(MainActivity.getInstance()).updateLoginDayCounter(AppPrefsUtils.getInstance(MainActivity.getInstance()).getLoginDayCounter() +1);

            if(AppDataContainer.getInstance().getIsAutoLogin()) {
                // The first-auto-login event fires only when the counter was 0 before this login.
                // Its name ends in "_fb" on the non-guest path.
                if(previousLoginDayCounter == 0) {
                    //Auto Login
                    if("yes".equalsIgnoreCase(userSession.getSoundEnabled())) {
                        CommonMethods.createGoogleAnalyticsEvent(MainActivity.getInstance(), "Day0_First_Auto_login", "Day0_First_Auto_login", "Day0_First_Auto_login", null);
                    }
                    else {
                        CommonMethods.createGoogleAnalyticsEvent(MainActivity.getInstance(), "Day0_First_Auto_login_fb", "Day0_First_Auto_login_fb", "Day0_First_Auto_login_fb", null);
                    }
                }
            }

            // The auto-login flag is cleared so that later logins in the same run are not counted
            // as automatic.
            AppDataContainer.getInstance().setIsAutoLogin(false);

        }
        catch (final OutOfMemoryError oom) {
            CommonMethods.displayStackTrace(oom);
        }
        catch (final Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {
            // Blocks the calling thread for 500 ms before the push token is sent. An interrupt
            // only prints the stack trace and the method continues.
            Thread.sleep(500);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        // get userCode and device id
        String deviceId = DeviceInfo.getInstance().getDeviceId(MainActivity.getInstance());
        String usercode = AppPrefsUtils.getInstance(MainActivity.getInstance()).getUserCode();

        // The token is sent only when the registration id is non-null, is not the text "null", and
        // is not empty.
        if ((MainActivity.getInstance().registrationId != null) && (!"null".equalsIgnoreCase(MainActivity.getInstance().registrationId)) && (!"".equals(MainActivity.getInstance().registrationId))) {

            // Empty values become "NA" so the message never carries a blank field. Null values are
            // passed through as they are.
            if ((deviceId != null) && (deviceId.length() == 0)) {
                deviceId = "NA";
            }

            if ((usercode != null) && (usercode.length() == 0)) {
                usercode = "NA";
            }

            String message = ServerMessageBuilder.getInstance().buildPnToken(MainActivity.getInstance().registrationId,deviceId,usercode);

            // Sends on LobbyConnection's channel future rather than MainActivity's.
            LobbyMessageSender.sendMessage(message, LobbyConnection.getInstance().channelFuture);
        }

        if(LobbyActivity.getInstance() != null) {
            LobbyActivity.getInstance().dismissDialog();
        }
    }

    public void trackInvalidGuest(String serverData) {
        // Any exception is caught and ignored, so a failure to log the event cannot reach the
        // caller.
        try {
        if(MainActivity.getInstance() != null) {
            CommonMethods.createGoogleAnalyticsEvent(MainActivity.getInstance(), "InvalidGuestAccount", "InvalidGuestAccount", "InvalidGuestAccount", null);
        }
        }
        catch (Exception e) {}
    }
}
