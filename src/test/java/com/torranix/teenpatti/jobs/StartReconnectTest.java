package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** J15: when the lobby connection is lost, the missing ping replies are noticed and the session is resumed. */
@RunWith(RobolectricTestRunner.class)
public class StartReconnectTest {
    @Test
    public void lostLobbyConnectionIsResumed() throws Exception {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.waitForActivity(MainActivity.class, 20000));
        assertTrue(app.waitFor(() -> ((MainActivity) app.current()).guestMode, 20000));
        app.click(R.id.nbtn_login_btn);
        assertTrue(app.waitForActivity(LobbyActivity.class, 20000));
        int before = GameServer.received.size();
        GameServer.dropClients();
        assertTrue(app.waitFor(() -> GameServer.received.subList(before, GameServer.received.size()).stream()
                .anyMatch(l -> l.startsWith("Connect#") && l.contains(",sid:Guest")), 45000));
        int resumed = GameServer.received.size();
        assertTrue(app.waitFor(() -> GameServer.received.subList(resumed, GameServer.received.size()).contains("ping#"), 10000));
        assertTrue(app.current() instanceof LobbyActivity);
    }
}
