/*
 * Mutable holder for one user's profile as FbProfileGraph fills it: id, first and last name,
 * gender code, email, birthday, picture url, location and age-range bounds. It also carries the
 * device key, guest code, timestamp and source that are added before it goes into a social-login
 * message. Every string field starts empty, so anything the response omitted reads back as "".
 */
package com.torranix.teenpatti.facebook.model;

public class FbUserProfile {

	String firstName = "";
	String lastName = "";
	/**
	 * FbProfileGraph stores "M" or "F" for male or female and passes any other value through as
	 * given.
	 */
	String gender = "";
	String email = "";
	String id = "";
	String location = "";
	String homeTown = "";
	String birthday = "";

	String pictureUrl = "";
	String source = "";
	String deviceKey = "";
	String guestCode = "";
	/**
	 * FbProfileGraph writes this in the pattern "dd-MM-yyyy HH:mm:ss" from the device clock.
	 */
	String timestamp ="";
	/**
	 * Both bounds are kept as text from the response's age_range min and max, and either may stay
	 * empty if that key is absent.
	 */
	String ageMin = "";
	String ageMax = "";

	public String getAgeMax() {
		return ageMax;
	}
	public void setAgeMax(String ageMax) {
		this.ageMax = ageMax;
	}
	public String getAgeMin() {
		return ageMin;
	}
	public void setAgeMin(String ageMin) {
		this.ageMin = ageMin;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getDeviceKey() {
		return deviceKey;
	}
	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHomeTown() {
		return homeTown;
	}
	public void setPictureUrl(String url) {
		pictureUrl = url;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setLastName(String name) {
		lastName = name;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLocation(String name) {
		location = name;
	}
	public String getLocation() {
		return location;
	}
	public String getGuestCode() {
		return guestCode;
	}
	public void setGuestCode(String guestCode) {
		this.guestCode = guestCode;
	}
}
