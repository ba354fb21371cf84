/*
 * Hands a progressive-bonus message to ResponseParser.parseProgressiveBonus and ignores any
 * result, so the parser's own handling is the only effect.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.parser.ResponseParser;

public class PromoBonusHandler implements AckMarker {
    /**
     * The field and the constructor are both public, so getInstance is not the only way to get a
     * handler.
     */
    public static PromoBonusHandler instance = null;
    public PromoBonusHandler() {
        AppDataContainer.getInstance();
    }

    public static PromoBonusHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new PromoBonusHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String object) {
        ResponseParser.getInstance().parseProgressiveBonus(object);
    }


}
