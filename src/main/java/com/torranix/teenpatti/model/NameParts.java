/*
 * Public prefix and suffix text fields, null until set, with accessors; onCleared and onError
 * ignore their argument and leave both fields unchanged.
 */
package com.torranix.teenpatti.model;

public class NameParts {

    public String suffix;
    public String prefix;

    public String getPrefix() {
        return this.prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
    public void setPrefix(String size) {
        this.prefix = size;
    }
    public void onCleared(String size) {}

    public void onError(String size) {}

}
