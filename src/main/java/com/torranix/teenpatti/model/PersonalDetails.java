/*
 * Personal record of name parts, birth date, gender and contact details, all held as text with one
 * setter per field and no validation. lastName, firstName, middleName, dateOfBirth and gender
 * start null. nationality, occupation, company, address, postalCode, countryCode and phoneNumber
 * start empty. A caller building a display string before every setter has run must null-check the
 * first group. onSynced and onConflict ignore their argument and change no field.
 */
package com.torranix.teenpatti.model;

public class PersonalDetails {

    private String lastName;
    private String firstName;
    private String middleName;
    /**
     * Opaque text; nothing here parses it, so its format is whatever setDateOfBirth received.
     */
    private String dateOfBirth;
    private String gender;
    private String nationality = "";
    private String occupation = "";
    private String company = "";
    private String address = "";
    private String postalCode = "";
    /**
     * Kept apart from phoneNumber; nothing here joins the two into one number, so callers combine
     * them.
     */
    private String countryCode = "";
    private String phoneNumber = "";



    public String getMiddleName() {
        return middleName;
    }
    public String getLastName() {
        return lastName;
    }
    public String  getFirstName() {
        return this.firstName;
    }
    public String  getAddress() {
        return this.address;
    }

    public String getGender() {
        return gender;
    }


    public void setGender(String blindAmount) {
        this.gender = blindAmount;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String blindAmount) {
        this.company = blindAmount;
    }
    public String getNationality() {
        return nationality;
    }

    public String  getDateOfBirth() {
        return this.dateOfBirth;
    }

    public void setNationality(String blindAmount) {
        this.nationality = blindAmount;
    }

    public void setDateOfBirth(String query) {
        this.dateOfBirth = query;
    }

    public String getOccupation() {
        return this.occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setAddress(String code) {
        this.address = code;
    }
    public void setPhoneNumber(String code) {
        this.phoneNumber = code;
    }
    public void setCountryCode(String code) {
        this.countryCode = code;
    }
    public void setPostalCode(String code) {
        this.postalCode = code;
    }
    public void setMiddleName(String code) {
        this.middleName = code;
    }
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    public void onSynced(String firstName) {}
    public void onConflict(String conflict) {}
}
