/*
 * Handles a server message about a bet. The parser reduces the input to a string. That string then
 * either replaces the balance error dialog stored in AppDataContainer, or goes to the table
 * presenter and to the bonus display on the game screen. The handler is a lazily created singleton
 * that holds the presenter it fetched once, at construction.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.dialogs.BalanceErrorDialog;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableCallbacks;
import com.torranix.teenpatti.game.message.ServerMessageParser;

/**
 * Implements PlayerStatusCallback, which declares no methods, so nothing here is an override.
 */
public class BalanceErrorHandler implements PlayerStatusCallback{
    private static BalanceErrorHandler instance = null;
    private final TableCallbacks gameState;

    private BalanceErrorHandler(){
        gameState = GameTablePresenter.getInstance();
    }

    /**
     * The null test is repeated inside the lock, so two threads that pass the outer test together
     * still create only one instance. The lock is Object.class, which every handler in this
     * package also locks on, so their first creations wait on each other.
     */
    public static BalanceErrorHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new BalanceErrorHandler() : instance);
            }
        }
        return instance;
    }

    public void showBalanceError(String input){
            String rs = "";
            try {
                rs = ServerMessageParser.getInstance().parseBetAndReturnName(input);
                if(rs != null){
                    // The test asks whether rs occurs inside the literal, not the reverse. The
                    // whole message, or any piece of it, therefore selects the dialog path.
                    if("Balance is too low!".contains(rs)){
                        // A dialog that is still showing is dismissed first, because its stored
                        // reference is about to be overwritten and could no longer be reached.
                        if(AppDataContainer.getInstance().getBalanceErrorDialog() != null && AppDataContainer.getInstance()

                                .getBalanceErrorDialog().isShowing()) {
                            AppDataContainer.getInstance()

                                    .getBalanceErrorDialog().dismiss();
                        }
                        AppDataContainer.getInstance()

                                .setBalanceErrorDialog(
                                        new BalanceErrorDialog(
                                                GameActivity.getAppContext(), rs));

                    } else {
                        // Any other text is treated as bonus text. The presenter gets it first,
                        // then the game screen updates bonus visibility, animates the text and
                        // records that it was shown.
                        gameState.onShow(rs);
                        GameActivity.getInstance().updatePBonusVisibility();
                        GameActivity.getInstance().showPbonusAnimation(rs);
                        GameActivity.getInstance().isPbonusShown = true;
                    }
                }
            } catch (OutOfMemoryError e){
                // Errors, including out-of-memory, go to CommonMethods.displayStackTrace and are
                // not rethrown, so the message is simply dropped.
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
