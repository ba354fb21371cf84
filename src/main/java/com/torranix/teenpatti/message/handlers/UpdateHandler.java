/*
 * Spreads a parsed balance message to the lobby, an open slots dialog, the stored login account
 * and saved preferences, in that order. Failures, out-of-memory included, are logged and stop the
 * later steps, while the earlier steps keep their update.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.dialogs.SlotsDialog;
import com.torranix.teenpatti.protocol.model.BalanceDeductViewModel;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.parser.ResponseParser;

public class UpdateHandler {

    private static UpdateHandler instance = null;

    public static UpdateHandler getInstance() {
        if(instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new UpdateHandler() : instance;
            }
        }
        return instance;
    }

    //Update from Server
    public void updateBalance(String input) {
        try {
            BalanceDeductViewModel balanceInfo = ResponseParser.getInstance().parseChipBalance(input);

            if(LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().handleBonusInfo(balanceInfo);
            }

            // Only a slots dialog that is showing gets the new chip count.
            if(AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getSlotsDialog() != null && AppDataContainer.getInstance().getSlotsDialog().isShowing()){
                SlotsDialog.updateBalance(balanceInfo.getChips());
            }

            // Without a stored account neither the account nor the preferences change, though the
            // lobby and slots dialog already did.
            PlayerAccount player = AppDataContainer.getInstance().getLoginDetailsEntity();
            if (player != null) {
                // The setters are used as named: setScore gets the table amount, setEmail the
                // chips and setAvatarUrl the coins.
                player.setScore(balanceInfo.getTableAmount());
                player.setEmail(balanceInfo.getChips());
                player.setAvatarUrl(balanceInfo.getCoins());
                //Storing the info in shared prefs
                AppPrefsUtils.getInstance(LobbyActivity.getInstance()).updatePrefPlayChips(balanceInfo.getChips());
                AppPrefsUtils.getInstance(LobbyActivity.getInstance()).updatePrefCoins(balanceInfo.getCoins());
            }
        } catch (OutOfMemoryError ome) {
            CommonMethods.displayStackTrace(ome);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
