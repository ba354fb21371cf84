package com.torranix.teenpatti.jobs;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.dialogs.ProfileInfoDialog;
import com.torranix.teenpatti.dialogs.ProfilePicsDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile opens, the name is changed, then an avatar is picked; both stay. */
@RunWith(RobolectricTestRunner.class)
public class LobbyProfileTest {
    @Test
    public void renameThenPickAvatar() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.badgeImage);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProfileInfoDialog, 5000));
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edittext_name);
        app.tap(name);
        name.setText("Ravi");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(app.waitFor(() -> "Ravi".contentEquals(LobbyActivity.getInstance().getChipsText2().getText()), 5000));
        app.step(1500);
        app.click(R.id.badgeImage);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProfileInfoDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.profile_avatar_image));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProfilePicsDialog, 5000));
        // The fifth avatar's check mark.
        ViewGroup strip = ShadowDialog.getLatestDialog().findViewById(R.id.contact_container);
        app.tap(strip.getChildAt(4).findViewById(R.id.check_image_view));
        assertTrue(app.waitFor(() -> "4".equals(AppPrefsUtils.getInstance(app.current()).getGuestImageid()), 5000));
        assertEquals("Ravi", LobbyActivity.getInstance().getChipsText2().getText().toString());
    }
}
