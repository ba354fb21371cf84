/*
 * Handles the mobile-number verification acknowledgement by updating the verify-mobile dialog held
 * in AppDataContainer.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.parser.ResponseParser;

public class MnvAckHandler {
    private static MnvAckHandler instance = null;

    public static MnvAckHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new MnvAckHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String message) {
        try {
            String response = ResponseParser.getInstance().parseResponseValue(message);
            // The response is read as "status:text". Status 1 puts the text into the dialog's
            // message field, so "1:Invalid number" shows "Invalid number". Status 0 calls
            // updateStatus("yes") and then refreshDetails. Any other status does nothing.
            if (response != null && !"".equalsIgnoreCase(response)) {
                String[] array = response.split(":");
                // A non-numeric status, a missing text part or an unset dialog throws, and the
                // error is only logged.
                int status = Integer.parseInt(array[0]);
                if (status == 1)
                    AppDataContainer.getInstance().getVerifyMobileDialog().messageText.setText("" + array[1]);
                else if (status == 0) {
                    AppDataContainer.getInstance().getVerifyMobileDialog().updateStatus("yes");
                    AppDataContainer.getInstance().getVerifyMobileDialog().refreshDetails();

                }
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
