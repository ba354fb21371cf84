/*
 * Notification with title and body text, both null until set, and an int retry count starting at
 * 0. setRetryCount stores any int, including a negative one, without a bound.
 */
package com.torranix.teenpatti.model;

public class NotificationItem extends BaseModel {
    private String title;
    private String body;
    private int retryCount = 0;

    public void setRetryCount(int blindAmount) {
        this.retryCount = blindAmount;
    }
    public String getTitle() {
        return this.title;
    }
    public int getRetryCount() {
        return this.retryCount;
    }
    public String getBody() {
        return this.body;
    }

    public void setTitle(String blindAmount) {
        this.title = blindAmount;
    }

    public void setBody(String blindAmount) {
        this.body = blindAmount;
    }
}
