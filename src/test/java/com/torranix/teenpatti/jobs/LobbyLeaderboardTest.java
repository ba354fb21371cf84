package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.LeaderboardDialog;
import com.torranix.teenpatti.dialogs.ViewPrizesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Today's leaderboard, yesterday's (empty on a new server), and the prizes. */
@RunWith(RobolectricTestRunner.class)
public class LobbyLeaderboardTest {
    @Test
    public void leaderboardShowsTodayYesterdayAndPrizes() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.bonusLayout);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LeaderboardDialog, 5000));
        Dialog board = ShadowDialog.getLatestDialog();
        // Today's board: the one player so far.
        ListView list = board.findViewById(R.id.leaderboard_list);
        assertTrue(app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
        app.tap(board.findViewById(R.id.toggle_button));
        TextView empty = board.findViewById(R.id.empty_text);
        assertTrue(app.waitFor(() -> app.current().getString(R.string.sit_back).contentEquals(empty.getText()), 5000));
        app.tap(board.findViewById(R.id.rewards_button_layout));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ViewPrizesDialog, 5000));
        assertEquals(3, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_rami_rules_listview)).getAdapter().getCount());
    }
}
