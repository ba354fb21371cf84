/*
 * On a "SeatCancel#" line, removes every entry whose player name matches the line's first value,
 * ignoring case, from the list returned by getWaitingPlayersData. It then shows a banner for that
 * name.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;

import java.util.ArrayList;

public class WaitingPlayerRemover implements PlayerActionListener {

    private static WaitingPlayerRemover instance;
    private TableView gameUi = GameTablePresenter.getInstance();

    private WaitingPlayerRemover() {
    }

    public static WaitingPlayerRemover getInstance() {

        if (instance == null) {

            synchronized (Object.class) {

                instance = (instance == null) ? new WaitingPlayerRemover() : instance;

            }

        }
        return instance;

    }

    public void handleMessage(String message) {

        try {

            String playerName = ServerMessageParser.getInstance().extractFirstValue(message);

            if (playerName != null) {

                ArrayList<PlayerSeatsData> playerSeats = GameDataContainer.getInstance().getWaitingPlayersData();

                if (playerSeats != null && playerSeats.size() > 0) {

                    for (int count = 0; count < playerSeats.size(); count++) {

                        if (playerSeats.get(count).getPlayerName().equalsIgnoreCase(playerName)) {

                            // Decrementing count after the removal makes the loop recheck the same
                            // index, which now holds the next entry, so adjacent matches are all
                            // removed. Example with ["a", "b", "B"] and "b": index 1 is removed
                            // and count drops to 0. The loop raises it back to 1, where the former
                            // third entry "B" is checked and removed too.
                            playerSeats.remove(count--);
                        }
                    }
                }

                // The banner is shown for any non-null name, even when the list is null, empty or
                // had no matching entry.
                gameUi.showBanner(playerName);

            }

        } catch (OutOfMemoryError | Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }
}
