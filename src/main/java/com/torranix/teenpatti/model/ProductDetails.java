/*
 * Store product description with title, description, price, currency, product id, image URL and
 * local price, all text and starting empty. StoreProduct.fillStoreDetails matches on getProductId.
 * On a match it overwrites currency with the store price and imageUrl with the store title.
 * onPurchased ignores its argument.
 */
package com.torranix.teenpatti.model;

public class ProductDetails {
    String title = "";
    String description = "";
    String price = "";
    String currency = "";
    String productId = "";
    String imageUrl = "";
    String localPrice = "";

    public String getTitle() {
        return this.title;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }
    public String getPrice() {
        return this.price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public String getCurrency() {
        return this.currency;
    }
    public String getDescription() {
        return this.description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String  getProductId() {
        return this.productId;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void onPurchased(String currency) {}
}
