package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbyFreeChipsTest {
    @Test
    public void theHubShowsTheCoinsAndTheVideoReward() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.freeChipsLayout);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreeChipsDialog, 5000));
        Dialog hub = ShadowDialog.getLatestDialog();
        TextView videoReward = hub.findViewById(R.id.title_text_2);
        assertTrue(app.waitFor(() -> "500".contentEquals(videoReward.getText()), 5000));
        assertEquals("50", ((TextView) hub.findViewById(R.id.balance_text_2)).getText().toString());
        assertEquals("5,000", ((TextView) hub.findViewById(R.id.amount_text_2)).getText().toString());
    }
}
