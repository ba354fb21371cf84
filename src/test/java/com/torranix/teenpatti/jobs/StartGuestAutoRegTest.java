package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** When the server's lobby data asks for it (GST_AUTO_REG), a new player is registered as a guest on its own. */
@RunWith(RobolectricTestRunner.class)
public class StartGuestAutoRegTest {
    @Test
    public void newPlayerIsRegisteredWithoutATap() throws Exception {
        System.setProperty("teenpatti.guest.autoreg", "2");
        AppDriver app = new AppDriver().launch();
        assertTrue(app.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(GameServer.received.stream().anyMatch(l -> l.startsWith("GuestLogin#name:NA,")));
    }
}
