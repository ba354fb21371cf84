/*
 * Takes the list of names that parseCardsDeal extracts from a server message and passes it to the
 * presenter's onNames. It then closes the opponent info dialog held in AppDataContainer if that
 * dialog is showing, so it is not left open over the updated names.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableCallbacks;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

public class OppPlayerHandler implements OppPlayerCallback {
    private static OppPlayerHandler instance = null;
    private TableCallbacks gameState;
    
    private OppPlayerHandler(){
        gameState = GameTablePresenter.getInstance();
    }

    public static OppPlayerHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new OppPlayerHandler() : instance);
            }
        }
        return instance;
    }
    
    public void updateOppPlayers(String input){

            ArrayList<String> users;

            try {
        users = ServerMessageParser.getInstance()
                .parseCardsDeal(input);
        // A null list skips both the presenter call and the dismissal. An empty but non-null list
        // still triggers both.
        if (users != null) {
            gameState.onNames(users);
                    // The dialog is left alone when it is null or not showing.
                    if (AppDataContainer.getInstance()
                            .getOppPlayerInfoDialog() != null && AppDataContainer.getInstance()
                            .getOppPlayerInfoDialog().isShowing()) {
                        AppDataContainer.getInstance()
                                .getOppPlayerInfoDialog().dismiss();
                    }
                }
            } catch (OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
