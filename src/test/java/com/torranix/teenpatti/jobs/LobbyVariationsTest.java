package com.torranix.teenpatti.jobs;

import android.view.ViewGroup;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.LobbyVariationsDialog;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The variations the server lists each open their stakes, and a stake joins a table of that variation. */
@RunWith(RobolectricTestRunner.class)
public class LobbyVariationsTest {
    @Test
    public void aVariationOpensItsTables() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.variationsButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LobbyVariationsDialog, 5000));
        // The stand-in lists one variation, no-limit classic.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.variationsContainerLL);
        assertEquals(1, rows.getChildCount());
        app.tap(rows.getChildAt(0).findViewById(R.id.variationImgIV));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayNowDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.playnow_button));
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        assertEquals("classicnolimit", app.current().getIntent().getStringExtra("bettype"));
        assertTrue(app.waitFor(() -> GameDataContainer.getInstance().getTableID().startsWith("T"), 10000));
    }
}
