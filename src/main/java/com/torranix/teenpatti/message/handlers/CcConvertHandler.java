/*
 * Turns a conversion-result message into a call on LobbyActivity.handleConvertResult. The message
 * is first reduced to raw text by ResponseParser and then split on ":" by CommonMethods.getKey.
 * Exceptions and out-of-memory errors are only logged, never rethrown.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.parser.ResponseParser;

public class CcConvertHandler implements ConvertResultMarker {

    private static CcConvertHandler instance = null;

    private CcConvertHandler() {
        AppDataContainer.getInstance();
    }

    public static CcConvertHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new CcConvertHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String object) {
        try {
            String rawResponse = ResponseParser.getInstance().parseRawMessage(object);
            String[] gm = CommonMethods.getKey(rawResponse, ":");
            // With two or more parts, the result is reported only when the first part is "Success"
            // in any case; if getKey yields ["Success","500"], the call gets value "500" and
            // status "Success". With fewer parts, only "fail" is reported, and its value is empty.
            if (gm != null && gm.length > 1) {
                if ("Success".equalsIgnoreCase(gm[0])) {
                    LobbyActivity.getInstance().handleConvertResult(gm[1], gm[0]);
                }
            } else {
                if ("fail".equalsIgnoreCase(gm[0])) {
                    LobbyActivity.getInstance().handleConvertResult("", gm[0]);
                }
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
