/*
 * Cart line with text title, description, remark and code, an int priority, and a quantity kept as
 * text. Every field has a non-null default, so reads before any setter give empty text, "0" or 0.
 * onRefreshed ignores its argument and changes nothing.
 */
package com.torranix.teenpatti.model;

public class CartItem extends BaseModel {

    private String title = "";
    /**
     * Quantity is text, so callers parse it before arithmetic; setQuantity stores any string,
     * numeric or not.
     */
    private String quantity = "0";
    private String description = "";
    private int priority = 0;
    private String remark = "";

    private String code = "";

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    public String getQuantity() {
        return quantity;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }


    public String getCode() {
        return this.code;
    }
    public String getRemark() {
        return this.remark;
    }
    public int getPriority() {
        return this.priority;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void onRefreshed(String remark) {}
}
