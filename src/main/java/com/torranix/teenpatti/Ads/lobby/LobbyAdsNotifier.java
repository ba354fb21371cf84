/*
 * Lazily created singleton that passes a watch-video acknowledgement to the LobbyActivity
 * singleton. That activity then shows the rewards dialog.
 */
package com.torranix.teenpatti.Ads.lobby;

import com.torranix.teenpatti.Ads.entities.WatchVideoAck;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

/**
 * This class will notify lobby with ad details
 */

public class LobbyAdsNotifier implements  AdsNotifier{
    private static LobbyAdsNotifier instance=null;
    public static LobbyAdsNotifier getInstance(){
        if(instance==null){
            synchronized (Object.class){
                // The second null check inside the lock stops two threads that both passed the
                // outer check from creating separate instances.
                instance=(instance==null)?new LobbyAdsNotifier():instance;
            }
        }
        return instance;
    }

    public void notifyLobby(WatchVideoAck watchVideoAck){
        LobbyActivity lobbyActivity=LobbyActivity.getInstance();
        lobbyActivity.showVideoRewardsDialog(watchVideoAck);
    }
}
