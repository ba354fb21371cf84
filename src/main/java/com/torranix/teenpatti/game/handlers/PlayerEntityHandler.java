/*
 * Parses a server message into a NamedItem and hands it to ShowdownHandler.handleResult. Nothing
 * is caught here, so exceptions from parsing or handling reach the caller.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.entities.NamedItem;
import com.torranix.teenpatti.game.help.ShowdownHandler;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class PlayerEntityHandler implements PlayerEntityCallback{
    private static PlayerEntityHandler instance = null;

    public static PlayerEntityHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new PlayerEntityHandler() : instance);
            }
        }
        return instance;
    }

    public void updatePlayerEntity(String input){

            NamedItem namedItem;

            namedItem = ServerMessageParser.getInstance().parseChallenge(input);
            // The item's code is read out and passed as a separate first argument, alongside the
            // whole item.
            ShowdownHandler.getInstance()
                    .handleResult(namedItem.getCode(), namedItem);
    }
}
