package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.LeaguesTourDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The road to Vegas shows the league map; a city shows its bonuses, and close returns to the lobby. */
@RunWith(RobolectricTestRunner.class)
public class LobbyLeagueTourTest {
    @Test
    public void theTourShowsACitysLeagueBonuses() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.backgroundImage2);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LeaguesTourDialog, 5000));
        Dialog tour = ShadowDialog.getLatestDialog();
        app.step(200);
        app.tap(tour.findViewById(R.id.im_btnDubaiLeague));
        app.step(200);
        assertEquals(View.VISIBLE, tour.findViewById(R.id.rl_leagueInfo).getVisibility());
        ListView bonuses = tour.findViewById(R.id.lv_leagueInfo);
        // The purchase bonus line comes from the server's league table (LRDAck#): Dubai, the third league, gives 10%.
        assertEquals("10% Purchase bonus", bonuses.getAdapter().getItem(2));
        app.tap(tour.findViewById(R.id.im_btnLeagueClose));
        assertFalse(tour.isShowing());
    }
}
