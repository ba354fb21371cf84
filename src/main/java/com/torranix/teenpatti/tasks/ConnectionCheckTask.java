/*
 * Checks the lobby connection on a background thread and keeps retrying until it is up. If the
 * channel is already connected, doInBackground asks MainActivity to send the connect request;
 * otherwise it calls connectAndWait. onPostExecute then runs on the main thread and, if still
 * disconnected, closes the pending channel, cancels and clears its future, and starts a fresh
 * task.
 */
package com.torranix.teenpatti.tasks;

import android.os.AsyncTask;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.lobby.network.LobbyConnection;

public class ConnectionCheckTask extends AsyncTask<String, Void, String> {

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {

        if (LobbyConnection.getInstance().isChannelConnected()) {
            MainActivity.getInstance().sendConnectRequest();
        } else {
            LobbyConnection.getInstance().connectAndWait();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        // On success the shared retry counter and connecting flag in LobbyConnection are reset, so
        // later reconnect logic sees zero retries and no attempt in progress.
        if (LobbyConnection.getInstance().isChannelConnected()) {
            LobbyConnection.getInstance().retries = 0;
            LobbyConnection.getInstance().connecting = false;
        } else {
            try {
                if (LobbyConnection.getInstance().channelFuture != null
                        && LobbyConnection.getInstance().channelFuture.getChannel() != null) {
                    LobbyConnection.getInstance().channelFuture.getChannel().close();
                    LobbyConnection.getInstance().channelFuture.cancel();
                }
            } catch (Exception e) {
                // The future is cancelled even when closing the channel threw, before it is
                // cleared below.
                LobbyConnection.getInstance().channelFuture.cancel();
                e.printStackTrace();
            }

            LobbyConnection.getInstance().channelFuture = null;
            LobbyConnection.getInstance().retries = 0;
            // not connected yet: run the check again
            new ConnectionCheckTask().execute("onPostExecute");
        }
    }
}
