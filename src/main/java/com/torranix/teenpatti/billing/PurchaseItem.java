/*
 * Holds one store product's id, display price, title and the SkuDetails it came from, so that a
 * later purchase can be started from a product id match.
 */
package com.torranix.teenpatti.billing;

import com.android.billingclient.api.SkuDetails;

public class PurchaseItem {

	/**
	 * Id, price and title start as empty strings, so their getters return "" rather than null
	 * until a setter runs.
	 */
	private String productId = "";
	private String price = "";
	private String title = "";
	private SkuDetails skuDetails;

	public void setSkuDetails(SkuDetails skuDetails) {
		this.skuDetails = skuDetails;
	}

	public PurchaseItem() {
		super();
	}

	// The description is not kept.
	public void setDescription(String description) {
	}

	public String getProductId() {
		return this.productId;
	}

	public String getPrice() {
		return this.price;
	}

	public SkuDetails getSkuDetails() {
		return this.skuDetails;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public String getTitle() {
		return this.title;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
