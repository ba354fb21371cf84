/*
 * Applies a profile-update response to the open profile dialogs, saved preferences, the player's
 * table seat and the stored login data. The guest flag read from the login database decides which
 * picture id and nickname preference are written. A guest gets guestImageId and the guest
 * nickname; anyone else gets fbId and the FB nickname. Nothing is caught here, so any exception
 * from parsing, the database or the containers reaches the caller.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.ProfileEntity;
import com.torranix.teenpatti.parser.ResponseParser;

public class ProfileUpdateHandler {

    public static ProfileUpdateHandler instance;

    public static ProfileUpdateHandler getInstance(){

        if(instance == null){

            synchronized (Object.class){

                instance = instance == null ? new ProfileUpdateHandler() : instance;

            }
        }

        return instance;
    }


    public void updateProfile(String dataReceived) {

        // isGuest is compared with yes below; any other value, including null, takes the non-guest
        // path.
        String isGuest = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(LobbyActivity.getInstance()).getDatabase(1));

        // A null parse result leaves all dialogs, preferences and stored data unchanged.
        ProfileEntity profileDetails=ResponseParser.getInstance().parseRequestStatus(dataReceived,isGuest);

        if(profileDetails != null) {

            if(DialogHandler.getInstance()!=null)
                DialogHandler.getInstance().showProfile(profileDetails, isGuest);

            if ("yes".equalsIgnoreCase(isGuest)) {

                // The game profile dialog takes priority; the lobby profile dialog is updated only
                // when no game profile dialog is showing.
                if (GameDataContainer.getInstance().getGameProfileInfoDialog() != null && GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing()) {
                    GameDataContainer.getInstance().getGameProfileInfoDialog().updateProfilePic(profileDetails.getGuestImageId(),isGuest);
                }
                else if (AppDataContainer.getInstance().getProfileInfoDialog() != null && AppDataContainer.getInstance().getProfileInfoDialog().isShowing()) {

                    AppDataContainer.getInstance().getProfileInfoDialog().updateProfilePic(profileDetails.getGuestImageId(),isGuest);
                }

                AppPrefsUtils.getInstance(LobbyActivity.getInstance()).updateGuestimageid(profileDetails.getGuestImageId());

                AppPrefsUtils.getInstance(LobbyActivity.getInstance()).updatePrefGuestNickName(profileDetails.getNickName());
            }
            else {

                if (GameDataContainer.getInstance().getGameProfileInfoDialog() != null && GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing()) {
                    GameDataContainer.getInstance().getGameProfileInfoDialog().updateProfilePic(profileDetails.getFbId(),isGuest);
                }
                else if (AppDataContainer.getInstance().getProfileInfoDialog() != null && AppDataContainer.getInstance().getProfileInfoDialog().isShowing()) {

                    AppDataContainer.getInstance().getProfileInfoDialog().updateProfilePic(profileDetails.getFbId(),isGuest);
                }

                AppPrefsUtils.getInstance(LobbyActivity.getInstance()).updateFbid(profileDetails.getFbId());

                AppPrefsUtils.getInstance(LobbyActivity.getInstance()).updatePrefFBNickName(profileDetails.getNickName());
            }


            // The seat is looked up by the login entity's current user id, which has to happen
            // before that id is overwritten with the nickname below.
            if (GameActivity.getInstance() != null) {

                String index = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();

                PlayerSeatsData seatData = GameDataContainer.getInstance().getPlayerData(index);

                if (seatData != null) {

                    if("yes".equalsIgnoreCase(isGuest)){

                        seatData.setPicID(profileDetails.getGuestImageId());

                    }else {

                        seatData.setPicID(profileDetails.getFbId());
                    }
                }

            }

            // The nickname is stored as the user id; a null nickname becomes the text null through
            // the string concatenation.
            AppDataContainer.getInstance().getLoginDetailsEntity().setUserId(profileDetails.getNickName()+"");

            // The database username gets the nickname itself, without the concatenation.
            LoginDatabaseHelper.updateUsername(LoginDatabaseHelper.getInstance(LobbyActivity.getInstance()).getDatabase(1), profileDetails.getNickName());
        }
    }

}
