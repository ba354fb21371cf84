package com.torranix.teenpatti.jobs;

import android.app.Dialog;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** The login screen shows the disconnect notice while the lobby server is down, and connects once it is up. */
@RunWith(RobolectricTestRunner.class)
public class StartServerLateTest {
    @Test
    public void loginScreenConnectsWhenTheServerComesUp() throws Exception {
        AppDriver app = new AppDriver();
        GameServer.stop();
        app.launch();
        assertTrue(app.waitForActivity(MainActivity.class, 20000));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DisconnectDialog, 10000));
        Dialog notice = ShadowDialog.getLatestDialog();
        GameServer.start();
        assertTrue(app.waitFor(() -> ((MainActivity) app.current()).guestMode, 30000));
        assertTrue(app.waitFor(() -> !notice.isShowing(), 10000));
    }
}
