/*
 * Parses an AceAdd# reply into a list of video ad details and stores it in AppDataContainer as the
 * interstitial ad list.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.Ads.entities.VideoAdDetails;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class InterstitialAdHandler implements ResultMarker {
    private static InterstitialAdHandler instance ;

    public void setInterstitialAds(String responseString){
        ArrayList<VideoAdDetails> videoAdList = null;
              try{
                  videoAdList = ResponseParser.getInstance().parseAdVideoList(responseString);
                if(videoAdList !=null){
                    AppDataContainer.getInstance().setIntersitialAdEntity(videoAdList);
                }
                  }catch (OutOfMemoryError | Exception ex){
                 CommonMethods.displayStackTrace(ex);
              }
    }


    public static InterstitialAdHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new InterstitialAdHandler() : instance;
            }
        }
        return instance;
    }

}
