package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.dialogs.SaleDialog;
import com.torranix.teenpatti.dialogs.ShopDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the table the shop and the special offer open, and the hourly bonus is claimed into the player's chips. */
@RunWith(RobolectricTestRunner.class)
public class TableShopTest {
    @Test
    public void shopSaleAndBonusFromTheTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        TableFlow.tap(app, R.id.header_button1);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShopDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().dismiss();
        TableFlow.tap(app, R.id.sale_icon);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaleDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        assertEquals(app.current().getString(R.string.claim_bonus_text), TableFlow.text(app, R.id.p_bonus_text));
        long chips = chips(app);
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.p_bonus_text_layout);
        TableFlow.received(app, from, "ReleaseBonus#");
        assertTrue(app.waitFor(() -> chips(app) > chips, 5000));
        app.step(4000);
        // The claim gives way to the time left until the next bonus.
        assertTrue(TableFlow.text(app, R.id.p_bonus_text).matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    private static long chips(AppDriver app) {
        android.widget.TextView own = app.current().findViewById(R.id.seat_layout_1).findViewById(R.id.seat_chips_text);
        return (long) Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(own.getText().toString()));
    }
}
