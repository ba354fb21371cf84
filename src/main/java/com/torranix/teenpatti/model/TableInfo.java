package com.torranix.teenpatti.model;

/**
 * Table listing data, all kept as package-private strings that start null, so each getter returns
 * null until its setter runs.
 */
public class TableInfo {

    String status;
    public String getStatus() {
        return this.status;
    }

    String title;

    public TableInfo() {}

    /**
     * This method is used to set Title of Table
     */
    public void setTitle(String title) {
        this.title = title;

    }

    /**
     * This method is used to get Title of Table
     *
     * @return : String
     */
    public String getTitle() {
        return title;
    }

    String subtitle;

    /**
     * This method is used to set SubTitle of Table
     *
     * @param subtitle - Subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * This method is used to get SubTitle of Table
     *
     * @return : String
     */
    public String getSubtitle() {
        return subtitle;
    }

    String region;

    /**
     * The code field is declared further down. Java fields are visible across the whole class
     * whatever their order.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    String code;

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Ignores the given value.
     */
    public void reset(String status) {}


}
