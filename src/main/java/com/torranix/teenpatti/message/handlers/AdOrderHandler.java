/*
 * Rebuilds the native and video ad order lists in AppDataContainer from one reply. The text after
 * AddOrder@ is split on @; the colon-separated entries of the first segment fill the native list,
 * those of the second fill the video list, and later segments are ignored.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;

import java.util.ArrayList;

public class AdOrderHandler implements ServerMessageHandler {

    private static AdOrderHandler instance;
    AppDataContainer dataContainer = AppDataContainer.getInstance();


    public static AdOrderHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new AdOrderHandler() : instance;
            }
        }
        return instance;
    }

    public void handleAddOrder(String responseString) {
        // Both lists are replaced before parsing, so a failed parse leaves them empty or partly
        // filled and never holding the previous order.
        dataContainer.setNativeAdsList(new ArrayList<String>());
        dataContainer.setVideoAdsList(new ArrayList<String>());
        try {

            // 9 is the length of AddOrder@. Example: "x AddOrder@n1:n2@v1" gives native [n1, n2]
            // and video [v1].
            String[] newAdsList = responseString.substring(responseString.indexOf("AddOrder@", 0) + 9).split("@");
            for (int i = 0; i < newAdsList.length; i++) {
                if (i == 0) {
                    String[] nativeAds = newAdsList[i].split(":");
                    for (int j = 0; j < nativeAds.length; j++) {
                        dataContainer.getNativeAdsList().add(nativeAds[j]);
                    }
                } else if (i == 1) {
                    String[] videAds = newAdsList[i].split(":");
                    for (int j = 0; j < videAds.length; j++) {
                        dataContainer.getVideoAdsList().add(videAds[j]);
                    }
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
