package com.torranix.teenpatti.jobs;

import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.game.dialogs.LeagueIntroDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In the lobby with the city tiles, a city not yet reached shows its levels from the server's league table. */
@RunWith(RobolectricTestRunner.class)
public class LobbyCityTileTest {
    @Test
    public void aLockedCityShowsWhatItOffers() throws Exception {
        System.setProperty("teenpatti.lobby.new", "true");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.cityTwoImage);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LeagueIntroDialog, 5000));
        app.step(200);
        TextView levels = ShadowDialog.getLatestDialog().findViewById(R.id.level_txt);
        assertEquals("Level - 6 to 10", levels.getText().toString());
    }
}
