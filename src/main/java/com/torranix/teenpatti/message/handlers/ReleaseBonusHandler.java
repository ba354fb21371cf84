/*
 * Shows the lobby bonus dialog for a ReleaseBonus# reply, filled with the room code, seat number,
 * player name and owner name parsed from the line.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.SeatInfo;
import com.torranix.teenpatti.parser.ResponseParser;

public class ReleaseBonusHandler {

    private static ReleaseBonusHandler instance;

    public static ReleaseBonusHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new ReleaseBonusHandler() : instance;
            }
        }
        return instance;
    }

    public void handleReleaseBonus(String responseString) {
        // A null parse result shows no dialog.
        SeatInfo seatInfo = ResponseParser.getInstance().parseMessageResponse(responseString);
        if (seatInfo != null) {
            if("game".equalsIgnoreCase(AppDataContainer.getInstance().getBonusTriggerFrom())){
                // LobbyActivity must exist when this runs, because its instance is used without a
                // check; the four values go in the order room code, seat number, player name,
                // owner name.
                LobbyActivity.getInstance().showBonusDialog(seatInfo.getRoomCode(), seatInfo.getSeatNumber(),
                        seatInfo.getPlayerName(), seatInfo.getOwnerName());
            }else {
                LobbyActivity.getInstance().showBonusDialog(seatInfo.getRoomCode(), seatInfo.getSeatNumber(),
                        seatInfo.getPlayerName(), seatInfo.getOwnerName());
            }
        }
    }
}
