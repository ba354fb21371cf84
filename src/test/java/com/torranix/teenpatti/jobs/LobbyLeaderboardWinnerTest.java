package com.torranix.teenpatti.jobs;

import android.app.Dialog;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.dialogs.LeaderboardWinnerDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** Yesterday's top player hears of the prize at the next login and shares it. */
@RunWith(RobolectricTestRunner.class)
public class LobbyLeaderboardWinnerTest {
    @Test
    public void yesterdaysWinnerSharesThePrize() throws Exception {
        AppDriver app = new AppDriver();
        // Yesterday the guest this app remembers was the only player, so the top of the chips board.
        String userCode = TableFlow.guestElsewhere("Ravi", "uc");
        GameServer.clock = Clock.offset(GameServer.clock, Duration.ofDays(1));
        AppPrefsUtils prefs = AppPrefsUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.updateGuestRememberMe("yes");
        prefs.updatePrefGuestNickName("Ravi");
        prefs.updateGuestUserCode(userCode);
        app.launch();
        assertTrue(app.waitForActivity(LobbyActivity.class, 30000));
        Dialog[] winner = new Dialog[1];
        assertTrue(app.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LeaderboardWinnerDialog && d.isShowing()) winner[0] = d;
            return winner[0] != null;
        }, 10000));
        TableFlow.installShareTarget();
        TableFlow.share(app, winner[0].findViewById(R.id.moreshare));
    }
}
