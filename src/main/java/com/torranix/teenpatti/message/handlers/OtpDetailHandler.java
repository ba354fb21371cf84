/*
 * Parses an OTP-details message into a TableInfo with ResponseParser.parseMobileVerifyInfo and
 * stores it in AppDataContainer as the OTP details entity.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.model.TableInfo;
import com.torranix.teenpatti.parser.ResponseParser;

public class OtpDetailHandler {

    private static OtpDetailHandler instance = null;

    public static OtpDetailHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new OtpDetailHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String message) {
        try {
            TableInfo details = ResponseParser.getInstance().parseMobileVerifyInfo(message);
            // A null parse leaves the previous entity stored. Exceptions and out-of-memory errors
            // are logged through CommonMethods and not rethrown, so the caller never sees them.
            if (details != null) {
                AppDataContainer.getInstance().setOtpDetailsEntity(details);
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
