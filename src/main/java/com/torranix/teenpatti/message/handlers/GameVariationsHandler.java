/*
 * Parses a server message into an ordered list of strings and stores it in AppDataContainer as the
 * game variations order; one shared handler comes from getInstance.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class GameVariationsHandler implements HandlerMarker
{

    private static GameVariationsHandler instance = null;

    public static GameVariationsHandler getInstance() {
        if(instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new GameVariationsHandler() : instance;
            }
        }
        return instance;
    }

    public void loadGameVariations(String input)
    {
        ArrayList<String> list =  ResponseParser.getInstance().parseStringList(input);
        // A null or empty result leaves the order stored earlier in place, so an empty message
        // never clears it.
        if(list != null && list.size() > 0 ) {
            AppDataContainer.getInstance().setGameVariationsOrder(list);
        }
    }
}
