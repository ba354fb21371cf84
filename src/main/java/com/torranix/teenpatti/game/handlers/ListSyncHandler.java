package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

/**
 * Shows the parsed item list as cards on the table view, with a "cfs" log line before and after.
 */
public class ListSyncHandler implements ListSyncContract {

    private com.torranix.teenpatti.game.help.TableView bettingView;

    public static ListSyncHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new ListSyncHandler() : instance;
            }
        }
        return instance;
    }


    private static ListSyncHandler instance = null;

    private ListSyncHandler() {
        bettingView = com.torranix.teenpatti.game.help.GameTablePresenter.getInstance();
    }

    /**
     * Every exception and OutOfMemoryError is logged and then dropped, so a failure simply stops the
     * remaining steps.
     */
    public void handle(String rawMessage) {
        try {
            ArrayList<com.torranix.teenpatti.game.entities.RoomInfo> items = ServerMessageParser.getInstance().parseItemList(rawMessage);
            if (GameActivity.getInstance() != null) {
                CommonMethods.displaylog("cfs");
            }

            // The closing log line is written only after the cards are shown.
            bettingView.showCards(items);
            CommonMethods.displaylog("cfs shown");

        } catch (Exception | OutOfMemoryError e) {
            CommonMethods.displaylog("cfs failed: " + e);
        }
    }
}
