/*
 * Saves three XP values from a parsed server message into app preferences, then shows the same
 * entity through the table view. The title is stored as lifetime XP, the subtitle as current-day
 * XP and the code as game XP.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.TableInfo;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class XpUpdateHandler implements XpUpdateCallback{
    private static XpUpdateHandler instance = null;
    private TableView gameState = GameTablePresenter.getInstance();

    public static XpUpdateHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new XpUpdateHandler() : instance);
            }
        }
        return instance;
    }

    public void updateXp(String input){
            TableInfo responseEntity;

            // The parse runs outside the try, so a parser exception reaches the caller. Failures
            // in the preference writes or the view are caught below and logged.
            responseEntity = ServerMessageParser.getInstance()
                    .parseCardsTriple(input);
            if (responseEntity != null) {
                try{
                    AppPrefsUtils.getInstance(GameActivity.getInstance()).updateLifeTimeXP(responseEntity.getTitle());
                    AppPrefsUtils.getInstance(GameActivity.getInstance()).updateCurrentDayXP(responseEntity.getSubtitle());
                    AppPrefsUtils.getInstance(GameActivity.getInstance()).updateGameXP(responseEntity.getCode());
                    // Runs only after all three preference writes succeed, so a failed write means
                    // the entity is not shown.
                    gameState.showPlayer(responseEntity);

                }catch (Exception e){
                    CommonMethods.displayStackTrace(e);
                }
            }

    }
}
