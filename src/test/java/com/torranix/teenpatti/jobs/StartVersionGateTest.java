package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.dialogs.RulesDialog;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A client older than the server allows gets an upgrade notice it can't close, whose button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class StartVersionGateTest {
    @Test
    public void outdatedClientIsSentToTheStore() throws Exception {
        System.setProperty("teenpatti.client.minver", "9.0");
        AppDriver app = new AppDriver().launch();
        assertTrue(app.waitForActivity(MainActivity.class, 20000));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RulesDialog, 20000));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, notice.findViewById(R.id.cross).getVisibility());
        // The store is another app: the test reads the intent the tap sent it.
        app.tap(notice.findViewById(R.id.storeBtn));
        Intent store = app.otherApps.get(app.otherApps.size() - 1);
        assertEquals(AppProperties.playstoreURL, store.getDataString());
        assertFalse(GameServer.received.stream().anyMatch(l -> l.startsWith("GuestLogin#")));
    }
}
