/*
 * Parses a CHAT_MESSAGES# reply into notification items and stores that list in AppDataContainer
 * as the chat entries, replacing the previous list.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class ChatMessagesHandler {

    private static ChatMessagesHandler instance;

    public static ChatMessagesHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new ChatMessagesHandler() : instance;
            }
        }
        return instance;
    }

    public void handleChatMessages(String responseString) {
        ArrayList<NotificationItem> messages = new ArrayList<>();
        // The empty list from the line above is discarded, and whatever the parser returns is
        // stored as it is.
        messages = ResponseParser.getInstance().parseCardDetails(responseString);
        AppDataContainer.getInstance().setChatEntites(messages);
    }
}
