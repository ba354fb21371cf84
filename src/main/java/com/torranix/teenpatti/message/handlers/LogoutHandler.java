/*
 * Handles a logout sent by the server. It parses the session reply, flags the user as logged out,
 * drops the lobby connection, and clears the stored login, player-info and lack entities. It then
 * picks a message from the reply's token and shuts down the main connection and its ping task.
 * Finally, for each activity context kept in AppDataContainer, it clears remember-me and opens a
 * LogoutDialog with that message.
 */
package com.torranix.teenpatti.message.handlers;

import android.content.Context;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.dialogs.LogoutDialog;
import com.torranix.teenpatti.model.UserSession;
import com.torranix.teenpatti.parser.ResponseParser;

public class LogoutHandler {

    private static LogoutHandler instance = null;

    private LogoutHandler() {
    }

    public static LogoutHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new LogoutHandler() : instance);
            }
        }
        return instance;
    }

    public void logout(String object) {
        UserSession userSession = ResponseParser.getInstance().parseSessionResponse(object);
        AppDataContainer.getInstance().setUserLogout(true);
        LobbyConnection.getInstance().disconnect();
        AppDataContainer.getInstance().setLoginDetailsEntity(null);
        AppDataContainer.getInstance().setPlayerinfoDetailsEntity(null);
        AppDataContainer.getInstance().setLackDetailsEntity(null);
        String message = "";
        // Token "0" selects the logged-in-elsewhere text, "1" the expired-session text and "2" the
        // idle text; any other token leaves the message empty. A null UserSession would throw
        // here, because this part is outside the try.
        if ("0".equalsIgnoreCase(userSession.getToken())) {
            message = "You are logged out as you logged in from another system!";
        } else if ("1".equalsIgnoreCase(userSession.getToken())) {
            message = "Sorry.Your session expired.Please relogin.";
        } else if ("2".equalsIgnoreCase(userSession.getToken())) {
            message = "You have been idle for too long. Please Relogin.";
        }
        // Teardown errors are logged and skipped, so the loop below still runs.
        try {
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().convertToSocial = "";
            }
            LobbyConnection.getInstance().disconnect();
            ConnectionManager.getInstance().setRunning(false);
            ConnectionManager.getInstance().disconnect();
            ConnectionManager.getInstance().stopPingTask();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        // Each stored context gets both steps, so with two activities alive, remember-me is
        // written twice and two dialogs open. Every entry must be a Context, because each one is
        // cast.
        for (int i = 0; i < AppDataContainer.getInstance().getActivityContextList().size(); i++) {
            LoginDatabaseHelper.setRememberMe(LoginDatabaseHelper.getInstance((Context) AppDataContainer.getInstance().getActivityContextList().get(i)).getDatabase(1), "no");
            new LogoutDialog((Context) AppDataContainer.getInstance().getActivityContextList().get(i), "" + message);
        }
    }

}
