package com.google.firebase.messaging;

/** Stand-in for Firebase's FirebaseMessaging: there is no push service here, so turning auto-init on has nothing to start. */
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
    }
}
