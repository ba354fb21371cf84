package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Play Billing's BillingClient (3.x): a store that sells nothing here. It connects, lists each product
 * asked about with a price from its own list and holds no purchase; a purchase flow ends with ITEM_UNAVAILABLE. Only a test's own call to queueTestPurchase puts a
 * purchase in it. Callbacks come on the main thread.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static final List<Purchase> purchases = new ArrayList<Purchase>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the purchase is owned from now on, until it is consumed. */
    public static void queueTestPurchase(Purchase purchase) {
        synchronized (purchases) {
            purchases.add(purchase);
        }
    }

    private static List<Purchase> ownedPurchases() {
        synchronized (purchases) {
            return new ArrayList<Purchase>(purchases);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** The store's own price list: a bundle's price by its number (chip_bundle3 is the third), the last for the rest. */
    private static final double[] PRICES = {0.99, 4.99, 9.99, 19.99, 49.99, 99.99};

    /** Lists each product asked about with its price, in the device's currency. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<SkuDetails>();
        String currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            for (String sku : params.getSkusList()) {
                int number = Integer.parseInt("0" + sku.replaceAll("\\D", ""));
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", SkuType.INAPP).put("title", sku)
                        .put("price", format.format(PRICES[Math.max(0, Math.min(number, PRICES.length) - 1)]))
                        .put("price_currency_code", currency).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ownedPurchases());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final List<Purchase> owned = ownedPurchases();
        final BillingResult result = owned.isEmpty()
                ? new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "This store sells nothing")
                : new BillingResult(BillingResponseCode.OK, "");
        if (listener != null) {
            mainHandler.post(() -> listener.onPurchasesUpdated(result, owned.isEmpty() ? null : owned));
        }
        return result;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        boolean owned = false;
        synchronized (purchases) {
            for (int i = 0; i < purchases.size() && !owned; i++) {
                if (purchases.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchases.remove(i);
                    owned = true;
                }
            }
        }
        final BillingResult result = owned ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase");
        mainHandler.post(() -> responseListener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
