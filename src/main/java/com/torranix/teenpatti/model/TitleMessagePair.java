/*
 * Pairs a title with a message text; both are empty until set, and the setters store any value
 * without checks.
 */
package com.torranix.teenpatti.model;

public class TitleMessagePair {
    String title;
    String message;

    public TitleMessagePair() {
        title = "";
        message = "";
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setMessage(String value) {
        message = value;
    }
}
