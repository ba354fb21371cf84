package com.facebook;

/** Stand-in for the Facebook SDK's AccessTokenTracker: the token never changes here, so the tracker never fires. */
public abstract class AccessTokenTracker {

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
    }
}
