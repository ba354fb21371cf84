/*
 * Enabled flag and count kept as text, starting "false" and "0"; the setters accept any string, so
 * readers parse them.
 */
package com.torranix.teenpatti.model;

public class ToggleState {

    private String enabled = "false";
    private String count = "0";

    public String getCount() {
        return count;
    }
    public String getEnabled() {
        return enabled;
    }

    public void setCount(String blindAmount) {
        this.count = blindAmount;
    }
    public void setEnabled(String blindAmount) {
        this.enabled = blindAmount;
    }

}
