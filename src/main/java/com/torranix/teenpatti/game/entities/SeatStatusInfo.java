package com.torranix.teenpatti.game.entities;

/**
 * Carries display strings for a seat status (title, label, subtitle, tip and note) plus an integer
 * count. The strings start empty and the count starts at zero.
 */
public class SeatStatusInfo
{
    String title = "";
    String label = "";
    String subtitle = "";
    String tip = "";
    String note = "";

    /**
     * No range is checked, so any int, negative included, is accepted.
     */
    int count = 0;

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getLabel()
    {
        return label;
    }

    public int getCount()
    {
        return count;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setTip(String tip)
    {
        this.tip = tip;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public String getTip()
    {
        return tip;
    }

    public String getNote()
    {
        return note;
    }

    /**
     * onStatusChanged and onTipChanged are empty hooks. No setter here calls them, so setTip does
     * not trigger onTipChanged.
     */
    public void onStatusChanged(String status)
    {
    }

    public void onTipChanged(String tip)
    {
    }
}
