/*
 * Parses a form-result message into a MenuNode and, if it is non-null, adds it to the presenter's
 * chat with its description as the text. Only Exception is caught. TurnContract declares no
 * methods.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class ShowCardHandler implements TurnContract {

    public void handle(String rawMessage) {
        try {
            MenuNode entity = ServerMessageParser.getInstance().parseFormResult(rawMessage);
            if(entity != null)
                GameTablePresenter.getInstance().addChatMessage(entity, entity.getDescription());
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public static ShowCardHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new ShowCardHandler() : instance;
            }
        }
        return instance;
    }


    private static ShowCardHandler instance = null;
}
