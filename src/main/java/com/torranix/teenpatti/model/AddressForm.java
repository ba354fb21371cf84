package com.torranix.teenpatti.model;

/**
 * Every field starts null except notes, which starts empty. Each setter writes the field named in
 * the method, whatever its parameter is called.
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
    public void setZip(String phone) {
        this.zip = phone;
    }
    public String getFax() {
        return fax;
    }
    public String getZip() {
        return zip;
    }

    public void setFax(String zip) {
        this.fax = zip;
    }
    public String getStreet() {
        return street;
    }

    public void setStreet(String name) {
        this.street = name;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String name) {
        this.phone = name;
    }
    public String getState() {
        return state;
    }
    public void setCity(String phone) {
        this.city = phone;
    }
    public void setFirstName(String name) {
        this.firstName = name;
    }

    public void setCountry(String phone) {
        this.country = phone;
    }
    public String getCountry() {
        return country;
    }
    public String  getCity() {
        return this.city;
    }


    public void onSaved(String played) {
        this.played = played;
    }
    public String getPlayed() {
        return played;
    }
    public void setState(String name) {
        this.state = name;
    }
    public void setLandmark(String city) {}

}
