/*
 * Stores the shop catalogue sent by the server and serves it by category through ShopProvider.
 * updateShopData parses the message into a map from category name to product list and saves that
 * map in AppDataContainer. The three getters then search the saved map, so they reflect the last
 * update. buyItem sends an analytics event for the chosen product and starts a purchase through
 * BillingManager unless one is already in progress.
 */
package com.torranix.teenpatti.message.handlers;

import android.content.Context;

import com.torranix.teenpatti.billing.iap.BillingManager;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.dialogs.control.ShopManager;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopDataHandler implements ShopProvider {

    private static ShopDataHandler mInstance = null;


    private ShopDataHandler() {
        AppDataContainer.getInstance();
    }

    public static ShopDataHandler getInstance() {
        if (mInstance == null) {
            synchronized (Object.class) {
                mInstance = (mInstance == null ? new ShopDataHandler() : mInstance);
            }
        }
        return mInstance;
    }

    public  void updateShopData(String object){
        HashMap<String, ArrayList<ProductDetails>> shopHashMap = ResponseParser.getInstance().parseShopData(object);
        AppDataContainer.getInstance().setShopHashMap(shopHashMap);
        // Messages containing "LtShopData#" only refresh the stored data; any other shop message
        // also opens the shop dialog.
        if(!object.contains("LtShopData#")){
            ShopManager.getInstance().showShopDialog();
        }
    }
    @Override
    public  ArrayList<ProductDetails> getCoinsList() {
        ArrayList<ProductDetails> coinsList = new ArrayList<>();
        // Keys match ignoring case, so "Coins" matches too. With no match, a new empty list is
        // returned; with several matches, the last one visited wins. The map must already be
        // stored, because it is read without a null check.
        for (Map.Entry<String, ArrayList<ProductDetails>> set : AppDataContainer.getInstance().getShopHashMap().entrySet()) {
            if (set.getKey().equalsIgnoreCase("coins")) {
                coinsList = set.getValue();
            }
        }
        return coinsList;
    }

    @Override
    public  ArrayList<ProductDetails> getChipsList() {
        ArrayList<ProductDetails> chipsList = new ArrayList<ProductDetails>();
        for (Map.Entry<String, ArrayList<ProductDetails>> set : AppDataContainer.getInstance().getShopHashMap().entrySet()) {
            if (set.getKey().equalsIgnoreCase("chips")) {
                chipsList = set.getValue();
            }
        }
        return chipsList;
    }

    @Override
    public  ArrayList<ProductDetails> getBestBuyList() {
        ArrayList<ProductDetails> bestBuyList = new ArrayList<ProductDetails>();
        for (Map.Entry<String, ArrayList<ProductDetails>> set : AppDataContainer.getInstance().getShopHashMap().entrySet()) {
            if (set.getKey().equalsIgnoreCase("bestBuy")) {
                bestBuyList = set.getValue();
            }
        }
        return bestBuyList;
    }
    @Override
    public void buyItem(Context ctx, ArrayList<ProductDetails> chipsList, int position, String sessionToken){
        StringBuilder checkoutId = new StringBuilder();
        // An out-of-range position or a null product leaves the id empty, and the analytics event
        // is still sent with that empty name. For product "p1" the id is "Shop_p1_buy".
        if(chipsList != null && chipsList.size() > position){
            ProductDetails product = chipsList.get(position);
            if(product !=null){
                checkoutId.append("Shop" + "_" + product.getProductId() + "_" + "buy");
            }
        }
        CommonMethods.createGoogleAnalyticsEvent(ctx, checkoutId.toString(), checkoutId.toString(), checkoutId.toString(), null);
        // A purchaseStatus of "progress" blocks a second purchase. Otherwise the session token is
        // stored in BillingManager.sessionId just before purchaseProduct runs.
        if (!"progress".equalsIgnoreCase(BillingManager.purchaseStatus)) {
            BillingManager.sessionId=""+sessionToken;
            BillingManager.getInstance(ctx).purchaseProduct(chipsList, position);
        }
    }
}
