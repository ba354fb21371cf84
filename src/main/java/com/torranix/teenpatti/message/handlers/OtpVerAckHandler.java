/*
 * Handles the OTP verification acknowledgement. The parsed "status:text" response either shows its
 * text in the verify-mobile dialog or, for status 0, closes that dialog, opens the lobby's mobile
 * rewards dialog and updates the stored login details.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.parser.ResponseParser;

public class OtpVerAckHandler {
    private static OtpVerAckHandler instance = null;

    public static OtpVerAckHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new OtpVerAckHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String message) {
        try {
            String response = ResponseParser.getInstance().parseHashValue(message);
            if (response != null && !"".equalsIgnoreCase(response)) {
                String[] array = response.split(":");
                // Status 1 puts the text into the dialog's message field. Status 0 dismisses the
                // dialog and passes the text on, so "0:100" passes "100", then sets the login
                // details status to "false". Other statuses are ignored.
                int status = Integer.parseInt(array[0]);
                if (status == 1)
                    AppDataContainer.getInstance().getVerifyMobileDialog().messageText.setText("" + array[1]);
                if (status == 0) {
                    AppDataContainer.getInstance().getVerifyMobileDialog().dismissDialog();
                    // The rewards dialog needs both the lobby and its navigator; without them,
                    // only the dismissal and the status update happen.
                    if(LobbyActivity.getInstance() != null && LobbyActivity.getInstance().navigator != null){
                        LobbyActivity.getInstance().navigator.showMobileRewardsDialog(LobbyActivity.getInstance(),LobbyActivity.getInstance().adContainer,"" + array[1],"lobby");
                    }
                    AppDataContainer.getInstance().getLoginDetailsEntity().setStatus("false");
                }
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
