/*
 * Parses a request pair from a server message and passes a non-null result to the game screen's
 * updateDealerInfo. Unlike most handlers here it catches only Exception, so an OutOfMemoryError is
 * not caught by this method.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.NamedItem;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class PlayerStatusHandler{
    private static PlayerStatusHandler instance = null;

    public static PlayerStatusHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new PlayerStatusHandler() : instance);
            }
        }
        return instance;
    }

    public void updatePlayerStatus(String input){
        // Any exception from parsing or from the screen update is logged, and the message is
        // dropped.
        try {
            NamedItem rs;
            rs = ServerMessageParser.getInstance().parseRequestPair(input);
            if (rs != null) {
                GameActivity.getInstance().updateDealerInfo(rs);
            }
        } catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

}
