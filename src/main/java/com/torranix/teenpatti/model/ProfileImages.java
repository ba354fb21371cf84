/*
 * Groups three Android ImageView references, avatar, frame and badge, so they can be passed around
 * together. It holds the views themselves, so each view stays referenced as long as this object
 * does.
 */
package com.torranix.teenpatti.model;

import android.widget.ImageView;

public class ProfileImages {
    ImageView avatarView;
    ImageView frameView;
    ImageView badgeView;

    public ImageView getAvatarView() {
        return avatarView;
    }
    public ImageView getFrameView() {
        return frameView;
    }
    public ImageView getBadgeView() {
        return badgeView;
    }
    public void setAvatarView(ImageView avatarView) {
        this.avatarView = avatarView;
    }

    public void setFrameView(ImageView frameView) {
        this.frameView = frameView;
    }
    public void setBadgeView(ImageView badgeView) {
        this.badgeView = badgeView;
    }
}
