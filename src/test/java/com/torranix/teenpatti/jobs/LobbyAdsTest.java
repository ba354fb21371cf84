package com.torranix.teenpatti.jobs;

import android.view.View;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.PlayNowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J26: with native ads on, AdMob, Mintegral and the rotator all come back empty; the lobby shows no ad and goes on. */
@RunWith(RobolectricTestRunner.class)
public class LobbyAdsTest {
    @Test
    public void unfilledAdsLeaveTheLobbyClear() throws Exception {
        System.setProperty("teenpatti.ads", "true");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.step(3000);
        assertEquals(View.GONE, app.current().findViewById(R.id.overlayLayout).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(R.id.adImageView).getVisibility());
        app.click(R.id.playNowButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayNowDialog, 5000));
    }
}
