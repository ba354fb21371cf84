/*
 * Takes the payload from the parser's getPayloadOrBlank and passes it to the presenter's
 * showGameMessage. Any error is logged.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class StringUpdateHandler implements StringUpdateCallback{
    private static StringUpdateHandler instance = null;
    /**
     * Final and set once, in the private constructor.
     */
    private final GameTablePresenter gameState;

    private StringUpdateHandler(){
        gameState = GameTablePresenter.getInstance();
    }

    public static StringUpdateHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new StringUpdateHandler() : instance);
            }
        }
        return instance;
    }

    public void updateString(String input){
            try {
                String inputString;
                inputString = ServerMessageParser.getInstance().getPayloadOrBlank(input);
                // Only null is filtered out, so a zero-length payload still reaches the presenter.
                if(inputString != null) {
                    gameState.showGameMessage(inputString);
                }
            }catch (OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
