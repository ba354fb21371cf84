package com.torranix.teenpatti.jobs;

import android.view.ViewGroup;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.dialogs.DealerSelectionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking another dealer pays its price and puts that dealer at the table. */
@RunWith(RobolectricTestRunner.class)
public class TableDealerTest {
    @Test
    public void pickedDealerTakesTheTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        assertEquals(R.drawable.dealer_bg_1, dealer(app));
        long chips = chips(app);
        TableFlow.tap(app, R.id.dealer_image);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DealerSelectionDialog);
        DealerSelectionDialog dealers = (DealerSelectionDialog) ShadowDialog.getLatestDialog();
        ViewGroup faces = dealers.findViewById(R.id.dealer_container_in_scrollview);
        assertFalse(faces.getChildAt(0).findViewById(R.id.dsbPlayButton).isEnabled());
        int from = GameServer.received.size();
        app.tap(faces.getChildAt(1).findViewById(R.id.dsbPlayButton));
        assertEquals("ChangeDealer#2", TableFlow.received(app, from, "ChangeDealer#"));
        assertTrue(app.waitFor(() -> !dealers.isShowing(), 5000));
        assertEquals(R.drawable.dealer_bg_2, dealer(app));
        assertTrue(app.waitFor(() -> chips(app) == chips - 1000, 5000));
    }

    private static int dealer(AppDriver app) {
        return shadowOf(app.current().findViewById(R.id.dealer_image).getBackground()).getCreatedFromResId();
    }

    private static long chips(AppDriver app) {
        android.widget.TextView own = app.current().findViewById(R.id.seat_layout_1).findViewById(R.id.seat_chips_text);
        return (long) Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(own.getText().toString()));
    }
}
