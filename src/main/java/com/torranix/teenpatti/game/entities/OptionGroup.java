package com.torranix.teenpatti.game.entities;

import java.util.ArrayList;

/**
 * Groups a title, an array of string values and a list of SeatStatusInfo items.
 */
public class OptionGroup
{
    String title;
    /**
     * Null until setValues runs, and the array is stored as passed.
     */
    String[] values;
    /**
     * Starts as an empty list, so getItems returns non-null until setItems is given null. setItems
     * replaces it by reference.
     */
    ArrayList<SeatStatusInfo> items = new ArrayList<>();

    public void setItems(ArrayList<SeatStatusInfo> items)
    {
        this.items = items;
    }

    public ArrayList<SeatStatusInfo> getItems()
    {
        return items;
    }

    public String[] getValues()
    {
        return values;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    public void setValues(String[] values)
    {
        this.values = values;
    }
}
