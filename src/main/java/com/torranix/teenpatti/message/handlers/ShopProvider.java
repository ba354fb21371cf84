/*
 * Lists shop products by category and buys the product at a given position in a list.
 */
package com.torranix.teenpatti.message.handlers;

import android.content.Context;

import com.torranix.teenpatti.model.ProductDetails;

import java.util.ArrayList;

public interface ShopProvider {
    ArrayList<ProductDetails> getCoinsList();
    ArrayList<ProductDetails> getChipsList();
    ArrayList<ProductDetails> getBestBuyList();
    void buyItem(Context ctx, ArrayList<ProductDetails> list, int position, String sessionToken);
}
