/*
 * Two text dates, both null at first: setRankName writes startDate and setPayout writes endDate,
 * read back by getStartDate and getEndDate.
 */
package com.torranix.teenpatti.model;

public class DateRange {

    String startDate;
    String endDate;

    public String getStartDate() {
        return startDate;
    }
    public String getEndDate() {
        return this.endDate;
    }

    public void setRankName(String code) {
        this.startDate = code;
    }
    public void setPayout(String code) {
        this.endDate = code;
    }

}
