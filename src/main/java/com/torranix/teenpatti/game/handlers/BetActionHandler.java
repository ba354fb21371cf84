/*
 * Forwards bet start and stop messages straight to the parser's login-chip methods and adds no
 * logic of its own. It is a lazily created singleton with no fields beyond its instance.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.message.ServerMessageParser;

public class  BetActionHandler implements BetActionCallback{
    private static BetActionHandler instance = null;

    public static BetActionHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new BetActionHandler() : instance);
            }
        }
        return instance;
    }

    /**
     * Stop maps to applyLoginCoins and start maps to applyChipsToLogin, and both pass the raw
     * input unchanged. Nothing is caught here.
     */
    public void stopBetting(String inputString){
        ServerMessageParser.getInstance().applyLoginCoins(inputString);
    }

    public void startBetting(String inputString){
        ServerMessageParser.getInstance().applyChipsToLogin(inputString);
    }


}
