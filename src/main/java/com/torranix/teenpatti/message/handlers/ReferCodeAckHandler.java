/*
 * Passes the message parsed from a ReferCodeAck# reply to the refer dialog held in
 * AppDataContainer.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.StatusMessage;
import com.torranix.teenpatti.parser.ResponseParser;

public class ReferCodeAckHandler {
    public static ReferCodeAckHandler instance;

    public void handleReferCodeAck(String responseString) {
        StatusMessage statusMessage = ResponseParser.getInstance().parseMessageOnly(responseString);
        if (statusMessage != null) {
            // A refer dialog must be set in AppDataContainer before the ack arrives; a null dialog
            // throws here on the main thread.
            AppDataContainer.getInstance().getReferDialog().handleBonusResponse(statusMessage.getMessage());
        }
    }


    public static ReferCodeAckHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new ReferCodeAckHandler() : instance;
            }
        }
        return instance;
    }
}
