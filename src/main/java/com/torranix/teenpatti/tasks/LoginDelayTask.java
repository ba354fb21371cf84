/*
 * Starts the lobby channel connection through MainActivity on a background thread, then sleeps for
 * Constants.loginAsyncTaskSleepTime milliseconds. After that it calls
 * LobbyConnection.ensureConnected on the main thread, giving the connection that long to come up
 * first.
 */
package com.torranix.teenpatti.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.constants.Constants;
import com.torranix.teenpatti.lobby.network.LobbyConnection;

public class LoginDelayTask extends AsyncTask<String, Integer, String> {

    public LoginDelayTask(Context context) {
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected String doInBackground(String... params) {

        MainActivity.getInstance().connectChannel();

        try {
            Thread.sleep(Constants.loginAsyncTaskSleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        LobbyConnection.getInstance().ensureConnected();

    }

    @Override
    protected void onCancelled() {
    }
}
