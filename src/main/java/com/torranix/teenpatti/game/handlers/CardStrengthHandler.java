/*
 * Turns a status:value payload from the server into a game action on the table presenter. It acts
 * only on a Success or fail status, and errors in parsing or display are caught and logged.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class CardStrengthHandler implements CardStrengthCallback {
    private static CardStrengthHandler instance = null;
    GameTablePresenter gameState;

    private CardStrengthHandler(){
        gameState = GameTablePresenter.getInstance();
    }

    public static CardStrengthHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new CardStrengthHandler() : instance);
            }
        }
        return instance;
    }

    public void updateCardStrength(String input){
            String payload;
            String[] payloadArray;
            try{
                payload = ServerMessageParser.getInstance()
                        .getPayloadChecked(input);
                // payload is "status:value"
                payloadArray = CommonMethods.getKey(payload, ":");
                // A Success status needs at least two parts. For example, Success:Pair splits into
                // [Success, Pair] and calls showGameAction with Pair and Success.
                if(payloadArray != null && payloadArray.length > 1){
                    if("Success".equalsIgnoreCase(payloadArray[0])){
                        gameState.showGameAction(payloadArray[1], payloadArray[0]);
                    }
                } else if("fail".equalsIgnoreCase(payloadArray[0])){
                    gameState.showGameAction("", payloadArray[0]);
                }
            }catch (OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
