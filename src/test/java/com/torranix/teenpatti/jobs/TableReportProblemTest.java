package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.EditText;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.game.dialogs.ReportAProblemDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A problem reported from the table's settings reaches the server, marked as from the game; its ack closes the report. */
@RunWith(RobolectricTestRunner.class)
public class TableReportProblemTest {
    @Test
    public void problemIsReportedFromTheTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        TableFlow.tap(app, R.id.settings_button);
        app.step(500);
        TableFlow.tap(app, R.id.settings_icon);
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof ReportAProblemDialog && report.isShowing());
        app.tap(report.findViewById(R.id.secondreportlbl));
        ((EditText) report.findViewById(R.id.commenttxt)).setText("cards stuck");
        int from = GameServer.received.size();
        app.tap(report.findViewById(R.id.submitbtn));
        String sent = TableFlow.received(app, from, "NRU#");
        assertTrue(sent, sent.contains(",cards stuck,game"));
        String saved = app.current().getString(R.string.settings_message_pop);
        assertTrue(app.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(report.isShowing());
    }
}
