package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.SaleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbySpecialOfferTest {
    @Test
    public void aPlayerShortOfChipsIsOfferedTheSale() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        View offer = app.current().findViewById(R.id.leftSideLayout);
        assertTrue(app.waitFor(() -> offer.getVisibility() == View.VISIBLE, 10000));
        app.tap(offer);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SaleDialog, 5000));
        Dialog sale = ShadowDialog.getLatestDialog();
        assertEquals("20%", ((TextView) sale.findViewById(R.id.priceTxtTV)).getText().toString());
        assertTrue(((TextView) sale.findViewById(R.id.toatlWorthTotalAmountTV)).getText().toString().contains("300,000"));
        assertEquals("for just $4.99", ((TextView) sale.findViewById(R.id.tvAmount)).getText().toString());
        // Buy: the store lists the pack but sells nothing here, so the purchase begins and ends failed.
        int from = GameServer.received.size();
        app.tap(sale.findViewById(R.id.buyNowBtn));
        assertTrue(TableFlow.received(app, from, "purchaseInit#chip_bundle2:").contains(":USD:4.99:"));
        assertTrue(TableFlow.received(app, from, "purchaseUpdate#chip_bundle2:").contains(":fail"));
    }
}
