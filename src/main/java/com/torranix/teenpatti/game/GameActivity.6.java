package com.torranix.teenpatti.game;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.game.dialogs.WaitingDialog;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.task.TableSwitchTask;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

public class GameActivity extends Activity {
    public static WaitingDialog waitingDialog;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public ImageView seatThreeCardOne;
    private ImageView seatThreeCardFour;
    private ImageView seatThreeCardFive;
    private View tableView;
    private ImageView dealerIcon;
    private ImageView dealerButton;
    private ImageView chipBadgeImage;
    private ImageView bannerImage;
    ImageView bannerImage2;
    private ImageView bannerBackground;
    private ImageView tableBackground;
    public Button actionButton;
    private ImageView giftBoxImage;

    public ImageView seat1Badge;

    ImageView cardImage1;
    ImageView cardImage2;
    TextView playerNameText;
    public ImageView avatarImage1;
    public ImageView avatarImage2;
    public ImageView avatarImage3;
    public ImageView avatarImage4;
    public ImageView avatarImage5;
    public ImageView avatarImage6;
    public ImageView avatarImage7;
    public ImageView avatarImage8;
    TextView jokerText;
    private TextView statusText;
    RelativeLayout tableOverlay;
    ImageView jokerCardImage;
    ImageView bonusImage;
    private ImageView betDecreaseButton;
    private TextView blindText;
    private ImageView dealerImage;
    private ImageView seat1Highlight;
    RelativeLayout cardsCategoryLayout;
    private ImageView seatGiftView1;
    private ImageView seatGiftView2;
    private ImageView seatGiftView3;
    private ImageView seatGiftView4;
    private ImageView seatGiftView5;
    public RelativeLayout seat1WaitingPanel;
    public TextView seat1WaitingText;
    ImageView seat1CardBack;
    ImageView seat2CardBack;
    ImageView seat3CardBack;
    ImageView seat4CardBack;
    ImageView seat5CardBack;
    public ImageView profileButton;
    TextView dealerLabel;
    private ImageView seat2RingView;
    public RelativeLayout tableLayout;
    ProgressBar seat4Timer;
    ProgressBar progressBar5;
    ProgressBar progressBar2;
    ProgressBar progressBar1;
    RelativeLayout seat2WaitingPanel;
    TextView seat3WaitingText;
    TextView seat4WaitingText;
    TextView seat5WaitingText;
    RelativeLayout seat3WaitingPanel;
    RelativeLayout seat4WaitingPanel;
    RelativeLayout seat5WaitingPanel;
    ProgressBar loadingBar;
    public PersonalDetails currentGameVariant;

    public static String baseUrl = "";
    public static String authToken = "";
    private String betAmount = "";
    private String gameType = "";
    public boolean isSwitchingTable = false;
    String lack = "";
    /**
     * Shared by all instances; when true, onResume does not start a reconnect fetch.
     */
    public static boolean statusDialogShowing;

    public static boolean isDestroyed = false;

    public String lastActionType = null;
    public boolean isResultShown;
    public boolean isPbonusShown;
    public boolean isGiftShown;
    /**
     * Set in onPause and cleared in onResume and onDestroy.
     */
    public static boolean soundMuted;
    public boolean isGameStarting = false;


