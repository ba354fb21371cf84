package com.torranix.teenpatti.game.entities;

import java.util.ArrayList;

/**
 * Menu tree node holding a label, key and description, with child nodes of the same type for
 * nested menus.
 */
public class MenuNode
{
    String label;
    String key;
    /**
     * Starts as an empty string, unlike label and key, which start null.
     */
    String description = "";

    /**
     * Null until setChildren runs, so callers walking the tree must handle null as well as an
     * empty list.
     */
    ArrayList<MenuNode> children;

    public ArrayList<MenuNode> getChildren()
    {
        return children;
    }

    public String getLabel()
    {
        return label;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }

    public void setChildren(ArrayList<MenuNode> children)
    {
        this.children = children;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }
}
