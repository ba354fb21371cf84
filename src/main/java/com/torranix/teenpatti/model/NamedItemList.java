/*
 * Groups a name, an on/off flag and a list of strings; a new instance is unnamed, disabled and
 * holds an empty list.
 */
package com.torranix.teenpatti.model;

import java.util.ArrayList;

public class NamedItemList {
    private String name;
    private boolean enabled;
    private ArrayList<String> items ;

    public NamedItemList() {
        name="";
        enabled=false;
        items = new ArrayList<String>();
    }

    public void setName(String value){
        name=value;
    }
    public String getName(){
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the list object itself, so adding to it changes this instance. After setItems it is
     * whatever list was passed, which may be null.
     */
    public ArrayList<String> getItems() {
        return items;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }
}
