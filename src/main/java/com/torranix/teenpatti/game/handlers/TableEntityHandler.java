/*
 * Parses a showdown result from a server message into a SeatingArrangement and passes a non-null
 * result to the presenter's onEvent. Errors are logged.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.entities.SeatingArrangement;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableCallbacks;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class TableEntityHandler implements TableEntityCallback{
    private static TableEntityHandler instance = null;
    /**
     * Typed as TableCallbacks and captured at construction, so only that interface's onEvent is
     * used.
     */
    private TableCallbacks gameState;

    private TableEntityHandler(){
        gameState = GameTablePresenter.getInstance();
    }

    public  static TableEntityHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new TableEntityHandler() : instance);
            }
        }
        return instance;
    }

    public void updateTableEntity(String input){

            SeatingArrangement result;
            try{
        result = ServerMessageParser.getInstance()
                .parseShowdownResult(input);
                // A null parse results in no presenter call.
                if(result != null){
                    gameState.onEvent(result);
                }
            } catch(OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
