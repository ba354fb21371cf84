/*
 * Pairs a code with a display name; both start as empty strings and change only through the two
 * setters.
 */
package com.torranix.teenpatti.model;

public class CodeNamePair {
    String code;
    String name;


    public CodeNamePair() {
        code="";
        name="";
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String value) {
        code=value;
    }

    public void setName(String value) {
        name=value;
    }

}
