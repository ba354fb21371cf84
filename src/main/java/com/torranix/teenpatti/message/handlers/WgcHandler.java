/*
 * Passes a session message to ResponseParser.parseEmptyMessage and keeps nothing from it;
 * getInstance lazily creates one shared handler under a lock on Object.class.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.parser.ResponseParser;

public class WgcHandler {
    private static WgcHandler instance = null;

    public static WgcHandler getInstance() {
        if(instance == null) {
            synchronized (Object.class) {
                instance =  (instance == null) ? new WgcHandler() : instance;
            }
        }
        return instance;
    }

    public void sendSessionRequest(String input) {
        ResponseParser.getInstance().parseEmptyMessage(input);
    }
}
