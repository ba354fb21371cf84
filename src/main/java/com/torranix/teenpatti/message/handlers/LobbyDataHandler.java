/*
 * Handles an LD# reply. It caches the raw line in MainActivity's lobby data map and parses it into
 * a session message stored both on MainActivity and in AppDataContainer. It then sets MainActivity
 * to guest mode with login state 0 and marks the lobby connection ready to write if its channel is
 * connected.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.ServerMessage;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.lobby.network.LobbyConnection;

public class LobbyDataHandler {

    private LobbyDataHandler(){};
    private static LobbyDataHandler instance;


    public static LobbyDataHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new LobbyDataHandler() : instance;
            }
        }
        return instance;
    }

    public void handleLobbyData(String responseString){
        // When MainActivity does not exist nothing is done at all, not even the caching.
        if(MainActivity.getInstance() != null){
            MainActivity.getInstance().lobbyDataMap.remove("LD");
            MainActivity.getInstance().lobbyDataMap.put("LD", responseString);
            ServerMessage lobbySession = ResponseParser.getInstance().parseUrl(responseString);
            MainActivity.getInstance().sessionInfo = lobbySession;
            AppDataContainer.getInstance().setLdEntity(lobbySession);
            MainActivity.getInstance().guestMode = true;
            MainActivity.getInstance().loginState = 0;

            // Only true is ever written to writeReady here; a missing or disconnected channel
            // leaves its earlier value unchanged.
            if (MainActivity.getInstance().getChannelFuture() != null) {
                if (MainActivity.getInstance().getChannelFuture().getChannel().isConnected()) {
                    LobbyConnection.getInstance().writeReady = true;
                }
            }
        }
    }
}
