/*
 * Shows a server slider message on each screen that is currently alive. The text after "Slide#" is
 * split on ":" into the message, sender, colour and blink-user fields. Each of MainActivity,
 * LobbyActivity and GameActivity that exists gets the slider with its own screen tag.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class SlideHandler {
    public static SlideHandler instance = null;
    public SlideHandler() {
        AppDataContainer.getInstance();
    }

    public static SlideHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new SlideHandler() : instance);
            }
        }
        return instance;
    }

    public String handleResponse(String object) {
        try {
            // The marker is six characters long, so "Slide#Hi:bob:red:amy" yields "Hi", "bob",
            // "red" and "amy". The input must contain the marker for these fields to line up.
            int index = object.indexOf("Slide#");
            String decodedMessage = object.substring(index + 6, object.length());
            if (decodedMessage != null && decodedMessage.length() > 0) {
                String[] array = decodedMessage.split(":");
                String response = array[0];
                String fromUserStr = array[1];
                String color = array[2];
                String blinkUserStr = array[3];
                // The sound plays when CommonMethods.isContaingKeyWord finds "bonus" in the
                // message text.
                boolean playSound = CommonMethods.isContaingKeyWord(response, new String[]{"bonus"});
                if (MainActivity.getInstance() != null) {
                    CommonMethods.showSliderMessageText(response, fromUserStr, color, blinkUserStr, MainActivity.getInstance(), "login", null, playSound);
                }
                if (LobbyActivity.getInstance() != null) {
                    CommonMethods.showSliderMessageText(response, fromUserStr, color, blinkUserStr, LobbyActivity.getInstance(), "lobby", null, playSound);
                }
                if(GameActivity.getInstance() != null){
                    CommonMethods.showSliderMessageText(response, fromUserStr, color, blinkUserStr, GameActivity.getInstance(), "game", null, playSound);
                }
            }
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        }
        // The method always returns null. Fewer than four fields throw, and that error is logged
        // without showing anything.
        return null;
    }

}
