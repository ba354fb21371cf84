/*
 * Wraps one text value, null until setText stores it.
 */
package com.torranix.teenpatti.model;

public class TextValue {

    String text;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
