/*
 * Parses two kinds of server message into CartItem lists and stores them in AppDataContainer, one
 * as gift details and one as animated gifts; getInstance hands out a single shared handler.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class GiftsHandler {

    private static GiftsHandler instance = null;

    public static GiftsHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new GiftsHandler() : instance;
            }
        }
        return instance;
    }

    // Gifts Data from Server
    public void loadGiftDetails(String input) {
        ArrayList<CartItem> cartItems = ResponseParser.getInstance().parseLoyaltyList(input);
        // Stored without a null check, so whatever the parser returns, null included, replaces the
        // earlier list.
        AppDataContainer.getInstance().setGiftDetailsList(cartItems);
    }

    public void loadAnimatedGifts(String input) {
        ArrayList<CartItem> cartItems = ResponseParser.getInstance().parseTournamentTimers(input);
        AppDataContainer.getInstance().setAnimatedGiftsList(cartItems);
    }
}
