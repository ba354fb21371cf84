/*
 * Forwards a RefreshToken# line, prefix included, to MainActivity.refreshFcmToken when
 * MainActivity exists.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;

public class RefreshTokenHandler {

    private static RefreshTokenHandler instance;
    private RefreshTokenHandler(){
        AppDataContainer.getInstance();
    }

    public static RefreshTokenHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new RefreshTokenHandler() : instance;
            }
        }
        return instance;
    }

    public void handleRefreshToken(String responseString) {
        // Any exception or OutOfMemoryError from the refresh is swallowed without logging, so a
        // failure leaves no trace and the caller carries on.
        try{
            if(MainActivity.getInstance() != null){
                MainActivity.getInstance().refreshFcmToken(responseString);
            }
        }catch (Exception | OutOfMemoryError ex) {
        }

    }
}
