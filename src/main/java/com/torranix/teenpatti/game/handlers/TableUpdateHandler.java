/*
 * Takes the second segment of a raw message and hands it to the table callbacks' onDeal. The
 * segment is not checked, so a null result is forwarded as it is. Only Exception is caught and
 * logged.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;

public class TableUpdateHandler implements TableUpdateContract {

    private com.torranix.teenpatti.game.help.TableCallbacks tableView;

    public static TableUpdateHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new TableUpdateHandler() : instance;
            }
        }
        return instance;
    }

    private static TableUpdateHandler instance = null;

    private TableUpdateHandler() {
        tableView = com.torranix.teenpatti.game.help.GameTablePresenter.getInstance();
    }

    public void handle(String raw) {
        try {
            String message = com.torranix.teenpatti.game.message.ServerMessageParser.getInstance().getSecondSegment(raw);
            tableView.onDeal(message);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
