package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in to the same account elsewhere logs this app out, and its notice leads back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartForcedLogoutTest {
    @Test
    public void loginElsewhereLogsOut() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        String userCode = AppPrefsUtils.getInstance(app.current()).getGuestUserCode();
        try (Socket other = new Socket("127.0.0.1", GameServer.lobbyPort())) {
            OutputStream out = other.getOutputStream();
            out.write(("Connect#type:android,clientver:1.0\nGuestLogin#name:NA,ucode:" + userCode + ",gstId:,imgid:1,datetime:x\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.alertMsgTV) != null, 10000));
        }
        app.step(500);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("You are logged out as you logged in from another system!",
                ((TextView) notice.findViewById(R.id.alertMsgTV)).getText().toString());
        int from = GameServer.received.size();
        app.tap(notice.findViewById(R.id.okTxtBtn));
        assertTrue(app.waitForActivity(MainActivity.class, 10000));
        // The login screen stays until the person logs in: the app doesn't log the guest in again by itself.
        assertFalse(app.waitFor(() -> !(app.current() instanceof MainActivity)
                || GameServer.received.subList(from, GameServer.received.size()).stream().anyMatch(l -> l.startsWith("GuestLogin#")), 8000));
    }
}
