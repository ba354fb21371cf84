/*
 * Handles a table join message. The parser records the table and game ids, the game screen applies
 * GameActivity.gameId, and the flow branches on whether the table is private before the joined
 * message is shown. The parser call runs first, so the later read of gameId sees anything the
 * parser stored there.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class PrivateTableHandler implements PrivateTableCallback {
    private static PrivateTableHandler instance = null;
    /**
     * Typed as the TableView interface, so only its methods, such as clearTable, can be used here.
     */
    private TableView gameState = GameTablePresenter.getInstance();

    public static PrivateTableHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new PrivateTableHandler() : instance);
            }
        }
        return instance;
    }

    public void updatePrivateTable(String input) {
            try{
                ServerMessageParser.getInstance()
                        .setTableAndGameIds(input);
                GameActivity.getInstance().
                        applyApiKey(GameActivity.gameId);
                // A private table only clears the current table through the presenter, while any
                // other table opens the game screen. Both paths then end with showJoinedMessage.
                if(GameDataContainer.getInstance()

                        .isPrivateTable()){
                    gameState.clearTable();
                }else {
                    GameActivity.getInstance()
                            .launchGameScreen();
                }
                GameActivity.getInstance()
                        .showJoinedMessage();
            } catch(OutOfMemoryError e){
                // An error in any step skips the steps after it, including the joined message, and
                // is logged.
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }

    }
}
