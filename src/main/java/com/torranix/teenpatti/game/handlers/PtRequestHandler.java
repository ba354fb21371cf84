/*
 * Parses a list of player profiles from a server message and stores it in AppDataContainer. While
 * no game screen is open it alerts the lobby: one request gets a single alert and several get a
 * list dialog. Exceptions are not caught here.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.model.PlayerProfile;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

public class PtRequestHandler implements PtRequestCallback{
    private static PtRequestHandler instance = null;
    /**
     * Dialog opener captured at construction and used for both lobby prompts.
     */
    DialogOpener lobbyState;

    private PtRequestHandler(){
        lobbyState = AppDialogOpener.getInstance();
    }

    public static PtRequestHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new PtRequestHandler() : instance);
            }
        }
        return instance;
    }

    public void updatePtRequests(String input){

            ArrayList<PlayerProfile> ptRequestList;

            ptRequestList = ResponseParser.getInstance().parseRequestList(input);
            // The list is stored before the size checks, so it is kept even when nothing is shown.
            AppDataContainer.getInstance().setPtRequestList(
                    ptRequestList);
            // requests are only shown while no game screen is open
            if (AppDataContainer.getInstance()

                    .getGameActivityList().size() == 0) {
                // An empty list is stored but shows nothing. For example, three requests open
                // showPtRequestDialog instead of the single alert.
                if (ptRequestList.size() == 1) {
                    lobbyState.showPtRequestAlert(LobbyActivity.getInstance(),
                    "", "FB", "");
                } else if (ptRequestList.size() > 1) {
                    lobbyState.showPtRequestDialog(LobbyActivity.getInstance());
                }
            }

    }
}
