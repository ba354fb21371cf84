package com.torranix.teenpatti.jobs;

import android.content.Intent;
import android.net.Uri;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A friend's private-table link, opened and accepted at login, takes the player to that table. */
@RunWith(RobolectricTestRunner.class)
public class LobbyJoinPrivateTableTest {
    @Test
    public void aSharedLinkJoinsTheFriendsPrivateTable() throws Exception {
        AppDriver app = new AppDriver();
        // A friend on another device has made a private table and shared its link.
        try (Socket friend = new Socket("127.0.0.1", GameServer.tablePort())) {
            friend.getOutputStream().write("Con#gdid:109,sid:Friend,attab:Friend,clientver:1.0,ags:false\n".getBytes(StandardCharsets.UTF_8));
            String conA = new BufferedReader(new InputStreamReader(friend.getInputStream(), StandardCharsets.UTF_8)).readLine();
            String tableId = conA.substring("ConA#".length(), conA.indexOf(':'));
            app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://teenpatti.example/join?req_type=PT&val=" + tableId)));
            assertTrue(app.waitFor(() -> app.current() instanceof MainActivity && ((MainActivity) app.current()).guestMode, 20000));
            app.click(R.id.nbtn_login_btn);
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            assertEquals(tableId, app.current().getIntent().getStringExtra("lacktableid"));
            assertTrue(app.waitFor(() -> tableId.equals(GameDataContainer.getInstance().getTableID()), 10000));
        }
    }
}
