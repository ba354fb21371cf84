/*
 * Stores a key, label and value as text, read through other names: getIp returns key, getPort
 * returns label and getServer returns value.
 */
package com.torranix.teenpatti.model;

public class ConfigEntry {

    private String value;
    private String label;
    private String key;

    public String getIp() {
        return key;
    }
    public String getPort() {
        return label;
    }
    public String getServer() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
