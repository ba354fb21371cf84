/*
 * Parses tip messages with ResponseParser.parseCardList and stores the resulting NotificationItem
 * list in AppDataContainer.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class TipMessagesHandler {

    private static TipMessagesHandler instance = null;

    public static TipMessagesHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new TipMessagesHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String message) {
        ArrayList<NotificationItem> tipMessagesList = new ArrayList<>();
        // The empty list created above is replaced by the parser's result, so a null from the
        // parser is stored as null, not as an empty list.
        tipMessagesList = ResponseParser.getInstance().parseCardList(message);
        AppDataContainer.getInstance().setTipMessagesEntites(tipMessagesList);
    }

}
