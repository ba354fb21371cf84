package com.torranix.teenpatti.jobs;

import android.app.Dialog;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.dialogs.WaitingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After the connection drops, the table reconnects, and joining back brings the table's state again. */
@RunWith(RobolectricTestRunner.class)
public class TableReconnectTest {
    @Test
    public void aDroppedTableIsJoinedBack() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.received(app, 0, "StartA#");
        String table = GameDataContainer.getInstance().getTableID();
        // Right after a ping, so the join-back watch (every 3 s) sees the drop before the next ping (every 5 s) does.
        TableFlow.received(app, GameServer.received.size(), "G#");
        long timers = readTimers();
        GameServer.dropClients();
        int from = GameServer.received.size();
        assertTrue(TableFlow.received(app, from, "RCon#").startsWith("RCon#sid:" + TableFlow.me() + ",tbid:" + table + ","));
        Dialog[] joinBack = new Dialog[1];
        assertTrue(app.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof WaitingDialog && d.isShowing()) joinBack[0] = d;
            return joinBack[0] != null && joinBack[0].findViewById(R.id.btnWaiting).isClickable();
        }, 15000));
        int back = GameServer.received.size();
        app.tap(joinBack[0].findViewById(R.id.btnWaiting));
        TableFlow.received(app, back, "JB#");
        TableFlow.received(app, back, "StartA#");
        // The table again, with the seconds left of the turn under way (it began before the drop).
        assertTrue(Integer.parseInt(GameDataContainer.getInstance().getActivePlayerTimer()) < 30);
        // The new connection runs on the first one's threads: no read timer more than before the drop.
        assertEquals(timers, readTimers());
    }

    private static long readTimers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Hashed wheel timer")).count();
    }
}
