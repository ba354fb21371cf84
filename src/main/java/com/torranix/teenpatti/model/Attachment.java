/*
 * Three public text fields, url, image and caption, readable directly or through matching getters
 * and setters; all start null and nothing checks their content.
 */
package com.torranix.teenpatti.model;

public class Attachment {

    public String url;
    public String image;
    public String caption;

    public String getUrl() {
        return this.url;
    }
    public String getImage() {
        return this.image;
    }
    public String getCaption() {
        return this.caption;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public void setCaption(String caption) {
        this.caption = caption;
    }
}
