/*
 * Drives in-app purchases through the Play Billing client and reports each step to the lobby
 * server. Construction builds the client and starts a connection. On a successful setup it loads
 * details for the fixed product ids into purchaseItems and re-reads owned purchases.
 * purchaseProduct finds the chosen product's SkuDetails, sends a purchase-init message and opens
 * the store flow, whose result reaches PurchasesUpdatedListener, which reports success or failure
 * and consumes matching products. Owned unacknowledged purchases are polled, verified, reported,
 * and consumed once shared preferences record a success for that product.
 */
package com.torranix.teenpatti.billing.iap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.billing.PurchaseItem;
import com.torranix.teenpatti.billing.PurchaseVerifier;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.parser.ServerMessageBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;

public class BillingManager {

	private BillingClient billingClient;
	/**
	 * Set by querySkuDetails; SkuDetailsListener walks it by index, so it has to hold the ids
	 * before the details response arrives.
	 */
	private ArrayList<String> productIds;
	/**
	 * The single instance handed out by getInstance.
	 */
	private static BillingManager instance;
	private ArrayList<PurchaseItem> purchaseItems = new ArrayList<PurchaseItem>();
	/**
	 * Set to "progress" in purchaseProduct and to "end" when the store reports back in
	 * onPurchasesUpdated.
	 */
	public static String purchaseStatus = "";
	/**
	 * price, currencyCode, productSku and payload are filled by purchaseProduct and reused by
	 * PurchasesUpdatedListener, so a report carries the values of the last purchase that was
	 * started.
	 */
	private String price;
	private String currencyCode;
	private Currency currency;
	private String productSku;
	private String payload;
	/**
	 * Sent in every server message; each construction resets it to empty.
	 */
	public static String sessionId = "";
	public static String logPrefix = "IapBillingClient:";
	/**
	 * Loop flag shared by every polling thread of this instance; only a pass that sees an empty
	 * purchase list clears it.
	 */
	private boolean keepPolling = true;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so posted polls run on
	 * that thread, and construction needs a thread that has a Looper.
	 */
	private Handler handler = new Handler();
	private Context context;

	/**
	 * Product details are fetched and then owned purchases, but only on a successful connection;
	 * any other response code loads neither.
	 */
	class BillingSetupListener implements BillingClientStateListener {
		@Override
		public void onBillingSetupFinished(@NonNull BillingResult p1) {
			int responseCode = p1.getResponseCode();
			CommonMethods.displaylog(logPrefix + "onBillingSetupFinished().debugMsg:" + p1.getDebugMessage());
			CommonMethods.displaylog(logPrefix + "onBillingSetupFinished().responseCode:" + responseCode);
			if (responseCode == BillingClient.BillingResponseCode.OK) {
				querySkuDetails();
				queryPurchases();
			}
		}
        @Override
        public void onBillingServiceDisconnected() {

        }
    }

	/**
	 * Each construction builds and connects a new client; getInstance reuses one instance instead.
	 */
	public BillingManager(Context tcontext) {
		context = tcontext;
		this.sessionId = "";
		init2();
	}

	/**
	 * Reads cached in-app purchases synchronously and passes the list to processPurchases; a null
	 * result or null list is passed as null, which starts no polling. The readiness check only
	 * logs, so the query still runs on a client that is not connected.
	 */
	public void queryPurchases() {
		if (!billingClient.isReady()) {
			CommonMethods.displaylog(logPrefix + "queryPurchases: BillingClient is not ready");
		}
		Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
		if (result == null) {
			CommonMethods.displaylog(logPrefix + "queryPurchases: null purchase result");
			processPurchases(null);
		} else {
			if (result.getPurchasesList() == null) {
				CommonMethods.displaylog(logPrefix + "queryPurchases: null purchase list");
				processPurchases(null);
			} else {
				processPurchases(result.getPurchasesList());
			}
		}
	}

	/**
	 * Asks asynchronously for details of the fixed product ids; SkuDetailsListener receives them
	 * and fills purchaseItems.
	 */
	public void querySkuDetails() {
		CommonMethods.displaylog(logPrefix + "querySkuDetails");
		// Kept in the field because SkuDetailsListener orders purchaseItems by this list.
		productIds = ProductIds.getProductIds();

		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setType(BillingClient.SkuType.INAPP);
		params.setSkusList(productIds);

		SkuDetailsParams details = params.build();
		CommonMethods.displaylog(logPrefix + "querySkuDetails:" + productIds.size());
		billingClient.querySkuDetailsAsync(details, new SkuDetailsListener());

	}

