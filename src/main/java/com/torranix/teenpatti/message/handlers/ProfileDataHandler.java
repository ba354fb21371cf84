/*
 * Stores a parsed profile in AppDataContainer, saves its notes value through AppPrefsUtils and
 * reloads the lobby profile image; the private constructor leaves getInstance as the only way to
 * get the handler.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.AddressForm;
import com.torranix.teenpatti.parser.ResponseParser;

public class ProfileDataHandler {
    private static ProfileDataHandler instance = null;

    private ProfileDataHandler() {
    }

    public static ProfileDataHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new ProfileDataHandler() : instance;
            }
        }
        return instance;
    }

    public void updateProfile(String input) {
        AddressForm cartItem = ResponseParser.getInstance().parseProductDetails(input);
        AppDataContainer.getInstance().setProfileEntity(cartItem);
        String guestLoginFlag = LoginDatabaseHelper
                .getGuestLogin(LoginDatabaseHelper.getInstance(LobbyActivity.getInstance()).getDatabase(1));
        // Only a guest-login flag of "yes", in any case, saves notes as the guest image id; any
        // other value, null included, goes to updateFbid.
        if ("yes".equalsIgnoreCase(guestLoginFlag)) {
            AppPrefsUtils.getInstance(LobbyActivity.getInstance())
                    .updateGuestimageid(cartItem.getNotes());
        } else {
            AppPrefsUtils.getInstance(LobbyActivity.getInstance()).updateFbid(cartItem.getNotes());
        }
        // Skipped when there is no lobby activity; the profile and the id are already stored by
        // then.
        if (LobbyActivity.getInstance() != null) {
            LobbyActivity.loadProfileImage();
        }
    }
}
