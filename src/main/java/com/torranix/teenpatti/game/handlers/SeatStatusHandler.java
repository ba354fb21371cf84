/*
 * Marks the players named in a message as packed. Each name is compared case-insensitively with
 * every seat, and each match gets seen status "pack" and player status "d". GameActivity then
 * redraws the start amount and the seats with the "dropplayers" tag. Nothing is caught, so errors
 * reach the caller.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

public class SeatStatusHandler {

    public static SeatStatusHandler getInstance() {
        if(instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new SeatStatusHandler() : instance;
            }
        }
        return instance;
    }

    public static SeatStatusHandler instance = null;

    public void handle(String rawMessage) {
        String[] destId = ServerMessageParser.getInstance().splitPayloadArray(rawMessage);
        ArrayList<PlayerSeatsData> usersDataArray = GameDataContainer.getInstance().getUsersData();
        if(destId != null && destId != null && usersDataArray != null) {
            // For names ["Ann","bob"] and seats Ann, Bob and Cy, six comparisons run, and Ann and
            // Bob are marked. A name repeated in the payload just marks the same seat again.
            for (int i = 0; i < destId.length; i++) {
                for (int j = 0; j < usersDataArray.size(); j++) {

                    PlayerSeatsData seatData = usersDataArray.get(j);
                    if (seatData != null && seatData.getPlayerName().equalsIgnoreCase(destId[i])) {
                        seatData.setSeenStatus("pack");
                        seatData.setPlayerStatus("d");
                    }
                }
            }

            if(GameActivity.getInstance() != null)
                GameActivity.getInstance().showStartAmount();
            if(GameActivity.getInstance()  != null)
                GameActivity.getInstance().updatePlayerSeats("dropplayers");
        }
    }
}
