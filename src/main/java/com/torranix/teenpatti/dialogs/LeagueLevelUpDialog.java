/*
 * Builds and shows a full-screen dialog that cannot be cancelled, for a player's level-up or
 * league-up event, using one of two layouts chosen by dialogType. Both layouts are sized as
 * fractions of the screen resolution measured from the lobby menu layout. The level-up branch
 * shows the dialog first and posts a PopupSetupTask 100 ms later. That task loads the images, runs
 * the frame animations and fills in the level and bonus values. The league branch inflates five
 * bonus tiles from view stubs and fills them from the CardInfo that matches the player's table
 * code. addDialog and removeDialog keep the instance in the app-wide or game-wide container, and
 * the close buttons and timers dismiss it through that slot. Several paths also reschedule the
 * lobby's automatic game start.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.Preferences.ShareUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.message.handlers.PpInfoAckHandler;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

/**
 * dialogType picks the layout, the analytics events, the container slot that holds this instance,
 * and whether it closes by a button or by a timer.
 */
public class LeagueLevelUpDialog extends AppDialog {

    /**
     * Game-wide container; addDialog stores instances of every type other than leagueUP and
     * levelUP here, and the 5-second auto-dismiss timer in PopupSetupTask reads it back.
     */
    GameDataContainer gameData = null;
    /**
     * Used only by the league play button for games other than WB, to open the play-now dialog
     * with the filtered table list.
     */
    DialogOpener tableJoinHelper = null;

    /**
     * Compared case-insensitively against "levelUP", "gameLevelUP", "leagueUP" and "gameLeagueUP";
     * any value that is neither league type takes the level-up layout.
     */
    String dialogType;
    /**
     * Stored on the dialog, not locally, so the deferred setup task, its stop timers and the close
     * button can all reach the same instances and set them to null when each one ends.
     */
    AnimationDrawable levelUpAnimation, hintAnimation, blastAnimation, glitterAnimation;

    /**
     * App-wide container whose dialog slot the lobby-side close buttons check before dismissing.
     */
    AppDataContainer appData;

    /**
     * The fields are assigned before initView because the listeners built there read appData and
     * tableJoinHelper, and PopupSetupTask later reads gameData and the animation fields through
     * this instance.
     */
    public LeagueLevelUpDialog(@NonNull Context context, int themeResId, String dialogType, String gameType) {
        super(context, themeResId);


        String[] dialogBenefitsNames = {"UNIQUE CITY RINGS", "PREMIUM BONUS", "PURCHASE OFFERS", "SPECIAL TOURNEY"};

        this.dialogType = dialogType;

        appData = AppDataContainer.getInstance();
        gameData = GameDataContainer.getInstance();
        tableJoinHelper = AppDialogOpener.getInstance();

        // initView inflates, sizes, wires and shows the dialog in one pass, so the dialog is
        // already visible when the constructor returns.
        initView(context, dialogType, gameType);
    }

    /*
	 * this method is use for applying margins for image for all items.
	 * */
    private void setImageMargins(ImageView imgView, int height) {
        // A missing tile view is skipped. The cast below needs the parent to be a RelativeLayout,
        // or it throws a ClassCastException, which the caller's try block catches.
        if (imgView != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            // With height 302, the left and right margins are 9 (302 × 0.03 = 9.06) and the top
            // margin is 33 (302 × 0.11 = 33.22); the bottom margin is 0.
            lp.setMargins((int) (height * 0.03f), (int) (height * 0.11f), (int) (height * 0.03f), 0);
            imgView.setLayoutParams(lp);
        }
    }

