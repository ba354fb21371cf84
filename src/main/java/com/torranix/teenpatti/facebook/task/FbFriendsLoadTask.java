/*
 * Starts a friend load in the background through the given FbFriendSource, passing FBActivity's
 * app context, a FacebookFriendCallback and a target id.
 */
package com.torranix.teenpatti.facebook.task;

import android.os.AsyncTask;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.facebook.callback.FacebookFriendCallback;
import com.torranix.teenpatti.facebook.FbFriendSource;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

public class FbFriendsLoadTask extends AsyncTask<String, Void, String> {

	FbFriendSource friendSource;
	FbFriendSource.FriendCallback callback;


	String targetId = "";
	public FbFriendsLoadTask(FbFriendSource friendSource) {
		this.friendSource = friendSource;
		AppDataContainer.getInstance();
		callback = new FacebookFriendCallback();
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(String result) {
	}

	@Override
	protected String doInBackground(String... params) {
		if (params != null) {
			if (params.length == 1) {
				String view = params[0];
			}
		}
		if (params != null) {
			// Only a two-argument call sets the target. execute("x", "42") passes "42", and any
			// other count passes "".
			if (params.length == 2)
				targetId = params[1];
		}
		// With FbFriendGraph the request runs asynchronously, so this returns before the friends
		// arrive. Its result is not used; the friends reach the app through AppDataContainer.
		friendSource.loadFriends(FBActivity.getInstance().appContext, targetId, callback);
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}
}
