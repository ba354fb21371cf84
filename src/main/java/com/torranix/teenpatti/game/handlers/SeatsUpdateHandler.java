/*
 * Replaces the stored seat list with one parsed from a server message and redraws the table from
 * it. The presenter receives both the new list and the list held before this message. The game
 * screen then shows waiting state, reattaches gift names and refreshes with the seats tag.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

public class SeatsUpdateHandler implements ReleaseBonusListener{
    private static SeatsUpdateHandler instance = null;
    private TableView gameState;

    private SeatsUpdateHandler(){
        gameState = GameTablePresenter.getInstance();
    }

    public static SeatsUpdateHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new SeatsUpdateHandler() : instance);
            }
        }
        return instance;
    }

    public void updateSeats(String input){
        try {
            ArrayList<PlayerSeatsData> previousSeatsList;
            ArrayList<PlayerSeatsData> seatsList;
            // Captured before setUsersData runs, so the presenter gets the seats as they were
            // before this message.
            previousSeatsList = GameDataContainer.getInstance().
                    getUsersData();
            seatsList = ServerMessageParser.getInstance().parsePlayerSeatList(input);
            // A null parse leaves the stored seats and the screen untouched.
            if(seatsList != null){
                GameDataContainer.getInstance().setUsersData(seatsList);
                gameState.refreshSeats(seatsList, previousSeatsList, "seats");
                gameState.hideTable();
                GameActivity.getInstance().showWaitingSeats();
                GameActivity.getInstance().showWaitingText();
                // The overload that takes stime runs after the no-argument call.
                GameActivity.getInstance().showWaitingText("stime");
                GameActivity.getInstance().attachGiftNamesToUsers();
                GameActivity.getInstance().refreshTable("seats");
            }
        }catch (OutOfMemoryError e){
            // An error stops the remaining screen steps and is logged, even if the seat list has
            // already been replaced.
            CommonMethods.displayStackTrace(e);
        }catch (Exception ee){
            CommonMethods.displayStackTrace(ee);
        }
    }
}