    /**
     * Opens with an analytics and server event, then takes the level-up layout for non-league
     * types or the league layout for leagueUP and gameLeagueUP. Each branch shows the dialog
     * itself.
     */
    public void initView(final Context context, final String dialogType, final String gameType) {
        // leagueUP logs the league-up open event, gameLeagueUP logs nothing, and every other type
        // logs the level-up open event.
        if ("leagueUP".equalsIgnoreCase(dialogType)) {
            CommonMethods.createGoogleAnalyticsEvent(context, "League_up_dialogue", "League_up_dialogue", "League_up_dialogue", null);
            // A failed server report is only logged, so dialog setup goes on.
            try {
                UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "LeagueUpPopup");
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        } else if (!"gameLeagueUP".equalsIgnoreCase(dialogType)) {
            CommonMethods.createGoogleAnalyticsEvent(context, "Level_up_dialogue", "Level_up_dialogue", "Level_up_dialogue", null);
            try {
                UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "LevelUpPopup");
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
        // The window is taken before the content is set so that both branches can size it to the
        // full measured resolution.
        Window window = this.getWindow();
        // Android needs window features to be requested before setContentView adds content, so
        // this must stay ahead of both setContentView calls.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // resolution[0] is the width and resolution[1] the height; every size below is a fraction
        // of one of them.
        int[] resolution = CommonMethods.getScreenWidthAndHeight(context, LobbyActivity.getInstance().getMenuLayout());
        int width = resolution[0];
        int height = resolution[1];

        // Every type except the two league types, including levelUP, gameLevelUP and unknown
        // values, gets the animated level-up layout.
        if (!"leagueUP".equalsIgnoreCase(dialogType) && !"gameLeagueUP".equalsIgnoreCase(dialogType)) {
            try {
                setContentView(R.layout.level_up_dialog);
                window.setLayout(resolution[0], resolution[1]);
                window.setBackgroundDrawableResource(R.color.ad_dialog_window_bg);
                window.setGravity(Gravity.CENTER);
                // Back presses and outside taps do not close it; it closes only by the close
                // button or by the 5-second timer in PopupSetupTask.
                this.setCancelable(false);


                // The views are looked up here so the size pass can run at once, while their
                // drawables are only assigned later by PopupSetupTask.
                ImageView btno = (ImageView) this.findViewById(R.id.btno);
                ImageView imgLevelUp = (ImageView) this.findViewById(R.id.img_level_up);
                ImageView imageHint = (ImageView) this.findViewById(R.id.image_hint);
                LinearLayout layImageTgeme = (LinearLayout) this.findViewById(R.id.lay_image_tgeme);
                View img_divider = this.findViewById(R.id.frame);
                ImageView img_whatsapp = (ImageView) this.findViewById(R.id.img_whatsapp);
                ImageView img_fb = (ImageView) this.findViewById(R.id.img_fb);
                ImageView img_more = (ImageView) this.findViewById(R.id.img_more);
                ImageView imageGlow = (ImageView) this.findViewById(R.id.image_glow);
                ImageView imageBlast = (ImageView) this.findViewById(R.id.image_blast);
                ImageView imageGlitter = (ImageView) this.findViewById(R.id.image_glitter);
                RelativeLayout sharearea = (RelativeLayout) this.findViewById(R.id.sharearea);
                RelativeLayout LlLeftLevelPanel = (RelativeLayout) this.findViewById(R.id.ll_left_level_panel);
                RelativeLayout LlRightLevelPanel = (RelativeLayout) this.findViewById(R.id.ll_right_level_panel);
                RelativeLayout itemLeavePanel = (RelativeLayout) this.findViewById(R.id.item_leave_panel);
                RelativeLayout itemNextlevelPanel = (RelativeLayout) this.findViewById(R.id.item_nextlevel_panel);
                ImageView ImgSpLevel = (ImageView) this.findViewById(R.id.img_sp_level);
                ImageView ImgSpLevel2 = (ImageView) this.findViewById(R.id.img_sp_level2);
                TextView tvMessage = (TextView) this.findViewById(R.id.tv_message);
                TextView tvBonusValue1 = (TextView) this.findViewById(R.id.chip_face_view);
                TextView tvBonusValue2 = (TextView) this.findViewById(R.id.coin_face_view);
                RelativeLayout friendsharearea = (RelativeLayout) this.findViewById(R.id.friendsharearea);
                TextView txtLevelTitle = (TextView) this.findViewById(R.id.txt_level_title);

                // The close button is hidden for gameLevelUP, so in practice it serves levelUP and
                // other lobby-side level types.
                btno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MediaPlayerUtil.getInstance().stopButtonClickSound();
                        MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                        // levelUP logs the level-up close events; any other type reaching this
                        // listener logs the league close events.
                        if ("levelUP".equalsIgnoreCase(dialogType)) {
                            CommonMethods.createGoogleAnalyticsEvent(context, "Level_up_dialogue_close", "Level_up_dialogue_close", "Level_up_dialogue_close", null);
                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "LevelUpPopupClose");
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        } else {
                            CommonMethods.createGoogleAnalyticsEvent(context, "league_popup_close", "league_popup_close", "league_popup_close", null);
                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "LeagueUpPopupClose");
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        }
                        // Dismissal goes through the appData slot, which addDialog fills for
                        // levelUP, rather than through this object directly.
                        if (appData.getLeagueLevelBonusDialog() != null && appData.getLeagueLevelBonusDialog().isShowing()) {
                            appData.getLeagueLevelBonusDialog().dismiss();
                            try {
                                // Only levelUP restarts the auto-start countdown with
                                // MyApplication.startGameTimer after closing.
                                if ("levelUP".equalsIgnoreCase(dialogType) && LobbyActivity.getInstance() != null) {
                                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "levelupDialogClose");
                                }
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        }
                        // The glitter animation loops, so the close button must stop it; clearing
                        // the background and the field drops the dialog's hold on its frames.
                        try {
                            if (glitterAnimation != null) {
                                glitterAnimation.stop();
                                imageGlitter.setBackgroundDrawable(null);
                                glitterAnimation = null;
                            }
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                /** set Margins and height for main Layout **/
                RelativeLayout.LayoutParams lpMain = (RelativeLayout.LayoutParams) friendsharearea.getLayoutParams();
                // The share area is 95% of the screen width and the full screen height, e.g. 1824
                // × 1080 on a 1920 × 1080 screen.
                lpMain.width = (int) (resolution[0] * 0.95f);
                lpMain.height = resolution[1];
                friendsharearea.setLayoutParams(lpMain);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgLevelUp.getLayoutParams();
                // The level-up banner is 24% of the screen height: 1080 × 0.24 = 259.
                lp.height = (int) (resolution[1] * 0.24f);
                imgLevelUp.setLayoutParams(lp);

                // The drawable is loaded here only to read its intrinsic size; the glow image gets
                // it as a background later in PopupSetupTask.
                Drawable drawableGlow = context.getResources().getDrawable(R.drawable.level_up_blue_bg);
                lp = (RelativeLayout.LayoutParams) imageGlow.getLayoutParams();
                lp.height = (int) (resolution[1] * 0.58f);
                // The width keeps the drawable's aspect ratio. With a height of 626 (1080 × 0.58)
                // and a 400 × 300 drawable, the width is 626 × 400 / 300 = 834.
                lp.width = (int) ((float) lp.height * (float) drawableGlow.getIntrinsicWidth() / (float) drawableGlow.getIntrinsicHeight());
                // A negative top margin pulls the glow up by 4% of the screen height (43 px at
                // 1080) so it overlaps the banner above.
                lp.topMargin = -(int) (resolution[1] * 0.04f);
                imageGlow.setLayoutParams(lp);

                Drawable drawableHint = context.getResources().getDrawable(R.drawable.levelup_hint_view);
                RelativeLayout.LayoutParams lpHint = (RelativeLayout.LayoutParams) imageHint.getLayoutParams();
                lpHint.height = (int) (resolution[1] * 0.38f);
                // Same aspect-ratio rule as the glow; at 1080 the height is 410, and lpHint.width
                // becomes the reference width for the blast and glitter images.
                lpHint.width = (int) ((float) lpHint.height * (float) drawableHint.getIntrinsicWidth() / (float) drawableHint.getIntrinsicHeight());
                lpHint.topMargin = -(int) (resolution[1] * 0.036f);
                imageHint.setLayoutParams(lpHint);

                // blast and glitter images are sized from the hint image width
                lp = (RelativeLayout.LayoutParams) imageBlast.getLayoutParams();
                lp.height = (int) (resolution[1] * 0.44f);
                // The blast is twice the hint width while the glitter matches it; both are 44% of
                // the screen height and raised by 6%.
                lp.width = lpHint.width * 2;
                lp.topMargin = -(int) (resolution[1] * 0.06f);
                imageBlast.setLayoutParams(lp);

                lp = (RelativeLayout.LayoutParams) imageGlitter.getLayoutParams();
                lp.height = (int) (resolution[1] * 0.44f);
                lp.width = lpHint.width;
                lp.topMargin = -(int) (resolution[1] * 0.06f);
                imageGlitter.setLayoutParams(lp);

                LinearLayout.LayoutParams llMain = (LinearLayout.LayoutParams) img_divider.getLayoutParams();
                // The divider is 3.5% of the screen width: 67 px at 1920.
                llMain.width = (int) (resolution[0] * 0.035f);
                img_divider.setLayoutParams(llMain);

                lp = (RelativeLayout.LayoutParams) layImageTgeme.getLayoutParams();
                lp.width = (int) (resolution[0] * 0.45f);
                // The height follows the hint image, not the screen: 410 × 0.22 = 90 at 1080.
                lp.height = (int) (lpHint.height * 0.22f);
                lp.topMargin = (int) (resolution[1] * 0.030f);
                layImageTgeme.setLayoutParams(lp);

                RelativeLayout.LayoutParams lpCloseBtn = (RelativeLayout.LayoutParams) sharearea.getLayoutParams();
                // The share row sits 4% of the screen height below its anchor.
                lpCloseBtn.topMargin = (int) (resolution[1] * 0.04f);
                sharearea.setLayoutParams(lpCloseBtn);

                Drawable drawableShare = context.getResources().getDrawable(R.drawable.refer_whatsapp_btn);
                lp = (RelativeLayout.LayoutParams) img_whatsapp.getLayoutParams();
                // The three share buttons get the same size from the img_whatsapp drawable's
                // aspect ratio, at 11% of the screen height (118 px at 1080).
                lp.height = (int) (resolution[1] * 0.11f);
                lp.width = (int) ((float) lp.height * (float) drawableShare.getIntrinsicWidth() / (float) drawableShare.getIntrinsicHeight());
                img_whatsapp.setLayoutParams(lp);

                lp = (RelativeLayout.LayoutParams) img_fb.getLayoutParams();
                lp.height = (int) (resolution[1] * 0.11f);
                lp.width = (int) ((float) lp.height * (float) drawableShare.getIntrinsicWidth() / (float) drawableShare.getIntrinsicHeight());
                // Spacing is 60% of each button's own width; a 157-px-wide button gets a 94-px
                // left margin.
                lp.leftMargin = (int) (lp.width * 0.60f);
                img_fb.setLayoutParams(lp);

                lp = (RelativeLayout.LayoutParams) img_more.getLayoutParams();
                lp.height = (int) (resolution[1] * 0.11f);
                lp.width = (int) ((float) lp.height * (float) drawableShare.getIntrinsicWidth() / (float) drawableShare.getIntrinsicHeight());

                lp.leftMargin = (int) (lp.width * 0.60f);
                img_more.setLayoutParams(lp);
                // Lifts the share row above its siblings in z-order, so the enlarged glow, blast
                // and glitter images with negative margins do not cover the buttons.
                sharearea.bringToFront();
                // gameLevelUP hides both the share row and the close button, so only the 5-second
                // timer in PopupSetupTask closes that type.
                if ("gameLevelUP".equalsIgnoreCase(dialogType)) {
                    sharearea.setVisibility(View.GONE);
                    btno.setVisibility(View.GONE);
                } else {
                    sharearea.setVisibility(View.VISIBLE);
                    btno.setVisibility(View.VISIBLE);
                }


                // The dialog is shown before the images load, so it appears at once and the heavy
                // drawables arrive 100 ms later.
                applyImmersiveModeAndShowDialog(this, context);
                try {
                    // For levelUP with no game running, the popup counter goes up and the
                    // auto-start countdown is scheduled with the lobby's autoStartTimer.
                    if ("levelUP".equalsIgnoreCase(dialogType) && LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                        if (!LobbyActivity.getInstance().isGameRunning) {
                            AppDataContainer.getInstance().autoGameStartPopupCounter++;
                            LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "levelupDialog");
                        }
                    }
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }


                // Defers image loading and animation start by 100 ms on a Handler bound to the
                // calling thread's looper; every view the task touches is passed in because it
                // runs after this method returns.
                new Handler().postDelayed(new PopupSetupTask(this, imageGlow, img_whatsapp
                        , img_fb, img_more, itemLeavePanel, itemNextlevelPanel, ImgSpLevel, ImgSpLevel2, txtLevelTitle, context, dialogType, imgLevelUp, imageHint, imageBlast, imageGlitter, tvMessage, LlLeftLevelPanel, LlRightLevelPanel, tvBonusValue1, tvBonusValue2), 100);

            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        } else {
            // League layout, used for leagueUP and gameLeagueUP.
            setContentView(R.layout.league_up_dialog);

            window.setLayout(resolution[0], resolution[1]);
            // Same full-window sizing as the level branch, but with its own window background
            // colour.
            window.setBackgroundDrawableResource(R.color.league_dialog_window_bg);
            window.setGravity(Gravity.CENTER);
            this.setCancelable(false);

            /*** initialize views object ***/
            RelativeLayout rlHeaderPanel = (RelativeLayout) this.findViewById(R.id.rl_header_panel);
            RelativeLayout rlBonusRibbonPanel = (RelativeLayout) this.findViewById(R.id.rl_bonus_ribbon_panel);
            RelativeLayout rlYellowPanel = (RelativeLayout) this.findViewById(R.id.rl_yellow_panel);
            RelativeLayout rlWhiteBoardBgPanel = (RelativeLayout) this.findViewById(R.id.rl_white_board_bg_panel);
            ImageView imgHeaderTitle = (ImageView) this.findViewById(R.id.img_header_title);
            ImageView imgBonusRibbon = (ImageView) this.findViewById(R.id.img_bonus_ribbon);
            ImageView imgCloseBtn = (ImageView) this.findViewById(R.id.img_close_btn);
            ImageView imgSideLightImage = (ImageView) this.findViewById(R.id.img_side_light_image);
            RelativeLayout rlPlayBtnPanel = (RelativeLayout) this.findViewById(R.id.rl_play_btn_panel);
            ImageView imgPlayBtn = (ImageView) this.findViewById(R.id.img_play_btn);
            ImageView imgBonusTitle = (ImageView) this.findViewById(R.id.img_bonus_title);
            TextView tvWelcemMessage = (TextView) this.findViewById(R.id.tv_welcem_message);
            RelativeLayout rlRightPanel = (RelativeLayout) this.findViewById(R.id.rl_right_panel);
            TextView tvDepositAmount = (TextView) this.findViewById(R.id.tv_deposit_amount);
            TextView tvWinAmount = (TextView) this.findViewById(R.id.tv_win_amount);
            RelativeLayout rlLeftBonusPanel = (RelativeLayout) this.findViewById(R.id.rl_left_bonus_panel);
            RelativeLayout rlRightBonusPanel = (RelativeLayout) this.findViewById(R.id.rl_right_bonus_panel);
            TextView plus_icon = (TextView) this.findViewById(R.id.plus_icon);

            ((RelativeLayout) this.findViewById(R.id.level_up_content_panel)).setBackgroundResource(R.drawable.bg);

            /*** set width and height for views **/
            RelativeLayout.LayoutParams lpHeaderPanel = (RelativeLayout.LayoutParams) rlHeaderPanel.getLayoutParams();
            // The header is 12% of the screen height with a 4.2% top margin: 129 and 45 px at
            // 1080.
            lpHeaderPanel.height = (int) (height * 0.12f);
            lpHeaderPanel.topMargin = (int) (height * 0.042f);
            rlHeaderPanel.setLayoutParams(lpHeaderPanel);

            RelativeLayout.LayoutParams lpImgHeaderTitle = (RelativeLayout.LayoutParams) imgHeaderTitle.getLayoutParams();
            Drawable drawLogo = context.getResources().getDrawable(R.drawable.lobby_congrats);
            // The title width keeps the lobby_congrats aspect ratio at the header's height; a 600
            // × 150 drawable at height 129 gives 516.
            lpImgHeaderTitle.width = (int) ((float) lpHeaderPanel.height * ((float) drawLogo.getIntrinsicWidth() / (float) drawLogo.getIntrinsicHeight()));
            imgHeaderTitle.setLayoutParams(lpImgHeaderTitle);
            imgHeaderTitle.setImageResource(R.drawable.lobby_congrats);

            RelativeLayout.LayoutParams lpBonusRibbonPanelHeight = (RelativeLayout.LayoutParams) rlBonusRibbonPanel.getLayoutParams();
            // The ribbon row is 6% of the screen height and the yellow panel below it is 47%.
            lpBonusRibbonPanelHeight.height = (int) (height * 0.06f);
            rlBonusRibbonPanel.setLayoutParams(lpBonusRibbonPanelHeight);

            RelativeLayout.LayoutParams lpmainPanelHeight = (RelativeLayout.LayoutParams) rlYellowPanel.getLayoutParams();
            lpmainPanelHeight.height = (int) (height * 0.47f);
            rlYellowPanel.setLayoutParams(lpmainPanelHeight);

            // The play panel is 28% of the screen height (302 at 1080). This value also sizes
            // every bonus tile through setImageSize and setImageMargins.
            int playBtnPanelHeight = (int) (height * 0.28f);
            RelativeLayout.LayoutParams lpPlayBtnPanelHeight = (RelativeLayout.LayoutParams) rlPlayBtnPanel.getLayoutParams();
            lpPlayBtnPanelHeight.height = playBtnPanelHeight;
            rlPlayBtnPanel.setLayoutParams(lpPlayBtnPanelHeight);

            RelativeLayout.LayoutParams lpimgPlayBtnHeight = (RelativeLayout.LayoutParams) imgPlayBtn.getLayoutParams();
            // The play button is 35% of its panel: 302 × 0.35 = 105.
            lpimgPlayBtnHeight.height = (int) (playBtnPanelHeight * 0.35f);
            imgPlayBtn.setLayoutParams(lpimgPlayBtnHeight);
            imgPlayBtn.setImageResource(R.drawable.leagueup_play_button_selector);

            RelativeLayout.LayoutParams lpWbBgPanelLeftRight = (RelativeLayout.LayoutParams) rlWhiteBoardBgPanel.getLayoutParams();
            // The white board takes 66% of the width (1267 at 1920); the right panel below gets
            // half of the remaining width, (1920 − 1267) × 0.5 = 326.
            int lpWbBgPanelLeftRightWidth = (int) (resolution[0] * 0.66f);
            lpWbBgPanelLeftRight.width = lpWbBgPanelLeftRightWidth;
            rlWhiteBoardBgPanel.setLayoutParams(lpWbBgPanelLeftRight);

            RelativeLayout.LayoutParams lpImgBonusTitleHeight = (RelativeLayout.LayoutParams) imgBonusTitle.getLayoutParams();
            lpImgBonusTitleHeight.height = (int) (height * 0.19f);
            imgBonusTitle.setLayoutParams(lpImgBonusTitleHeight);
            imgBonusTitle.setBackgroundResource(R.drawable.league_up_footer);

            RelativeLayout.LayoutParams lpimgSideLightImageHeight = (RelativeLayout.LayoutParams) imgSideLightImage.getLayoutParams();
            lpimgSideLightImageHeight.width = (int) (resolution[0] * 0.20f);
            lpimgSideLightImageHeight.height = height;
            // The side image spans the full screen height but starts 20% down, so its lower part
            // extends past the screen.
            lpimgSideLightImageHeight.setMargins(5, (int) (height * 0.20f), 0, 0);
            imgSideLightImage.setLayoutParams(lpimgSideLightImageHeight);
            imgSideLightImage.setBackgroundResource(R.drawable.avatar);

            RelativeLayout.LayoutParams lprlRightPanel = (RelativeLayout.LayoutParams) rlRightPanel.getLayoutParams();
            lprlRightPanel.width = (int) ((width - lpWbBgPanelLeftRightWidth) * 0.5f);
            rlRightPanel.setLayoutParams(lprlRightPanel);

            // The right panel is hidden for the WB game type; the amount checks further down can
            // hide it too but never show it again.
            if (gameType != null && !"".equalsIgnoreCase(gameType) && "WB".equalsIgnoreCase(gameType)) {
                rlRightPanel.setVisibility(View.GONE);

            } else {
                rlRightPanel.setVisibility(View.VISIBLE);

            }

            // The close button logs league close events for leagueUP, adds day-0 WB events, then
            // dismisses the app-wide slot and reschedules auto start.
            imgCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("leagueUP".equalsIgnoreCase(dialogType)) {
                        CommonMethods.createGoogleAnalyticsEvent(context, "League_up_dialogue_close", "League_up_dialogue_close", "League_up_dialogue_close", null);
                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "LeagueUpPopupClose");
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                    try {
                        // The extra events fire only when the stored login-day counter is 0 and
                        // gameType is WB; closing does not change the counter.
                        int loginDayCounter = AppPrefsUtils.getInstance(context).getLoginDayCounter();
                        if (loginDayCounter == 0 && "WB".equalsIgnoreCase(gameType)) {
                            CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_WCtoGoa_popup_close_tap", "Day0_First_WCtoGoa_popup_close_tap", "Day0_First_WCtoGoa_popup_close_tap", null);
                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "First_WCtoGoa_popup_close_tap");
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        CommonMethods.displayStackTrace(e);
                    }
                    // The running click sound is stopped first so a new tap always restarts it.
                    MediaPlayerUtil.getInstance().stopButtonClickSound();
                    MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                    // Only the instance held in the appData slot is dismissed here; addDialog puts
                    // leagueUP and levelUP instances there.
                    if (appData.getLeagueLevelBonusDialog() != null && appData.getLeagueLevelBonusDialog().isShowing()) {
                        appData.getLeagueLevelBonusDialog().dismiss();
                        try {
                            if (LobbyActivity.getInstance() != null) {
                                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "leagueupDialogClose");
                            }
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                }
            });

