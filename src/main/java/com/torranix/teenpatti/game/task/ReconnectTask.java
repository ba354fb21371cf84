/*
 * Makes one attempt to reconnect to the game server off the main thread, then reacts on the main
 * thread. doInBackground either finds the channel already connected, clears ConnectionManager's
 * noChannelReported flag and cancels itself, or blocks in reconnectAndWait for the stored table.
 * onPostExecute then sends the game key if the channel is up. If it is not, it tears down the
 * channel future and starts the fetch task again. All shared connection state lives in the
 * ConnectionManager singleton.
 */
package com.torranix.teenpatti.game.task;

import android.content.Context;
import android.os.AsyncTask;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.game.GameActivity;

/**
 * This class execute when Reconnect making to sever .
 */
public class ReconnectTask extends AsyncTask<String, Void, String> {

    String tableId = "";
    int tableType;

    public ReconnectTask(Context context, String tableId, String tableType) {
        this.tableId = tableId;
        // Integer.parseInt throws NumberFormatException if tableType is not a whole number, so
        // construction fails.
        this.tableType = Integer.parseInt(tableType);
    }

    @Override
    protected String doInBackground(String... arg0) {
        if (ConnectionManager.getInstance().isChannelConnected()) {
            ConnectionManager.getInstance().noChannelReported = false;
            // A cancelled AsyncTask receives onCancelled instead of onPostExecute. So
            // onPostExecute runs only for tasks that started with the channel disconnected.
            cancel(true);
            this.isCancelled();
        } else {
            ConnectionManager.getInstance().reconnectAndWait(tableId, tableType, "game");
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (ConnectionManager.getInstance() != null && ConnectionManager.getInstance().isChannelConnected()) {
                // The game key is not sent while a table switch is in progress or after logout,
                // but retryCount and noChannelReported are still reset below.
                if (GameActivity.getInstance() != null && !GameActivity.getInstance().isSwitchingTable) {
                    if (AppDataContainer.getInstance() != null && !AppDataContainer.getInstance().isUserLogout()) {
                        String con = GameActivity.getGameKey();
                        ConnectionManager.getInstance().sendMessage(con);
                    }
                }
                ConnectionManager.getInstance().retryCount = 0;
                ConnectionManager.getInstance().noChannelReported = false;
            } else {
                ConnectionManager.getInstance().retryCount++;
                if (ConnectionManager.getInstance().channelFuture != null && ConnectionManager.getInstance().channelFuture.getChannel() != null) {
                    try {
                        ConnectionManager.getInstance().channelFuture.cancel();
                        ConnectionManager.getInstance().channelFuture.getChannel().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Clearing the reference drops the old future before the fetch task is started
                // again.
                ConnectionManager.getInstance().channelFuture = null;
                ConnectionManager.getInstance().retryCount = 0;
                // Start the fetch task again.
                GameActivity.startFetchTask("ReconnectGameServerAsyncTask.onPostExecute()");
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
