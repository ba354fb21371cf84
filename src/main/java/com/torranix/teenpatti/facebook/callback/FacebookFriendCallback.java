package com.torranix.teenpatti.facebook.callback;

import com.torranix.teenpatti.facebook.FbFriendSource;

/**
 * The callback FbFriendsLoadTask hands to its friend source. FriendCallback declares no methods.
 */
public class FacebookFriendCallback implements FbFriendSource.FriendCallback {
}