            // The play button dismisses this dialog, reschedules auto start, then either launches
            // a WB game or opens the play-now dialog.
            imgPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MediaPlayerUtil.getInstance().stopButtonClickSound();
                    MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                    // When delayOnClick returns false the tap is ignored, after the click sound
                    // has already played.
                    if (!CommonMethods.delayOnClick(context, 1500)) {
                        return;
                    }

                    // Dismisses this instance directly, unlike the close button, which goes
                    // through the appData slot.
                    LeagueLevelUpDialog.this.dismiss();
                    try {
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "leagueupDialogClose");
                        }
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }

                    // The table list is filtered to "Classiclimit" and passed with the user's
                    // email through getUpdateBets; only the non-WB branch uses the result, pdList.
                    ArrayList<PersonalDetails> list = AppDataContainer.getInstance().getLdEntity().getTables();

                    // for getting correct active bet.
                    ArrayList<PersonalDetails> pdList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(list, "Classiclimit"), AppDataContainer.getInstance().getLoginDetailsEntity().getEmail());
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(context, "league_popup_play_tap", "league_popup_play_tap", "league_popup_play_tap", null);
                    } catch (Exception | OutOfMemoryError e) {
                        CommonMethods.displayStackTrace(e);
                    }
                    // The WB branch logs day-0 taps and raises the login-day counter by one on
                    // each tap. A first tap at 0 sends the day-0 events and stores 1, so later
                    // taps skip them.
                    if (gameType != null && !"".equalsIgnoreCase(gameType) && "WB".equalsIgnoreCase(gameType)) {
                        try {
                            if (AppPrefsUtils.getInstance(context).getLoginDayCounter() == 0) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_WCtoGoa_popup_play_tap", "Day0_First_WCtoGoa_popup_play_tap", "Day0_First_WCtoGoa_popup_play_tap", null);
                                try {
                                    UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "First_WCtoGoa_popup_play_tap");
                                } catch (Exception e) {
                                    CommonMethods.displayStackTrace(e);
                                }
                            }
                            AppPrefsUtils appPrefsUtils = AppPrefsUtils.getInstance(context);
                            appPrefsUtils.updateLoginDayCounter(appPrefsUtils.getLoginDayCounter() + 1);
                        } catch (Exception | OutOfMemoryError e) {
                            CommonMethods.displayStackTrace(e);
                        }

                        // A demo flag of "true", in any case, starts a demo game of the same type
                        // instead of a real one.
                        if ("true".equalsIgnoreCase(AppDataContainer.getInstance().getLdEntity().getDemoGameFlag())) {
                            LobbyActivity.getInstance().startDemoGame(gameType);
                        } else {
                            // This bet list is built from getBetDetails("Classiclimit"), not from
                            // the table list above.
                            ArrayList<PersonalDetails> pdList1 = CommonMethods.getUpdateBets(CommonMethods.getBetDetails("Classiclimit"), AppDataContainer.getInstance().getLoginDetailsEntity().getEmail());

                            String lastName = "";
                            // The loop keeps only the first entry's last name; with an empty list,
                            // lastName stays "" and that is what launchGame receives.
                            for (int i = 0; i < pdList1.size(); i++) {
                                PersonalDetails vo = pdList1.get(i);

                                if (i == 0) {
                                    lastName = vo.getLastName();
                                }
                            }
                            LobbyActivity.getInstance().launchGame(lastName, false, false);
                        }


                    } else {
                        // Other game types open the play-now dialog on the lobby activity with the
                        // filtered bet list.
                        tableJoinHelper.showPlayNowDialog(LobbyActivity.getInstance(), pdList);
                    }
                }
            });

            // Five tiles share one tile layout, so each holder is filled from its own inflated
            // view.
            ViewStub viewStub = null;
            View depositOffer = null;
            View purchaseBonus = null;
            View leaguesring = null;
            View freebonus = null;
            View tournement = null;

            ImageView imageDepositBonus = null;
            ImageView imagePurchaseBonus = null;
            ImageView imageThemeBonus = null;
            ImageView imageFreeBonus = null;
            ImageView imageTournement = null;

            ImageView imageDepositBonusBg = null;
            ImageView imagePurchaseBonusBg = null;
            ImageView imageThemeBonusBg = null;
            ImageView imageFreeBonusBg = null;
            ImageView imageTournementBg = null;

            TextView tvWelcemMessageText = null;
            TextView tvDepositText = null;
            TextView tvPurchaseText = null;
            TextView tvNextLevelBonusText = null;
            TextView tvFreeBonusText = null;

            // A ViewStub can be inflated once and is then replaced in the hierarchy, so this
            // sequence runs only during construction.
            viewStub = (ViewStub) findViewById(R.id.deposit_offer_stub);
            depositOffer = viewStub.inflate();

            viewStub = (ViewStub) findViewById(R.id.purchase_bonus_stub);
            purchaseBonus = viewStub.inflate();


            viewStub = (ViewStub) findViewById(R.id.leagues_ring_stub);
            leaguesring = viewStub.inflate();


            viewStub = (ViewStub) findViewById(R.id.free_bonus_stub);
            freebonus = viewStub.inflate();

            viewStub = (ViewStub) findViewById(R.id.tournament_stub);
            tournement = viewStub.inflate();

            // The tile layouts reuse the same view IDs, so each lookup runs on its own inflated
            // tile rather than on the dialog.
            imageDepositBonus = (ImageView) depositOffer.findViewById(R.id.bonus_tile_image);
            imagePurchaseBonus = (ImageView) purchaseBonus.findViewById(R.id.bonus_tile_image);
            imageThemeBonus = (ImageView) leaguesring.findViewById(R.id.bonus_tile_image);
            imageFreeBonus = (ImageView) freebonus.findViewById(R.id.bonus_tile_image);
            imageTournement = (ImageView) tournement.findViewById(R.id.bonus_tile_image);

            imageDepositBonusBg = (ImageView) depositOffer.findViewById(R.id.bonus_tile_bg);
            imagePurchaseBonusBg = (ImageView) purchaseBonus.findViewById(R.id.bonus_tile_bg);
            imageThemeBonusBg = (ImageView) leaguesring.findViewById(R.id.bonus_tile_bg);
            imageFreeBonusBg = (ImageView) freebonus.findViewById(R.id.bonus_tile_bg);
            imageTournementBg = (ImageView) tournement.findViewById(R.id.bonus_tile_bg);

            // The variable names do not follow the tiles: the theme text is in the deposit tile,
            // tvDepositText in the purchase tile, tvPurchaseText in the rings tile,
            // tvNextLevelBonusText in the free-bonus tile and tvFreeBonusText in the tournament
            // tile.
            tvWelcemMessageText = (TextView) depositOffer.findViewById(R.id.bonus_tile_text);
            tvDepositText = (TextView) purchaseBonus.findViewById(R.id.bonus_tile_text);
            tvPurchaseText = (TextView) leaguesring.findViewById(R.id.bonus_tile_text);
            tvNextLevelBonusText = (TextView) freebonus.findViewById(R.id.bonus_tile_text);
            tvFreeBonusText = (TextView) tournement.findViewById(R.id.bonus_tile_text);

            // Three tiles get fixed images here; the deposit and tournament tile images come from
            // the league name further down.
            if (imagePurchaseBonusBg != null) {
                imagePurchaseBonusBg.setImageResource(R.drawable.purchase_bonus_iv);
            }

            if (imageThemeBonusBg != null) {
                imageThemeBonusBg.setImageResource(R.drawable.free_bonus_iv);
            }

            if (imageFreeBonusBg != null) {
                imageFreeBonusBg.setImageResource(R.drawable.bet_unlocked_bonus_iv);
            }

            // All ten tile views are sized from the play panel height; a failure is logged and the
            // dialog is still shown.
            try {
                setImageSize(imageDepositBonusBg, playBtnPanelHeight);
                setImageSize(imagePurchaseBonusBg, playBtnPanelHeight);
                setImageSize(imageThemeBonusBg, playBtnPanelHeight);
                setImageSize(imageFreeBonusBg, playBtnPanelHeight);
                setImageSize(imageTournementBg, playBtnPanelHeight);

                setImageMargins(imageDepositBonus, playBtnPanelHeight);
                setImageMargins(imagePurchaseBonus, playBtnPanelHeight);
                setImageMargins(imageThemeBonus, playBtnPanelHeight);
                setImageMargins(imageFreeBonus, playBtnPanelHeight);
                setImageMargins(imageTournement, playBtnPanelHeight);

            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }


            // The player's settings carry the table code; the offer list is searched for the
            // CardInfo that matches that code.
            GameSettings gameSettings = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
            ArrayList<CardInfo> offerValues = AppDataContainer.getInstance().getLRDDetailsEntity();
            if (gameSettings != null) {
                CardInfo cardInfo = PpInfoAckHandler.getInstance().getCardInfo(gameSettings.getTableCode(), offerValues);

                // Without a non-empty table code no tile text is filled, and the tiles keep their
                // layout defaults.
                if (gameSettings.getTableCode() != null && !"".equalsIgnoreCase(gameSettings.getTableCode())) {
                    try {
                        // The league name chooses the ribbon, the theme icon and the ring icon. A
                        // resource ID of 0 is never valid on Android, so 0 results leave the
                        // layout's image in place.
                        String table = CommonMethods.getLeagueNames(gameSettings.getTableCode());
                        if (table != null) {
                            int levelUpCityRes = CommonMethods.getActiceCityRes(table);
                            if (imgBonusRibbon != null && levelUpCityRes != 0) {
                                imgBonusRibbon.setImageResource(levelUpCityRes);
                            }
                            int themeRes = CommonMethods.getThemeIcon(table);
                            if (imageDepositBonusBg != null && themeRes != 0) {
                                imageDepositBonusBg.setImageResource(themeRes);
                            }
                            int ringRes = CommonMethods.getLobbyLeaguesRing(table);
                            if (imageTournementBg != null && ringRes != 0) {
                                imageTournementBg.setImageResource(ringRes);
                            }
                            if (tvWelcemMessageText != null) {
                                // The leading newline pushes the two-line label down inside the
                                // tile; the ring tile uses the same format.
                                tvWelcemMessageText.setText("\n" + table + "\nTHEME");
                            }
                            if (tvFreeBonusText != null) {
                                tvFreeBonusText.setText("\n" + table + "\nRING");
                            }
                            if (tvWelcemMessage != null) {
                                // The league name is upper-cased inside the HTML, so "goa"
                                // displays as "GOA CITY".
                                tvWelcemMessage.setText(Html.fromHtml("Welcome to <font color='#FFFF00'>\"" + table.toUpperCase() + " CITY\"</font>"));
                            }
                        }

                        // From here on any exception goes to the outer catch, so the texts after
                        // the failing step keep their layout defaults.
                        String betValue = CommonMethods.getFormattedAmount(cardInfo.getHeader());
                        if (tvNextLevelBonusText != null && betValue != null) {
                            // The card header fills the free-bonus tile: an empty or "0" amount
                            // shows NA, any other amount shows the bet-unlocked text.
                            if ("".equalsIgnoreCase(betValue) || "0".equalsIgnoreCase(betValue)) {
                                tvNextLevelBonusText.setText("\n       NA");

                            } else {
                                tvNextLevelBonusText.setText(Html.fromHtml("<br>BET<font color='#FFFF00'> " + betValue + "</font><br>UNLOCKED"));
                            }
                        }

                        // The subtitle feeds the purchase-bonus percentage and the footer the
                        // free-bonus percentage; both use the same NA rule.
                        String purchageBonus = CommonMethods.getFormattedAmount(cardInfo.getSubtitle());
                        String freeOffer = CommonMethods.getFormattedAmount(cardInfo.getFooter());
                        if (tvDepositText != null && purchageBonus != null) {
                            if ("".equalsIgnoreCase(purchageBonus) || "0".equalsIgnoreCase(purchageBonus)) {
                                tvDepositText.setText("\n       NA");

                            } else {
                                tvDepositText.setText(Html.fromHtml("<font color='#FFFF00'><big> " + purchageBonus + "%</big></font><br>PURCHASE<br>BONUS"));
                            }
                        }

                        if (tvPurchaseText != null && freeOffer != null) {
                            if ("".equalsIgnoreCase(freeOffer) || "0".equalsIgnoreCase(freeOffer)) {
                                tvPurchaseText.setText("\n       NA");

                            } else {
                                tvPurchaseText.setText(Html.fromHtml("<font color='#FFFF00'><big> " + freeOffer + "%</big></font><br>FREE<br>BONUS"));
                            }
                        }


                        try {
                            // Description is the deposit amount and code is the win amount. Their
                            // four combinations decide which bonus panels show.
                            String depositAmt = CommonMethods.getFormattedAmount(cardInfo.getDescription());
                            String winAmt = CommonMethods.getFormattedAmount(cardInfo.getCode());
                            // Both "0" hides the whole right panel. Deposit "500" with win "0"
                            // shows only the left panel; win "200" with deposit "0" shows only the
                            // right one.
                            if ("0".equals(depositAmt) && "0".equals(winAmt)) {
                                rlRightPanel.setVisibility(View.GONE);

                            } else if ((depositAmt != null && !"".equalsIgnoreCase(depositAmt) && !"0".equals(depositAmt) && !"null".equalsIgnoreCase(depositAmt))
                                    && "0".equals(winAmt)) {
                                tvDepositAmount.setText("" + depositAmt);
                                plus_icon.setVisibility(View.VISIBLE);
                                rlLeftBonusPanel.setVisibility(View.VISIBLE);
                                rlRightBonusPanel.setVisibility(View.GONE);


                            } else if (winAmt != null && !"".equalsIgnoreCase(winAmt)
                                    && !"0".equals(winAmt) && !"null".equalsIgnoreCase(winAmt)
                                    && "0".equals(depositAmt)) {
                                tvWinAmount.setText("" + winAmt);
                                plus_icon.setVisibility(View.VISIBLE);
                                rlRightBonusPanel.setVisibility(View.VISIBLE);
                                rlLeftBonusPanel.setVisibility(View.GONE);


                            } else if (depositAmt != null && !"".equalsIgnoreCase(depositAmt) && !"null".equalsIgnoreCase(depositAmt)
                                    && winAmt != null && !"".equalsIgnoreCase(winAmt) && !"null".equalsIgnoreCase(winAmt)) {
                                // Both set and non-zero shows both panels. Other combinations,
                                // such as a null deposit, change no visibility.
                                tvDepositAmount.setText("" + depositAmt);
                                tvWinAmount.setText("" + winAmt);
                                plus_icon.setVisibility(View.VISIBLE);
                                rlRightBonusPanel.setVisibility(View.VISIBLE);
                                rlLeftBonusPanel.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            }
            // The dialog is shown only after all tiles are filled, unlike the level branch, which
            // fills after showing.
            applyImmersiveModeAndShowDialog(this, context);
            // The league branch plays its show sound without checking a mute flag.
            MediaPlayerUtil.getInstance().playButtonClickSound(context, R.raw.level_up_show);
            // The stored league-dialog flag is cleared once the dialog has been shown.
            AppPrefsUtils.getInstance(context).updateLeagueDialogInfo(false);

            // As in the level branch, only the lobby-side type raises the popup counter and
            // schedules auto start.
            if ("leagueUP".equalsIgnoreCase(dialogType) && LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "leagueDialog");
            }

            AppDataContainer.getInstance().getLoginDetailsEntity().getLocale();
        }
    }

    @Override
    public void addDialog() {
        // leagueUP and levelUP are stored in the app-wide slot read by the lobby close buttons;
        // every other type goes to the game-wide slot read by the 5-second timer.
        if ("leagueUP".equalsIgnoreCase(dialogType) || "levelUP".equalsIgnoreCase(dialogType)) {
            appData.setLeagueLevelBonusDialog(this);
        } else {
            gameData.setLeagueLevelBonusDialog(this);
        }
    }

    @Override
    public void removeDialog() {
        // Mirrors addDialog with the same type test, so the same slot that was filled is cleared.
        if ("leagueUP".equalsIgnoreCase(dialogType) || "levelUP".equalsIgnoreCase(dialogType)) {
            appData.setLeagueLevelBonusDialog(null);
        } else {
            gameData.setLeagueLevelBonusDialog(null);
        }
    }


    /**
     * Makes a square tile image 56% of the given height: 302 × 0.56 = 169 on each side.
     */
    private void setImageSize(ImageView imgView, int height) {

        if (imgView != null) {
            // The existing LayoutParams are changed in place; this runs before the league dialog
            // is shown, so the first layout pass uses the new size.
            imgView.getLayoutParams().height = (int) (height * 0.56f);
            imgView.getLayoutParams().width = (int) (height * 0.56f);
        }
    }

    /**
     * Runs 100 ms after the level-up dialog is shown. It assigns drawables, starts the animations
     * and their stop timers, fills the level and bonus values, and wires the share buttons. Every
     * view arrives through the constructor because the task runs after initView has returned.
     */
    class PopupSetupTask implements Runnable {

        /**
         * The animations are read and cleared through this reference, so the close button and the
         * timers see the same fields.
         */
        final LeagueLevelUpDialog dialog;
        final ImageView imageGlow;
        final ImageView img_whatsapp;
        final ImageView img_fb;
        final ImageView img_more;
        final RelativeLayout LlLeftLevelPanel;
        final RelativeLayout LlRightLevelPanel;
        final ImageView ImgSpLevel;
        final ImageView ImgSpLevel2;
        final TextView txtLevelTitle;
        final Context context;
        final String dialogType;
        final ImageView imgLevelUp;
        final ImageView imageHint;
        final ImageView imageBlast;
        final ImageView imageGlitter;
        final TextView tvMessage;
        final RelativeLayout itemLeavePanel;
        final RelativeLayout itemNextlevelPanel;
        final TextView tvBonusValue1;
        final TextView tvBonusValue2;


        PopupSetupTask(LeagueLevelUpDialog dialog, ImageView imageGlow, ImageView img_whatsapp
                , ImageView img_fb, ImageView img_more, RelativeLayout LlLeftLevelPanel,
                       RelativeLayout LlRightLevelPanel, ImageView ImgSpLevel, ImageView ImgSpLevel2,
                       TextView txtLevelTitle, Context context, String dialogType, ImageView imgLevelUp
                , ImageView imageHint, ImageView imageBlast, ImageView imageGlitter,
                       TextView tvMessage, RelativeLayout itemLeavePanel, RelativeLayout itemNextlevelPanel,
                       TextView tvBonusValue1, TextView tvBonusValue2) {

            this.dialog = dialog;
            this.imageGlow = imageGlow;
            this.img_whatsapp = img_whatsapp;
            this.img_fb = img_fb;
            this.img_more = img_more;
            this.LlLeftLevelPanel = LlLeftLevelPanel;
            this.LlRightLevelPanel = LlRightLevelPanel;
            this.ImgSpLevel = ImgSpLevel;
            this.ImgSpLevel2 = ImgSpLevel2;
            this.txtLevelTitle = txtLevelTitle;
            this.context = context;
            this.dialogType = dialogType;
            this.imgLevelUp = imgLevelUp;
            this.imageHint = imageHint;
            this.imageBlast = imageBlast;
            this.imageGlitter = imageGlitter;
            this.tvMessage = tvMessage;
            this.itemLeavePanel = itemLeavePanel;
            this.itemNextlevelPanel = itemNextlevelPanel;
            this.tvBonusValue1 = tvBonusValue1;
            this.tvBonusValue2 = tvBonusValue2;


        }

        /**
         * Two separate try blocks: a failure while loading images or animations, such as running
         * out of memory, still lets the values and share listeners be set up.
         */
        @Override
        public void run() {
            try {
                // The background drawables are assigned here rather than in initView, so the
                // dialog appears before they load.
                imageGlow.setBackgroundResource(R.drawable.level_up_blue_bg);

                img_whatsapp.setImageResource(R.drawable.refer_whatsapp_btn_selector);
                img_fb.setImageResource(R.drawable.refer_facebook_btn_selector);
                img_more.setImageResource(R.drawable.refer_more_selector);

                LlLeftLevelPanel.setBackgroundResource(R.drawable.balance_bg);
                LlRightLevelPanel.setBackgroundResource(R.drawable.balance_bg);

                ImgSpLevel.setImageResource(R.drawable.tp_chip);
                ImgSpLevel2.setImageResource(R.drawable.tp_coin);
                if (txtLevelTitle != null) {
                    txtLevelTitle.setText("" + context.getResources().getString(R.string.level_up_title));
                }

                // Each animation is created only while its field is null; the stop timers null the
                // fields, so a later run would build them again.
                if (dialog.levelUpAnimation == null) {
                    dialog.levelUpAnimation = CommonMethods.getAnimatedGift(context, "animations/player_level_up.png", 100, 16);
                }
                if (dialog.hintAnimation == null) {
                    dialog.hintAnimation = CommonMethods.getAnimatedGift(context, "animations/player_level_hint_view.png", 100, 33);

                }

                if (dialog.blastAnimation == null) {
                    dialog.blastAnimation = CommonMethods.getAnimatedGift(context, "animations/player_level_blast_view.png", 100, 12);

                }

                if (dialog.glitterAnimation == null) {
                    dialog.glitterAnimation = CommonMethods.getAnimatedGift(context, "animations/player_level_glitter_view.png", 100, 10);

                }

                // gameLevelUP plays the level-up sound only when GameActivity.soundMuted is false;
                // every other type always plays it.
                if ("gameLevelUP".equalsIgnoreCase(dialogType)) {
                    if (!GameActivity.soundMuted) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(context, R.raw.level_up_sound);
                    }
                } else {
                    MediaPlayerUtil.getInstance().playButtonClickSound(context, R.raw.level_up_sound);
                }


                // The drawables are attached before start() so each animation has a view to draw
                // into.
                imgLevelUp.setBackgroundDrawable(dialog.levelUpAnimation);
                imageHint.setBackgroundDrawable(dialog.hintAnimation);
                imageBlast.setBackgroundDrawable(dialog.blastAnimation);
                imageGlitter.setBackgroundDrawable(dialog.glitterAnimation);

                // The banner, hint and blast animations play once; glitter is set to loop and runs
                // until the close button or the 5-second timer stops it.
                if (dialog.levelUpAnimation != null) {
                    dialog.levelUpAnimation.setOneShot(true);
                    dialog.levelUpAnimation.start();
                }


                if (dialog.hintAnimation != null) {
                    dialog.hintAnimation.setOneShot(true);
                    dialog.hintAnimation.start();
                }

                if (dialog.blastAnimation != null) {
                    dialog.blastAnimation.setOneShot(true);
                    dialog.blastAnimation.start();
                }

                if (dialog.glitterAnimation != null) {
                    dialog.glitterAnimation.setOneShot(false);
                    dialog.glitterAnimation.start();
                }

                // Each timer waits the frame count times 100 ms: an animation with 16 frames is
                // stopped after 1600 ms. The count is read at run time, so the delay follows the
                // loaded frames.
                if (dialog.levelUpAnimation != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.levelUpAnimation != null) {
                                dialog.levelUpAnimation.stop();
                                dialog.levelUpAnimation = null;
                            }
                            // The banner always ends on the static levelup_view image, even if the
                            // animation was already cleared.
                            imgLevelUp.setBackgroundResource(R.drawable.levelup_view);
                        }
                    }, dialog.levelUpAnimation.getNumberOfFrames() * 100);
                }

                if (dialog.hintAnimation != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.hintAnimation != null) {
                                dialog.hintAnimation.stop();
                                dialog.hintAnimation = null;
                                // The hint keeps a static image after its animation, while the
                                // blast is simply cleared.
                                imageHint.setBackgroundResource(R.drawable.levelup_hint_view);
                            }

                        }
                    }, dialog.hintAnimation.getNumberOfFrames() * 100);
                }

                if (dialog.blastAnimation != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.blastAnimation != null) {
                                dialog.blastAnimation.stop();
                                imageBlast.setBackgroundDrawable(null);
                                dialog.blastAnimation = null;
                            }

                        }
                    }, dialog.blastAnimation.getNumberOfFrames() * 100);
                }

            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            // Data setup reads the container again, so it reflects the state at the time the task
            // runs, 100 ms after creation.
            try {

                GameSettings gameSettings = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
                ArrayList<CardInfo> mLRDList = AppDataContainer.getInstance().getLRDDetailsEntity();
                if (gameSettings != null) {
                    // The same table-code lookup as the league branch chooses which CardInfo feeds
                    // the two bonus panels.
                    CardInfo cardInfo = PpInfoAckHandler.getInstance().getCardInfo(gameSettings.getTableCode(), mLRDList);

                    // The level shown here is the text the share handlers later read back from
                    // tvMessage.
                    tvMessage.setText("" + gameSettings.getLevel());
                    if (cardInfo != null) {
                        // Current "500" with next "0" shows only the current panel; current "0"
                        // with next "300" shows only the next panel; both non-empty and not "null"
                        // shows both. With a null current value, no case matches and the layout
                        // defaults stay.
                        if ("0".equals(cardInfo.getCurrentLevelBonus()) && "0".equals(cardInfo.getNextLevelBonus())) {
                            itemLeavePanel.setVisibility(View.GONE);
                            itemNextlevelPanel.setVisibility(View.GONE);
                        } else if ("0".equals(cardInfo.getNextLevelBonus()) &&
                                (cardInfo.getCurrentLevelBonus() != null && !"0".equals(cardInfo.getCurrentLevelBonus())) && !"".equalsIgnoreCase(cardInfo.getCurrentLevelBonus())) {
                            itemLeavePanel.setVisibility(View.VISIBLE);
                            itemNextlevelPanel.setVisibility(View.GONE);
                        } else if ("0".equals(cardInfo.getCurrentLevelBonus())
                                && (cardInfo.getNextLevelBonus() != null && (!"".equalsIgnoreCase(cardInfo.getNextLevelBonus()) && !"0".equals(cardInfo.getNextLevelBonus())))) {
                            itemLeavePanel.setVisibility(View.GONE);
                            itemNextlevelPanel.setVisibility(View.VISIBLE);
                        } else if ((cardInfo.getCurrentLevelBonus() != null && (!"null".equalsIgnoreCase(cardInfo.getCurrentLevelBonus()) && !"".equalsIgnoreCase(cardInfo.getCurrentLevelBonus()))) &&
                                (cardInfo.getNextLevelBonus() != null && (!"null".equalsIgnoreCase(cardInfo.getNextLevelBonus()) && !"".equalsIgnoreCase(cardInfo.getNextLevelBonus())))) {
                            itemLeavePanel.setVisibility(View.VISIBLE);
                            itemNextlevelPanel.setVisibility(View.VISIBLE);
                        }
                        // Both amounts are written whatever the visibility, so a hidden panel
                        // still holds its formatted value.
                        tvBonusValue1.setText("" + CommonMethods.getFormattedAmount(cardInfo.getCurrentLevelBonus()));
                        tvBonusValue2.setText("" + CommonMethods.getFormattedAmount(cardInfo.getNextLevelBonus()));
                    }
                    // levelUP clears its stored flag and waits for the close button; every other
                    // type closes itself after 5000 ms.
                    if ("levelUP".equalsIgnoreCase(dialogType)) {
                        AppPrefsUtils.getInstance(context).updateLevelDialogInfo(false);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MediaPlayerUtil.getInstance().stopButtonClickSound();
                                // The timer dismisses through the game-wide slot, which addDialog
                                // fills for gameLevelUP and other non-lobby types, and then stops
                                // the looping glitter.
                                if (dialog.gameData != null && dialog.gameData.getLeagueLevelBonusDialog() != null && dialog.gameData.getLeagueLevelBonusDialog().isShowing()) {
                                    dialog.gameData.getLeagueLevelBonusDialog().dismiss();
                                }
                                try {
                                    if (dialog.glitterAnimation != null) {
                                        dialog.glitterAnimation.stop();
                                        imageGlitter.setBackgroundDrawable(null);
                                        dialog.glitterAnimation = null;
                                    }
                                } catch (OutOfMemoryError | Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 5000);
                    }
                }
                // Each share button builds the same message: league_share_before, the level, the
                // result of displayPrefixValue for that level, then league_share_after.
                img_more.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                        try {
                            CommonMethods.createGoogleAnalyticsEvent(context, "Level_up_More_share_click", "Level_up_More_share_click", "Level_up_More_share_click", null);

                            try {

                                String imageUrl = AppProperties.levelUPShareImage;

                                String name = tvMessage.getText().toString();
                                String str = CommonMethods.displayPrefixValue(name);
                                // Nothing is shared when displayPrefixValue returns null for the
                                // level text.
                                if (context != null && str != null) {
                                    ShareUtils.getInstance(context).moreshare(
                                            context,
                                            AppPrefsUtils.getInstance(context).getUserCode(),
                                            "",
                                            context.getResources().getString(R.string.league_share_before) + " " + name + str + " " + context.getResources().getString(R.string.league_share_after),
                                            "",
                                            "",
                                            "",
                                            "",
                                            imageUrl,
                                            "",
                                            AppProperties.levelUPShareURL, "LevelUP", "");
                                }
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                img_whatsapp.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                        try {

                            CommonMethods.createGoogleAnalyticsEvent(context, "Level_up_WA_share_click", "Level_up_WA_share_click", "Level_up_WA_share_click", null);

                            try {

                                String imageUrl = AppProperties.levelUPShareImage;
                                String name = tvMessage.getText().toString();
                                String str = CommonMethods.displayPrefixValue(name);
                                if (context != null && str != null) {
                                    // The same call pattern as the generic share, but with
                                    // "whatsapp" passed where the generic share passes an empty
                                    // string.
                                    ShareUtils.getInstance(context).whatsappshare(
                                            context,
                                            AppPrefsUtils.getInstance(context).getUserCode(),
                                            "",
                                            context.getResources().getString(R.string.league_share_before) + " " + name + str + " " + context.getResources().getString(R.string.league_share_after),
                                            "",
                                            "",
                                            "",
                                            "",
                                            imageUrl,
                                            "whatsapp",
                                            AppProperties.levelUPShareURL, "LevelUP", "");
                                }
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // img_fb checks the stored guest-login flag before sharing; guests get a message
                // instead.
                img_fb.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CommonMethods.createGoogleAnalyticsEvent(context, "Level_up_FB_share_click", "Level_up_FB_share_click", "Level_up_FB_share_click", null);
                        MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                        // Reads the guest flag from login database 1; only a value of "yes", in
                        // any case, counts as a guest.
                        SQLiteDatabase value = LoginDatabaseHelper.getInstance(context).getDatabase(1);
                        String guestLogin = LoginDatabaseHelper.getGuestLogin(value);
                        try {
                            if ("yes".equalsIgnoreCase(guestLogin)) {
                                // Any error dialog already showing is cancelled first, so one
                                // error dialog replaces another.
                                if (AppDataContainer.getInstance().getErrrorDialog() != null && AppDataContainer.getInstance().getErrrorDialog().isShowing()) {
                                    AppDataContainer.getInstance().getErrrorDialog().cancel();
                                }
                                // The new dialog is stored in the container so the next tap can
                                // find and cancel it.
                                CommonDialog errrorDialog = new CommonDialog(context, 1, context.getResources().getString(R.string.guest_share_login));
                                AppDataContainer.getInstance().setErrrorDialog(errrorDialog);

                            } else {
                                String imageUrl = AppProperties.leagueUPShareURL;
                                String urlForWebSite = AppProperties.levelUPShareURL;

                                String name = tvMessage.getText().toString();
                                String str = CommonMethods.displayPrefixValue(name);
                                if (context != null) {
                                    // The dialog's context is cast to an Activity here; a
                                    // different context type throws, and the catch below only logs
                                    // it.
                                    LobbyActivity.getInstance().shareOnFacebook((Activity) context, v, urlForWebSite, tvMessage.getText().toString(), str);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }
}
