package com.torranix.teenpatti.facebook;

import android.content.Context;

import com.torranix.teenpatti.facebook.model.FbFeedItem;

import java.util.ArrayList;

public interface FbFeedSource {

	public ArrayList<FbFeedItem> loadFeed(Context context);
	/**
	 * Takes a single request id; callers split comma-separated lists first.
	 */
	public void fetchFeedItem(String requestId);
}
