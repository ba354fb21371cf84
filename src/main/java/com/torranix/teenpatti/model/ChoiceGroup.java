/*
 * A labelled group of ItemDetails choices with a selected entry, a code and a token array. items
 * starts as an empty list. setItems replaces the list reference itself, and getItems returns that
 * same object, so changes made through either reference show in the group.
 */
package com.torranix.teenpatti.model;

import java.util.ArrayList;

public class ChoiceGroup {
    private String label;
    /**
     * Stored on its own and not checked against items, so it may be null or name an element
     * outside the list.
     */
    ItemDetails selected;
    String code;
    String[] tokens;
    ArrayList<ItemDetails> items = new ArrayList<ItemDetails>();

    public void setItems(ArrayList<ItemDetails> items) {
        this.items = items;
    }
    public void setCode(String code) {
        this.code = code;
    }


    public ArrayList<ItemDetails> getItems() {
        return items;
    }
    public ItemDetails getSelected() {
        return selected;
    }
    public String getLabel() {
        return label;
    }
    public void setSelected(ItemDetails selected) {
        this.selected = selected;
    }
    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }
    public String[] getTokens() {
        return tokens;
    }
}
