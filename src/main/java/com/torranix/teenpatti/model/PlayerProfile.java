/*
 * Player profile of eight text fields: name, email, city, country, phone, avatar URL, bio and
 * birthday. Each is null until its setter runs and is stored exactly as given, with no format
 * check on email, phone or birthday.
 */
package com.torranix.teenpatti.model;

public class PlayerProfile {

    private String name;
    private String email;
    private String city;
    private String country;
    private String phone;
    private String avatarUrl;
    private String bio;
    /**
     * Written by setBirthday, whose parameter is named dob, and kept as text, so any date handling
     * parses it first.
     */
    private String birthday;

    public String getCountry() {
        return country;
    }
    public String getCity() {
        return city;
    }
    public String getPhone() {
        return phone;
    }
    public String getName() {
        return name;
    }
    public String getEmail() {
        return email;
    }
    public String getBirthday() {
        return this.birthday;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }
    public String getBio() {
        return bio;
    }

    public void setCountry(String country) {
        this.country = country;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public void setBirthday(String dob) {
        this.birthday = dob;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public void setBio(String bio) {
        this.bio = bio;
    }
}
