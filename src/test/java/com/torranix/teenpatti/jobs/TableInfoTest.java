package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.ImageView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.dialogs.TableInfoDialog;
import com.torranix.teenpatti.game.dialogs.TableMenuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The table's info names the table and its game; the menu shows the hand rankings. Nothing goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class TableInfoTest {
    @Test
    public void tableInfoAndHandRankings() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        TableFlow.tap(app, R.id.header_button2);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof TableInfoDialog && info.isShowing());
        assertEquals("Table Id: " + GameDataContainer.getInstance().getTableID(), text(info, R.id.table_name));
        assertEquals("Teen Patti Fixed Limit", text(info, R.id.game_mode_text));
        app.tap(info.findViewById(R.id.close));
        assertFalse(info.isShowing());

        TableFlow.tap(app, R.id.header_button);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof TableMenuDialog && menu.isShowing());
        app.tap(menu.findViewById(R.id.handRankingsButton));
        app.step(100);
        ImageView rankings = menu.findViewById(R.id.hand_rankings_image);
        assertTrue(rankings.isShown());
        assertEquals(R.drawable.hand_rankings, shadowOf(rankings.getDrawable()).getCreatedFromResId());
    }

    private static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }
}
