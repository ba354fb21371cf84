/*
 * Title, detail and code text, null until set; only detail has a getter. toString joins the three
 * with "--": title "A", detail "B" and code "C" give "A--B--C", and a null prints as "null".
 */
package com.torranix.teenpatti.model;

public class SummaryItem {

    String title;
    String detail;
    String code;

    public void setTitle(String title) {
        this.title = title;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    @Override
    public String toString() {
        String s = "";
        s = s + this.title +"--"+this.detail+"--"+this.code;
        return s;
    }

    public String getDetail() {
        return this.detail;
    }
}
