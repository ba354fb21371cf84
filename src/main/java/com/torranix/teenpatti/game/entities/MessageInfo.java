package com.torranix.teenpatti.game.entities;

/**
 * Holds one text string, empty by default. setText does not call the empty onTextChanged hook.
 */
public class MessageInfo
{
    String text = "";

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void onTextChanged(String text)
    {

    }
}
