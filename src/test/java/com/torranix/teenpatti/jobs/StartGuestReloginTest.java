package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** A guest the app remembers from an earlier run is logged in again without a tap. */
@RunWith(RobolectricTestRunner.class)
public class StartGuestReloginTest {
    @Test
    public void rememberedGuestReachesTheLobbyOnItsOwn() throws Exception {
        AppDriver app = new AppDriver();
        // What an earlier guest login left behind.
        AppPrefsUtils prefs = AppPrefsUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.updateGuestRememberMe("yes");
        prefs.updatePrefGuestNickName("Ravi");
        prefs.updateGuestimageid("4");
        app.launch();
        assertTrue(app.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(GameServer.received.stream().anyMatch(l -> l.startsWith("GuestLogin#name:Ravi,") && l.contains("imgid:4")));
    }
}
