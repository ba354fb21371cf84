/*
 * Two address lines, city and postcode as text. All start empty, so they can be joined for display
 * without null checks unless a setter stores null.
 */
package com.torranix.teenpatti.model;

public class PostalAddress {

    private String line1 = "";
    private String line2 = "";
    private String city = "";
    private String postcode = "";

    public String getCity() {
        return city;
    }
    public String getPostcode() {
        return postcode;
    }
    public String getLine2() {
        return line2;
    }
    public String  getLine1() {
        return this.line1;
    }


    public void setCity(String code) {
        this.city = code;
    }
    public void setPostcode(String code) {
        this.postcode = code;
    }
    public void setLine2(String code) {
        this.line2 = code;
    }
    public void setLine1(String code) {
        this.line1 = code;
    }

}
