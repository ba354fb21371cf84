package com.torranix.teenpatti.game.entities;

/**
 * Name and value string pair with package-private fields; both read null until their setters run.
 */
public class NamedValue
{
    String name;
    String value;

    public String getValue()
    {
        return value;
    }

    public String getName()
    {
        return name;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
