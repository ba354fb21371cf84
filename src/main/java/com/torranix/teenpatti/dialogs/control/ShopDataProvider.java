package com.torranix.teenpatti.dialogs.control;

import android.content.Context;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.model.ProductDetails;

import java.util.ArrayList;

/**
 * Shop operations. ShopManager delegates item lists and the chips dialog to a ShopDataSource.
 */
public interface ShopDataProvider {
    ArrayList<ProductDetails> getChipItems();

    void showSaleDialog(Context context, String tag, RelativeLayout layout);

    void showChipsDialog(Context context, ArrayList<ProductDetails> items, int itemPosition, String from);

    void showShopDialog();

    ArrayList<ProductDetails> getSpecialItems();

    ArrayList<ProductDetails> getOfferItems();
}
