package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

/** Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not start. */
public enum YouTubeInitializationResult {
    NETWORK_ERROR;

    public boolean isUserRecoverableError() {
        return false;
    }

    /** There is no recovery dialog for an error the user can't resolve. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return null;
    }
}
