package com.torranix.teenpatti.game.entities;

/**
 * Holds a label and a key, both null until set. The setters never call onLabelChanged or
 * onKeyChanged, and both hooks are empty here.
 */
public class LabeledItem
{
    String label;
    String key;

    public String getLabel()
    {
        return label;
    }

    public String getKey()
    {
        return key;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void onLabelChanged(String label)
    {

    }

    public void onKeyChanged(String key)
    {

    }
}
