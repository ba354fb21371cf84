package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId: Firebase can't be reached from here, so it issues an install token of
 * its own making, a random id, kept until deleteInstanceId drops it; the next request then issues a new one.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The install token, issued at the first request. */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String issued = getToken();
        return new Task<InstanceIdResult>(() -> issued, null);
    }
}
