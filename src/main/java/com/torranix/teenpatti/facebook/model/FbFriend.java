/*
 * Mutable holder for one friend's name, id, gender, selection-state text and installed flag. Its
 * string fields start as empty strings rather than null.
 */
package com.torranix.teenpatti.facebook.model;

public class FbFriend {

	String name = "";
	String id = "";
	String gender = "";
	/**
	 * FbFriendGraph sets this to "unselected" for every friend it parses.
	 */
	String selectionState = "";
	/**
	 * Stays false unless the response carried an "installed" value.
	 */
	boolean installed;


	public String getGender() {
		return gender;
	}
	public String getName() {
		return name;
	}
	public String getId() {
		return id;
	}
	public String getSelectionState() {
		return selectionState;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSelectionState(String selectionState) {
		this.selectionState = selectionState;
	}
	public void setEmail(String email) {
	}
	public void setInstalled(boolean res){
		this.installed = res;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setLocation(String location) {
	}
	public boolean isInstalled()
	{
		return installed;
	}
	public void setAgeRange(String name) {
	}
}
