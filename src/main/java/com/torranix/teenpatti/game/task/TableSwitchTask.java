/*
 * Moves the player to another table in three steps. onPreExecute shows a loading dialog.
 * doInBackground records the requested action and, if the channel is down, disconnects and waits
 * for a connection. onPostExecute then sends the message for that action. The action chooses
 * between a balance-gated switch, a private table joined by code, and the default game URL for the
 * code. A run that ends still disconnected starts another task instead of sending anything.
 */
package com.torranix.teenpatti.game.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;

/**
 * Reconnects to the game server if needed, then sends the table message
 * that matches the requested action.
 */
public class TableSwitchTask extends AsyncTask<String, Void, String> {
    String action = "";
    String tableId = "";
    String tableCode = "";
    int tableIndex;
    private Context context;
    TableView resultCallback;
    Dialog progressDialog;

    public TableSwitchTask(Context context, String tableId, String tableType, String code) {
        this.context = context;
        this.tableId = tableId;
        // tableType is parsed as an int, so retries that pass GameActivity.authToken need it to be
        // numeric, or the constructor throws NumberFormatException.
        this.tableIndex = Integer.parseInt(tableType);
        this.tableCode = code;
        this.resultCallback = GameTablePresenter.getInstance();
    }

    @Override
    protected String doInBackground(String... name) {
        // Only exactly one argument sets the action. With no arguments or several, it stays empty,
        // and the default game URL is sent.
        if (name != null && name.length == 1) {
            action = name[0];
        }
        if (!ConnectionManager.getInstance().isChannelConnected()) {
            ConnectionManager.getInstance().disconnect();
            ConnectionManager.getInstance().waitForConnection(tableId, tableIndex, "game");
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        // onPreExecute runs before doInBackground, so clearing the action here cannot overwrite
        // the argument that doInBackground stores next.
        action = "";
        // loading dialog text
        progressDialog = CommonMethods.getLoadingDialog(context, context.getResources().getString(R.string.switching_table));
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        } catch (OutOfMemoryError ex) {
            CommonMethods.displayStackTrace(ex);
            // If dismissing the dialog runs out of memory, the task stops here and no table
            // message is sent.
            return;
        }
        try {
            // Still disconnected: re-enable the back button and start a fresh task for the same
            // table address (baseUrl and authToken hold the ip and port). switchTable and
            // privateTable are passed on so the retry keeps them. This repeats on every run that ends disconnected.
            if (!ConnectionManager.getInstance().isChannelConnected()) {
                GameActivity.getInstance().backButton.setClickable(true);
                GameActivity.getInstance().backButton.setAlpha(255);
                if (context != null && context != null) {
                    // Any other action, including the empty default, is retried with no argument,
                    // so the new run takes the default game URL path.
                    if ("switchTable".equalsIgnoreCase(action) || "privateTable".equalsIgnoreCase(action)) {
                        (new TableSwitchTask(GameActivity.getAppContext(), GameActivity.baseUrl, GameActivity.authToken, tableCode)).execute(action);
                    } else {
                        (new TableSwitchTask(GameActivity.getAppContext(), GameActivity.baseUrl, GameActivity.authToken, tableCode)).execute();
                    }
                }
                return;
            }
            // While isGameStarting is set, nothing is sent and isSwitchingTable is left unchanged.
            if (GameActivity.getInstance().isGameStarting) {
                return;
            }
            if ("switchTable".equalsIgnoreCase(action)) {
                try {
                    // The switch goes ahead only when getTotalBalance() is strictly greater than
                    // getBalance(). Equal values, such as 500 and 500, take the not-enough-chips
                    // branch.
                    if(GameActivity.getInstance().getTotalBalance() > GameActivity.getInstance().getBalance()) {

                        String con = GameActivity.getInstance().fetchGameInfo();
                        ConnectionManager.getInstance().sendMessage(con);
                        // Each send in onPostExecute is followed by setRunning(true) on
                        // ConnectionManager.
                        ConnectionManager.getInstance().setRunning(true);
                    } else {
                        if (context != null) {
                            // not enough chips to join
                            if (GameActivity.getAppContext() != null) {
                                GameActivity.getInstance().showStatusAlert("" + context.getResources().getString(R.string.chips_not_enough_to_join));
                            }
                            Toast.makeText(GameActivity.getAppContext(), GameActivity.getAppContext().getResources().getString(R.string.chips_not_enough_to_join), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
                // These lines run after both balance branches and after a caught exception. So
                // isSwitchingTable is cleared and showMessage receives an empty string whatever
                // the outcome.
                GameActivity.getInstance().isSwitchingTable = false;
                resultCallback.showMessage("");
                return;
            }
            if ("privateTable".equalsIgnoreCase(action)) {
                String con = GameActivity.getInstance().buildPrivateTableUrl(tableCode);
                ConnectionManager.getInstance().sendMessage(con);
                ConnectionManager.getInstance().setRunning(true);
                return;
            }
            String con = GameActivity.getInstance().buildGameUrl(tableCode);
            ConnectionManager.getInstance().sendMessage(con);
            ConnectionManager.getInstance().setRunning(true);

        } catch (OutOfMemoryError ex) {
            CommonMethods.displayStackTrace(ex);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
