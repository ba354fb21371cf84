/*
 * Singleton that passes AutoGameStart# lines unchanged to ResponseParser.parseGameStartConfig,
 * which does all the parsing; it keeps no state of its own.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.parser.ResponseParser;

public class AutoGameStartHandler {

    private static AutoGameStartHandler instance;

    public static AutoGameStartHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new AutoGameStartHandler() : instance;
            }
        }
        return instance;
    }

    public void handleAutoGameStart(String responseString) {
        ResponseParser.getInstance().parseGameStartConfig(responseString);
    }


}
