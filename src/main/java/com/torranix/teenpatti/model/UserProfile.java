/*
 * Holds thirteen profile strings, all starting empty, with setters named after their fields. Five
 * getters return a field under a different name, so check which setter feeds which getter before
 * relying on a value. firstName, lastName, phone, city and language have no getter under their own
 * names.
 */
package com.torranix.teenpatti.model;

public class UserProfile {
    private String firstName;
    private String lastName;
    private String phone;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    private String address ;
    private String avatar ;
    private String gender ;
    private String dateOfBirth ;
    private String language;
    private String referralCode ;

    public UserProfile() {
        firstName = "";
        lastName = "";
        phone = "";
        city = "";
        state = "";
        country = "";
        zipCode = "";
        address = "";
        avatar= "";
        gender = "";
        dateOfBirth= "";
        language= "";
        referralCode = "";
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns lastName, as stored by setLastName.
     */
    public String getGameId() {
        return lastName;
    }

    /**
     * Returns firstName, as stored by setFirstName.
     */
    public String getGameDefId() {
        return firstName;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Returns language, as stored by setLanguage; the value is a string and is not parsed as a
     * count.
     */
    public String getMaxPlayers() {
        return language;
    }

    /**
     * Returns phone, as stored by setPhone.
     */
    public String getTableId() {
        return phone;
    }

    /**
     * Returns city, as stored by setCity.
     */
    public String getServer() {
        return city;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
