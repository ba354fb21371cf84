package com.torranix.teenpatti.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.ReferDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "+" on the empty seats opens the invite dialog, which sends the table's invite and shares it. */
@RunWith(RobolectricTestRunner.class)
public class TableInviteTest {
    @Test
    public void plusOnAnEmptySeatSendsTheInvite() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        assertTrue(app.waitFor(() -> GameDataContainer.getInstance().getUsersData().size() == 2 && plusShown().size() == 3, 10000));
        int from = gameserver.GameServer.received.size();
        app.tap(plusShown().get(0));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReferDialog, 5000));
        app.step(500);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.whatsapp_icon));
        assertEquals("InviteToTable#" + GameDataContainer.getInstance().getTableID() + ":" + GameDataContainer.getInstance().getGameID(),
                TableFlow.received(app, from, "InviteToTable#"));
        assertEquals("Please install whatsapp to invite your friends", ShadowToast.getTextOfLatestToast());
        // More sends the invite again and shares the table with the server's invite picture.
        TableFlow.installShareTarget();
        int again = gameserver.GameServer.received.size();
        TableFlow.share(app, ShadowDialog.getLatestDialog().findViewById(R.id.more_icon));
        TableFlow.received(app, again, "InviteToTable#");
    }

    /** The "+" images the table shows, one on each seat with no player (with one bot: three of the four other seats). */
    private static List<View> plusShown() {
        List<View> shown = new ArrayList<>();
        ViewGroup table = GameActivity.getInstance().tableLayout;
        for (int i = 0; i < table.getChildCount(); i++) {
            View v = table.getChildAt(i);
            if (v instanceof ImageView && v.isShown() && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.invitefriends_add_btn) shown.add(v);
        }
        return shown;
    }
}
