/*
 * Contract for loading friends for a given view id with a callback; the callback type declares no
 * methods.
 */
package com.torranix.teenpatti.facebook;

import android.content.Context;

import com.torranix.teenpatti.facebook.model.FbFriend;

import java.util.ArrayList;

public interface FbFriendSource {
	
	public interface FriendCallback {
		
	}

	public ArrayList<FbFriend> loadFriends(Context context, String content, FriendCallback callback);

}
