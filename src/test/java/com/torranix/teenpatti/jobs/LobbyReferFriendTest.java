package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.EditText;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.BonusDialog;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;
import com.torranix.teenpatti.dialogs.ReferDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18: a friend's refer code redeemed from free chips; the referred bonus is collected. */
@RunWith(RobolectricTestRunner.class)
public class LobbyReferFriendTest {
    /** The friend logs in on a device of their own and reads their refer code. */
    private static String friendsReferCode() throws Exception {
        try (Socket s = new Socket("127.0.0.1", GameServer.lobbyPort())) {
            s.getOutputStream().write("Connect#type:android\nGuestLogin#name:Friend,ucode:,gstId:,imgid:2,datetime:x\n"
                    .getBytes(StandardCharsets.UTF_8));
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                int at = line.indexOf("ref_code:") + 9;
                if (line.startsWith("GLS#")) return line.substring(at, line.indexOf(',', at));
            }
        }
        return null;
    }

    @Test
    public void friendsCodeGivesTheReferredBonus() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        String code = friendsReferCode();
        app.step(2000);
        app.click(R.id.freeChipsLayout);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreeChipsDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.refer_button));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReferDialog, 5000));
        Dialog refer = ShadowDialog.getLatestDialog();
        ((EditText) refer.findViewById(R.id.code_input)).setText(code);
        refer.findViewById(R.id.redeem_button).performClick();
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BonusDialog, 5000));
        assertTrue(!refer.isShowing());
        app.step(200);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.collectBtn));
        assertTrue(app.waitFor(() -> "11,000".contentEquals(LobbyActivity.getInstance().getBalanceText().getText()), 5000));
        assertEquals("60", LobbyActivity.getInstance().getChipsText().getText().toString());
    }
}
