package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The table's settings turn the sound and the vibration off, and the choice is kept. */
@RunWith(RobolectricTestRunner.class)
public class TableSettingsTest {
    @Test
    public void soundAndVibrationTurnOff() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        AppPrefsUtils prefs = AppPrefsUtils.getInstance(app.current());
        assertTrue(prefs.getButtonClickStatus() && prefs.getVibrateSoundStatus());
        TableFlow.tap(app, R.id.settings_button);
        app.step(500);
        TableFlow.tap(app, R.id.sound_toggle);
        assertFalse(prefs.getButtonClickStatus());
        app.step(1000);
        TableFlow.tap(app, R.id.settings_button);
        app.step(500);
        TableFlow.tap(app, R.id.vibrate_toggle);
        assertFalse(prefs.getVibrateSoundStatus());
    }
}
