package com.facebook.login;

/** Stand-in for the Facebook SDK's LoginManager: nobody is ever signed in here, so logging out has nothing to clear. */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }
}
