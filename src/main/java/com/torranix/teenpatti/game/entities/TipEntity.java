package com.torranix.teenpatti.game.entities;

/**
 * Holds five private strings for a tip (heading, body, footnote, caption and note), all null until
 * set. toString is the only method with logic.
 */
public class TipEntity
{
    private String heading;
    private String body;
    private String footnote;
    private String caption;
    private String note;

    public String getBody()
    {
        return body;
    }

    public String getCaption()
    {
        return caption;
    }

    public String getNote()
    {
        return note;
    }

    public String getHeading()
    {
        return heading;
    }

    public String getFootnote()
    {
        return footnote;
    }

    @Override
    public String toString()
    {
        // Fields are joined in the order heading, body, footnote, caption, note, and unset fields
        // print as "null": with only heading "A" set the result is
        // "TipEntity:A,null,null,null,null".
        return "TipEntity:" + heading + "," + body + "," + footnote + "," + caption + "," + note;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setHeading(String heading)
    {
        this.heading = heading;
    }

    public void setFootnote(String footnote)
    {
        this.footnote = footnote;
    }
}
