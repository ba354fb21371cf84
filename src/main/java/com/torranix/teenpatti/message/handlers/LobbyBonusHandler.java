/*
 * Turns the lobby bonus and leaderboard replies routed by MessageRouter into UI actions through
 * LeaderboardHandler, or into entities stored in AppDataContainer. Each method parses its line
 * with ResponseParser, and all except handleBonusWinner act only on a non-null result. Bonus-end
 * and bonus replies that arrive while the spin wheel dialog is showing are not displayed but
 * stored, split into Amateur and Global. Winner replies are always stored that way. Failures are
 * caught inside each method and only printed.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.model.ChoiceGroup;
import com.torranix.teenpatti.model.LinkInfo;
import com.torranix.teenpatti.model.ProductVariant;
import com.torranix.teenpatti.model.TitleMessagePair;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.dialogs.control.LeaderboardHandler;

import java.util.ArrayList;

public class LobbyBonusHandler implements LobbyBonusListener {

    private static LobbyBonusHandler instance ;
    private LobbyBonusHandler(){
        AppDataContainer dataContainer = AppDataContainer.getInstance();
    }

    public static LobbyBonusHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new LobbyBonusHandler() : instance;
            }
        }
        return instance;
    }

    /**
     * While the spin wheel dialog is showing, the end notice is stored according to its message
     * field, Amateur or Global, compared case-insensitively, and any other value is dropped.
     * Otherwise the title is read as a status, and only success dismisses the leaderboard, with
     * the message field passed as its text.
     */
    public void handleBonusEnd(String responseString) {
        TitleMessagePair titleMessage;
        try {
            titleMessage = ResponseParser.getInstance().parseEndBonus(responseString);
            String status;
            String message;
            if (titleMessage != null) {
                        if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getSpinWheelDialog() != null && AppDataContainer.getInstance().getSpinWheelDialog().isShowing()) {
                            if ("Amateur".equalsIgnoreCase(titleMessage.getMessage())) {
                                AppDataContainer.getInstance().setALbEndEntity(titleMessage);
                            } else if ("Global".equalsIgnoreCase(titleMessage.getMessage())) {
                                AppDataContainer.getInstance().setGLbEndEntity(titleMessage);
                            }
                        }else {
                            status = titleMessage.getTitle();
                            message = titleMessage.getMessage();
                            if (status != null && (!"".equalsIgnoreCase(status))) {
                                if ("success".equalsIgnoreCase(status)) {
                                    LeaderboardHandler.getInstance().dismissLeaderboard(message);
                                }
                            }
                        }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsed with parseTableInfo; a null result means no leaderboard is shown.
     */
    public void handleBonusAnnouncement(String responseString) {
        ChoiceGroup choiceGroup = ResponseParser.getInstance().parseTableInfo(responseString);
        if (choiceGroup != null) {
            try {
                LeaderboardHandler.getInstance().showLeaderboard(choiceGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null parse result makes getBrand throw inside the try, and the exception is printed with
     * nothing stored. Brands other than Amateur or Global, compared case-insensitively, are
     * dropped.
     */
    public void handleBonusWinner(String responseString) {
        try {
            ProductVariant productVariant = ResponseParser.getInstance().parseWinnerInfo(responseString);
            if ("Amateur".equalsIgnoreCase(productVariant.getBrand())){
                AppDataContainer.getInstance().setAlbWinnerEntity(productVariant);
            }else if ("Global".equalsIgnoreCase(productVariant.getBrand())){
                AppDataContainer.getInstance().setGlbWinnerEntity(productVariant);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the parsed reward list for both GVRA# and AVRA# lines, without telling the two apart.
     */
    public void handleVariations(String responseString) {
        ArrayList<LinkInfo> linkList = ResponseParser.getInstance().parseAvraList(responseString);
        if (linkList != null) {
            try {
                LeaderboardHandler.getInstance().showRewardList(linkList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same display as handleBonusAnnouncement, but the LBA#Y lines are parsed with
     * parseLeaderboard.
     */
    public void handleYourLobbyBonus(String responseString) {
        ChoiceGroup choiceGroup = ResponseParser.getInstance().parseLeaderboard(responseString);
        if (choiceGroup != null) {
            try {
                LeaderboardHandler.getInstance().showLeaderboard(choiceGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like handleBonusEnd: while the spin wheel dialog is showing, the bonus is stored under
     * Amateur or Global by brand; otherwise the winner dialog is shown at once.
     */
    public void handleBonus(String responseString) {
        try {
            ProductVariant pv = ResponseParser.getInstance().parseBonusInfo(responseString);
            if (pv != null) {
                    if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getSpinWheelDialog() != null && AppDataContainer.getInstance().getSpinWheelDialog().isShowing()) {
                        if ("Amateur".equalsIgnoreCase(pv.getBrand())) {
                            AppDataContainer.getInstance().setALBBonusEntity(pv);
                        } else if ("Global".equalsIgnoreCase(pv.getBrand())) {
                            AppDataContainer.getInstance().setGLBBonusEntity(pv);
                        }
                    } else {
                        LeaderboardHandler.getInstance().showWinnerDialog(pv);
                    }
            }
        } catch (OutOfMemoryError | Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }

    }
}
