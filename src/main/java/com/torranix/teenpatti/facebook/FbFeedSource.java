/*
 * Contract for loading a list of user profiles from a context and fetching one feed item by
 * request id.
 */
package com.torranix.teenpatti.facebook;

import android.content.Context;

import com.torranix.teenpatti.facebook.model.FbUserProfile;

import java.util.ArrayList;

public interface FbFeedSource {

	public ArrayList<FbUserProfile> loadFeed(Context context);
	public void fetchFeedItem(String requestId);
}
