/*
 * Loads the feed through a FacebookFriendsLoader in the background. It then fetches each
 * comma-separated request id in FBActivity.requestId, pausing one second after each. Back on the
 * UI thread, it sends an invite-acceptance message built from FBActivity's sender id, request ids
 * and request data, followed by the buildLack message, if MainActivity has a channel future. The
 * send step runs even when there are no request ids, and it does not check that the channel is
 * connected.
 */
package com.torranix.teenpatti.facebook.task;

import android.os.AsyncTask;

import com.torranix.teenpatti.facebook.FacebookFriendsLoader;
import com.torranix.teenpatti.facebook.FbFeedSource;
import com.torranix.teenpatti.facebook.model.FbUserProfile;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.util.ArrayList;

public class FbFeedLoadTask extends AsyncTask<String, Void, String> {

	FbFeedSource feedSource = new FacebookFriendsLoader();

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(String result) {
		String verify = ServerMessageBuilder.getInstance().buildSocialInvAcceptFromMap(FBActivity.getInstance().senderId,FBActivity.getInstance().requestId,FBActivity.getInstance().requestData);
		if (com.torranix.teenpatti.MainActivity.getInstance() != null && com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture() != null) {
			LobbyMessageSender.sendMessage(verify, com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture());
			verify = ServerMessageBuilder.getInstance().buildLack();
			LobbyMessageSender.sendMessage(verify, com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture());
		}
	}

	@Override
	protected String doInBackground(String... params) {
		ArrayList<FbUserProfile> _fbProfile = feedSource.loadFeed(FBActivity.getInstance().appContext);
		// An empty or null requestId skips the loop. For "a,b" there are two fetches and about two
		// seconds of sleeping.
		if (!"".equals(FBActivity.getInstance().requestId) && FBActivity.getInstance().requestId != null) {
			String parts[] = FBActivity.getInstance().requestId.split(",");
			for (int i = 0; i < parts.length; i++)
			{

				if (!"".equals(FBActivity.getInstance().requestId) && FBActivity.getInstance().requestId != null){

					feedSource.fetchFeedItem(parts[i]);
				}
				try {
					// The pause runs after every part, including the last, so the task takes at
					// least one second per request id.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}



	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}
}
