package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tip to the dealer is paid from the player's chips, and the dealer thanks the player by name. */
@RunWith(RobolectricTestRunner.class)
public class TableTipTest {
    @Test
    public void dealerThanksForTheTip() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        long chips = chips(app);
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.tips);
        assertEquals("Tip#" + TableFlow.me(), TableFlow.received(app, from, "Tip#"));
        long boot = (long) com.torranix.teenpatti.common.GameDataContainer.getInstance().getAnteAmount();
        assertTrue(app.waitFor(() -> app.current().findViewById(R.id.table_info_text).isShown(), 5000));
        assertEquals("Thank you " + TableFlow.me().substring(0, 8) + "!", TableFlow.text(app, R.id.table_info_text));
        assertEquals(chips - boot, chips(app));
    }

    private static long chips(AppDriver app) {
        android.widget.TextView own = app.current().findViewById(R.id.seat_layout_1).findViewById(R.id.seat_chips_text);
        return (long) Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(own.getText().toString()));
    }
}
