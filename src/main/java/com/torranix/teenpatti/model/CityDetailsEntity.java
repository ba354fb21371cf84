package com.torranix.teenpatti.model;

/**
 * The three colon fields of REBonus#, name:code:state, in that order. Each is null until set.
 */
public class CityDetailsEntity {

    String name;
    String code;
    String state;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }
}
