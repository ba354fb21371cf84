/*
 * Passes a server message through the parser's markPlayerSeen and hands any non-null result to the
 * presenter's onFold. It ignores null results and logs any error.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableCallbacks;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class ChipUpdateHandler implements ChipUpdateCallback {
    private static ChipUpdateHandler instance = null;
    private TableCallbacks gameState;

    private ChipUpdateHandler(){
        gameState = GameTablePresenter.getInstance();
    }

    public static ChipUpdateHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new ChipUpdateHandler() : instance);
            }
        }
        return instance;
    }

    /**
     * The presenter is called only for a non-null result. A thrown error stops the method and is
     * logged.
     */
    public void updateChips(String input){
            String rs = null;
            try{
                rs = ServerMessageParser.getInstance()
                        .markPlayerSeen(input);
                if(rs != null){
                        gameState.onFold(rs);
                    }
                }catch (OutOfMemoryError e){
                    CommonMethods.displayStackTrace(e);
                }catch (Exception ee){
                    CommonMethods.displayStackTrace(ee);
                }
    }
}
