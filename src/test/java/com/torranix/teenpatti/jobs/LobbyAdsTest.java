package com.torranix.teenpatti.jobs;

import android.view.View;
import android.widget.ImageView;

import com.torranix.teenpatti.Ads.dialogs.CrossPromotionDialog;
import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.InterstitialAdDialog;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.dialogs.PrivateTableDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * With ads on, AdMob and Mintegral come back empty and the rotator shows the server's banner, which opens the
 * cross-promotion; back from a game the lobby shows the server's interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyAdsTest {
    @Test
    public void theRotatorCrossPromotesAndAGameEndsInTheInterstitial() throws Exception {
        System.setProperty("teenpatti.ads", "true");
        System.setProperty("teenpatti.table.wait", "1");
        System.setProperty("teenpatti.bot.delay", "400");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        ImageView banner = app.current().findViewById(R.id.adImageView);
        // The rotator's banner, the server's placeholder picture, once AdMob and Mintegral have no fill.
        assertTrue(app.waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getBackground() != null, 15000));
        // The banner has a tile of its own: Private Table stays in reach.
        app.click(R.id.privateButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivateTableDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.close_btn));
        app.step(1500); // the lobby takes a tap on its buttons 1.5 s after the last
        app.tap(banner);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CrossPromotionDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.closeButton_ShowAd));
        app.click(R.id.playNowButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayNowDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.playnow_button));
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        TableFlow.awaitTurn(app, false);
        TableFlow.leave(app);
        // Shown only with its picture loaded.
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InterstitialAdDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
    }
}
