/*
 * Shows a full-screen player profile dialog with profile, buddies and achievements tabs, an
 * avatar, an editable name, level progress and league artwork, and reports avatar and name changes
 * through a ResultHandler. The constructor hands everything to setupDialog, which finds the views,
 * sizes them in posted runnables, wires the tab listeners and then calls populateProfile to fill
 * in data and wire the avatar, name, benefits and close controls. The source string ("game" or
 * lobby) decides which container holds the dialog reference, which tabs show and whether the name
 * can be edited. The selected and saved avatar ids, the picture-name list, the context and the
 * image loader are static, so every instance shares them. The close button and the keyboard Done
 * action both go through submitProfileEdit, which either dismisses at once when nothing changed or
 * passes the edited values to the ResultHandler.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.facebook.login.widget.LoginButton;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods.AlphaKeyListner;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.dialogs.control.ResultDelegate;
import com.torranix.teenpatti.dialogs.control.ResultHandler;
import com.torranix.teenpatti.message.handlers.DialogHandler;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.dialogs.LeagueIntroDialog;
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.lobbyadapters.ProfileStatsAdapter;

import java.net.URL;

public class ProfileInfoDialog  extends AppDialog {
    /**
     * Set to "yes" by the name field's click listener once editing is opened, and back to "no" by
     * the buddies and achievements tabs and by the unchanged-close path; submitProfileEdit
     * receives it as nameEditMode.
     */
    public String nameEditEnabled = "no";
    /**
     * Static and replaced by every constructor, so all instances share the loader made with the
     * most recently used context.
     */
    static  ImageLoader imageLoader;
    AppDataContainer appData;
    /**
     * Singleton handler that is wrapped by profileUpdater; this class reaches it only through that
     * wrapper.
     */
    DialogHandler playerStore;
    /**
     * Receives every change report: onPicSelected and the changed branch of submitProfileEdit call
     * onResult on it with the name, picture ids, source and a force-close flag.
     */
    ResultHandler profileUpdater;
    private ImageView closeButton, leagueIcon, buddiesIcon, achievementsIcon, footerImage, cityIcon, avatarImage,
            avatarOverlay, benefitsButton, backgroundImage, fbLoginIcon, editNameIcon;
    private RelativeLayout bodyLayout, headerLayout, actionLayout, contentLayout;
    private RelativeLayout mainPanelLayout, tabLayout, sidebarLayout;
    private EditText nameEditText;
    private LoginButton facebookLoginButton;
    private TextView levelText, xpText, achievementsBadge, buddiesBadge, levelRangeText,
            profileTab, achievementsTab, buddiesTab;
    /**
     * Static copy of the constructor's context, used for the keyboard service and resource lookups
     * in the methods that take no context parameter; a newer instance overwrites it.
     */
    static Context appContext;
    private GridView avatarGrid;
    private View buddiesView, achievementsView;
    private ProgressBar levelProgressBar;
    private View gameDivider, dividerLeft, dividerRight;
    /**
     * Drawable resource names indexed by numeric avatar id; applyModeVisibility sets it to the
     * guest or the social-login list, and the avatar image is resolved with
     * getIdentifier(picNames[id], "drawable", ...).
     */
    public static String[] picNames ;
    /**
     * Avatar id as stored when the dialog opened or a picture was last applied; submitProfileEdit
     * compares it with currentPicId to tell whether the picture changed.
     */
    private static String savedPicId;
    private ProfileStatsAdapter avatarAdapter;
    /**
     * Avatar id currently shown; "0" on a non-guest account means the remote profile picture
     * rather than a bundled drawable.
     */
    static String currentPicId;
    /**
     * Filled in the constructor and handed to ProfileStatsAdapter together with itemHeight.
     */
    private int[] avatarIds ;
    /**
     * profileTabSelected is "yes" while the profile tab is showing and "no" on the other tabs;
     * submitProfileEdit sends changes only when it is "yes". userName holds the name that was last
     * loaded, which the name field falls back to.
     */
    String profileTabSelected = "no", userName;
    /**
     * Row height for the grid adapter, computed in the 1 ms sizing runnable and read by the 50 ms
     * adapter runnable; it stays 0 until sizing has run.
     */
    int itemHeight = 0;
    /**
     * "game" when opened from a table, otherwise a lobby value; compared case-insensitively
     * everywhere it is read.
     */
    String source = "";


    /**
     * Sets the shared fields before calling setupDialog, because setupDialog and populateProfile
     * read appData, imageLoader, appContext and profileUpdater.
     */
    public ProfileInfoDialog(@NonNull Context context, @StyleRes int themeResId, String source,
                             String modeVisibilityFlag, String facebookImageName, String loginUserName,RelativeLayout rootLayout) {
        super(context, themeResId);
        String data[] = {"Level","Names"};
        // Resource ids of the entries shown in the grid
        avatarIds = new int[]{R.string.profile_stat_games_played, R.string.profile_stat_games_won,
                R.string.profile_stat_chips_won, R.string.profile_stat_biggest_win, R.string.profile_stat_total_chips,
                R.string.profile_stat_best_hand, R.string.profile_stat_level,R.string.profile_stat_win_rate};
        appContext = context;
        appData  = AppDataContainer.getInstance();
        playerStore = DialogHandler.getInstance();
        // The delegate wraps the shared DialogHandler, so results from every profile dialog go to
        // the same handler.
        profileUpdater = new ResultDelegate(playerStore);
        imageLoader = new ImageLoader(context);
        this.source = source;
        setupDialog(context, source, modeVisibilityFlag, facebookImageName, loginUserName,rootLayout);

    }

    /**
     * Registers this instance in the container that matches the source: the game container for
     * "game", the app container for anything else; removeDialog and the dismiss calls look it up
     * there.
     */
    @Override
    public void addDialog() {
        // "game" is matched case-insensitively, so "Game" also counts as in-game.
        if("game".equalsIgnoreCase(source)) {
            GameDataContainer.getInstance().setGameProfileInfoDialog(this);
        }else {
            appData.setProfileInfoDialog(this);
        }
    }

    /**
     * The dialog is made non-cancelable in setupDialog, and a non-cancelable Dialog does not close
     * on back, so this override mostly hides the keyboard and puts the last loaded name back into
     * the field, discarding unsaved typing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (nameEditText != null) {
            InputMethodManager keyboard = (InputMethodManager)
                    appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            // The empty-string concatenation turns a null userName into the text "null" rather
            // than throwing.
            nameEditText.setText("" + userName);
        }
    }

    /**
     * Dismisses the registered dialog only while it is showing and then clears the registry slot,
     * so a later check finds null; if it is not showing, the reference is left in place.
     */
    @Override
    public void removeDialog() {
        try {
            if("game".equalsIgnoreCase(source)) {
                if ((GameDataContainer.getInstance().getGameProfileInfoDialog() != null) && (
                        GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing())) {
                    GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
                    GameDataContainer.getInstance().setGameProfileInfoDialog(null);
                }
            }else {
                if ((appData.getProfileInfoDialog() != null) && (
                        appData.getProfileInfoDialog().isShowing())) {
                    appData.getProfileInfoDialog().dismiss();
                    appData.setProfileInfoDialog(null);
                }
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Builds the whole dialog: it dismisses any profile dialog still showing from the same
     * container, inflates and sizes the layout, binds views, wires the tab and login listeners,
     * then calls populateProfile and shows the dialog. Any exception stops setup at that point and
     * is only printed.
     */
    private void setupDialog(final Context context, final String source, final String modeVisibilityFlag, final String facebookImageName,
                             final String loginUserName, final RelativeLayout rootLayout){
        try {
            // A showing dialog from the same source is dismissed but not unregistered here;
            // addDialog replaces the registry entry with this instance.
            if("game".equalsIgnoreCase(source)) {
                if ((GameDataContainer.getInstance().getGameProfileInfoDialog() != null) && (
                        GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing())) {
                    GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
                }
            }else {
                if ((appData.getProfileInfoDialog() != null) && (
                        appData.getProfileInfoDialog().isShowing())) {
                    appData.getProfileInfoDialog().dismiss();
                }
            }

            nameEditEnabled = "no";
            setContentView(R.layout.dialog_profile_info);
            Window window = getWindow();
            // Width is at index 0 and height at index 1; both are reused by the sizing runnable
            // below, which is why they are final.
            final int  sizes[] = CommonMethods.getScreenWidthAndHeight(context,rootLayout);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final int screenWidth  = sizes[0];
            final int screenHeight = sizes[1];
            window.setLayout(screenWidth, screenHeight);
            // Non-cancelable, so a touch outside or back does not close the dialog; closing goes
            // through the close button, Done or the tab and login handlers.
            setCancelable(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.
                    SOFT_INPUT_STATE_HIDDEN);
            // Reads the guest flag from the login database; "yes" means a guest account, which
            // picks the guest picture list and shows the social-login icon.
            String guestStatus = LoginDatabaseHelper.getGuestLogin(
                    LoginDatabaseHelper.getInstance(context).getDatabase(1));
            // Default picture list; applyModeVisibility replaces it with the social-login list for
            // non-guest accounts.
            picNames = AppDataContainer.getInstance().guestImages;
            userName = loginUserName;
            profileTab = (TextView)findViewById(R.id.name_tab);
            buddiesTab = (TextView)findViewById(R.id.level_tab);
            achievementsTab = (TextView)findViewById(R.id.achivements_tab);
            ProgressBar profilePlayerLoader = (ProgressBar)findViewById(R.id.profile_info_loader);
            dividerLeft = (View)findViewById(R.id.divider_bt_achievement_profile);
            dividerRight = (View)findViewById(R.id.divider_bt_level_achievements);
            gameDivider = (View)findViewById(R.id.profile_Info_game_bt_divider);
            closeButton = (ImageView)findViewById(R.id.profile_info_close_button);
            closeButton.setImageResource(R.drawable.close);
            profilePlayerLoader.setVisibility(View.GONE);
            RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.profile_main_layout);
            mainLayout.setVisibility(View.VISIBLE);
            RelativeLayout backgroundLayout = (RelativeLayout)findViewById(R.id.profile_info_layout);
            backgroundLayout.setBackgroundDrawable(CommonMethods.resizeDrawabletoBitmap(
                      R.drawable.profile_bg,context.getResources()));
            // Runs before contentLayout, buddiesView and achievementsView are looked up, so on
            // first setup its null checks skip those views and it mainly sets the tabs, dividers
            // and the picture ids.
            applyModeVisibility(source, guestStatus, modeVisibilityFlag, facebookImageName);
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            if (buddiesView != null) {
                buddiesView.setVisibility(View.GONE);
            }
            if (achievementsView != null) {
                achievementsView.setVisibility(View.GONE);
            }
            // The profile tab is the starting tab, so submitProfileEdit will consider sending
            // changes until another tab is picked.
            profileTabSelected = "yes";
            contentLayout   = (RelativeLayout)findViewById(R.id.profile_content_layout);
            sidebarLayout  = (RelativeLayout)findViewById(R.id.profile_sidebar_layout);
            mainPanelLayout  = (RelativeLayout)findViewById(R.id.profile_wrapper_layout);
            headerLayout  = (RelativeLayout)findViewById(R.id.profile_details_header);
            bodyLayout  = (RelativeLayout)findViewById(R.id.profile_detail_layout);
            tabLayout  = (RelativeLayout)findViewById(R.id.profile_tab_layout);
            avatarGrid = (GridView)findViewById(R.id.profile_avatar_grid);
            avatarImage = (ImageView)findViewById(R.id.profile_avatar_image);
            backgroundImage = (ImageView)findViewById(R.id.profile_background_image);
            nameEditText   = (EditText)findViewById(R.id.edittext_name);
            editNameIcon   = (ImageView)findViewById(R.id.profile_edit_name_icon);
            facebookLoginButton = (LoginButton) findViewById(R.id.fb_login_button_profilepopup);
            actionLayout  = (RelativeLayout)findViewById(R.id.profile_action_layout);
            levelProgressBar = (ProgressBar) findViewById(R.id.progressBar);
            levelText  = (TextView)findViewById(R.id.profile_level_textview);
            RelativeLayout levelLayout = (RelativeLayout)findViewById(R.id.level_info_detail_layout);
            xpText  = (TextView)findViewById(R.id.profile_xp_text);
            cityIcon  = (ImageView)findViewById(R.id.profile_city_image);
            leagueIcon  = (ImageView)findViewById(R.id.profile_league_icon);
            avatarOverlay  = (ImageView)findViewById(R.id.avatar_overlay);
            benefitsButton  = (ImageView)findViewById(R.id.profile_benefits_button);
            levelRangeText  = (TextView)findViewById(R.id.profile_level_range_text);
            footerImage = (ImageView)findViewById(R.id.profile_footer_image);
            fbLoginIcon = (ImageView)findViewById(R.id.fb_login_icon);
            avatarOverlay.setImageResource(R.drawable.avatar_shade);
            avatarOverlay.bringToFront();
            levelProgressBar.setVisibility(View.VISIBLE);
            facebookLoginButton.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            fbLoginIcon.setImageResource(R.drawable.facebook);
            // Positions the login icon below the action row; the login button gets the same rule
            // in the sizing runnable.
            RelativeLayout.LayoutParams facebookIconParams = (RelativeLayout.LayoutParams) fbLoginIcon.getLayoutParams();
            facebookIconParams.addRule(RelativeLayout.BELOW, actionLayout.getId());
            fbLoginIcon.setLayoutParams(facebookIconParams);
            // Closes the registered lobby profile dialog before starting the login through the
            // lobby activity with the "profile" tag; if no lobby activity exists, the dialog just
            // closes.
            facebookLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context,1);
                    AppDataContainer.getInstance().getProfileInfoDialog().dismiss();
                    if(LobbyActivity.getInstance() != null){
                        LobbyActivity.getInstance().loginWithFacebook(facebookLoginButton,"profile");
                    }
                }
            });

            // Dismisses the profile dialog and clears the stored pictures dialog reference, then
            // either starts the social login or, when version-upgrade data exists, relaunches the
            // app instead of logging in.
            fbLoginIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context,1);
                    if ((AppDataContainer.getInstance().getProfileInfoDialog() != null) && (
                            AppDataContainer.getInstance().getProfileInfoDialog().isShowing())) {
                        AppDataContainer.getInstance().getProfileInfoDialog().dismiss();
                        if (AppDataContainer.getInstance().getPicsDialog() != null) {
                            AppDataContainer.getInstance().setPicsDialog(null);
                        }
                    }
                    if (AppDataContainer.getInstance().getVersionUpgradeData() == null) {
                        CommonMethods.performFBLogin(facebookLoginButton,context);
                    }else {
                        CommonMethods.reLaunchApplication(context,"yes");
                    }

                }
            });

            // Posted rather than run inline so it runs after the current pass on this thread's
            // looper. It sizes the panels from the screen size: on a 1920×1080 screen the sidebar
            // is 384 wide, the main panel 1536 wide with a 15 px left margin, the header 270 and
            // body 810 tall, the tab row 270 and the grid 810 tall.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        RelativeLayout.LayoutParams backgroundLayoutParams = (RelativeLayout.
                                LayoutParams) backgroundLayout.getLayoutParams();
                        backgroundLayoutParams.width = screenWidth;
                        backgroundLayoutParams.height = screenHeight;
                        backgroundLayout.setLayoutParams(backgroundLayoutParams);

                        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.
                                LayoutParams) contentLayout.getLayoutParams();
                        // The content area copies the full background size, and all the fractions
                        // below are taken from it.
                        contentLayoutParams.width = (int) backgroundLayoutParams.width;
                        contentLayoutParams.height = (int) backgroundLayoutParams.height;
                        contentLayout.setLayoutParams(contentLayoutParams);

                        // Set height and widths of sidebar
                        RelativeLayout.LayoutParams sidebarLayoutParams = (RelativeLayout.
                                LayoutParams) sidebarLayout.getLayoutParams();
                        // Sidebar gets 20% of the width and the main panel 80%, so together they
                        // fill the width before the main panel's 1% margin.
                        sidebarLayoutParams.width = (int) (contentLayoutParams.width * 0.2f);
                        sidebarLayoutParams.height = contentLayoutParams.height;
                        sidebarLayout.setLayoutParams(sidebarLayoutParams);
                        sidebarLayout.setVisibility(View.VISIBLE);

                        // Set main panel widths and height
                        RelativeLayout.LayoutParams mainPanelLayoutParams = (RelativeLayout.
                                LayoutParams) mainPanelLayout.getLayoutParams();
                        mainPanelLayoutParams.width = (int) (contentLayoutParams.width * 0.80f);
                        mainPanelLayoutParams.height = contentLayoutParams.height;
                        mainPanelLayoutParams.leftMargin = (int) (mainPanelLayoutParams.width * 0.010f);
                        mainPanelLayoutParams.addRule(RelativeLayout.RIGHT_OF, sidebarLayout.getId());
                        mainPanelLayout.setLayoutParams(mainPanelLayoutParams);

                        // Set  header height and width
                        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.
                                LayoutParams) headerLayout.getLayoutParams();
                        // Header and body share the sidebar width and split its height 25/75; the
                        // body is placed below the header.
                        headerLayoutParams.width = sidebarLayoutParams.width;
                        headerLayoutParams.height = (int) (sidebarLayoutParams.height * 0.25f);
                        headerLayout.setLayoutParams(headerLayoutParams);

                        RelativeLayout.LayoutParams bodyLayoutParams = (RelativeLayout.
                                LayoutParams) bodyLayout.getLayoutParams();
                        bodyLayoutParams.width = sidebarLayoutParams.width;
                        bodyLayoutParams.height = (int) (sidebarLayoutParams.height * 0.75f);
                        bodyLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
                        bodyLayout.setLayoutParams(bodyLayoutParams);

                        // Set tab layout height and width
                        RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.
                                LayoutParams) tabLayout.getLayoutParams();
                        tabLayoutParams.width = mainPanelLayoutParams.width;
                        tabLayoutParams.height = (int) (mainPanelLayoutParams.height * 0.25f);
                        tabLayout.setLayoutParams(tabLayoutParams);

                        // Set avatar grid height and width
                        RelativeLayout.LayoutParams avatarGridParams = (RelativeLayout.
                                LayoutParams) avatarGrid.getLayoutParams();
                        avatarGridParams.width = mainPanelLayoutParams.width;
                        avatarGridParams.height = (int) (mainPanelLayoutParams.height * 0.75f);
                        avatarGridParams.rightMargin = (int) (mainPanelLayoutParams.width * 0.010f);
                        avatarGridParams.bottomMargin = (int) (mainPanelLayoutParams.width * 0.010f);
                        avatarGridParams.addRule(RelativeLayout.BELOW, tabLayout.getId());
                        avatarGrid.setLayoutParams(avatarGridParams);
                        avatarGrid.setVisibility(View.VISIBLE);
                        // Five visible rows would need a divisor of 5; 4.8 makes each row slightly
                        // taller, e.g. 810 / 4.8 = 168.75, truncated to 168.
                        itemHeight = (int) (avatarGridParams.height/4.8f);

                        // Set action layout height and width
                        RelativeLayout.LayoutParams actionLayoutParams = (RelativeLayout.
                                LayoutParams) actionLayout.getLayoutParams();
                        actionLayoutParams.width = mainPanelLayoutParams.width;
                        // Action row is 60% of the tab row height, e.g. 0.6 × 270 = 162.
                        actionLayoutParams.height = (int) (tabLayoutParams.height * 0.60f);
                        actionLayout.setLayoutParams(actionLayoutParams);

                        RelativeLayout.LayoutParams facebookLoginButtonParams = (RelativeLayout.
                                LayoutParams) facebookLoginButton.getLayoutParams();
                        facebookLoginButtonParams.addRule(RelativeLayout.BELOW,
                                actionLayout.getId());
                        facebookLoginButton.setLayoutParams(facebookLoginButtonParams);

                        // Set city image size from the drawable's aspect ratio
                        Drawable footerImageDrawable = context.getResources().
                                getDrawable(R.drawable.cityhyderabad);
                        RelativeLayout.LayoutParams cityImageParams = (RelativeLayout.
                                LayoutParams) cityIcon.getLayoutParams();
                        cityImageParams.width = sidebarLayoutParams.width;
                        // Keeps the drawable's aspect ratio at sidebar width, rounding up: a
                        // 400×200 drawable at width 384 gives height ceil(384 × 200 / 400) = 192.
                        cityImageParams.height = (int) Math.ceil((float)cityImageParams.width * (float)
                                footerImageDrawable.getIntrinsicHeight() / (float)footerImageDrawable.getIntrinsicWidth() );
                        cityIcon.setLayoutParams(cityImageParams);

                        RelativeLayout.LayoutParams leagueIconParams = (RelativeLayout.
                                LayoutParams) leagueIcon.getLayoutParams();
                        leagueIconParams.width = backgroundLayoutParams.width;
                        // League icon and footer are full width and 21% of the height, e.g. 0.21 ×
                        // 1080 = 226.8, cast to 226.
                        leagueIconParams.height = (int) (backgroundLayoutParams.height * 0.21f);
                        leagueIcon.setLayoutParams(leagueIconParams);

                        RelativeLayout.LayoutParams footerImageParams = (RelativeLayout.
                                LayoutParams) footerImage.getLayoutParams();
                        footerImageParams.width = backgroundLayoutParams.width;
                        footerImageParams.height = (int) (backgroundLayoutParams.height * 0.21f);
                        footerImage.setLayoutParams(footerImageParams);
                        footerImage.setImageResource(R.drawable.profile_footer_bg);

                    }catch (OutOfMemoryError | Exception e){
                        CommonMethods.displayStackTrace(e);
                    }
                }
            },1);

            // Runs after the 1 ms sizing runnable, since both are posted to the same looper with a
            // later delay, so itemHeight has been computed before the adapter is built with it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(avatarGrid != null) {
                        avatarAdapter = new ProfileStatsAdapter(context, avatarIds, itemHeight);
                        avatarGrid.setAdapter(avatarAdapter);
                    }
                }
            },50);


            editNameIcon.setImageResource(R.drawable.avatar_shade);
            mainLayout.setBackgroundResource(R.drawable.profile_bg_new);
            if(backgroundImage != null) {
                backgroundImage.setBackgroundResource(R.drawable.bottom_round_rect);
                backgroundImage.setVisibility(View.VISIBLE);
            }
            // Profile tab: hides the keyboard, keeps the typed name (unlike the other tabs),
            // restyles the three tabs, shows the content panel and hides the buddies and
            // achievements views.
            profileTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context,1);
                        if (nameEditText != null) {
                            InputMethodManager keyboard = (InputMethodManager)
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            keyboard.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                            nameEditText.setSelection(nameEditText.getText().length());
                        }
                        profileTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selected_tab_bg));
                        buddiesTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_selector));
                        achievementsTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rec));
                        profileTab.setTextAppearance(context,R.style.BoldWhiteSmallTextStyle);
                        buddiesTab.setTextAppearance(context,R.style.WhiteSmallTextStyle);
                        achievementsTab.setTextAppearance(context,R.style.WhiteSmallTextStyle);
                        if (contentLayout != null) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        if (buddiesView != null) {
                            buddiesView.setVisibility(View.GONE);
                        }
                        if (achievementsView != null) {
                            achievementsView.setVisibility(View.GONE);
                        }
                        profileTabSelected = "yes";
                        CommonMethods.createGoogleAnalyticsEvent(context,"Profile_tab_My_Profile",
                                "Profile_tab_My_Profile","Profile_tab_My_Profile",null);

                    }catch(OutOfMemoryError | Exception e){
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Buddies tab: resets the name field to the loaded name, leaves edit mode, marks the
            // profile tab as not selected and inflates the buddies layout into the main layout on
            // first use only, reusing it after that.
            buddiesTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                       try {
                           MediaPlayerUtil.getInstance();
                           MediaPlayerUtil.playButtonClickSound(context,1);
                           if (nameEditText != null) {
                               InputMethodManager keyboard = (InputMethodManager)
                                       context.getSystemService(Context.INPUT_METHOD_SERVICE);
                               keyboard.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                               nameEditText.setText("" + userName);
                           }
                           profileTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_top_corner));
                           buddiesTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selected_tab));
                           achievementsTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rec));
                           profileTab.setTextAppearance(context, R.style.WhiteSmallTextStyle);
                           buddiesTab.setTextAppearance(context, R.style.BoldWhiteSmallTextStyle);
                           achievementsTab.setTextAppearance(context, R.style.WhiteSmallTextStyle);
                           profileTabSelected = "no";
                           nameEditEnabled = "no";
                           if (buddiesView == null) {
                               // Inflated with a null parent and added afterwards, so it takes the
                               // main layout's default layout params.
                               buddiesView = getLayoutInflater().inflate(R.layout.profile_buddies, null);
                               mainLayout.addView(buddiesView);
                           }
                           if (contentLayout != null) {
                               contentLayout.setVisibility(View.GONE);
                           }
                           if (buddiesView != null) {
                               buddiesView.setVisibility(View.VISIBLE);
                           }
                           if (achievementsView != null) {
                               achievementsView.setVisibility(View.GONE);
                           }
                           // Badge and icon are found after the inflated view is attached, because
                           // findViewById on the dialog only sees views that are already in its
                           // hierarchy.
                           if (buddiesBadge == null) {
                               buddiesBadge = (TextView) findViewById(R.id.profile_level_buddies_badge);
                           }
                           if (buddiesIcon == null) {
                               buddiesIcon = (ImageView) findViewById(R.id.profile_buddies_image);
                           }
                           buddiesIcon.setImageResource(R.drawable.buddies_badge);
                           buddiesBadge.setVisibility(View.INVISIBLE);
                           CommonMethods.createGoogleAnalyticsEvent(context,"Profile_tab_My_Buddies",
                                   "Profile_tab_My_Buddies","Profile_tab_My_Buddies",null);
                       }catch(OutOfMemoryError | Exception e){
                           CommonMethods.displayStackTrace(e);
                       }
                }
            });

            // Achievements tab: same steps as the buddies tab, but it shows an existing
            // achievements view before the lazy-inflate check, so on the first click the newly
            // inflated view is added already visible.
            achievementsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context,1);
                        if (nameEditText != null) {
                            InputMethodManager keyboard = (InputMethodManager)
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            keyboard.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                            nameEditText.setText("" + userName);
                        }
                        profileTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_top_corner));
                        buddiesTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_selector));
                        achievementsTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_bottom_corner));
                        profileTab.setTextAppearance(context, R.style.WhiteSmallTextStyle);
                        buddiesTab.setTextAppearance(context, R.style.WhiteSmallTextStyle);
                        achievementsTab.setTextAppearance(context, R.style.BoldWhiteSmallTextStyle);
                        profileTabSelected = "no";
                        nameEditEnabled = "no";
                        if (contentLayout != null) {
                            contentLayout.setVisibility(View.GONE);
                        }
                        if (buddiesView != null) {
                            buddiesView.setVisibility(View.GONE);
                        }
                        if (achievementsView != null) {
                            achievementsView.setVisibility(View.VISIBLE);
                        }
                        if (achievementsView == null) {
                            achievementsView = getLayoutInflater().inflate(R.layout.profile_achievements, null);
                            mainLayout.addView(achievementsView);
                        }
                        if (achievementsBadge == null) {
                            achievementsBadge = (TextView) findViewById(R.id.profile_level_achievement_badge);
                        }
                        if (achievementsIcon == null) {
                            achievementsIcon = (ImageView) findViewById(R.id.profile_achievement_image);
                        }
                        achievementsIcon.setImageResource(R.drawable.achivements_badge);
                        achievementsBadge.setVisibility(View.INVISIBLE);
                        CommonMethods.createGoogleAnalyticsEvent(context,"Profile_tab_Achievements",
                                "Profile_tab_Achievements","Profile_tab_Achievements",null);
                    }catch(OutOfMemoryError | Exception e){
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // currentPicId is passed as the selected avatar; populateProfile hands it to
            // applyModeVisibility, which sets currentPicId and savedPicId from it, mapping it to
            // "0" when it matches the social picture name.
            populateProfile(context, ProfileInfoDialog.currentPicId, facebookImageName, loginUserName,
                    source,rootLayout);
            // The dialog is shown here and again at the end of populateProfile.
            applyImmersiveModeAndShowDialog(this,context);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a newly chosen avatar: both picture ids are set to it and userName is taken from the
     * main activity's session. A guest flag of "yes" resolves picNames[id] as a drawable, id "0"
     * loads the remote picture, and any other id resolves the drawable through the lobby activity.
     * The game activity, if present, is then told the new avatar.
     */
    public void updateProfilePic(String selectedAvatar, String visibilityFlag) {
        try {
            PlayerAccount playerAccountEntity = null;
            if(MainActivity.getInstance() != null){
                playerAccountEntity = MainActivity.getInstance().userSession;
            }
            savedPicId = selectedAvatar;
            ProfileInfoDialog.currentPicId = selectedAvatar;
            userName = playerAccountEntity.getUserId();
            if ("yes".equalsIgnoreCase(visibilityFlag)) {
                int avatarId = 0;
                // A non-numeric id throws NumberFormatException, and an id outside picNames throws
                // ArrayIndexOutOfBoundsException; both land in the outer catch, so the avatar and
                // the game activity are not updated.
                avatarId = Integer.parseInt(selectedAvatar);
                int resID = appContext.getResources().getIdentifier(picNames[avatarId] ,
                        "drawable", appContext.getPackageName());
                avatarImage.setImageResource(resID);
                if (avatarImage != null) {
                    avatarImage.setImageResource(resID);
                    CommonMethods.setCornerBitmap(avatarImage, "profile");
                }
            }else if(selectedAvatar.equals("0")){
                try {
                    if(selectedAvatar.equals("0")) {
                        // Builds a 210×210 public profile-picture request from the session's
                        // getCountry value and tags the view with the URL before loading it.
                        URL mUrl = new URL("https://graph.facebook.com/" + playerAccountEntity.getCountry()
                                + "/picture?type=large&width=210&height=210");
                        avatarImage.setTag(mUrl.toString());
                        imageLoader.load(mUrl.toString(), (Activity)appContext,avatarImage, null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                int avatarId = 0;
                avatarId = Integer.parseInt(selectedAvatar);
                int resID = LobbyActivity.getInstance().getResources().getIdentifier(picNames[avatarId] ,
                        "drawable", LobbyActivity.getInstance().getPackageName());
                if(avatarImage != null) {
                    avatarImage.setImageResource(resID);
                    CommonMethods.setCornerBitmap(avatarImage, "profile");
                }
            }

            if(GameActivity.getInstance()!=null)
                GameActivity.getInstance().updatePlayerAvatar(selectedAvatar);
        }catch(OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Forwards a picture choice to profileUpdater without a changed flag; the name sent is the
     * loaded userName when it equals the logged-in user id, otherwise whatever is currently typed
     * in the name field.
     */
    public void onPicSelected(String selectedAvatar, String visibilityFlag, boolean forceClose) {
        String loginUserId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
        if (userName.equalsIgnoreCase(loginUserId)) {
            profileUpdater.onResult(userName, false, "" + selectedAvatar, visibilityFlag,source, forceClose);
        } else {
            profileUpdater.onResult(nameEditText.getText().toString(),false,""+selectedAvatar,
                    visibilityFlag,source,forceClose);
        }
    }

    /**
     * Shows all three tabs and dividers in lobby mode, or only the profile tab with the game
     * divider in game mode. It also picks the picture list and sets both picture ids. For a
     * non-guest, an avatarId equal to a non-empty social picture name becomes "0": with
     * fbImageName "abc" and avatarId "abc" both ids are "0"; with avatarId "4" they stay "4".
     */
    public void applyModeVisibility(final String mode , String guestLogin , String avatarId ,
                                    String fbImageName) {
        try {
            if ("game".equalsIgnoreCase(mode)) {
                profileTab.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.profile_tab_bg));
                profileTab.setTextAppearance(appContext, R.style.BoldWhiteSmallTextStyle);
                profileTab.setVisibility(View.VISIBLE);
                buddiesTab.setVisibility(View.GONE);
                achievementsTab.setVisibility(View.GONE);
                dividerLeft.setVisibility(View.GONE);
                dividerRight.setVisibility(View.GONE);
                gameDivider.setVisibility(View.VISIBLE);
            } else {
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                if (buddiesView != null) {
                    buddiesView.setVisibility(View.GONE);
                }
                if (achievementsView != null) {
                    achievementsView.setVisibility(View.GONE);
                }
                dividerLeft.setVisibility(View.VISIBLE);
                dividerRight.setVisibility(View.VISIBLE);
                buddiesTab.setVisibility(View.VISIBLE);
                gameDivider.setVisibility(View.GONE);
                achievementsTab.setVisibility(View.VISIBLE);
                profileTab.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.selected_tab_bg));
                buddiesTab.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.background_selector));
                achievementsTab.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.round_rec));
                profileTab.setTextAppearance(appContext, R.style.BoldWhiteSmallTextStyle);
                buddiesTab.setTextAppearance(appContext, R.style.WhiteSmallTextStyle);
                achievementsTab.setTextAppearance(appContext, R.style.WhiteSmallTextStyle);
            }
            // The guest check uses the flag from the login database, not the mode, so a guest in a
            // game still gets the guest picture list.
            if ("yes".equalsIgnoreCase(guestLogin)) {
                picNames = AppDataContainer.getInstance().guestImages;
                ProfileInfoDialog.currentPicId = avatarId;
                savedPicId = avatarId;
            } else {
                picNames = AppDataContainer.getInstance().facebookImages;
                if (fbImageName != null && !"".equalsIgnoreCase(fbImageName) && avatarId != null &&
                        avatarId.equalsIgnoreCase("" + fbImageName)) {
                    ProfileInfoDialog.currentPicId = "0";
                    savedPicId = "0";
                } else {
                    ProfileInfoDialog.currentPicId = avatarId;
                    savedPicId = avatarId;
                }
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Fills the dialog with player data and wires the avatar, name, benefits, Done and close
     * controls, then shows the dialog. The avatar comes from currentPicId; name editing is
     * switched off for source "game"; and level text, progress and league artwork come from the
     * player-info entity, all skipped when it is null except the level-range fallback.
     */
    public void populateProfile(final Context context, String selectedAvatar, final String fbPicyName,
                                String userName,final String source,final RelativeLayout rootLayout) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_HIDDEN);
        if("game".equalsIgnoreCase(source)) {
            if ((GameDataContainer.getInstance().getGameProfileInfoDialog() != null) && (
                    GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing())) {
                GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
            }

        }else {
            if ((appData.getProfileInfoDialog() != null) && (
                    appData.getProfileInfoDialog().isShowing())) {
                appData.getProfileInfoDialog().dismiss();
            }

        }
        // On first setup the adapter is not yet made, because it is created by the 50 ms runnable,
        // so this refresh only matters when the method runs again.
        if(avatarGrid != null && avatarAdapter != null){
            avatarAdapter.notifyDataSetChanged();
        }
        String visibilityFlag = LoginDatabaseHelper.getGuestLogin(
                LoginDatabaseHelper.getInstance(context).getDatabase(1));
        GameSettings playerDetailEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
        this.userName = userName;
        applyModeVisibility(source,visibilityFlag,selectedAvatar,fbPicyName);
        if (avatarImage != null) {
            try {
                if (ProfileInfoDialog.currentPicId != null && !"".equalsIgnoreCase(ProfileInfoDialog.currentPicId)) {
                    int id = 0;
                    // Parsed as a double and cast, so an id stored as "3.0" still selects index 3;
                    // the fractional part is dropped.
                    id = (int)Double.parseDouble(ProfileInfoDialog.currentPicId);
                    // Guests always get a bundled drawable, id 0 included; non-guests with id 0
                    // get the remote picture instead.
                    if ("yes".equalsIgnoreCase(visibilityFlag)) {
                        int resID = context.getResources().getIdentifier(picNames[id], "drawable",
                                context.getPackageName());
                        avatarImage.setImageResource(resID);
                        CommonMethods.setCornerBitmap(avatarImage,"profile");
                    } else {
                        if(id != 0) {
                            int resID = context.getResources().getIdentifier(picNames[id], "drawable",
                                    context.getPackageName());
                            avatarImage.setImageResource(resID);
                            CommonMethods.setCornerBitmap(avatarImage,"profile");
                        }else {
                            try {
                                // A null picture name shows the default avatar rather than
                                // building a request; a failed load falls back to the same
                                // default.
                                if(fbPicyName != null) {
                                    URL mUrl = new URL("https://graph.facebook.com/" +fbPicyName+ "/picture?type=large&width=210&height=210");
                                    avatarImage.setTag(mUrl.toString());
                                    imageLoader.load(mUrl.toString(), (Activity)context,avatarImage, null);
                                }else {
                                    avatarImage.setImageResource(R.drawable.default_avatar);
                                    CommonMethods.setCornerBitmap(avatarImage,"profile");
                                }
                            }catch(OutOfMemoryError | Exception e){
                                avatarImage.setImageResource(R.drawable.default_avatar);
                                CommonMethods.setCornerBitmap(avatarImage,"profile");
                                CommonMethods.displayStackTrace(e);
                            }

                        }
                    }
                } else {
                    // A null or empty picture id shows this fixed avatar.
                    avatarImage.setImageResource(R.drawable.avatar_6);
                    CommonMethods.setCornerBitmap(avatarImage,"profile");
                }

            }catch(OutOfMemoryError | Exception e){
                CommonMethods.displayStackTrace(e);
            }
            // Tapping the avatar opens the picture chooser. In game mode a new pictures dialog is
            // built directly and stored; in the lobby any showing chooser is dismissed first and
            // the lobby navigator opens a new one, and an analytics event is logged.
            avatarImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context,1);
                        if ("game".equalsIgnoreCase(source)){
                            if(AppDataContainer.getInstance().getPicsDialog() != null){
                                AppDataContainer.getInstance().setPicsDialog(null);
                            }
                            // The chooser receives the current picNames, guest flag and
                            // currentPicId, so it opens on the same list and selection shown here.
                            AppDataContainer.getInstance().setPicsDialog(new ProfilePicsDialog(context,
                                    1, picNames,visibilityFlag,currentPicId,
                                    rootLayout,fbPicyName,source));
                        }else {
                            if ((AppDataContainer.getInstance().getPicsDialog() != null) && (
                                    AppDataContainer.getInstance().getPicsDialog().isShowing())) {
                                AppDataContainer.getInstance().getPicsDialog().dismiss();
                                LobbyActivity.getInstance().navigator.showPicsDialog(context,picNames,visibilityFlag,
                                        currentPicId,rootLayout,fbPicyName,source);
                            }else {
                                LobbyActivity.getInstance().navigator.showPicsDialog(context,picNames,visibilityFlag,
                                        currentPicId,rootLayout,fbPicyName,source);
                            }
                            CommonMethods.createGoogleAnalyticsEvent(context,"Profile_tab_My_Profile_DP_edit",
                                    "Profile_tab_My_Profile_DP_edit","Profile_tab_My_Profile_DP_edit",null);
                        }
                    }catch(OutOfMemoryError | Exception e){
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
        }
        // In game mode the name field is disabled and the social-login icon hidden; in the lobby
        // the icon shows only for guest accounts.
        if("game".equalsIgnoreCase(source)) {
            if (fbLoginIcon != null) {
                fbLoginIcon.setVisibility(View.GONE);
            }
            nameEditText.setClickable(false);
            nameEditText.clearFocus();
            nameEditText.setEnabled(false);
            nameEditText.setOnClickListener(null);
        }else {
            if (fbLoginIcon != null) {
                if ("yes".equalsIgnoreCase(visibilityFlag)) {
                    fbLoginIcon.setVisibility(View.VISIBLE);
                } else {
                    fbLoginIcon.setVisibility(View.GONE);
                }
            }
        }
        if(nameEditText != null) {
            // Caps the name at 12 characters and limits keys to the custom listener; the cursor
            // stays hidden until editing is opened.
            nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            nameEditText.setKeyListener(new AlphaKeyListner());
            nameEditText.setSingleLine(true);
            nameEditText.setHorizontallyScrolling(true);
            nameEditText.setCursorVisible(false);
            nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        // The 12-character filter also applies to setText, so a 15-character name shows only its
        // first 12 here; both branches set the same text and move the cursor to the end.
        if (userName != null) {
            if(userName.length() > 12) {
                nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                nameEditText.setText(""+userName);
                nameEditText.setSelection(nameEditText.getText().length());

            }else {
                nameEditText.setText(""+userName);
                nameEditText.setSelection(nameEditText.getText().length());
            }
        }

        // Opens the name for editing in the lobby. For a non-guest name of 12 or more characters,
        // the first tap removes the length filter so the full name reappears. The field is then
        // reset to the loaded name, focused and enabled, nameEditEnabled becomes "yes", and the
        // listener removes itself so further taps do not reset typed text.
        final View.OnClickListener listener =new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    CommonMethods.createGoogleAnalyticsEvent(context,"Profile_tab_My_Profile_Name_edit",
                            "Profile_tab_My_Profile_Name_edit","Profile_tab_My_Profile_Name_edit",null);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context,1);
                    if("game".equalsIgnoreCase(source)){
                        nameEditText.clearFocus();
                        nameEditText.setFocusable(false);
                        nameEditText.setCursorVisible(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setClickable(false);
                        nameEditText.setOnClickListener(null);
                    }else {
                        // Example: a 15-character name truncated to 12 by the filter becomes full
                        // length again, because the filter list is emptied before setText.
                        if (!"yes".equalsIgnoreCase(visibilityFlag) && (userName.length() >= 12) &&
                                !"yes".equalsIgnoreCase(nameEditEnabled)) {
                            nameEditText.setFilters(new InputFilter[]{});
                            nameEditText.setText("" + userName);
                            nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        }
                        // The length test holds for any name of at most 12 characters, since a
                        // length under 4 is also at most 12; when it holds, a non-guest's
                        // differing field text is replaced by the loaded name.
                        if (!"yes".equalsIgnoreCase(visibilityFlag) &&
                                !"".equalsIgnoreCase(nameEditText.getText().toString()) &&
                                (!userName.equalsIgnoreCase(nameEditText.getText().toString())) && ((userName.length() < 4) || (12 >= userName.length()))) {
                            nameEditText.setText("" + userName);
                            nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        } else if ("".equalsIgnoreCase(nameEditText.getText().toString()) && (userName.
                                equalsIgnoreCase(nameEditText.getText().toString()))) {
                            if ((userName.equalsIgnoreCase(nameEditText.getText().toString()) && (userName.length() < 4) || (12 >= userName.length()))) {
                                nameEditText.setText("" + userName);
                                nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            }
                        } else {
                            nameEditText.setText("" + userName);
                            nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        }
                        nameEditText.requestFocus();
                        nameEditText.setCursorVisible(true);
                        nameEditText.setClickable(true);
                        nameEditText.setEnabled(true);
                        nameEditText.setFocusable(true);
                        nameEditText.setFocusableInTouchMode(true);
                        nameEditText.setSingleLine(true);
                        nameEditText.setHorizontallyScrolling(true);
                        nameEditText.setSelection(nameEditText.getText().length());
                        nameEditEnabled = "yes";
                        // Reattached by the Done action and the close button, so the next tap
                        // after finishing an edit resets and reopens the field.
                        nameEditText.setOnClickListener(null);
                    }
                }catch (Exception e){
                    CommonMethods.displayStackTrace(e);
                }

            }
        };
        // Game mode hides and disables the pencil icon; in the lobby the icon taps the name field
        // and asks for the keyboard.
        nameEditText.setOnClickListener(listener);
        if(editNameIcon != null) {
            if("game".equalsIgnoreCase(source)) {
                editNameIcon.setVisibility(View.INVISIBLE);
                editNameIcon.setClickable(false);
                editNameIcon.setEnabled(false);
            }else {
                editNameIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        // performClick runs the name listener above, which focuses the field
                        // before showSoftInput is called.
                        nameEditText.performClick();
                        InputMethodManager keyboard = (InputMethodManager) context.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboard.showSoftInput(nameEditText, 0);
                    }
                });
            }
        }
        if(levelProgressBar != null){
            // Starts at zero, so the animation in the 30 ms runnable begins from empty.
            levelProgressBar.setProgress(0);
        }
        if(avatarOverlay != null) {
            // The overlay sits on top of the avatar after bringToFront, so it forwards taps to the
            // avatar's listener.
            avatarOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    avatarImage.performClick();
                }
            });
        }
        final GameSettings finalPlayerDetailEntity = playerDetailEntity;
        // The progress maximum is getMinBet × 10 and the progress is getPotAmount, e.g. "5" and
        // "30" give max 50 and progress 30; an empty or null value leaves a maximum of 0 or skips
        // setProgress. A non-numeric value throws inside this runnable, which has no catch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalPlayerDetailEntity != null) {
                    String levelProgress = finalPlayerDetailEntity.getPotAmount();
                    String levels = finalPlayerDetailEntity.getMinBet();
                    int currentLevel = 0;
                    if(levels != null && !"".equalsIgnoreCase(levels)){
                        currentLevel = Integer.parseInt(levels);
                    }
                    if(levelProgressBar != null){
                        levelProgressBar.setMax(currentLevel*10);
                        if(levelProgress != null && !"".equalsIgnoreCase(levelProgress)){
                            levelProgressBar.setProgress(Integer.parseInt(levelProgress));
                        }
                        CommonMethods.playProgressAnimation(levelProgressBar,levelProgress);
                    }
                }
            }
        },30);

        if(levelText != null && finalPlayerDetailEntity != null){
            // Level and xp texts are set only when the entity exists; otherwise the XML text
            // stays.
            levelText.setText("Level "+finalPlayerDetailEntity.getLevel());
        }
        if(xpText != null && finalPlayerDetailEntity != null){
            xpText.setText(finalPlayerDetailEntity.getMinBet()+" xp to reach next level");
        }
        if(levelRangeText != null && finalPlayerDetailEntity != null){
            // The range text joins getBlindAmount and getTurnTimer, e.g. "Levels - 1 to 10".
            levelRangeText.setText("Levels - "+finalPlayerDetailEntity.getBlindAmount()+" to "+
                    finalPlayerDetailEntity.getTurnTimer());
        }else {
            levelRangeText.setText("Levels - 0 to 0");
        }
        if (finalPlayerDetailEntity != null) {
            try {
                // The league name is derived from getTableCode and selects the icon and city
                // image; a resource id of 0 leaves the current image unchanged.
                String leagueName = CommonMethods.getLeagueNames(finalPlayerDetailEntity.getTableCode());
                int leagueIconId = CommonMethods.getLeagueIcon(leagueName);
                if (leagueIcon != null && leagueIconId != 0) {
                    leagueIcon.setImageResource(leagueIconId);
                }
                if(leagueName != null) {
                    int cityImageId = CommonMethods.getCityNameBasedOnLeague(leagueName);
                    if (cityImageId != 0) {
                        cityIcon.setImageResource(cityImageId);
                    }
                }
            }catch(OutOfMemoryError | Exception e){
                CommonMethods.displayStackTrace(e);
            }
        }
        // The benefits button is wired only when the player entity exists, and it acts only
        // outside game mode. Either branch does the same thing: with the ad-rotator flag on, it
        // closes and unregisters the profile dialog and opens the league intro; otherwise it opens
        // the leagues tour on top of the profile dialog.
        if(benefitsButton != null && finalPlayerDetailEntity != null) {
            final GameSettings finalPlayerDetailEntity1 = finalPlayerDetailEntity;
            benefitsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context,1);
                        if(!"game".equalsIgnoreCase(source)) {
                            // A stored tour dialog reference is cleared before a new one is
                            // created; the else branch runs whenever no reference is stored, since
                            // the entity was checked before the listener was attached.
                            if (AppDataContainer.getInstance().getLeaguesTourDialog() != null) {
                                AppDataContainer.getInstance().setLeaguesTourDialog(null);

                                if(LobbyActivity.getInstance().adRotatorEnabled){
                                    if ((appData.getProfileInfoDialog() != null) && (
                                            appData.getProfileInfoDialog().isShowing())) {
                                        appData.getProfileInfoDialog().dismiss();
                                        appData.setProfileInfoDialog(null);
                                    }
                                    AppDataContainer.getInstance().setLeagueInfoDialog(
                                            new LeagueIntroDialog(context,rootLayout,source,
                                                    finalPlayerDetailEntity1.getTableCode()));
                                }else{
                                    AppDataContainer.getInstance().setLeaguesTourDialog(
                                            new LeaguesTourDialog(context, rootLayout
                                                    , "profile",finalPlayerDetailEntity1.getTableCode(),"null"));
                                }
                            } else if (finalPlayerDetailEntity1 != null) {

                                if(LobbyActivity.getInstance().adRotatorEnabled){
                                    if ((appData.getProfileInfoDialog() != null) && (
                                            appData.getProfileInfoDialog().isShowing())) {
                                        appData.getProfileInfoDialog().dismiss();
                                        appData.setProfileInfoDialog(null);
                                    }
                                    AppDataContainer.getInstance().setLeagueInfoDialog( new LeagueIntroDialog(context,
                                            rootLayout,source,finalPlayerDetailEntity1.getTableCode()));
                                }else{
                                    AppDataContainer.getInstance().setLeaguesTourDialog(
                                                    new LeaguesTourDialog(context, rootLayout
                                                            , "profile",finalPlayerDetailEntity1.getTableCode(),"null"));
                                }

                            }
                            // Only for a lobby source with the ad-rotator flag on, the start-game
                            // timer is cancelled as the profile closes.
                            if("Lobby".equalsIgnoreCase(source)){
                                if(LobbyActivity.getInstance()!=null && LobbyActivity.getInstance().adRotatorEnabled) {
                                    LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "profileDialogCloseFromBenefitsButtonclick");
                                }
                            }
                            CommonMethods.createGoogleAnalyticsEvent(context,"Profile_tab_My_Profile_benefits",
                                    "Profile_tab_My_Profile_benefits","Profile_tab_My_Profile_benefits",null);
                        }
                    }catch(Exception e){
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
        }
        // Done hides the cursor and keyboard, puts the name-edit listener back and submits the
        // typed name with the current and saved picture ids. Other editor actions return false and
        // are left to the default handling.
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager keyboard = (InputMethodManager)
                            context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    nameEditText.clearFocus();
                    nameEditText.setCursorVisible(false);
                    // Triggers the pencil icon's handler, which reopens the field and requests the
                    // keyboard; the hide call right after closes the keyboard again.
                    editNameIcon.performClick();
                    keyboard.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                    nameEditText.setOnClickListener(listener);
                    submitProfileEdit(nameEditText.getText().toString(),currentPicId,
                            savedPicId,true,false,nameEditEnabled,source,visibilityFlag);
                    handled = true;
                }
                return handled;
            }
        });
        // Close ends any edit and submits exactly as Done does, so the dialog closes only through
        // submitProfileEdit.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               nameEditText.clearFocus();
               nameEditText.setOnClickListener(listener);
               nameEditText.setCursorVisible(false);
                MediaPlayerUtil.getInstance();
               MediaPlayerUtil.playButtonClickSound(context,1);
               CommonMethods.createGoogleAnalyticsEvent(context,"Profile_popup_close",
                        "Profile_popup_close","Profile_popup_close",null);
               submitProfileEdit(nameEditText.getText().toString(),currentPicId,
                       savedPicId,true,false, nameEditEnabled,source,visibilityFlag);
            }
        });
        // Shown again after populating so the listeners and texts set above are in place when the
        // dialog is displayed.
        applyImmersiveModeAndShowDialog(this,context);

        // Opening from the lobby counts one more auto-start popup and cancels the lobby's
        // auto-start timer while the profile is open.
        if("Lobby".equalsIgnoreCase(source)){
            if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer,"profileDialog");
            }
        }
    }

    /**
     * Callers pass the typed name first, then currentPicId and savedPicId, then the changed flag,
     * force-close flag, nameEditEnabled, source and guest flag. With the profile tab selected, it
     * dismisses directly when the name equals the login id and both picture ids match; otherwise
     * it reports through profileUpdater. Off the profile tab it hides the keyboard and dismisses
     * without reporting.
     */
    public void submitProfileEdit(String selectedAvatar, String visibilityFlag, String
            current_user,boolean haschanged,boolean forceClose, final String nameEditMode,
                                  String mode,String visibilityMode) {
        try {
            if ("yes".equalsIgnoreCase(profileTabSelected)) {
                String loginUserId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
                // Null-safe compare of the two picture ids: both null counts as unchanged, and one
                // null counts as changed.
                if (selectedAvatar.equals(loginUserId) && (visibilityFlag == null ? current_user == null
                        : visibilityFlag.equalsIgnoreCase(current_user))) {
                    if (nameEditText != null) {
                        InputMethodManager keyboard = (InputMethodManager)
                                appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboard.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                    }
                    // Only a lobby source cancels the start-game timer and dismisses through the
                    // app container; every other source, including "game", dismisses the game
                    // container's dialog.
                    if("lobby".equalsIgnoreCase(mode)){
                        if(LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"profileDialogClose");
                        }
                        AppDataContainer.getInstance().getProfileInfoDialog().dismiss();
                    }else {
                        GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
                    }
                    nameEditEnabled = "no";
                } else {
                    // Guests report the typed name with the given force-close flag. When editing
                    // was never opened, the login user id is reported with force-close true, so
                    // only the picture change is sent. Otherwise the typed name is sent with the
                    // caller's force-close flag.
                    if ("yes".equalsIgnoreCase(visibilityMode)) {
                        profileUpdater.onResult(selectedAvatar, haschanged, visibilityFlag, current_user,mode,forceClose);
                    }else if("no".equalsIgnoreCase(nameEditMode)){
                        if(!visibilityFlag.equalsIgnoreCase(current_user)) {
                            profileUpdater.onResult(loginUserId, haschanged, visibilityFlag, current_user,mode,true);
                        }else {
                            profileUpdater.onResult(loginUserId, haschanged, visibilityFlag, current_user,mode,true);
                        }

                    }else {
                        profileUpdater.onResult(selectedAvatar, haschanged, visibilityFlag, current_user,mode,forceClose);
                    }
                }
            } else {
                // Leaving from the buddies or achievements tab drops any pending name or picture
                // change, since nothing is passed to profileUpdater on this path.
                if (nameEditText != null) {
                    InputMethodManager keyboard = (InputMethodManager)
                            appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                }
                if("lobby".equalsIgnoreCase(mode)){
                    if(LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"profileDialogClose");
                    }
                    AppDataContainer.getInstance().getProfileInfoDialog().dismiss();
                }else {
                    GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
                }
                nameEditEnabled = "no";
            }
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }
}