    /**
     * Stops sound, drops the connection and ping task, and removes this activity from the shared
     * containers; any error is logged and the rest of the teardown is skipped.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            soundMuted = false;
            AppDataContainer.getInstance().removeActivity(this);
            AppDataContainer.getInstance().removeGameFromArrayList("GameActivity");
            GameDataContainer.getInstance().removeGameDialogInstance();
            MediaPlayerUtil.getInstance().stopGiftsSound();
            ConnectionManager.getInstance().disconnect();
            ConnectionManager.getInstance().stopPingTask();
            GameActivity.getInstance();
            if (waitingDialog != null) {
                GameActivity.getInstance();
                if (waitingDialog.isShowing()) {
                    GameActivity.getInstance();
                    waitingDialog.dismiss();
                    GameActivity.getInstance();
                    // The static dialog is nulled only when it was showing at destroy time.
                    waitingDialog = null;
                }
            }
            isDestroyed = false;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Sound is muted and the chat state is saved while paused; onResume unmutes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            soundMuted = true;
            GameTablePresenter.getInstance().saveChatState(GameActivity.appContext);
            MediaPlayerUtil.getInstance().stopGiftsSound();
            MediaPlayerUtil.getInstance().stopButtonClickSound();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Only request code 101 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 101:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (CommonMethods.hasManageExternalStoragePermission()) {
                        initSetupAndFtue();
                    } else {
                        // Storage is handled in two steps: after the runtime grant, the separate
                        // manage-storage permission must also be held before setup runs, and it is
                        // requested with the same request code.
                        CommonMethods.askForManageStoragePermission(requestCode, appContext);
                    }
                } else {
                    // A denied or cancelled request is only logged as a user event; setup is not
                    // started and no retry is made here.
                    try {
                        UserEventLog.getInstance().sendUserActionsToServer(GameActivity.this,
                                "FTUE", "PERMISSON_ALERT_2_DENY");
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The table is always locked to landscape, following the sensor between the two
            // landscape sides.
            if (Build.VERSION.SDK_INT >= 9)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // Undoes the mute set in onPause.
            soundMuted = false;
            isGameStarting = false;
            if (LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().handleGameResume("gameonResume");
            }
            CommonMethods.setSystemUiVisibility(appContext, tableView, GameActivity.this);
            // A reconnect fetch starts only when the channel is down, no status dialog is up and
            // no dead channel has been reported yet.
            if (!ConnectionManager.getInstance().isChannelConnected()) {
                if (!statusDialogShowing) {
                    if (!ConnectionManager.getInstance().noChannelReported) {
                        if (!statusDialogShowing) {
                            // The flag is set before the fetch starts, so later resumes with the
                            // channel still down do not start a second fetch.
                            ConnectionManager.getInstance().noChannelReported = true;
                            startFetchTask("onResume");
                        }
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Menu icons are closed only when focus returns, and only after the table view exists.
        if (hasFocus) {
            try {
                if (tableView != null) {
                    CommonMethods.closeMenuIcons(appContext, tableView);
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * Clears cards, seen status and player status for every seat but keeps the seat entries; a
     * null or empty list does nothing.
     */
    public void clearUserData() {
        ArrayList<PlayerSeatsData> oUserData = GameDataContainer.getInstance().getUsersData();
        PlayerSeatsData o = null;
        if (oUserData != null && oUserData.size() > 0) {
            for (int i = 0; i < oUserData.size(); i++) {
                o = oUserData.get(i);
                o.setUserCards("");
                o.setSeenStatus("");
                o.setPlayerStatus("");
            }
        }
    }

    /**
     * Seat visibility is updated even when the overlay view is null.
     */
    public void showOverlayAndSeats(String tag) {
        if (tableOverlay != null) {
            tableOverlay.setVisibility(View.VISIBLE);
        }
        setVisibleSeats(tag);
    }