	/**
	 * Lazy creation checked inside a class lock: the first caller's context is kept for the
	 * instance's lifetime and later contexts are ignored. purchaseProduct casts it to Activity, so
	 * the first caller should pass an Activity.
	 */
	public static BillingManager getInstance(Context tcontext) {
		if (instance == null) {
			synchronized (BillingManager.class) {
				if (instance == null) {
					instance = new BillingManager(tcontext);
				}
			}
		}
		return instance;
	}

	/**
	 * Each entry is logged through PurchaseItem.toString, which is Object's default, so lines show
	 * class name and hash rather than prices.
	 */
	private static void logPurchaseItems(ArrayList<PurchaseItem> pItems) {
		for (int i = 0; i < pItems.size(); i++) {
			CommonMethods.displaylog(logPrefix + " " + pItems.get(i));
		}
	}

	/**
	 * Pending purchases are enabled, and the PurchasesUpdatedListener set here receives every
	 * purchase-flow result. A freshly built client is not ready, so the connection starts here and
	 * setup goes on in BillingSetupListener.
	 */
	public void init2() {
		CommonMethods.displaylog(logPrefix + "init()");
		BillingClient.Builder billingBuilder = BillingClient.newBuilder(context);
		billingBuilder.enablePendingPurchases();
		billingBuilder.setListener(new PurchasesUpdatedListener());

		billingClient = billingBuilder.build();

		if (!billingClient.isReady()) {
			CommonMethods.displaylog(logPrefix + "BillingClient: Start connection...");
			billingClient.startConnection(new BillingSetupListener());
		}

	}

