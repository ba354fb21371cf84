/*
 * Writes a chip count parsed from a server message into the title of the lobby free-chips dialog
 * held by AppDataContainer; getInstance lazily creates one shared handler.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.parser.ResponseParser;

public class FreeChipsHandler implements ActionMarker {

    private static FreeChipsHandler instance;

    public static FreeChipsHandler getInstance() {
        if(instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new FreeChipsHandler() : instance;
            }
        }
        return instance;
    }

    /**
     * Shows the first parsed value as a whole number on the free-chips dialog's titleText. Errors
     * are logged and leave the text unchanged.
     */
    public void updateFreeChipsText(String input)
    {
        try {
            String[] chipCoin = ResponseParser.getInstance().parseChipCoinValues(input);
            // Each null check quietly skips the update when the parse result, the dialog or its
            // title is missing.
            if(chipCoin != null){
                if(AppDataContainer.getInstance().getLobbyFreechipsDialog() != null){
                    if(AppDataContainer.getInstance().getLobbyFreechipsDialog().titleText != null){
                        // Parsing as a double and then casting drops the fraction, e.g. "250.75"
                        // shows as 250; a non-numeric value throws.
                        int  chipCount = (int) Double.parseDouble(chipCoin[0]);
                        AppDataContainer.getInstance().getLobbyFreechipsDialog().titleText.setText(chipCount + "");
                    }
                }
            }
        } catch (OutOfMemoryError ome) {
            // Out-of-memory needs its own catch because it is an Error, not an Exception.
            CommonMethods.displayStackTrace(ome);
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
    }
}
