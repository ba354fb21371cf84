package com.torranix.teenpatti.game.entities;

/**
 * Title, subtitle and code strings for a table, each starting empty. It has the same shape as
 * RoomInfo but is a separate type.
 */
public class TableInfo
{
    String title = "";
    String subtitle = "";
    String code = "";

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getCode()
    {
        return code;
    }

    public String getTitle()
    {
        return title;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
