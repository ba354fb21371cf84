/*
 * Brand, model, size and colour of a product, all text starting empty, each setter replacing its
 * field as given. onTagAdded and onClosed ignore their argument and change no field.
 */
package com.torranix.teenpatti.model;

public class ProductVariant {

    String brand = "";
    String model = "";
    String size = "";
    String color = "";



    public String getBrand() {
        return brand;
    }
    public String getModel() {
        return model;
    }
    public String getColor() {
        return this.color;
    }
    public String  getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setModel(String brand) {
        this.model = brand;
    }
    public void setColor(String brand) {
        this.color = brand;
    }
    public void onTagAdded(String color) {}
    public void onClosed(String color) {}
}
