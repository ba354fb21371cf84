/*
 * Applies a bet-update message parsed into a name/value pair. A non-empty name is treated as a
 * remover id and goes to onChange alone. Otherwise a non-empty value is taken as a bettor name: it
 * is stored as the previous active player, sent to onBet and used to refresh that seat's chip
 * label. Errors, including OutOfMemoryError, are logged and dropped.
 */
package com.torranix.teenpatti.game.handlers;

import android.widget.TextView;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.NamedValue;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class PlayerBalanceHandler implements PlayerBalanceContract {

    private com.torranix.teenpatti.game.help.TableCallbacks tableView;

    public static PlayerBalanceHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new PlayerBalanceHandler() : instance;
            }
        }
        return instance;
    }

    private static PlayerBalanceHandler instance = null;

    private PlayerBalanceHandler() {
        tableView = com.torranix.teenpatti.game.help.GameTablePresenter.getInstance();
    }

    public void handle(String rawMessage) {
        try {
            NamedValue div = ServerMessageParser.getInstance().parseBetUpdate(rawMessage);
            if(div != null) {
                String removerId = div.getName();
                String betUserName = div.getValue();

                // The name takes priority. With name "r1" and value "alice", only onChange("r1")
                // runs and the bet branch is skipped.
                if(removerId != null && !"".equalsIgnoreCase(removerId)) {
                    tableView.onChange(removerId);
                }
                else if(betUserName != null && !"".equalsIgnoreCase(betUserName)) {
                    GameDataContainer.getInstance().setPreviousActivePlayer(betUserName);
                    tableView.onBet(betUserName);

                    // The bettor is matched case-insensitively against the login user name to
                    // choose which of the two label formats to use.
                    if(betUserName.equalsIgnoreCase(AppDataContainer.getInstance().getLoginDetailsEntity().getUserName())) {
                        PlayerSeatsData seatData = GameDataContainer.getInstance().getPlayerData(betUserName);
                        AppDataContainer.getInstance().getLoginDetailsEntity().setEmail( seatData.getChips());

                        TextView txtChips =  GameActivity.getInstance().getSeatChipsView(seatData.getSeatPosition());
                        if(txtChips != null) {
                            // For the local user's seat, the chips are parsed as a double and
                            // formatted with the activity's locale and the "game" mode, and then
                            // the text size is adjusted. A non-numeric chip string throws
                            // NumberFormatException into the catch.
                            txtChips.setText(CommonMethods.getFormatedAmount(Double.parseDouble(seatData.getChips()),CommonMethods.getCurrentLocale(GameActivity.getInstance()) ,"game"));
                            GameActivity.getInstance().adjustTextSize(txtChips,"1");
                        }
                    }
                    else {
                        // Other seats format the chip string directly. A null seatData throws
                        // here, and the catch logs it, leaving the label as it was.
                        PlayerSeatsData seatData = GameDataContainer.getInstance().getPlayerData(betUserName);
                        TextView txtChips =  GameActivity.getInstance().getSeatChipsView(seatData.getSeatPosition());
                        if(txtChips != null) {
                            txtChips.setText(""+CommonMethods.getFormattedAmount(seatData.getChips()));
                        }
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
