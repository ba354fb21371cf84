/*
 * Applies a two-field dealer message made of a style and a dealer id. It closes any open dealer
 * dialog. Then, only when both fields are non-empty, it records the id in GameDataContainer and
 * asks the presenter to show action text with both values. Errors, including OutOfMemoryError, are
 * logged and dropped.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

public class DealerHandler {

    public static DealerHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new DealerHandler() : instance;
            }
        }
        return instance;
    }

    private static DealerHandler instance = null;

    private final GameTablePresenter gameState;

    private DealerHandler() {
        gameState = GameTablePresenter.getInstance();
    }

    public void handle(String rawMessage) {
        try {
            ArrayList<String> dealerList = ServerMessageParser.getInstance().parseTwoItemsList(rawMessage);
            String style="",dealerId="";
            if (dealerList != null) {
                // Only indexes 0 and 1 are read. A one-item list leaves dealerId as "", and any
                // further items are ignored.
                for(int i =0;i<dealerList.size();i++){
                    if(i==0){
                        style = dealerList.get(0);
                    }
                    if(i==1){
                        dealerId = dealerList.get(1);
                    }
                }
                // The dialog closes before the fields are checked, so a message with an empty
                // field still dismisses it. A null list skips this step.
                if (GameDataContainer.getInstance().getDealersDilaog() != null && GameDataContainer.getInstance().getDealersDilaog().isShowing()) {
                    GameDataContainer.getInstance().getDealersDilaog().dismiss();
                }
                if (style == null || "".equalsIgnoreCase(style) ||
                        dealerId == null || "".equalsIgnoreCase(dealerId)) {
                    return;
                }
                GameDataContainer.getInstance().setSelectedDealerId(dealerId);
                gameState.showActionText(style,dealerId);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
