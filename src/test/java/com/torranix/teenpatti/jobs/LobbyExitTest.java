package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.ExitActivity;
import com.torranix.teenpatti.dialogs.LogoutDialog2;

import androidx.test.runner.intent.IntentStubberRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Back in the lobby asks to exit; Yes says BYE, closes the lobby channel and ends the app. */
@RunWith(RobolectricTestRunner.class)
public class LobbyExitTest {
    @Test
    public void backThenYesExits() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.current().onBackPressed();
        app.step(500);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof LogoutDialog2);
        assertEquals(app.current().getString(R.string.logout_popup_back_action),
                ((TextView) ask.findViewById(R.id.tv_alert_msg)).getText().toString());
        // ExitActivity ends the process: its start is stubbed here, so the test lives on to read the intent.
        List<Intent> exits = new ArrayList<>();
        IntentStubberRegistry.load(intent -> {
            if (intent.getComponent() == null || !ExitActivity.class.getName().equals(intent.getComponent().getClassName())) return null;
            exits.add(intent);
            return new Instrumentation.ActivityResult(0, null);
        });
        try {
            app.tap(ask.findViewById(R.id.btn_alert_yes));
        } finally {
            IntentStubberRegistry.reset();
        }
        assertNull(MainActivity.getInstance().getChannelFuture());
        Intent exit = exits.get(0);
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
    }
}
