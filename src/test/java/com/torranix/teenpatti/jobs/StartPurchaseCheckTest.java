package com.torranix.teenpatti.jobs;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torranix.teenpatti.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A purchase the store reports at start-up is checked against the app's key; without a key it is refused. */
@RunWith(RobolectricTestRunner.class)
public class StartPurchaseCheckTest {
    @Test
    public void unverifiablePurchaseIsRefused() throws Exception {
        BillingClient.queueTestPurchase(new Purchase("{\"productId\":\"chip_bundle1\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok1\","
                + "\"purchaseState\":1,\"obfuscatedAccountId\":\"UC1_1\"}", "c2lnbmF0dXJl"));
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        assertTrue(app.waitFor(() -> "Error : Invalid Purchase".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(GameServer.received.stream().anyMatch(l -> l.startsWith("purchaseUpdate#")));
    }
}
