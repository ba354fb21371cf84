package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.dialogs.LobbySettingsDialog;
import com.torranix.teenpatti.dialogs.RateUsDialog;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Four stars from settings open the store page; the server's ack closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class LobbyRateUsTest {
    @Test
    public void fourStarsRateTheGame() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.infoIcon);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LobbySettingsDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rateusbtn));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateUsDialog);
        app.tap(rate.findViewById(R.id.star4));
        // The store page is another app: the test reads the intent the tap sent it.
        app.tap(rate.findViewById(R.id.dialog_rateus_submitButton));
        Intent store = app.otherApps.get(app.otherApps.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppProperties.playstoreURL, store.getDataString());
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog, 5000));
        assertEquals("Thank you for rating us!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtExitTitle)).getText().toString());
        assertFalse(rate.isShowing());
    }
}
