package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The app registers its push token at connect and after login, and sends a new one when the server asks for a refresh. */
@RunWith(RobolectricTestRunner.class)
public class StartPushTokenTest {
    @Test
    public void pushTokenIsRegisteredAndRefreshed() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        // pntoken#<token> <device> <user code> gps fcm
        List<String> sent = GameServer.received.stream().filter(l -> l.startsWith("pntoken#")).collect(Collectors.toList());
        assertTrue(sent.size() >= 2);
        String token = sent.get(0).split("[# ]")[1];
        assertTrue(sent.stream().allMatch(l -> l.startsWith("pntoken#" + token + " ")));
        assertTrue(sent.get(sent.size() - 1).endsWith(" " + AppPrefsUtils.getInstance(app.current()).getUserCode() + " gps fcm"));
        int from = GameServer.received.size();
        GameServer.refreshTokens();
        String refreshed = TableFlow.received(app, from, "RefreshTokenAck#").split("[# ]")[1];
        assertNotEquals(token, refreshed);
        assertEquals(32, refreshed.length());
    }
}
