package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.IapSuccessDialog;
import com.torranix.teenpatti.dialogs.ShopDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbyShopTest {
    @Test
    public void theShopListsPricedPacksAndOnlyAPaidBuyCreditsThem() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        LobbyActivity lobby = (LobbyActivity) app.current();
        app.click(R.id.chipsShopIcon);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShopDialog, 5000));
        Dialog shop = ShadowDialog.getLatestDialog();
        ListView packs = shop.findViewById(R.id.shop_special_packs_list);
        app.step(500);
        assertEquals(3, packs.getAdapter().getCount());
        assertEquals("1,000,000", ((TextView) packs.getChildAt(0).findViewById(R.id.shop_item_price)).getText().toString());
        // The store's price for the pack, in the device's currency.
        assertEquals("$9.99", ((TextView) packs.getChildAt(0).findViewById(R.id.shop_query)).getText().toString());
        // The store lists the pack but sells nothing here: the buy is begun, the payment fails, and no chips come.
        int from = GameServer.received.size();
        app.tap(packs.getChildAt(0).findViewById(R.id.coin_button));
        TableFlow.received(app, from, "purchaseInit#chip_bundle3:");
        assertTrue(TableFlow.received(app, from, "purchaseUpdate#chip_bundle3:").contains(":fail"));
        app.step(2000);
        assertSame(shop, ShadowDialog.getLatestDialog());
        assertTrue(shop.isShowing());
        assertEquals("10,000", lobby.getBalanceText().getText().toString());
        // A payment the store takes (only a test's own call makes one here) credits the pack, and the lobby shows it.
        BillingClient.queueTestPurchase(new Purchase("{\"productId\":\"chip_bundle3\",\"orderId\":\"GPA.2\",\"purchaseToken\":\"tok2\","
                + "\"purchaseState\":1,\"obfuscatedAccountId\":\"UC1_2\"}", "c2lnbmF0dXJl"));
        app.tap(packs.getChildAt(0).findViewById(R.id.coin_button));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof IapSuccessDialog, 10000));
        assertEquals("1,000,000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.amountTxtView)).getText().toString());
        assertFalse(shop.isShowing());
        assertTrue(app.waitFor(() -> "1,010,000".contentEquals(lobby.getBalanceText().getText()), 5000));
    }
}
