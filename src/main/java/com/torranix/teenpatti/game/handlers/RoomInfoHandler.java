/*
 * Passes a message payload straight to GameActivity's gift error display. The payload is not
 * checked, so a null result is forwarded as it is, and no exception is caught.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class RoomInfoHandler {

    private static RoomInfoHandler instance = null;

    public static RoomInfoHandler getInstance() {
        if(instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new RoomInfoHandler() : instance;
            }
        }
        return instance;
    }


    public void handle(String rawMessage) {

	    String payload = ServerMessageParser.getInstance().getPayloadOrNull(rawMessage);
	    GameActivity.getInstance().showGiftError(payload);
    }
}
