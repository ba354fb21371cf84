/*
 * Holds one text value, null until set; onChanged ignores its argument and changes nothing.
 */
package com.torranix.teenpatti.model;

public class ValueHolder {

    String value;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    public void onChanged(String value) {}
}
