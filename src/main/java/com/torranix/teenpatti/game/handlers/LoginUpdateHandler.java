/*
 * Reads a name and a value from a two-item message and shows them through the presenter. It then
 * copies the value into the login details entity through setEmail, so on this path that field
 * holds the value, not an address.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

/**
 * Updates a player's displayed chips (cupd#name:chips), and also the stored chip balance when that
 * player is the logged-in user.
 */
public class LoginUpdateHandler {
    private static LoginUpdateHandler instance = null;
    /**
     * Set when the singleton is first built, from the presenter singleton as it is at that moment.
     */
    private GameTablePresenter gameState = GameTablePresenter.getInstance();

    public static LoginUpdateHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new LoginUpdateHandler() : instance);
            }
        }
        return instance;
    }

    public void updateLoginDetails(String input){
            ArrayList<String> rs;

            String name = "";
            String score = "";
            try{
                rs = ServerMessageParser.getInstance()
                        .parseTwoItems(input);
                // Only the first two items are read. For example, [alice, 500, x] gives name alice
                // and score 500. A one-item list leaves score at its initial value, so the
                // presenter call below is skipped.
                for(int i = 0; i < rs.size(); i++){
                    if (i == 0) {
                        name = rs.get(0);
                    }
                    if (i == 1) {
                        score = rs.get(1);
                    }
                }

                if(name != null && !"".equalsIgnoreCase(name) &&
                        score != null && !"".equalsIgnoreCase(score)){
                    gameState.showPlayerAction(name, score);
                }

                // This check is independent of the one above: a case-insensitive id match stores
                // the chips even when they are "".
                if((AppDataContainer.getInstance()
                        .getLoginDetailsEntity().getUserId()).equalsIgnoreCase(name)){
                    AppDataContainer.getInstance()
                            .getLoginDetailsEntity().setEmail(score);
                }
            } catch (OutOfMemoryError e){
                // A missing login details entity, or a null list from the parser, raises an
                // exception here that is only logged. The presenter may already have been updated
                // by then.
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
