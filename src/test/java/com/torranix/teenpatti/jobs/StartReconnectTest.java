package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** When the lobby connection is lost, the missing ping replies are noticed and the session is resumed. */
@RunWith(RobolectricTestRunner.class)
public class StartReconnectTest {
    @Test
    public void lostLobbyConnectionIsResumed() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        int before = GameServer.received.size();
        GameServer.dropClients();
        assertTrue(app.waitFor(() -> GameServer.received.subList(before, GameServer.received.size()).stream()
                .anyMatch(l -> l.startsWith("Connect#") && l.contains(",sid:Guest")), 45000));
        int resumed = GameServer.received.size();
        assertTrue(app.waitFor(() -> GameServer.received.subList(resumed, GameServer.received.size()).contains("ping#"), 10000));
        assertTrue(app.current() instanceof LobbyActivity);
    }
}
