/*
 * Carries the text fields for one listed item plus an integer sort position. All text starts empty
 * and the position starts at zero. Each field is read and written through its own getter and
 * setter with no validation, so the amount stays as text and is never parsed here.
 */
package com.torranix.teenpatti.model;

public class ItemDetails {
    String title;
    String subtitle;
    /**
     * Kept as a string; any formatting or arithmetic is left to the caller.
     */
    String amount;
    String code;
    String detail;
    String icon;
    String color;
    String badge;
    String notes;
    /**
     * Defaults to 0 and accepts any int, negatives included, without a range check.
     */
    int sortIndex;

    public ItemDetails() {
        sortIndex=0;
        title="";
        subtitle="";
        amount="";
        code="";
        detail="";
        icon="";
        color="";
        badge="";
        notes="";
    }

    public void setSortIndex(int value) {
        sortIndex=value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title=value;
    }

    public void setColor(String value) {
        color=value;
    }

    public void setIcon(String value) {
        icon=value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getNotes() {
        return notes;
    }

    public String getDetail() {
        return detail;
    }

    public void setAmount(String value) {
        amount=value;
    }

    public void setCode(String value) {
        code=value;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String value) {
        badge=value;
    }

    public void setSubtitle(String value) {
        subtitle=value;
    }

    public void setNotes(String value) {
        notes=value;
    }

    public void setDetail(String value) {
        detail=value;
    }

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public void ignoreLabel(String label) {
    }
}