	/**
	 * Polls every 5 seconds, reporting unacknowledged purchases to the server and
	 * consuming them once the stored purchase status confirms them.
	 */
	private void processPurchases(List<Purchase> purchases) {
		if (purchases != null) {
			CommonMethods.displaylog(logPrefix + "processPurchases: " + purchases.size() + " purchase(s)");
		} else {
			CommonMethods.displaylog(logPrefix + "processPurchases: with no purchases");
		}

		// Only a non-null list starts a polling thread; the same captured list is re-examined on
		// every 5-second pass.
		if (purchases != null) {
			new Thread( new Runnable() {
				@Override
				public void run() {
					while (keepPolling) {
						try {
							// The worker thread only sleeps; the check itself is posted to
							// handler, so the preference reads, Toasts and billing calls run on
							// the handler's thread.
							Thread.sleep(5000);
							handler.post (new Runnable () {
								@Override
								public void run() {
									SharedPreferences preferences = context.getSharedPreferences("purchaseAckUpdate", Context.MODE_PRIVATE);
									// This local hides the static purchaseStatus field; the value
									// comes from the purchaseAckUpdate preferences, which this
									// class only reads.
									String purchaseStatus = preferences.getString("purchaseStatus","");
									String purchasedProduct = preferences.getString("purchasedProduct", "");
									if(purchases.size() > 0){
										for(Purchase purchase : purchases){
											CommonMethods.displaylog("consumeProductsHandler pState:" + purchase.getPurchaseState() + ",isAck:" + purchase.isAcknowledged());
											// State 1 is Purchase.PurchaseState.PURCHASED, so
											// pending and unspecified purchases are skipped.
											if(purchase.getPurchaseState() == 1) { // purchased
												// A purchase whose signature fails shows a toast and
												// is skipped for this pass only, so the next pass
												// checks it again.
												if(!isValidPurchase(purchase.getOriginalJson(), purchase.getSignature())){
													Toast.makeText(context,"Error : Invalid Purchase",Toast.LENGTH_SHORT).show();
													continue;
												}
												if (!purchase.isAcknowledged())
												{
													String consumeToken = purchase.getAccountIdentifiers().getObfuscatedAccountId();
													// Currency and price are not known for a purchase
													// read back from the store, so "NA" and "0" are
													// sent.
													String purchaseData = ServerMessageBuilder.getInstance().buildPurchaseUpdate(purchase.getSku(), consumeToken, "NA", "0", "success",purchase.getOrderId(),purchase.getPurchaseToken(),"",sessionId);
													// Nothing is sent or consumed while the lobby
													// channel is down; the next pass tries again.
													if(LobbyConnection.getInstance().isChannelConnected()) {
														LobbyMessageSender.sendMessage(purchaseData, LobbyConnection.getInstance().channelFuture);
														// The update is sent on every pass, but a consume
														// happens only on a case-insensitive product match:
														// preferences holding "success" and coin_bundle3
														// consume a coin_bundle3 purchase and leave a
														// chip_bundle1 purchase alone.
														if ("success".equalsIgnoreCase(purchaseStatus) && (purchasedProduct.equalsIgnoreCase(purchase.getSku()))) {
															CommonMethods.displaylog("consumeProductsHandler consume called:" + purchase.getPurchaseToken());
															ConsumeParams.Builder consumeParams;
															consumeParams = ConsumeParams.newBuilder();
															consumeParams.setPurchaseToken(purchase.getPurchaseToken());
															ConsumeParams consumParams = consumeParams.build();
															billingClient.consumeAsync(consumParams, new ConsumeListener());
														}
													}
												}
											}
										}
									} else {
                                        // Clears the shared flag, so every polling thread of this
                                        // instance leaves its loop after its current sleep.
                                        keepPolling = false;
                                    }
								}
							});
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Only logs the consume result and token; nothing else reacts to a failed consume.
	 */
	public class ConsumeListener implements ConsumeResponseListener {
		@Override
		public void onConsumeResponse(@NonNull BillingResult p0, @NonNull String s) {
			CommonMethods.displaylog(logPrefix + "onConsumeResponse:debugMsg:" + p0.getDebugMessage()+", s:"+s);
		}
    }

	/**
	 * Turns the store's details into purchaseItems and publishes them; a non-OK code or a null
	 * list leaves the items unchanged.
	 */
	public class SkuDetailsListener implements SkuDetailsResponseListener {

		@Override
		public void onSkuDetailsResponse(@NonNull BillingResult p1, @Nullable List<SkuDetails> skuDetailsList) {
			CommonMethods.displaylog(logPrefix + "onSkuDetailsResponse()." + p1.getDebugMessage());
			if (p1 == null) {
				CommonMethods.displaylog(logPrefix + "onSkuDetailsResponse: null BillingResult");
				return;
			}

			int responseCode = p1.getResponseCode();
			String debugMessage = p1.getDebugMessage();

			if (responseCode == BillingClient.BillingResponseCode.OK) {
				CommonMethods.displaylog(logPrefix + "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
			} else {
				CommonMethods.displaylog(logPrefix + "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
				return;
			}

			if (skuDetailsList == null) {
				CommonMethods.displaylog(logPrefix + "onSkuDetailsResponse: null SkuDetails list");

			} else {
				// Builds items in productIds order, not the store's response order, matching ids
				// case-insensitively. For example, if the store returns chip_bundle1 before
				// coin_bundle9, coin_bundle9 is still added first; ids missing from the response
				// get no item.
				for (int k = 0; k < productIds.size(); k++) {
					try {
						PurchaseItem pItems = new PurchaseItem();
						String productId = productIds.get(k);
						for (int i = 0; i < skuDetailsList.size(); i++) {
							SkuDetails skuLocal = skuDetailsList.get(i);
							if (productId.equalsIgnoreCase(skuLocal.getSku())) {
								pItems.setProductId(skuLocal.getSku());
								pItems.setDescription(skuLocal.getDescription());
								pItems.setPrice(skuLocal.getPrice());
								pItems.setTitle(skuLocal.getTitle());
								pItems.setSkuDetails(skuLocal);
								purchaseItems.add(pItems);
							}
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}

				// Publishes the list through AppDataContainer; findSkuDetails reads the same list
				// when a purchase starts.
				AppDataContainer.getInstance().setInappPurchaseProductDetails(purchaseItems);
				CommonMethods.displaylog(logPrefix + "onSkuDetailsResponse: count " + purchaseItems.size());
				logPurchaseItems(purchaseItems);
			}

		}
	}

	/** Verifies that the purchase was signed correctly for this developer's
	 * public key. */
	private boolean isValidPurchase(String signedData, String signature) {
		// Any exception while decoding AppProperties' key or checking the signature counts as
		// invalid.
		boolean isValid = false;
		try {
			isValid = PurchaseVerifier.verifyPurchase(AppProperties.base64EncodedPublicKey,signedData,signature);
		} catch (Exception e){
			return false;
		}
		return isValid;

	}

	// Reports purchase results to the server and consumes matched products.
	class PurchasesUpdatedListener implements com.android.billingclient.api.PurchasesUpdatedListener {
		@Override
		public void onPurchasesUpdated(@NonNull BillingResult p1, @Nullable List<Purchase> list) {
			CommonMethods.displaylog(logPrefix + "onPurchasesUpdated()." + p1.getDebugMessage());
			// The flow is marked ended before any check, so even a null or failed result ends it.
			purchaseStatus = "end";
			if (p1 == null) {
				CommonMethods.displaylog(logPrefix + "onPurchasesUpdated: null BillingResult");
				return;
			}

			int responseCode = p1.getResponseCode();
			String debugMessage = p1.getDebugMessage();
			CommonMethods.displaylog(logPrefix + "onPurchasesUpdated: " + responseCode + "," + debugMessage);

			// Only the first purchase in the list is reported and consumed.
			if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
				Purchase purchase = list.get(0);
				purchase.getDeveloperPayload();
				// The payload is read back from the purchase's account identifiers, where
				// purchaseProduct placed it.
				String payload =  purchase.getAccountIdentifiers().getObfuscatedAccountId();
				CommonMethods.displaylog("Purchase successful. payload::::::"+ payload);
				CommonMethods.displaylog("Purchase successful. order id::::::"+ purchase.getOrderId());

				// productSku, currencyCode and price come from the last purchaseProduct call, not
				// from this purchase.
				String purchaseData = ServerMessageBuilder.getInstance().buildPurchaseUpdate(productSku, payload, currencyCode, price, "success",purchase.getOrderId(),purchase.getPurchaseToken(),"",sessionId);
				if(LobbyConnection.getInstance().isChannelConnected()) {
					LobbyMessageSender.sendMessage(purchaseData, LobbyConnection.getInstance().channelFuture);
				}

				// Consumes when the purchased sku matches a known id, which lets the same bundle
				// be bought again; the consume does not wait for any server reply.
				ArrayList<String> productIds = ProductIds.getProductIds();
				for (int i = 0; i < productIds.size(); i++) {
					if (productIds.get(i).equalsIgnoreCase(purchase.getSku())) {
						CommonMethods.displaylog("package matched and consume called. in onPurchasesUpdated() for " + productIds.get(i));
						ConsumeParams.Builder consumeParams;
						consumeParams = ConsumeParams.newBuilder();
						consumeParams.setPurchaseToken(purchase.getPurchaseToken());
						ConsumeParams consumParams = consumeParams.build();
						billingClient.consumeAsync(consumParams,new ConsumeListener());
					}
				}
			} else {
				//when payment not completed or failure of payment sending null list
				currency = Currency.getInstance(currencyCode);
				// Repeats purchaseProduct's price cleanup on the stored price before the failure
				// report.
				price = price.replaceAll(currency.getSymbol(), "");
				price = price.replaceAll("[^0-9.]+", "");
				if (price != null && !"".equalsIgnoreCase(price)) {
					boolean isDot = false;
					isDot = ".".equalsIgnoreCase(String.valueOf(price.charAt(0)));
					if (isDot) {
						price = price.substring(1);
					}
				}

				String errorStatus = "";
				try {
					String msg = "";
					// USER_CANCELED reports UserCancelled; every other code, including OK with a
					// null list, reports StoreError.
					if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED){
						msg = "UserCancelled";
					} else {
						msg = "StoreError";
					}
					errorStatus = msg;
				} catch (Exception e){
					CommonMethods.displayStackTrace(e);
				}

				// No purchase exists on this path, so the order id and token are sent empty along
				// with the stored payload.
				String purchaseData = ServerMessageBuilder.getInstance().buildPurchaseUpdate(productSku, payload, currencyCode, price, "fail - ", "", "",errorStatus,sessionId);
				if(LobbyConnection.getInstance().isChannelConnected()) {
					LobbyMessageSender.sendMessage(purchaseData, LobbyConnection.getInstance().channelFuture);
				}
			}
		}
	}

	/**
	 * The chosen product must be among the loaded details: a null lookup makes the log line throw
	 * before the try, so the exception reaches the caller.
	 */
	public void purchaseProduct(ArrayList<ProductDetails> products, int clickedProductIndex) {

		SkuDetails skuDetails = findSkuDetails(products.get(clickedProductIndex));

		CommonMethods.displaylog(logPrefix + ",purchaseProduct:" + skuDetails.getSku() + "," + clickedProductIndex);

		try {
			purchaseStatus = "progress";

			Calendar calendar = Calendar.getInstance();
			// Adding zero hours leaves the current local time as it is.
			calendar.add(Calendar.HOUR, 0);
			// Strips non-breaking spaces, raw or as the HTML entity, that can sit between symbol
			// and amount.
			price = skuDetails.getPrice().replaceAll("\u00a0","").replaceAll("&nbsp;","");

			productSku = products.get(clickedProductIndex).getProductId();
			currencyCode = skuDetails.getPriceCurrencyCode();
			Currency productCurrency = Currency.getInstance(currencyCode);
			price = price.replaceAll(productCurrency.getSymbol(), "");
			String userCode = AppPrefsUtils.getInstance(context).getUserCode();
			payload = userCode + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime());
			// Keeps only digits and dots, then trims one leading dot. For example, "Rs.99" whose
			// symbol did not match becomes ".99" and then "99".
			price = price.replaceAll("[^0-9.]+", "");
			if (price != null && !"".equalsIgnoreCase(price)){
				boolean isDot = false;
				isDot = ".".equalsIgnoreCase(String.valueOf(price.charAt(0)));
				if (isDot){
					price = price.substring(1);
				}
			}

			CommonMethods.displaylog(logPrefix + "selectedProductPrice::::::" + price);

			// The server gets the init message before the store flow opens; with the lobby
			// disconnected it is skipped but the flow still launches.
			String purchaseData = ServerMessageBuilder.getInstance().buildPurchaseInit(productSku, payload, currencyCode, price, sessionId);
			if(LobbyConnection.getInstance().isChannelConnected()) {
				LobbyMessageSender.sendMessage(purchaseData, LobbyConnection.getInstance().channelFuture);
			}

			CommonMethods.createGoogleAnalyticsEvent(context,"IAP_Initiation_"+sessionId,"Product_"+productSku,"payload_"+payload,null);

			BillingFlowParams.Builder purchaseParams = BillingFlowParams.newBuilder();
			purchaseParams.setSkuDetails(skuDetails);
			purchaseParams.setObfuscatedAccountId(payload);

			BillingFlowParams params = purchaseParams.build();

			// The context must be an Activity; otherwise the cast throws and the exception is only
			// printed.
			launchBillingFlow((Activity) context, params);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Case-insensitive linear scan of purchaseItems; returns the first match, or null when the id
	 * is absent or details have not loaded.
	 */
	private SkuDetails findSkuDetails(ProductDetails product){
		for(int i = 0; i < purchaseItems.size(); i++){
			if(purchaseItems.get(i).getProductId().equalsIgnoreCase(product.getProductId())){
				return purchaseItems.get(i).getSkuDetails();
			}
		}
		return null;
	}

	/**
	 * Returns the launch response code, not the purchase outcome, which arrives later in
	 * PurchasesUpdatedListener. The readiness check only logs.
	 */
	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		String sku = params.getSku();
		String oldSku = params.getOldSku();

		CommonMethods.displaylog(logPrefix + "launchBillingFlow: sku: " + sku + ", oldSku: " + oldSku);

		if (!billingClient.isReady()) {
			CommonMethods.displaylog(logPrefix + "launchBillingFlow: BillingClient is not ready");
		}
		BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
		int responseCode = billingResult.getResponseCode();
		String debugMessage = billingResult.getDebugMessage();
		CommonMethods.displaylog(logPrefix + "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);


		return responseCode;
	}
}
