/*
 * Shows a full-screen message dialog that offers a reward video and, for every source except
 * "iap", a shop button. Its behaviour depends on the source ("iap", "game", "lobby", "slots") and
 * the currency ("chips", "coins"). The constructor calls setupView, which builds the views, sets
 * the message, wires three click handlers, shows the dialog and reschedules the lobby auto start.
 * Tapping the root layout dismisses the registered alert, records where the video was shown from,
 * and starts a video ad through VideoAdManager when getLoginValue is positive. The shop button
 * opens the game or lobby shop, and the close icon only dismisses. Handlers dismiss the instance
 * stored as the watch video alert in AppDataContainer rather than this.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.model.PlayerAccount;

public class WatchVideoDialog extends AppDialog {

    Context context;
    /**
     * The container is fetched once per dialog instance, and every handler below uses this
     * reference.
     */
    AppDataContainer appDataContainer = AppDataContainer.getInstance();

    public WatchVideoDialog(@NonNull Context context, final String message, final String source, final String currency) {
        super(context);
        this.context = context;
        setupView(message, source, currency);
    }

    /**
     * Must run once from the constructor, since the window feature is requested before
     * setContentView as Android requires.
     */
    public void setupView(final String message, final String source, final String currency) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.watch_video_layout);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setCanceledOnTouchOutside(false);
            final ImageView closeIconImg = (ImageView) findViewById(R.id.closeIconImg);
            final TextView messageTV = (TextView) findViewById(R.id.messageTV);
            closeIconImg.setVisibility(View.VISIBLE);
            RelativeLayout rootRL = (RelativeLayout) findViewById(R.id.rootRL);
            final Button water = (Button) findViewById(R.id.watchVideo);
            final ImageView bannerImage = (ImageView) findViewById(R.id.watchVideoBanner);
            // The shop button is hidden only for "iap". Any other source, including null, shows
            // it, because equalsIgnoreCase on the literal returns false for null.
            if ("iap".equalsIgnoreCase(source)) {
                water.setVisibility(View.GONE);
            } else {
                water.setVisibility(View.VISIBLE);
            }
            // The banner is sized 10 ms later on the creating thread's looper, using the
            // dialog_height dimension: 15% for width and 10% for height. For example, 600 px gives
            // 90 x 60.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = context.getResources().getDimensionPixelSize(R.dimen.dialog_height);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
                    layoutParams.width = (int) (height * .15f);
                    layoutParams.height = (int) (height * .10f);
                    bannerImage.setLayoutParams(layoutParams);
                }
            }, 10);
            // Lobby and slots record lobby_title as the video origin here. A root tap may later
            // overwrite it for slots or iap.
            if ("lobby".equalsIgnoreCase(source) || "slots".equalsIgnoreCase(source)) {
                appDataContainer.setVideoShownFrom("" + context.getResources().getString(R.string.lobby_title));
            }
            rootRL.setBackgroundResource(R.drawable.message_bg);
            closeIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        // Close analytics are sent only for "iap", with separate event names for
                        // chips and coins.
                        if ("iap".equalsIgnoreCase(source) && "chips".equalsIgnoreCase(currency)) {
                            CommonMethods.createGoogleAnalyticsEvent(context, "Chips_Pfailure_WV_close", "Chips_Pfailure_WV_close", "Chips_Pfailure_WV_close", null);
                        } else if ("iap".equalsIgnoreCase(source) && "coins".equalsIgnoreCase(currency)) {
                            CommonMethods.createGoogleAnalyticsEvent(context, "Coins_Pfailure_WV_close", "Coins_Pfailure_WV_close", "Coins_Pfailure_WV_close", null);
                        }
                        // The alert stored in AppDataContainer is dismissed rather than this
                        // dialog. The auto start is rescheduled only when no game is running.
                        if (appDataContainer.getWatchVideoAlert() != null && appDataContainer.getWatchVideoAlert().isShowing()) {
                            appDataContainer.getWatchVideoAlert().dismiss();
                        }
                        if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
                            LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "watchvideoDialogClose");
                        }
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Returning true consumes every key, including back, so only the close icon or a tap
            // can end the dialog.
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            // Prefixing with "" turns a null message into the text "null".
            messageTV.setText("" + message);
            // For "iap", the given message is replaced with the insufficient-balance text plus a
            // currency line. Any currency other than "chips" gets the coins line.
            if ("iap".equalsIgnoreCase(source)) {
                if ("chips".equalsIgnoreCase(currency)) {
                    messageTV.setText(context.getResources().getString(R.string.insufficientchipsbalanceMessage) + "\n" + context.getResources().getString(R.string.incr_ur_chips));
                } else {
                    messageTV.setText(context.getResources().getString(R.string.insufficientchipsbalanceMessage) + "\n" + context.getResources().getString(R.string.incr_ur_coins));
                }
            }
            water.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        if (appDataContainer.getWatchVideoAlert() != null && appDataContainer.getWatchVideoAlert().isShowing()) {
                            appDataContainer.getWatchVideoAlert().dismiss();
                            if (LobbyActivity.getInstance() != null) {
                                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "slotsDialogCloseinwatchvideoalert");
                            }
                        }
                        // Source "game" opens the shop through GameTablePresenter with "game".
                        // Every other source opens it through AppDialogOpener with "lobby", after
                        // closing an open slots dialog when the source is "slots".
                        if ("game".equalsIgnoreCase(source)) {
                            GameTablePresenter.getInstance().showShop(context, "game", currency);
                        } else {
                            if ("slots".equalsIgnoreCase(source)) {
                                if (appDataContainer.getSlotsDialog() != null && appDataContainer.getSlotsDialog().isShowing()) {
                                    appDataContainer.getSlotsDialog().dismiss();
                                    if (LobbyActivity.getInstance() != null) {
                                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "slotsDialogCloseinwatchvideoalert");
                                    }
                                }
                            }

                            AppDialogOpener.getInstance().showShop(context, "lobby", currency);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Tapping anywhere on the root layout is the watch-video action.
            rootRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        if (appDataContainer.getWatchVideoAlert() != null && appDataContainer.getWatchVideoAlert().isShowing()) {
                            appDataContainer.getWatchVideoAlert().dismiss();
                            if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
                                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "watchvidealertDialogCloseinwatchVideoRL");
                            }
                        }
                        // Sets the origin label for slots and iap: slots gives lobby_title, iap
                        // with chips gives vidDialog, and iap with anything else gives
                        // coinsVideoDialog. Game and lobby keep their earlier value.
                        if ("slots".equalsIgnoreCase(source)) {
                            appDataContainer.setVideoShownFrom("" + context.getResources().getString(R.string.lobby_title));
                        } else if ("iap".equalsIgnoreCase(source)) {
                            if ("chips".equalsIgnoreCase(currency)) {
                                appDataContainer.setVideoShownFrom("" + context.getResources().getString(R.string.vidDialog));
                            } else {
                                appDataContainer.setVideoShownFrom("" + context.getResources().getString(R.string.coinsVideoDialog));
                            }
                        }
                        // A video ad is requested only when the access level parses to more than
                        // 0. Otherwise the tap only dismisses and relabels.
                        int loginValue = getLoginValue();
                        if ("game".equalsIgnoreCase(source)) {
                            if (loginValue > 0) {
                                appDataContainer.setVideoTriggerType(currency);
                                VideoAdManager.getInstance((Activity) context).tryVideoAd(context, 0);
                            }
                        } else {
                            if (loginValue > 0) {
                                // For non-game sources, an open slots dialog is closed before the
                                // ad, and the auto start is rescheduled when no game is running.
                                if ("slots".equalsIgnoreCase(source) && appDataContainer.getSlotsDialog() != null && appDataContainer.getSlotsDialog().isShowing()) {
                                    appDataContainer.getSlotsDialog().dismiss();
                                    if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
                                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "watchvidealertDialogCloseinwatchVideoRLslots");
                                    }
                                }
                                // The currency is stored as the trigger type before tryVideoAd is
                                // called, in both branches.
                                appDataContainer.setVideoTriggerType(currency);
                                VideoAdManager.getInstance((Activity) context).tryVideoAd(context, 0);
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // The dialog is shown first. Then, unless a game is running, this popup is counted and
            // the pending auto start (autoStartTimer) is cancelled.
            applyImmersiveModeAndShowDialog(this, context);
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "watchVideoAlert");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Parses the account's access level into an int, returning 0 when the account or level is null
     * or empty. For example, "2" gives 2, while "abc" throws NumberFormatException, which is
     * caught, so 0 is returned.
     */
    public int getLoginValue() {
        int loginValue = 0;
        try {
            PlayerAccount playerAccount = appDataContainer.getLoginDetailsEntity();
            if (playerAccount != null) {
                String loginLevel = playerAccount.getAccessLevel();
                if (loginLevel != null && !"".equalsIgnoreCase(loginLevel))
                    loginValue = Integer.parseInt(loginLevel);
            }

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return loginValue;
    }

    /**
     * This dialog does not register itself, so the watch video alert reference is not set here.
     */
    @Override
    public void addDialog() {
    }

    @Override
    public void removeDialog() {

        // Dismisses and clears the stored alert only when acknowledgement details exist and the
        // alert is showing. Otherwise the reference is left as it is.
        if (appDataContainer.getWatchVideoAckDetails() != null && appDataContainer.getWatchVideoAlert() != null && appDataContainer.getWatchVideoAlert().isShowing()) {
            appDataContainer.getWatchVideoAlert().dismiss();
            appDataContainer.setWatchVideoAlert(null);
        }
    }
}
