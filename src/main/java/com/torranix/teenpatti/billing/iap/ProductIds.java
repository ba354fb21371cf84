/*
 * Supplies the fixed in-app product ids: nine coin bundles, then fifteen chip bundles, each group
 * in descending number. This order sets the order of the loaded product details.
 */
package com.torranix.teenpatti.billing.iap;

import java.util.ArrayList;

public class ProductIds {

	static ArrayList<String> productIds = new ArrayList<>();

	public static ArrayList<String> getProductIds() {
		// clear() empties the list returned by an earlier call before a fresh list is made, so
		// callers holding an earlier result see it become empty, while each call returns 24 ids
		// without the list growing.
		if(productIds != null && productIds.size() > 0){
			productIds.clear();
			productIds = new ArrayList<>();
		}

		productIds.add("coin_bundle9");
		productIds.add("coin_bundle8");
		productIds.add("coin_bundle7");
		productIds.add("coin_bundle6");
		productIds.add("coin_bundle5");
		productIds.add("coin_bundle4");
		productIds.add("coin_bundle3");
		productIds.add("coin_bundle2");
		productIds.add("coin_bundle1");

		productIds.add("chip_bundle15");
		productIds.add("chip_bundle14");
		productIds.add("chip_bundle13");
		productIds.add("chip_bundle12");
		productIds.add("chip_bundle11");
		productIds.add("chip_bundle10");
		productIds.add("chip_bundle9");
		productIds.add("chip_bundle8");
		productIds.add("chip_bundle7");
		productIds.add("chip_bundle6");
		productIds.add("chip_bundle5");
		productIds.add("chip_bundle4");
		productIds.add("chip_bundle3");
		productIds.add("chip_bundle2");
		productIds.add("chip_bundle1");
		
		return productIds;
	}
}
