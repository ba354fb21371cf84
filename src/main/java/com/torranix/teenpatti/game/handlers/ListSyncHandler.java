package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

/**
 * Shows the parsed item list as cards on the table view, inside a "cfs" event.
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
     * Every exception and OutOfMemoryError is dropped without a log, so a failure simply stops the
     * remaining steps.
     */
    public void handle(String rawMessage) {
        try {
            ArrayList<com.torranix.teenpatti.game.entities.RoomInfo> items = ServerMessageParser.getInstance().parseItemList(rawMessage);
            if (GameActivity.getInstance() != null) {
                GameActivity.getInstance().beginEvent("cfs");
            }

            // The event opened above is closed only after the cards are shown.
            bettingView.showCards(items);
            GameActivity.getInstance().endEvent();

        } catch (Exception | OutOfMemoryError e) {
        }
    }
}
