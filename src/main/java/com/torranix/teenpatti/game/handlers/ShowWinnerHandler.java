/*
 * Parses the winner cards from a server message into a PlayerTable, stores it in GameDataContainer
 * and passes it to ShowdownHandler with the sideShow tag. Storage comes first, so the entity is
 * already in the container while handleShowdown runs.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.game.help.ShowdownHandler;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class ShowWinnerHandler implements ShowWinnerCallback{
    private static ShowWinnerHandler instance = null;

    public static ShowWinnerHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new ShowWinnerHandler() : instance);
            }
        }
        return instance;
    }

    public void updateShowWinner(String input){

            PlayerTable payload;
            try{
                payload = ServerMessageParser.getInstance().parseWinnerCards(input);
                // A null parse skips both storage and showdown, and any entity stored earlier
                // stays in place.
                if(payload != null){
                    GameDataContainer.getInstance()
                            .setShowWinnerEntity(payload);
                    ShowdownHandler.getInstance()
                            .handleShowdown(payload, "sideShow");
                }
            } catch(OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
