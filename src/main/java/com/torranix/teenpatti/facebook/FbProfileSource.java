/*
 * Contract for loading the user's profiles from a context and fetching one post by request id.
 */
package com.torranix.teenpatti.facebook;

import android.content.Context;

import com.torranix.teenpatti.facebook.model.FbUserProfile;

import java.util.ArrayList;

public interface FbProfileSource {

	public ArrayList<FbUserProfile> loadProfiles(Context context);
	public void fetchPost(String requestId);
}
