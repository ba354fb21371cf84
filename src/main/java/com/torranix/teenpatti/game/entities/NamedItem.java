package com.torranix.teenpatti.game.entities;

/**
 * Pairs a display name with a code, both null until set. onSelected is an empty hook that nothing
 * here calls.
 */
public class NamedItem
{
    String name;
    String code;

    public String getCode()
    {
        return code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void onSelected(String code)
    {
    }
}
