package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

/** Stand-in for Firebase's FirebaseInstanceId: Firebase can't be reached from here, so no instance id or push token is ever issued. */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** Null while no token has been issued. */
    public String getToken() {
        return null;
    }

    public void deleteInstanceId() throws IOException {
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<InstanceIdResult>(null, new IOException("Firebase is not available here"));
    }
}
