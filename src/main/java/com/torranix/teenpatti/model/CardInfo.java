/*
 * Holds eleven text fields for one display card, all starting as empty strings, so a fresh
 * instance returns no nulls from its getters. Values change only through the setters, which store
 * whatever they receive, null included. Two fields are read back through getters whose names
 * differ from the field they return.
 */
package com.torranix.teenpatti.model;

import java.util.ArrayList;

public class CardInfo {
    private String title;
    private String subtitle;
    private String imageUrl;
    private  String description;
    private String code;
    private String label;
    private String type;
    /**
     * Read back through getCurrentLevelBonus; there is no getter named after this field.
     */
    private String status;
    /**
     * Written by setHint and read back only through getNextLevelBonus.
     */
    private String hint;
    private String header;
    private String footer;

    /**
     * Every field gets an empty string here rather than staying null, so callers can compare or
     * concatenate values before any setter runs.
     */
    public CardInfo() {
        title="";
        subtitle="";
        imageUrl="";
        description="";
        code="";
        label="";
        type="";
        status="";
        hint="";
        header="";
        footer="";
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
    }

     public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the status field: the value last passed to setStatus, or an empty string if none
     * was.
     */
    public String getCurrentLevelBonus() {
        return status;
    }

    /**
     * Returns the hint field: the value last passed to setHint, or an empty string if none was.
     */
    public String getNextLevelBonus() {
        return hint;
    }

    public void ignoreDescription(String description) {

    }

    public void ignoreCode(String code) {
    }

    public void ignoreHeader(String headerText) {
    }
}
