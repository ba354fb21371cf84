package com.torranix.teenpatti.jobs;

import android.content.Intent;
import android.os.Looper;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's install referrer gives the campaign to Connect# and the referrer's code to the login. */
@RunWith(RobolectricTestRunner.class)
public class StartInstallReferrerTest {
    @Test
    public void installReferrerReachesTheServer() throws Exception {
        AppDriver app = new AppDriver();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("referrer", "req_type=RE&val=ZXCVBNM&utm_source=news"));
        shadowOf(Looper.getMainLooper()).idle();
        app.launch();
        assertTrue(app.waitForActivity(MainActivity.class, 20000));
        assertTrue(app.waitFor(() -> ((MainActivity) app.current()).guestMode, 20000));
        assertTrue(GameServer.received.stream().anyMatch(l -> l.startsWith("Connect#") && l.contains(",utm_source:news")));
        app.click(R.id.nbtn_login_btn);
        assertTrue(app.waitForActivity(LobbyActivity.class, 20000));
        assertTrue(GameServer.received.contains("ExtInvAcpt#ZXCVBNM"));
    }
}
