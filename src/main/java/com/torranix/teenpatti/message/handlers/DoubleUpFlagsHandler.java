/*
 * Parses a double-up bonus message into a list of KeyValuePair items with
 * ResponseParser.parseBooleanItems and stores that list in AppDataContainer.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.KeyValuePair;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class DoubleUpFlagsHandler {

    private static DoubleUpFlagsHandler instance = null;

    public static DoubleUpFlagsHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new DoubleUpFlagsHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String object) {
        ArrayList<KeyValuePair> doubleUpbonusData = ResponseParser.getInstance().parseBooleanItems(object);
        // The list is stored without any check, so a null or empty list from the parser replaces
        // whatever was stored before.
        AppDataContainer.getInstance().setDoubleUpBonusData(doubleUpbonusData);
    }

}
