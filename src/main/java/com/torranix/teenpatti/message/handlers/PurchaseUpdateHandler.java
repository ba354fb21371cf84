/*
 * Reads a purchase acknowledgement whose second '#'-separated part holds colon-separated fields,
 * sends an analytics event on success, and saves the status and product name to the
 * purchaseAckUpdate shared preferences.
 */
package com.torranix.teenpatti.message.handlers;

import android.content.SharedPreferences;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.CommonMethods;

public class PurchaseUpdateHandler {

    private static PurchaseUpdateHandler instance = null;

    public static PurchaseUpdateHandler getInstance() {
        if(instance == null) {
            synchronized (Object.class) {
                instance = (instance == null) ? new PurchaseUpdateHandler() : instance;
            }
        }
        return instance;
    }

    public void handlePurchaseAck(String input) {
        try{
            // E.g. "x#success:chips100:2:ord7" gives status success, product chips100 and order id
            // ord7, sent as OrderID_ord7 and Product_chips100.
            String[] split = input.split("#");
            String purchaseStatus = "";
            String productName = "";
            String amountId = "";
            String orderId = "";
            // With no part after '#', split[1] throws; the outer catch swallows it and nothing is
            // saved.
            if (split.length > 0 && split[1].split(":")[0] != null) {
                purchaseStatus = split[1].split(":")[0];
            }
            // Any other status skips the remaining fields, so it is saved with an empty product.
            if("success".equalsIgnoreCase(purchaseStatus)){
                // A success with fewer than four fields throws here, so nothing is saved.
                if (split.length > 1 && split[1].split(":")[1] != null) {
                    productName = split[1].split(":")[1];
                }
                if (split.length > 1 && split[1].split(":")[2] != null) {
                    amountId = split[1].split(":")[2];
                }
                if (split.length > 1 && split[1].split(":")[3] != null) {
                    orderId = split[1].split(":")[3];
                }
                // Analytics failures, out-of-memory included, are ignored so the status is still
                // saved.
                try {
                    CommonMethods.createGoogleAnalyticsEvent(MainActivity.getInstance(), "IAP_Success", "OrderID_"+orderId, "Product_"+productName, null);
                } catch (Exception | OutOfMemoryError e) {

                }
            }
            if (MainActivity.getInstance() != null) {
                SharedPreferences.Editor editor = MainActivity
                        .getInstance()
                        .getSharedPreferences("purchaseAckUpdate", 0)
                        .edit();
                editor.putString("purchaseStatus", purchaseStatus);
                editor.putString("purchasedProduct", productName);
                editor.commit();
            }
        }catch(Exception ex){
        }

    }
}
