package com.torranix.teenpatti.model;

/**
 * A CPP# profile reply, success:name:detail. The name is stored as the requester's for a guest
 * and as the username otherwise; the detail is the chosen picture: the avatar index of a guest,
 * or for a Facebook player the avatar type ("0" for the Facebook picture). Each is null until set.
 */
public class ProfileEntity {

    String requesterName;
    String username;
    String detail;

    public void setRequesterName(String requesterName) {
        this.requesterName = requesterName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getName() {
        return requesterName != null ? requesterName : username;
    }

    public String getNickName() {
        return getName();
    }

    public String getAvatarIndex() {
        return detail;
    }

    public String getGuestImageId() {
        return detail;
    }

    public String getAvatarType() {
        return detail;
    }

    public String getFbId() {
        return detail;
    }
}
