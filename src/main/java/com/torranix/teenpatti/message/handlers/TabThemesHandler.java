/*
 * Loads themes from a message into the static AppDataContainer.themesList and makes sure an
 * applied theme name is set. When the list is non-empty, a built-in default entry is put at its
 * front.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.parser.ResponseParser;

public class TabThemesHandler implements StatusListener {

    private static TabThemesHandler instance = null;
    AppDataContainer appData = AppDataContainer.getInstance();

    private TabThemesHandler() {

    }

    public static TabThemesHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new TabThemesHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String object) {
        AppDataContainer.setThemesList(ResponseParser.getInstance().parseAdList(object));
        try {
            // A null or empty applied theme becomes "Default", so later code finds a theme name.
            if (AppDataContainer.appliedTheme == null || "".equalsIgnoreCase(AppDataContainer.appliedTheme)) {
                AppDataContainer.setAppliedTheme("Default");
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        // An empty list gets no default entry, while a parsed list of 3 ends with 4 entries. The
        // list must be non-null, because size() is called on it unchecked.
        if (AppDataContainer.themesList.size() > 0) {
            // Default theme is always placed first in the list
            YoutubeAdDetails defaultTheme = new YoutubeAdDetails();
            defaultTheme.setVideoId("default");
            defaultTheme.setThumbnailUrl("default");
            defaultTheme.setTitle("0.0");
            defaultTheme.setDescription("0.0");
            defaultTheme.setVideoUrl("deafult");
            defaultTheme.setChannelName("default");
            defaultTheme.setPublishedDate("1");
            AppDataContainer.themesList.add(0, defaultTheme);
        }
    }
}
