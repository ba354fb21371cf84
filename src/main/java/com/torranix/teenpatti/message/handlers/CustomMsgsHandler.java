/*
 * Parses a custom-chat message into an EntryGroups with ResponseParser.parseWinLossResults and
 * stores it in AppDataContainer as the custom chat entity.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.EntryGroups;
import com.torranix.teenpatti.parser.ResponseParser;

public class CustomMsgsHandler {

    private static CustomMsgsHandler instance = null;

    public static CustomMsgsHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new CustomMsgsHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String object) {
        try {
            EntryGroups entity = ResponseParser.getInstance().parseWinLossResults(object);
            // A null result keeps the earlier entity. Both exceptions and out-of-memory errors are
            // caught and discarded without any logging.
            if(entity != null){
                AppDataContainer.getInstance().setCustomChatEntity(entity);
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }
    }

}
