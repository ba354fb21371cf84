/*
 * A single text key and value, both starting empty rather than null, each with a plain getter and
 * setter.
 */
package com.torranix.teenpatti.model;

public class KeyValuePair {

    String value = "";
    String key = "";

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
