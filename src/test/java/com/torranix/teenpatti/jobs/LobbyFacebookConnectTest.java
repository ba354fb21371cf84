package com.torranix.teenpatti.jobs;

import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.SocialConvertDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A guest starts Facebook connect; the SDK's stand-in reports an error, which the lobby shows and survives. */
@RunWith(RobolectricTestRunner.class)
public class LobbyFacebookConnectTest {
    @Test
    public void facebookErrorKeepsTheGuestInTheLobby() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.connectFbLayout);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SocialConvertDialog, 5000));
        // The offer names the login's sc_chips, the amount the login screen offers.
        assertEquals("GET 10,000 FREE CHIPS", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tx)).getText().toString());
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.fb));
        assertTrue(app.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("FacebookEroor:"), 5000));
        // The loading dialog that the login opened is closed again; the guest stays in the lobby.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.current() instanceof LobbyActivity);
        assertFalse(LobbyActivity.getInstance().loginInProgress);
    }
}
