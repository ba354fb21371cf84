/*
 * Sets the selected dealer id and the table background from a message payload. When the payload is
 * null, the dealer id falls back to "1". Errors, including OutOfMemoryError, are logged and
 * dropped.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class DealerSelectHandler {

    public static DealerSelectHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new DealerSelectHandler() : instance;
            }
        }
        return instance;
    }

    private static DealerSelectHandler instance = null;

    public void handle(String rawMessage) {
        try {
            String payload = ServerMessageParser.getInstance().getRawPayload(rawMessage);
            if(payload != null) {
                GameDataContainer.getInstance().setSelectedDealerId(payload);
                GameActivity.getInstance().setTableBackgroundById(payload);
            }else{
                // In this branch the stored id is "1", while setTableBackgroundById still receives
                // the payload, which is null here.
                GameDataContainer.getInstance().setSelectedDealerId("1");
                GameActivity.getInstance().setTableBackgroundById(payload);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
