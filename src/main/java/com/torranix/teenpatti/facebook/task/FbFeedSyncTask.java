/*
 * Loads the user's profile through a FbProfileSource in the background (FbProfileGraph also sends
 * the social login). It then calls fetchPost for each comma-separated request id in
 * FBActivity.requestId, pausing one second after each. On the UI thread, if there were request
 * ids, it sends the invite-acceptance message and the buildLack message. If there were none, it
 * checks the "installPreferences" store for installedFromFB equal to "Yes"; if so, it sends
 * buildIntInvAccept for the sender id and then clears that flag.
 */
package com.torranix.teenpatti.facebook.task;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.torranix.teenpatti.facebook.FbProfileGraph;
import com.torranix.teenpatti.facebook.FbProfileSource;
import com.torranix.teenpatti.facebook.model.FbUserProfile;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.util.ArrayList;

public class FbFeedSyncTask extends AsyncTask<String, Void, String> {

	/**
	 * The constructor replaces this default with the source it is given.
	 */
	FbProfileSource profileSource = new FbProfileGraph();


	public FbFeedSyncTask(FbProfileSource profileSource2) {
		profileSource = profileSource2;
	}

	@Override
	protected void onPostExecute(String result) {

		if (!"".equals(FBActivity.getInstance().requestId) && FBActivity.getInstance().requestId != null)	{

			// fetchPost and loadProfiles return before their responses arrive. Only requestData
			// entries, and a senderId, whose callbacks have already run by now are in this
			// message.
			String verify = ServerMessageBuilder.getInstance().buildSocialInvAcceptFromMap(FBActivity.getInstance().senderId,FBActivity.getInstance().requestId,FBActivity.getInstance().requestData);
			if (com.torranix.teenpatti.MainActivity.getInstance() != null && com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture() != null) {
				LobbyMessageSender.sendMessage(verify, com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture());
				verify = ServerMessageBuilder.getInstance().buildLack();
				LobbyMessageSender.sendMessage(verify, com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture());
			}
		}	else {

			SharedPreferences Preferences = FBActivity.getInstance().appContext.getSharedPreferences("installPreferences", 0);
			String prefString = "";
			// prefString ends as the stored installedFromFB value, or "" if it is absent. If the
			// store is empty, the loop does not run and prefString stays "".
			int counter = Preferences.getAll().size();
			for (int i = 0; i < counter; i++)
			{
				prefString = Preferences.getString("installedFromFB", "");
			}
			if (!"".equals(prefString) && prefString != null && "Yes".equalsIgnoreCase(prefString)) {
				String code = ServerMessageBuilder.getInstance().buildIntInvAccept(FBActivity.getInstance().senderId);
				if (com.torranix.teenpatti.MainActivity.getInstance() != null && com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture() != null) {
					LobbyMessageSender.sendMessage(code, com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture());
				}
				// Clearing the flag after sending means the same "Yes" value triggers the
				// acceptance message only once. commit writes synchronously.
				SharedPreferences.Editor editor = FBActivity.getInstance().appContext.getSharedPreferences("installPreferences", 0).edit();
				editor.putString("installedFromFB", "");
				editor.commit();
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {
		ArrayList<FbUserProfile> _fbProfile = profileSource.loadProfiles(FBActivity.getInstance());

		if (!"".equals(FBActivity.getInstance().requestId) && FBActivity.getInstance().requestId != null) {
			String parts[] = FBActivity.getInstance().requestId.split(",");
			for (int i = 0; i < parts.length; i++)	{

				if (!"".equals(FBActivity.getInstance().requestId) && FBActivity.getInstance().requestId != null) {
					profileSource.fetchPost(parts[i]);
				}
				try {
					// One second after each fetch, so n request ids delay onPostExecute by at
					// least n seconds.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}
}
