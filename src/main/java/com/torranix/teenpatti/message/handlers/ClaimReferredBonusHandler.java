/*
 * Handles the reply to a referred-bonus claim. When the parser yields a result, it saves the
 * user's bonus status as released in app preferences and then, if a lobby screen exists, passes it
 * the parsed text.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.TextValue;
import com.torranix.teenpatti.parser.ResponseParser;

public class ClaimReferredBonusHandler {
    public static ClaimReferredBonusHandler instance;

    public void handleClaimReferredBonus(String responseString) {
        TextValue textValue = ResponseParser.getInstance().parseSimpleResponse(responseString);
        if (textValue != null) {
            // Without MainActivity nothing happens, because the preference store and the user id
            // both come from it; the status is saved before the lobby is told.
            if (MainActivity.getInstance() != null) {
                AppPrefsUtils.getInstance(MainActivity.getInstance()).updateUserBonusStatus("released", MainActivity.getInstance().userSession.getUserId());
                if (LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().handleReferredBonus(textValue.getText());
                }
            }
        }
    }

    public static ClaimReferredBonusHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new ClaimReferredBonusHandler() : instance;
            }
        }
        return instance;
    }
}
