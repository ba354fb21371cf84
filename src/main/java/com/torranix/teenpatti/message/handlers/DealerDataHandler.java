/*
 * Parses a dealer-data message into a list of NameParts with ResponseParser.parseCountList. When
 * that list is non-empty, it is stored in GameDataContainer as the dealers data. The handler is a
 * singleton created on first use and keeps no state of its own.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.model.NameParts;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class DealerDataHandler {

    private static DealerDataHandler instance = null;

    public static DealerDataHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new DealerDataHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String message) {
        try {
            ArrayList<NameParts> dealersDataList = ResponseParser.getInstance().parseCountList(message);
            // Null and empty lists are both skipped, so the stored dealer data is replaced only by
            // a list with at least one entry. Errors are logged and swallowed.
            if (dealersDataList != null && dealersDataList.size() > 0) {
                GameDataContainer.getInstance().setDealersData(dealersDataList);
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
