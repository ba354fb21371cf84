/*
 * Extracts the slot result from a message with ResponseParser.parseRawSegment and hands it to the
 * static SlotsDialog.parseSlotsResult.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.dialogs.SlotsDialog;
import com.torranix.teenpatti.parser.ResponseParser;

public class SlotResultHandler {
    private static SlotResultHandler instance = null;

    public static SlotResultHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new SlotResultHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String message) {
        String slotStr = ResponseParser.getInstance().parseRawSegment(message);
        // The result is passed on only while a slots dialog is stored in AppDataContainer and the
        // extracted text is non-null.
        if (AppDataContainer.getInstance().getSlotsDialog() != null && slotStr != null) {
            AppDataContainer.getInstance().getSlotsDialog();
            SlotsDialog.parseSlotsResult(slotStr);
        }

    }
}
