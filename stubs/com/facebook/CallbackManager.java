package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManager: no Facebook activity is ever started here, so no result is ever its to handle. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
