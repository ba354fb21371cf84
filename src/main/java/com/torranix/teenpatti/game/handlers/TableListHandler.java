/*
 * Parses a gift list from a server message. When the list has at least one entry, it reattaches
 * gift names on the game screen and calls the presenter's onGiveUp. The parsed list itself is
 * neither stored nor passed on.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

public class TableListHandler implements TableListCallback{
    private static TableListHandler instance = null;
    GameTablePresenter gameState;

    private TableListHandler() {
        gameState = GameTablePresenter.getInstance();
    }

    public static TableListHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new TableListHandler() : instance);
            }
        }
        return instance;
    }

    public void updateTableList(String input){

            ArrayList<CartItem> al;

            try{
                al = ServerMessageParser.getInstance().parseGifts(input);
                // Null and empty lists are both ignored. Gift names are attached before the
                // presenter call, so a failure there skips onGiveUp.
                if(al != null && al.size() > 0) {
                    GameActivity.getInstance().attachGiftNamesToUsers();
                    gameState.onGiveUp();
                }
            } catch(OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
