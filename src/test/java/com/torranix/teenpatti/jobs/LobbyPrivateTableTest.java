package com.torranix.teenpatti.jobs;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.PrivateTableDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Creating a private table opens the table as private, and the server makes it a private one (PT id). */
@RunWith(RobolectricTestRunner.class)
public class LobbyPrivateTableTest {
    @Test
    public void createsAPrivateTable() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.privateButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivateTableDialog, 5000));
        app.step(500);
        // Each value stands under the label that names it, as play now shows the same stake.
        StringBuilder rows = new StringBuilder();
        for (int id : new int[]{R.id.min_stake_text, R.id.stake_text, R.id.limit_text, R.id.max_limit_text}) {
            TextView value = ShadowDialog.getLatestDialog().findViewById(id);
            rows.append(((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText()).append(' ').append(value.getText()).append("; ");
        }
        assertEquals("Boot 10; Pot limit 10240; Chaal limit 1280; Max blinds 4; ", rows.toString());
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.create_table_btn));
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        assertTrue(app.current().getIntent().getBooleanExtra("isprivateTable", false));
        assertTrue(app.waitFor(() -> GameDataContainer.getInstance().getTableID().startsWith("PT"), 10000));
    }
}
