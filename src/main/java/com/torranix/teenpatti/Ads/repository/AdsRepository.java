/*
 * Singleton that turns raw server response strings into ad objects through ResponseParser. The ad
 * configuration and the watch-video acknowledgement are stored in AppDataContainer for other
 * screens to read. Banner lists are returned to the caller only.
 */
package com.torranix.teenpatti.Ads.repository;

import com.torranix.teenpatti.Ads.entities.AdsBanner;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.WatchVideoAck;
import com.torranix.teenpatti.Ads.lobby.LobbyAdsNotifier;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class AdsRepository implements AdsSource {
    public static AdsRepository instance=null;

    public static AdsRepository getInstance(){
        if(instance==null){
            synchronized (Object.class){
                instance=(instance==null)?new AdsRepository():instance;
            }
        }
        return instance;
    }

    public void fetchAdsDetails(String response){
        AdsDetailsEntity detailsEntity=ResponseParser.getInstance().parseAdConfig(response);
        AppDataContainer appDataContainer=AppDataContainer.getInstance();
        appDataContainer.setAdsDetailsEntity(detailsEntity);
    }

    public WatchVideoAck fetchWatchVideoAck(String response){
        WatchVideoAck watchVideoAck=ResponseParser.getInstance().parseEventResult(response);
        AppDataContainer appDataContainer=AppDataContainer.getInstance();
        appDataContainer.setWatchVideoAckDetails(watchVideoAck);
        // The literal comes first, so a null message counts as not successful instead of throwing.
        // Only a success message reaches the lobby dialog, while the acknowledgement is stored and
        // returned either way.
        if("success".equalsIgnoreCase(watchVideoAck.getMessage())){
            LobbyAdsNotifier.getInstance().notifyLobby(watchVideoAck);
        }
        return watchVideoAck;
    }
    /**
     * Nothing is cached here, so each call parses the response again and the caller owns the
     * returned list.
     */
    public ArrayList<AdsBanner> fetchAds(String response){
        ArrayList<AdsBanner> adsBannerArrayList=ResponseParser.getInstance().parseAdRotator(response);
        return adsBannerArrayList;
    }
}
