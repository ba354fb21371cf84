package com.facebook;

/** Stand-in for the Facebook SDK's AccessToken: nobody signs in to Facebook here, so there is never a current token. */
public final class AccessToken {

    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
