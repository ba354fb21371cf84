/*
 * Parses a conversion-data message into a PlayerHandList with ResponseParser.parseCoinMultiplier
 * and stores it in the shared AppDataContainer as the convert entity. The private constructor
 * fetches the container once and keeps it in appData, and getInstance creates the single handler
 * on first use.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.model.PlayerHandList;
import com.torranix.teenpatti.parser.ResponseParser;

public class CcDataHandler implements ConvertMarker {

    private static CcDataHandler instance = null;
    AppDataContainer appData;

    private CcDataHandler() {
        appData = AppDataContainer.getInstance();
    }

    public static CcDataHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new CcDataHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String object) {
        try {
            PlayerHandList entity = ResponseParser.getInstance().parseCoinMultiplier(object);
            // A null parse leaves the entity stored earlier in place. Errors are logged and
            // swallowed.
            if(entity != null){
                appData.setConvertEntity(entity);
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