    /**
     * Seat positions are the strings "1" to "5"; any other position is skipped.
     */
    public void refreshSeatGifts(String tag) {
        // An exception on one entry, such as a null seat position, ends the loop and leaves the
        // remaining seats unchanged.
        try {
            ArrayList<PlayerSeatsData> oUserData = GameDataContainer.getInstance().getUsersData();
            if (oUserData != null) {
                for (int i = 0; i < oUserData.size(); i++) {
                    PlayerSeatsData pObj = oUserData.get(i);

                    // A non-empty gift name shows that gift's drawable on the seat's card-back
                    // view.
                    if (pObj.getGiftName() != null && !pObj.getGiftName().equals("")) {
                        int giftId = getDrawableId(getGiftImageName(pObj.getGiftName()));
                        if (pObj.getSeatPosition().equals("1")) {
                            seat1CardBack.setImageResource(giftId);

                        }
                        if (pObj.getSeatPosition().equals("2")) {
                            seat2CardBack.setImageResource(giftId);

                        }
                        if (pObj.getSeatPosition().equals("3")) {
                            seat3CardBack.setImageResource(giftId);

                        }
                        if (pObj.getSeatPosition().equals("4")) {
                            seat4CardBack.setImageResource(giftId);

                        }
                        if (pObj.getSeatPosition().equals("5")) {
                            seat5CardBack.setImageResource(giftId);

                        }

                    }
                    // An empty gift name clears the view to a transparent image, while a null name
                    // leaves whatever image is already there.
                    if("".equals(pObj.getGiftName())){


                        if (pObj.getSeatPosition().equals("1")) {
                            seat1CardBack.setImageResource(R.drawable.transparent_img);

                        }
                        if (pObj.getSeatPosition().equals("2")) {
                            seat2CardBack.setImageResource(R.drawable.transparent_img);
                        }
                        if (pObj.getSeatPosition().equals("3")) {
                            seat3CardBack.setImageResource(R.drawable.transparent_img);

                        }
                        if (pObj.getSeatPosition().equals("4")) {
                            seat4CardBack.setImageResource(R.drawable.transparent_img);

                        }
                        if (pObj.getSeatPosition().equals("5")) {
                            seat5CardBack.setImageResource(R.drawable.transparent_img);
                        }

                    }

                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * The image is chosen from currentGameVariant's first name, not from selectedGame, which only
     * has to be non-empty; currentGameVariant must be set. The match ignores case, and an unlisted
     * name keeps the current background.
     */
    public void setTableBackground(String selectedGame) {
        if (selectedGame != null && !"".equalsIgnoreCase(selectedGame)) {
            String variantName = currentGameVariant.getFirstName();
            if (variantName != null && !"".equalsIgnoreCase(variantName)) {
                if (variantName.equalsIgnoreCase("Joker")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_joker);
                } else if (variantName.equalsIgnoreCase("Muflis")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_muflis);
                } else if (variantName.equalsIgnoreCase("Hukum")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_hukum);
                } else if (variantName.equalsIgnoreCase("Classiclimit")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_classic_limit);
                } else if (variantName.equalsIgnoreCase("Classicnolimit")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_classic_nolimit);
                } else if (variantName.equalsIgnoreCase("AK47")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_ak47);
                }
            }
        }
    }

    /**
     * Hides avatars 2 to 4 and the table overlay, and closes the opponent info dialog when it is
     * showing.
     */
    public void hideUserCards() {
        avatarImage2.setVisibility(View.GONE);
        avatarImage3.setVisibility(View.GONE);
        avatarImage4.setVisibility(View.GONE);
        hideTableLayout("removeUserCards");
        if (AppDataContainer.getInstance().getOppPlayerInfoDialog() != null) {
            if (AppDataContainer.getInstance().getOppPlayerInfoDialog().isShowing()) {
                AppDataContainer.getInstance().getOppPlayerInfoDialog().dismiss();
            }
        }
    }

    private void hideTableLayout(String tag) {
        if (tableOverlay != null) {
            tableOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * For "switchTable" the connection manager is left stopped; every other value marks it running
     * before the task starts. The same string is passed on to the task.
     */
    private void executeTableTask(String stackString) {
        try {
            if (!"".equals(stackString)) {
                if ("switchTable".equals(stackString)) {

                }
            }
            MediaPlayerUtil.getInstance().stopGiftsSound();
          // The waiting dialog is dropped only when it is showing; a hidden one keeps its
          // reference.
          if (waitingDialog != null) {
                if (waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                    waitingDialog = null;
                }
            }

            if (!"switchTable".equals(stackString)) {
                ConnectionManager.getInstance().setRunning(true);
            }

            TableSwitchTask obj = new TableSwitchTask(appContext, baseUrl, authToken, lack);
            obj.execute(stackString);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Maps seat numbers "1" to "5" to their frame views; any other value, including null, returns
     * null.
     */
    private ImageView getSeatFrame(String userNumber, String dealer) {
        try {
            if ("1".equalsIgnoreCase(userNumber)) {
                return seatThreeCardOne;
            } else if ("2".equalsIgnoreCase(userNumber)) {
                return bannerImage;
            } else if ("3".equalsIgnoreCase(userNumber)) {
                return chipBadgeImage;
            } else if ("4".equalsIgnoreCase(userNumber)) {
                return seatThreeCardFour;
            } else if ("5".equalsIgnoreCase(userNumber)) {
                return seatThreeCardFive;
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * Shows "+<xp> XP" over the profile button for 1400 ms; a null xp shows nothing.
     */
    private void showXpAnimation(String userId, String xp) {
        if (xp != null) {
            try {
                // The height is copied from the player name text, which is 0 before that view has
                // been laid out.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT, playerNameText.getHeight()));
                final TextView xpTextView = new TextView(appContext);
                // Aligning top, left and right to the profile button makes the label exactly as
                // wide as the button.
                rlp.addRule(RelativeLayout.ALIGN_TOP, profileButton.getId());
                rlp.addRule(RelativeLayout.ALIGN_LEFT, profileButton.getId());
                rlp.addRule(RelativeLayout.ALIGN_RIGHT, profileButton.getId());
                xpTextView.setText("+" + xp + " XP");
                xpTextView.setBackgroundResource(R.drawable.xp_text_bg);
                xpTextView.setGravity(Gravity.CENTER);
                xpTextView.setTextAppearance(appContext, android.R.style.TextAppearance_Medium);
                xpTextView.setTextColor(appContext.getResources().getColor(R.color.xp_text_color));
                // getTextSize returns pixels, so the pixel unit keeps the label the same size as
                // the player name.
                xpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, playerNameText.getTextSize());
                xpTextView.setTypeface(xpTextView.getTypeface(), Typeface.BOLD);
                xpTextView.setLayoutParams(rlp);
                tableLayout.addView(xpTextView);
                xpTextView.setVisibility(View.VISIBLE);
                xpTextView.bringToFront();
                int uX = 1;
                int uY = -1;
                int[] pos = new int[2];
                int[] secondpos = new int[2];
                profileButton.getLocationOnScreen(pos);
                bannerImage2.getLocationOnScreen(secondpos);
                uX = secondpos[0] - pos[0];
                uY = secondpos[1] - pos[1];



                final Animation fade = AnimationUtils.loadAnimation(appContext, R.anim.fade_out_animation);
                xpTextView.startAnimation(fade);

                // The no-argument Handler posts to the looper of the calling thread, so this must
                // run on a thread with a looper, such as the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tableLayout.removeView(xpTextView);
                    }
                }, 1400);

            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * Each timer's animation is cleared as well as hidden, so it does not keep running on a hidden
     * view.
     */
    public void hideSeatTimers() {
        seat4Timer.setVisibility(View.GONE);
        seat4Timer.clearAnimation();
        progressBar2.setVisibility(View.GONE);
        progressBar2.clearAnimation();
        loadingBar.setVisibility(View.GONE);
        loadingBar.clearAnimation();
        progressBar5.setVisibility(View.GONE);
        progressBar5.clearAnimation();
        progressBar1.setVisibility(View.GONE);
        progressBar1.clearAnimation();
        seat1Badge.setVisibility(View.INVISIBLE);
        seat2RingView.setVisibility(View.INVISIBLE);
        dealerImage.setVisibility(View.INVISIBLE);
        seat1Highlight.setVisibility(View.INVISIBLE);
        giftBoxImage.setVisibility(View.INVISIBLE);
    }


    @SuppressLint("StaticFieldLeak")
    public void switchTable(String tableId) {
        try {
            if (CommonMethods.isNetworkAvailable(appContext)) {
                // Stopped before the close message and disconnect; executeTableTask leaves it
                // stopped for a switch and sets it running for any other task.
                ConnectionManager.getInstance().setRunning(false);
                String closeMessage = CommandBuilder.getInstance().closeMessage(GameDataContainer.getInstance().getGameID());
                if (ConnectionManager.getInstance().isChannelConnected()) {
                    ConnectionManager.getInstance().sendMessage(closeMessage);
                }
                // Blocks the calling thread for half a second so the close message goes out before
                // the channel is disconnected.
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
                ConnectionManager.getInstance().disconnect();
                ConnectionManager.getInstance().stopPingTask();
                hideSeatTimers();
                clearPot();
                hideUserCards();
                seat1Badge.setVisibility(View.INVISIBLE);
                seatThreeCardOne.setVisibility(View.INVISIBLE);
                seat1WaitingText.setText("");
                seat1WaitingPanel.setVisibility(View.GONE);
                try {
                    if (AppDataContainer.getInstance().getGameChatDialog() != null) {
                        if (AppDataContainer.getInstance().getGameChatDialog().isShowing()) {
                            AppDataContainer.getInstance().getGameChatDialog().dismiss();
                        }
                    }
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
               GameTablePresenter.getInstance().clearTableChats();
                GameTablePresenter.getInstance().clearPlayerChats();
                GameTablePresenter.getInstance().cancelActivePlayerTimer();
                dismissOpenDialogs("switch table");
                GameDataContainer.getInstance().resetGameData();
                GameDataContainer.getInstance().setTablegifts(null);
                resetGameState();
                // Only an empty table id starts the switch task; any other id only clears the
                // current table here.
                if ("".equalsIgnoreCase(tableId)) {
                    executeTableTask("switchTable");
                }
            } else {
                // Without a network nothing is torn down; the flag is cleared so another switch
                // can be tried.
                isSwitchingTable = false;
            }
            // The deep-link table id is cleared whether or not a network was available.
            AppPrefsUtils.getInstance(appContext).updateDeepLinkTableIdFromLink("");
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }


    /**
     * Hides every seat's waiting panel and empties its text; seat 2's text is held in dealerLabel.
     */
    public void hideBubbles() {
        try {
            seat1WaitingPanel.setVisibility(View.GONE);
            seat1WaitingText.setText("");
            seat2WaitingPanel.setVisibility(View.GONE);
            dealerLabel.setText("");
            seat3WaitingPanel.setVisibility(View.GONE);
            seat3WaitingText.setText("");
            seat4WaitingPanel.setVisibility(View.GONE);
            seat4WaitingText.setText("");
            seat5WaitingPanel.setVisibility(View.GONE);
            seat5WaitingText.setText("");
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void closeGameWindow() {
        // The close message carries the current game id, so it must be built before the id is
        // cleared further down.
        String closeMessage = CommandBuilder.getInstance().closeMessage(GameDataContainer.getInstance().getGameID());
        if (ConnectionManager.getInstance().isChannelConnected()) {
            ConnectionManager.getInstance().sendMessage(closeMessage);
        }

        // Blocks the calling thread for half a second between sending the close message and
        // dropping the channel below.
        try {
            Thread.sleep(500);
        } catch (Exception ignored) {

        }
        isGameStarting = true;
        // Setting this flag keeps onResume from starting a reconnect fetch while the window is
        // closing.
        statusDialogShowing = true;
        ConnectionManager.getInstance().setRunning(false);
        ConnectionManager.getInstance().disconnect();
        ConnectionManager.getInstance().stopPingTask();
        hideSeatTimers();
        clearPot();
        hideUserCards();
        resetGameState();
        lastActionType = "";
        isResultShown = false;
        isPbonusShown = false;
        isGiftShown = false;
        seat1Badge.setVisibility(View.INVISIBLE);
        seatThreeCardOne.setVisibility(View.INVISIBLE);
        cardsCategoryLayout.setVisibility(View.GONE);
        seat1WaitingText.setText("");
        actionButton.setVisibility(View.GONE);
        jokerText.setText("");
        bonusImage.setVisibility(View.GONE);
        jokerCardImage.setVisibility(View.GONE);
        jokerText.setVisibility(View.GONE);
        seat1WaitingPanel.setVisibility(View.GONE);
        MediaPlayerUtil.stopWinnerSound();
        MediaPlayerUtil.stopButtonClickSound();
        GameDataContainer.getInstance().setJokerCard("");
        GameDataContainer.getInstance().setTablegifts(null);
        // Cleared only after the close message above has used it.
        GameDataContainer.getInstance().setGameID("");

        try {
            if ( AppDataContainer.getInstance().getGameChatDialog() != null) {
                if (AppDataContainer.getInstance().getGameChatDialog().isShowing()) {
                    AppDataContainer.getInstance().getGameChatDialog().dismiss();
                }
            }
            if (waitingDialog != null) {
                if (waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                    waitingDialog = null;
                }
            }
            if ( GameDataContainer.getInstance().getTableThemesDialog() != null) {
                if ( GameDataContainer.getInstance().getTableThemesDialog().isShowing()) {
                    GameDataContainer.getInstance().getTableThemesDialog().dismiss();
                }
            }
            if (GameDataContainer.getInstance().getTableChatSuggestions() != null) {
                if (GameDataContainer.getInstance().getTableChatSuggestions().isShowing()) {
                    GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                }
            }

            if ( GameDataContainer.getInstance().getTableThemesDialog() != null) {
                if ( GameDataContainer.getInstance().getTableThemesDialog().isShowing()) {
                    GameDataContainer.getInstance().getTableThemesDialog().dismiss();
                }
            }

            if ( GameDataContainer.getInstance().getTableleagueupDialog() != null) {
                if ( GameDataContainer.getInstance().getTableleagueupDialog().isShowing()) {
                    GameDataContainer.getInstance().getTableleagueupDialog().dismiss();
                }
            }

            if (AppDataContainer.getInstance().getShopDialog() != null) {
                if ( AppDataContainer.getInstance().getShopDialog().isShowing()) {
                    AppDataContainer.getInstance().getShopDialog().dismiss();
                    AppDataContainer.getInstance().setShopDialog(null);
                }
            }

            if (AppDataContainer.getInstance().getSaleDilaog() != null) {
                if ( AppDataContainer.getInstance().getSaleDilaog().isShowing()) {
                    AppDataContainer.getInstance().getSaleDilaog().dismiss();
                    AppDataContainer.getInstance().setSaleDilaog(null);
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        GameTablePresenter.getInstance().clearTableChats();
        GameTablePresenter.getInstance().clearPlayerChats();
        GameTablePresenter.getInstance().cancelActivePlayerTimer();
        // The dealer selection goes back to "1" for the next table.
        GameDataContainer.getInstance().setSelectedDealerId("1");
        dismissOpenDialogs("close game window");
        // Game data is reset only after the dialogs are dismissed.
        GameDataContainer.getInstance().resetGameData();
        finish();
        // onDestroy removes the same entry again when the activity is destroyed after finish().
        AppDataContainer.getInstance().removeGameFromArrayList("GameActivity");
        AppPrefsUtils.getInstance(appContext).updateDeepLinkTableIdFromLink("");
        AppPrefsUtils.getInstance(appContext).setGameClosedStatus(true);
        AppPrefsUtils.getInstance(appContext).setIsGamePlayed(true);
        resetCardBacks();

    }

    // Dismiss open table dialogs
    public void dismissTableDialogs() {
        // The first avatar is made unclickable and shown at half opacity before the leave and
        // switch dialogs are closed. Errors are swallowed without logging.
        try {
            avatarImage1.setClickable(false);
            avatarImage1.setAlpha((float) 0.5);
            if (GameDataContainer.getInstance().getLeaveTableDialog() != null) {
                if (GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
                    GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
                }
            }
            if (AppDataContainer.getInstance().getLeaveTablePopup() != null) {
                if (AppDataContainer.getInstance().getLeaveTablePopup().isShowing()) {
                    AppDataContainer.getInstance().getLeaveTablePopup().dismiss();
                }
            }
            if (AppDataContainer.getInstance().getSwitchTableDialog() != null) {
                if (AppDataContainer.getInstance().getSwitchTableDialog().isShowing()) {
                    AppDataContainer.getInstance().getSwitchTableDialog().dismiss();
                }
            }

        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
    }


}
