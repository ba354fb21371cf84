/*
 * Mutable holder for a postal contact form. Each text field is read and written through its own
 * accessor, with no validation, trimming or cross-field rules. Callers can fill it in any order
 * and read back exactly what they stored. setLandmark accepts a value but stores nothing, so there
 * is no landmark to read back.
 */
package com.torranix.teenpatti.model;

/**
 * Every field starts null except notes, which starts empty.
 */
public class AddressForm {
    private String firstName;
    private String lastName;
    private String street;
    private String zip;
    private String state;
    private String city;
    private String phone;
    private String fax;
    private String country;
    /**
     * The empty default lets getNotes be concatenated or measured before setNotes runs, but
     * setNotes(null) still puts null back.
     */
    private String notes = "";
    private String played;

    public String getFirstName() {
        return firstName;
    }
    public String getLastName() {
        return lastName;
    }
    public String getNotes() {
        return notes;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }
    public void setZip(String zip) {
        this.zip = zip;
    }
    public String getFax() {
        return fax;
    }
    public String getZip() {
        return zip;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }
    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getState() {
        return state;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setCountry(String country) {
        this.country = country;
    }
    public String getCountry() {
        return country;
    }
    public String  getCity() {
        return this.city;
    }


    /**
     * played is stored as raw text alongside the address fields; nothing here parses or checks it.
     */
    public void setPlayed(String played) {
        this.played = played;
    }
    public String getPlayed() {
        return played;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setLandmark(String landmark) {}

}
