/*
 * A status text plus two tag lists that start empty. getTag returns status, getImageList returns
 * tags and getTextList returns selectedTags, each as the live list that callers add to directly.
 * onTagAdded and onTagRemoved change nothing.
 */
package com.torranix.teenpatti.model;

import java.util.ArrayList;

public class StatusTags {

    String status = "";
    private ArrayList<String> tags = new ArrayList<>();
    private ArrayList<String> selectedTags = new ArrayList<>();

    public void setStatus(String message) {
        this.status = message;
    }

    public String getTag() {
        return this.status;
    }
    public ArrayList<String> getTextList() {
        return selectedTags;
    }
    public ArrayList<String> getImageList() {
        return tags;
    }

    public void onTagAdded(String status) {}
    public void onTagRemoved(String status) {}



}
