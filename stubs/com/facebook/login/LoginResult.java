package com.facebook.login;

/** Stand-in for the Facebook SDK's LoginResult: the outcome of a successful login, which never happens here. */
public class LoginResult {

    private LoginResult() {
    }
}
