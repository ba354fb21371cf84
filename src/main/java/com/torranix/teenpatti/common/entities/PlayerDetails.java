/*
 * Holds login and guest-login values as mutable strings that start empty rather than null. The
 * setters store whatever they receive, null included, with no checks.
 */
package com.torranix.teenpatti.common.entities;

public class PlayerDetails {

	/**
	 * These fields are package-private, so classes in this package can read and write them without
	 * going through the accessors.
	 */
	String  username="",  password="", rememberme="",  guestId="", guestLogin="";



	public String getGuestId() {
		return guestId;
	}
	public String getGuestLogin() {
		return guestLogin;
	}

	public String getPassword(){
		return password;
	}
    public String getRememberme() {
		return rememberme;
	}
	public String getUsername() {
		return username;
	}
	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}
	public void setGuestLogin(String guestLogin) {
		this.guestLogin = guestLogin;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRememberme(String remmeberme) {
		this.rememberme = remmeberme;
	}
	public void setUsername(String userName) {
		this.username = userName;
	}




}
