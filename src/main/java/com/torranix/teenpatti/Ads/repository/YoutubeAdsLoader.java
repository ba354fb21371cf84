/*
 * Singleton that parses a YouTube ads payload into YoutubeAdItem entries. It then replaces the
 * list held by AppDataContainer with them.
 */
package com.torranix.teenpatti.Ads.repository;

import com.torranix.teenpatti.Ads.entities.YoutubeAdItem;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class YoutubeAdsLoader implements YoutubeAdsSource {
    public static YoutubeAdsLoader instance=null;
    /**
     * Stays null until loadYoutubeAds runs for the first time.
     */
    AppDataContainer appDataContainer;

    public static YoutubeAdsLoader getInstance(){
        if(instance==null){
            synchronized (Object.class){
                instance=(instance==null)?new YoutubeAdsLoader():instance;
            }
        }
        return instance;
    }

    public void loadYoutubeAds(String adsString){
        // The container is looked up again on every call. Each load replaces the stored list
        // rather than adding to it.
        appDataContainer=AppDataContainer.getInstance();
        ResponseParser responseParser=ResponseParser.getInstance();
        ArrayList<YoutubeAdItem> youtubeAdsList=responseParser.parseYoutubeVideos(adsString);
        appDataContainer.setYoutubeAdsList(youtubeAdsList);
    }
}
