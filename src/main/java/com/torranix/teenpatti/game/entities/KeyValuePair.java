/*
 * Mutable pair of a key string and a value string, both public and also reachable through
 * accessors; both start as null.
 */
package com.torranix.teenpatti.game.entities;

public class KeyValuePair
{
    public String key;
    public String value;

    public String getValue()
    {
        return value;
    }

    public String getKey()
    {
        return key;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setKey(String key)
    {
        this.key = key;
    }
}
