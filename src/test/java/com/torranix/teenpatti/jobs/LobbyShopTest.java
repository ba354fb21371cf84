package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.ShopDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbyShopTest {
    @Test
    public void theShopListsTheServersPacksAndABuyEndsUnpaid() throws Exception {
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
        // The store lists the pack but sells nothing here: the buy is begun, the payment fails, and no chips come.
        int from = GameServer.received.size();
        app.tap(packs.getChildAt(0).findViewById(R.id.coin_button));
        TableFlow.received(app, from, "purchaseInit#chip_bundle3:");
        assertTrue(TableFlow.received(app, from, "purchaseUpdate#chip_bundle3:").contains(":fail"));
        app.step(2000);
        assertSame(shop, ShadowDialog.getLatestDialog());
        assertTrue(shop.isShowing());
        assertEquals("10,000", lobby.getBalanceText().getText().toString());
    }
}
