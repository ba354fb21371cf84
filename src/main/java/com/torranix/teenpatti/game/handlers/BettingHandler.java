/*
 * Reads an integer seat from a server message and passes it to the table view's setSeat. The view
 * is a TableView that the single instance gets once from GameTablePresenter when it is built. Any
 * failure, including OutOfMemoryError, is logged and dropped.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class BettingHandler implements BettingContract {

    private com.torranix.teenpatti.game.help.TableView bettingView;

    public static BettingHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new BettingHandler() : instance;
            }
        }
        return instance;
    }


    private static BettingHandler instance = null;

    private BettingHandler() {
        bettingView = com.torranix.teenpatti.game.help.GameTablePresenter.getInstance();
    }

    public void handle(String rawMessage) {
        try {
            // A parse failure jumps to the catch, so setSeat is skipped.
            int seat = ServerMessageParser.getInstance().parseIntPayload(rawMessage);
            bettingView.setSeat(seat);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
