package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.EditText;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.dialogs.LobbySettingsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Music is switched off, then a problem is reported and the server's ack closes settings. */
@RunWith(RobolectricTestRunner.class)
public class LobbySettingsTest {
    @Test
    public void musicOffAndReportAProblem() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.infoIcon);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LobbySettingsDialog, 5000));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(AppPrefsUtils.getInstance(app.current()).getMusicPlayStatus());
        app.tap(settings.findViewById(R.id.musicToggle));
        assertFalse(AppPrefsUtils.getInstance(app.current()).getMusicPlayStatus());
        app.tap(settings.findViewById(R.id.reportbtn));
        app.tap(settings.findViewById(R.id.secondreportlbl));
        ((EditText) settings.findViewById(R.id.commenttxt)).setText("cards stuck");
        app.tap(settings.findViewById(R.id.submitbtn));
        assertTrue(app.waitFor(() -> "Thank you, your report has been sent.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(settings.isShowing());
    }
}
