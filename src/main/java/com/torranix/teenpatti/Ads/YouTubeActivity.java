/*
 * Plays one YouTube video in the chromeless player style with a countdown of the time remaining,
 * and in the ad flow reports a finished view to the game server. onCreate reads the video id and
 * the source from the intent extras and starts player initialization. onInitializationSuccess cues
 * and plays the video and attaches two listeners that drive the rest. PlaybackControlListener
 * starts and stops the timeUpdater loop on the shared handler. PlayerEventListener shows the close
 * button once loaded, and at the end releases the player, finishes and sends the watch-video
 * message. onPause and onResume save and reload the position, and with back ignored the close
 * button is the way out.
 */
package com.torranix.teenpatti.Ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.parser.ServerMessageBuilder;

/**
 * YouTube video activity
 */

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Comes from the "video_id" extra; onInitializationSuccess treats null and the literal text
     * "null" (any case) as no video.
     */
    String videoId = "";
    Dialog exitDialog;
    /** Playback position saved in onPause and restored in onResume. */
    private int resumePosition = 0;
    TextView timeText;
    TextView statusText;
    RelativeLayout adLayout;
    /**
     * Becomes true once the video ends. After that, onPause stops reading the position,
     * updateTimeDisplay stops updating and onResume finishes instead of reloading.
     */
    Boolean videoEnded = false;

    /**
     * Comes from the "from" extra; "Ads" in any case selects the ad flow: a confirm dialog on
     * close, the ad layout shown, and a server report when the video ends.
     */
    String source = "";
    private String triggerType;
    /**
     * Created in onCreate on the main thread and shared by timeUpdater, the playback listener and
     * onDestroy.
     */
    private Handler handler = null;

    /**
     * Reposts itself every 100 ms. Only removeCallbacks in onPaused, onStopped and onDestroy ends the loop.
     * An exception inside the try skips the repost, so the loop stays stopped until the next
     * onPlaying or onSeekTo posts it again.
     */
    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            try {

                updateTimeDisplay();
                handler.postDelayed(this, 100);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to getErrorDialog in onInitializationFailure.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            getPlayerView().initialize(AppProperties.YOUTUBE_API_KEY, this);
        }
    }

    private YouTubePlayerView playerView;

    YouTubePlayer player;
    ImageView closeButton;
    AppDataContainer dataContainer;
    /**
     * Set to this activity in onCreate and used by the click listeners, the exit dialog and
     * onVideoEnded, which casts it to Activity.
     */
    static Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.youtube);

        setFinishOnTouchOutside(false);

        activityContext = this;

        Bundle bundle = getIntent().getExtras();

        videoId = bundle.getString("video_id");
        bundle.getString("url");
        source = bundle.getString("from");

        dataContainer = AppDataContainer.getInstance();

        timeText = (TextView) this.findViewById(R.id.time);
        statusText = (TextView) this.findViewById(R.id.pvr_desc);

        adLayout = (RelativeLayout) findViewById(R.id.ad_lay);

        handler = new Handler();

        closeButton = (ImageView) this.findViewById(R.id.close_button);
        // In the ad flow a click pauses the video and shows the exit dialog only when delayOnClick
        // returns true, and it does nothing while there is no player yet. Other sources log an
        // analytics event and close at once.
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                MediaPlayerUtil.getInstance().playButtonClickSound(activityContext, 2);

                if (source != null && "Ads".equalsIgnoreCase(source)) {

                    if (player != null) {

                        if (player.isPlaying()) {
                            player.pause();
                        }

                        if (CommonMethods.delayOnClick(activityContext, 1000)) {
                            showExitDialog(activityContext.getResources().getString(R.string.show_close_msg));
                        }

                    }

                } else {

                    CommonMethods.createGoogleAnalyticsEvent(activityContext, "HtP_WV_close", "HtP_WV_close", "HtP_WV_close", null);
                    finish();
                }

            }
        });

        this.playerView = (YouTubePlayerView) this.findViewById(R.id.youtube_view);
        // initialize reports back through onInitializationSuccess or onInitializationFailure. The
        // listeners created below are attached in onInitializationSuccess.
        playerView.initialize(AppProperties.YOUTUBE_API_KEY, this);

        eventListener = new PlayerEventListener();
        playbackListener = new PlaybackControlListener();

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (player != null && !videoEnded) {
                // The position is saved only before the video has ended, because onVideoEnded has
                // released the player by then. Any IllegalStateException from the player is logged
                // rather than crashing the pause.
                resumePosition = player.getCurrentTimeMillis();
            }

        } catch (IllegalStateException e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the update loop so it cannot post to a destroyed activity's views.
        handler.removeCallbacks(timeUpdater);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {

            // With no player there is nothing to reload. With an unfinished video the player
            // reloads at the saved position, for example 12,500 ms if it was paused there. An
            // ended video closes the activity.
            if (player == null) {
                getPlayerView();
            } else if (!videoEnded) {
                player.loadVideo(videoId, resumePosition);

                // hide the YouTube close alert on resume
                if (dataContainer.getYoutubeCloseAlert() != null && dataContainer.getYoutubeCloseAlert().isShowing()) {
                    dataContainer.getYoutubeCloseAlert().dismiss();
                }

            } else {
                this.finish();
            }

        } catch (IllegalStateException e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    // Update the time label

    private void updateTimeDisplay() {

        if (player == null) {
            return;
        }

        try {
            if (!videoEnded) {

                // Shows the remaining time: a 95,000 ms video at 20,000 ms leaves 75,000 ms, shown
                // as "01:15 sec ".
                String time = formatTime(player.getDurationMillis() - player.getCurrentTimeMillis());
                if (time != null) {
                    timeText.setText(time);
                    statusText.setText(activityContext.getResources().getString(R.string.pvr));
                }
            }

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    private PlaybackControlListener playbackListener;
    private PlayerEventListener eventListener;

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;

        updateTimeDisplay();

        // When the player restored its own state, the video is not cued again.
        if (!wasRestored) {

            try {

                if (videoId != null && !"null".equalsIgnoreCase(videoId)) {

                    this.player.cueVideo(videoId);
                    this.player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);

                    // play runs 5 ms later on the main thread rather than straight after cueVideo
                    // and setPlayerStyle.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            YouTubeActivity.this.player.play();

                        }
                    }, 5);
                }

            } catch (IllegalStateException e) {
                CommonMethods.displayStackTrace(e);
            }

        }

        // The listeners are attached whether or not the player was restored.
        this.player.setPlayerStateChangeListener(eventListener);
        this.player.setPlaybackEventListener(playbackListener);

        if (this.player == null) {
        }

    }

    /**
     * Returns the player view as a Provider; onActivityResult calls initialize on it again after a
     * recovery action.
     */
    protected YouTubePlayer.Provider getPlayerView() {

        return playerView;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

        // Recoverable errors show the library's dialog with request code 1, so the retry happens
        // in onActivityResult.
        if (result.isUserRecoverableError()) {
            // Let the user resolve the error; the outcome arrives in onActivityResult
            result.getErrorDialog(this, 1).show();

        } else {
            String errorMessage = String.format(getString(R.string.error_youtube_player), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            // No player will come: back and the ad flow's close button would wait for one.
            finish();
        }

    }

    private final class PlaybackControlListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void onPlaying() {
            player.getCurrentTimeMillis();
            // The display updates at once, and the 100 ms loop begins on the shared handler.
            handler.postDelayed(timeUpdater, 100);
            updateTimeDisplay();
            logEvent("Playing");
        }

        @Override
        public void onPaused() {

            // Stopping the loop freezes the countdown at the paused position.
            handler.removeCallbacks(timeUpdater);

            logEvent("Paused");
        }

        @Override
        public void onStopped() {
            handler.removeCallbacks(timeUpdater);
        }

        @Override
        public void onBuffering(boolean arg0) {
            logEvent("onBuffering");
        }

        @Override
        public void onSeekTo(int arg0) {
            // A seek restarts the loop, which may have been stopped by a pause.
            handler.postDelayed(timeUpdater, 100);
            logEvent("onSeekTo");
        }
    }

    private final class PlayerEventListener implements YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onLoaded(String name) {

            // The ad layout appears only for the ad source, once the video has loaded.
            if (source != null && "Ads".equalsIgnoreCase(source)) {
                adLayout.setVisibility(View.VISIBLE);
            }

            // Any bonus dialog still open in the lobby is closed so it does not sit over the
            // video.
            if (LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().dismissBonusDialog();
            }
            closeButton.setVisibility(View.VISIBLE);
            logEvent("onLoaded");
        }

        @Override
        public void onVideoStarted() {
            updateTimeDisplay();

            if (LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().dismissBonusDialog();
            }
            logEvent("onVideoStarted");

            // Cleared while a video plays and set back to true after an ad video ends.
            AppDataContainer.getInstance().showA23InterstitialAd = false;

        }

        @Override
        public void onVideoEnded() {
            logEvent("onVideoEnded");

            // videoEnded is set before finish so the onPause that follows does not query the
            // released player.
            if (player != null) {
                player.release();
                videoEnded = true;
                finish();

                try {

                    if (source != null && "Ads".equalsIgnoreCase(source)) {

                        // The watch-video message combines the trigger type from the data
                        // container, the video type label, the fixed source "youTube" and the
                        // stored user code. It is sent only when a MainActivity instance exists.
                        VideoAdManager.getInstance((Activity) activityContext);
                        String videoType = VideoAdManager.getVideoSourceLabel((Activity) activityContext);
                        triggerType = dataContainer.getVideoTriggerType();
                        String userCode = AppPrefsUtils.getInstance(activityContext).getUserCode();
                        String msg = ServerMessageBuilder.getInstance().buildWatchVideo(triggerType, videoType, "youTube", userCode);
                        if (MainActivity.getInstance() != null) {
                            LobbyMessageSender.sendMessage(msg, MainActivity.getInstance().getChannelFuture());
                        }

                        dataContainer.setVideoWatchedSrc("youTube");
                        dataContainer.setVideoTriggerType("");
                        
                        dataContainer.setVideoWatchedSrc("youTube");
                        dataContainer.setVideoTriggerType("");

                        AppDataContainer.getInstance().showA23InterstitialAd = true;
                        
                    }

                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }

        }

        @Override
        public void onLoading() {
            logEvent("onLoading");
        }

        @Override
        public void onAdStarted() {
            logEvent("onAdStarted");
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
            logEvent("onError" + reason);
        }
    }

    /**
     * Dismisses any earlier exit dialog and builds a new yes/no dialog. No resumes playback; Yes
     * closes the activity and may send a collect-bonus message.
     */
    private void showExitDialog(String message) {

        try {

            try {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }

            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            exitDialog = new Dialog(activityContext);

            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.dialog_yes_no);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.common_dialog_bg);

            exitDialog.getWindow().setGravity(Gravity.CENTER);

            exitDialog.getWindow().setLayout((int) WindowManager.LayoutParams.WRAP_CONTENT, (int) WindowManager.LayoutParams.WRAP_CONTENT);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Returning true consumes every key, so back cannot close the dialog and a
                    // button must be chosen.
                    return true;
                }
            });

            TextView meaasge = (TextView) exitDialog.findViewById(R.id.dialog_message);

            ImageView imageView = (ImageView) exitDialog.findViewById(R.id.yes_image);
            imageView.setVisibility(View.GONE);
            meaasge.setText(message + "");

            TextView desc = (TextView) exitDialog.findViewById(R.id.desc);
            desc.setText("");
            desc.setVisibility(View.GONE);

            Button yesButton = (Button) exitDialog.findViewById(R.id.btn_yes);
            yesButton.setText("Yes");

            Button noButton = (Button) exitDialog.findViewById(R.id.btn_no);
            noButton.setText("No");

            noButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (activityContext != null) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(activityContext, 2);
                    }
                    exitDialog.dismiss();
                    // Resumes the video that the close button paused.
                    player.play();

                }
            });

            yesButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (activityContext != null) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(activityContext, 2);
                    }
                    exitDialog.dismiss();
                    finish();

                    // The bonus is collected only when the video was shown from "DoubleUp" and a
                    // channel to the server exists.
                    if ("DoubleUp".equalsIgnoreCase(dataContainer.getVideoShownFrom())) {
                        if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
                            String msg = ServerMessageBuilder.getInstance().buildCollectBonus(MainActivity.getInstance().userSession.getUserId());
                            LobbyMessageSender.sendMessage(msg, MainActivity.getInstance().getChannelFuture());
                        }
                    }
                }
            });

            CommonMethods.applyImmersiveModeAndShowDialog(exitDialog, activityContext);

        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Formats milliseconds as minutes and seconds: 75,000 ms gives 75 s and 1 minute, shown as
     * "01:15 sec ".
     */
    private String formatTime(int millis) {

        try {
            int seconds = millis / 1000;
            int minutes = seconds / 60;
            int hours = minutes / 60;

            return String.format("%02d:%02d", minutes % 60, seconds % 60) + " sec ";

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);

        }
        return null;
    }

    private void logEvent(String message) {
    }

    @Override
    public void onBackPressed() {
        // Do-nothing so back button is disabled.
    }

}
