/*
 * Parses the spin-wheel slot list from a message with ResponseParser.parseSlotList and stores it
 * in AppDataContainer as the spin wheel list.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.StatusTags;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class SpinDataHandler {
    private static SpinDataHandler instance = null;

    public void handleResponse(String response) {
        ArrayList<StatusTags> slotItems = ResponseParser.getInstance().parseSlotList(response);
        // A null list is skipped, so the earlier wheel list is kept; an empty list is still
        // stored.
        if (slotItems != null) {
            AppDataContainer.getInstance().setSpinWheellist(slotItems);
        }

    }

    public static SpinDataHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new SpinDataHandler() : instance);
            }
        }
        return instance;
    }
}
