/*
 * Holds one session token, null until setToken is called.
 */
package com.torranix.teenpatti.model;

public class UserSession {

    private String token;
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }

}
