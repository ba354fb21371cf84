/*
 * Builds and runs the lobby's private-table picker dialog. setupLayout sizes the window from the
 * screen, builds one tab for each game variation that has bets, and fills a radio list of bets for
 * the chosen tab. getBetsForVariation supplies the bets by filtering, adjusting and sorting the
 * shared table list; populateBetList draws the rows, and showBetDetails fills the stake and limit
 * labels for the checked bet. Fields hold the current selection (selectedVariation,
 * selectedTabIndex, selectedBetIndex, selectedTableName), and the click listeners update them.
 * Opening the dialog cancels the lobby's auto-start timer; closing it, or creating a table,
 * schedules that timer again.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.image.ValueComparator;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;
import java.util.Collections;

public class PrivateTableDialog extends AppDialog {
    TextView stakeText;
    TextView limitText;
    TextView maxLimitText;
    TextView minStakeText;
    HorizontalScrollView gameScroll;
    LinearLayout betListLayout;
    Button classicTabButton;
    Button jokerTabButton;
    /**
     * Table name that the create button launches; showBetDetails and populateBetList keep it in
     * step with the checked bet row.
     */
    String selectedTableName;
    String selectedAmount;
    LinearLayout gameTabsLayout;
    /**
     * Names of the variations that got a tab, in tab order; gameTabImages and gameTabHighlights
     * are parallel arrays indexed the same way.
     */
    ArrayList<String> gameVariations;
    ImageView[] gameTabImages;
    ImageView[] gameTabHighlights;
    ImageView tabIndicatorImage;
    String lastPlayedGame;
    /**
     * "default" means no tab has been chosen yet, which makes the first built tab the selected
     * one; the close button resets it to this value.
     */
    String selectedVariation = "default";
    /**
     * Index into betDetailsList of the checked bet row; the bet click handler uses it to uncheck
     * the previous row.
     */
    int selectedBetIndex = 0;
    ArrayList<PersonalDetails> betDetailsList = new ArrayList<>();
    /**
     * Index of the tab whose highlight is visible, so a tab click can hide it before showing the
     * new one.
     */
    int selectedTabIndex = 0;
    Context context;
    AppDataContainer appDataContainer;
    /**
     * Variation code used in the create-table analytics event: "CTP" for the classic limit tab,
     * "NL" for no-limit, otherwise the variation name itself.
     */
    private String tableTypeCode = "CTP";
    /**
     * One-based bet position used in the create-table analytics event, kept as text; tapping the
     * third bet row makes it "3".
     */
    private String betIndexCode = "1";

    /**
     * Builds and shows the whole dialog right away, so a caller only needs to construct it; the
     * screen layout is used only to measure the available size.
     */
    public PrivateTableDialog(@NonNull Context context, RelativeLayout screenlayout) {
        super(context);
        this.context = context;
        this.appDataContainer = AppDataContainer.getInstance();
        setupLayout(screenlayout);
    }

    private void validatePlayerInfo() {
        try {
            GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
            if (playerinfoDetailsEntity != null) {
                Integer.parseInt(playerinfoDetailsEntity.getLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this dialog in the shared container, which lets a later setupLayout find it and
     * dismiss it if it is still showing.
     */
    @Override
    public void addDialog() {
        appDataContainer.setLobbyPTablesDialog(this);
    }

    /**
     * Returns the sorted bets for one game variation: the container's full table list is filtered
     * by game name, adjusted by CommonMethods.getUpdateBets using the login entity's getEmail
     * value, then sorted with ValueComparator. An empty or null table list gives an empty list. If
     * an exception is thrown before the list is created, the result is null, so callers must check
     * for null as well as emptiness.
     */
    public ArrayList<PersonalDetails> getBetsForVariation(String selectedGame) {
        ArrayList<PersonalDetails> betDetails = null;
        try {
            ArrayList<PersonalDetails> betList = AppDataContainer.getInstance().getLdEntity().getTables();
            betDetails = new ArrayList<>();
            if (betList != null && betList.size() > 0) {
                betDetails = ResponseParser.getInstance().filterByGame(betList, selectedGame);
                // The getEmail value is passed to getUpdateBets under the name currencyCode.
                String currencyCode = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
                betDetails = CommonMethods.getUpdateBets(betDetails, currencyCode);
                Collections.sort(betDetails, new ValueComparator());
                return betDetails;
            } else {
                return betDetails;
            }
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
        return betDetails;
    }

    @Override
    public void removeDialog() {
        appDataContainer.setLobbyPTablesDialog(this);
    }

    /**
     * Does all the setup in one pass: window, fixed texts, proportional sizes, game tabs with
     * their listeners, the default bet list, and then showing the dialog. Any exception or
     * OutOfMemoryError is logged and stops the setup wherever it happens, so a failure part-way
     * can leave tabs or listeners unattached.
     */
    private void setupLayout(RelativeLayout screenlayout) {
        try {
            // Dismisses an earlier private-table dialog that is still on screen, so only one is
            // shown at a time.
            if (AppDataContainer.getInstance().getLobbyPTablesDialog() != null && AppDataContainer.getInstance().getLobbyPTablesDialog().isShowing()) {
                AppDataContainer.getInstance().getLobbyPTablesDialog().dismiss();
            }
            // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
            requestWindowFeature(1);
            setContentView(R.layout.pop_up_private_table);
            // Element 0 is the usable width and element 1 the height; both are reused below for
            // the proportional sizing.
            int[] screenWidthAndHeight = CommonMethods.getScreenWidthAndHeight(this.context, screenlayout);
            int width = screenWidthAndHeight[0];
            int height = screenWidthAndHeight[1];
            getWindow().setLayout(screenWidthAndHeight[0], screenWidthAndHeight[1]);
            // Gravity 17 is Gravity.CENTER.
            getWindow().setGravity(17);
            getWindow().setBackgroundDrawableResource(R.color.dialog_bg);
            // Back and outside taps cannot close the dialog; only the close and create buttons
            // dismiss it.
            setCancelable(false);
            RelativeLayout dialog_private_table =  findViewById(R.id.dialog_private_table);
            RelativeLayout footerLayout =  findViewById(R.id.footer_layout);
            LinearLayout selectBetLayout =  findViewById(R.id.select_bet_layout);
            LinearLayout layoutVsLayout =  findViewById(R.id.layout_vs_layout);
            RelativeLayout dialogBodyLayout =  findViewById(R.id.dialog_layout);
            this.gameScroll = findViewById(R.id.game_scroll);
            this.betListLayout =  findViewById(R.id.bet_list_layout);
            dialogBodyLayout.setVisibility(View.VISIBLE);
            Button createtableButton =  findViewById(R.id.create_table_btn);
            this.classicTabButton =  findViewById(R.id.classic_tab);
            this.jokerTabButton =  findViewById(R.id.joker_tab);
            ImageView closeButton =  findViewById(R.id.close_btn);
            TextView dialogTitleText =  findViewById(R.id.dialog_title);
            TextView minlimitText =  findViewById(R.id.min_limit);
            TextView limitValueText =  findViewById(R.id.limit_value);
            TextView playerHandText =  findViewById(R.id.player_hand);
            this.stakeText =  findViewById(R.id.stake_text);
            this.limitText =  findViewById(R.id.limit_text);
            this.maxLimitText =  findViewById(R.id.max_limit_text);
            this.minStakeText =  findViewById(R.id.min_stake_text);
            this.gameTabsLayout =  findViewById(R.id.top_tab_layout);
            this.classicTabButton.setBackgroundResource(R.drawable.grey_block);
            this.jokerTabButton.setBackgroundResource(R.drawable.yellow_block);
            this.gameScroll.setScrollbarFadingEnabled(false);
            this.gameScroll.setVerticalScrollBarEnabled(false);
            this.gameScroll.setHorizontalScrollBarEnabled(false);
            this.tabIndicatorImage =  findViewById(R.id.tab_arrow);
            this.tabIndicatorImage.setVisibility(View.GONE);
            this.tabIndicatorImage.setImageResource(R.drawable.arrow_left_figt);
            this.classicTabButton.setTextAppearance(this.context, R.style.black_bold_16);
            this.jokerTabButton.setTextAppearance(this.context, R.style.classic_game_tab_black_bold_btn);
            dialogTitleText.setText(this.context.getResources().getString(R.string.dialog_private_table_title));
            minlimitText.setText(this.context.getResources().getString(R.string.classic_nolimit_joker_header_private_table));
            limitValueText.setText(this.context.getResources().getString(R.string.dal_private_table_desc));
            playerHandText.setText(this.context.getResources().getString(R.string.game_detail_private_table_number));
            final LinearLayout finalLayoutVsLayout1 = layoutVsLayout;
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Logs the close analytics event, plays the click sound, then re-arms the
                        // lobby auto-start timer that the dialog cancelled when it opened.
                        CommonMethods.createGoogleAnalyticsEvent(PrivateTableDialog.this.context, "Lobby_Go_Private_popup_close", "Lobby_Go_Private_popup_close", "Lobby_Go_Private_popup_close", null);
                        if (PrivateTableDialog.this.context != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(PrivateTableDialog.this.context, 1);
                        }
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity lobbyActivity = LobbyActivity.getInstance();
                            long startTime = MyApplication.startGameTimer;
                            lobbyActivity.scheduleAutoGameStart(startTime, "privateTableDialogClose");
                        }
                        // Dismisses whichever dialog the shared container holds, not necessarily
                        // this instance directly.
                        AppDataContainer.getInstance().getLobbyPTablesDialog().dismiss();
                        // Resetting to "default" makes a newly built dialog pick its first tab
                        // again.
                        PrivateTableDialog.this.selectedVariation = "default";
                    } catch (Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });
            validatePlayerInfo();
            // Scales the panel to 90% of the measured window. For a 1000x600 window the panel
            // becomes 900x540.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog_private_table.getLayoutParams();
            double d = (double) width;
            Double.isNaN(d);
            layoutParams.width = (int) (d * 0.9);
            double d2 = (double) height;
            Double.isNaN(d2);
            layoutParams.height = (int) (d2 * 0.9);
            dialog_private_table.setLayoutParams(layoutParams);
            // The footer is 95% of the panel's width, has the panel's height, and a bottom margin
            // of 5% of that height. With the 900x540 panel this gives 855 wide, 540 tall and a 27
            // margin.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
            double d3 = (double) layoutParams.width;
            Double.isNaN(d3);
            layoutParams2.width = (int) (d3 * 0.95);
            layoutParams2.height = layoutParams.height;
            double d4 = (double) layoutParams2.height;
            Double.isNaN(d4);
            layoutParams2.bottomMargin = (int) (0.05d * d4);
            footerLayout.setLayoutParams(layoutParams2);
            // The bet column takes 25% of the footer width (855 gives 213 after truncation), and
            // the details area beside it takes 75% (641).
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) selectBetLayout.getLayoutParams();
            double d5 = (double) layoutParams2.width;
            Double.isNaN(d5);
            layoutParams3.width = (int) (d5 * 0.25);
            selectBetLayout.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) layoutVsLayout.getLayoutParams();
            double d6 = (double) layoutParams2.width;
            Double.isNaN(d6);
            layoutParams4.width = (int) (d6 * 0.75);
            layoutVsLayout.setLayoutParams(layoutParams4);
            // These two drawables are read only for their intrinsic aspect ratios, which size
            // every tab's highlight and image below.
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.tab_indicator);
            Drawable drawable2 = this.context.getResources().getDrawable(R.drawable.hukum_tab);
            ArrayList<String> tempGames = AppDataContainer.getInstance().getGameVariationsOrder();
            try {
                // Only variations that have bets get a tab; classic limit always goes first
                this.gameVariations = new ArrayList<>();
                for (int i = 0; i < tempGames.size(); i++) {
                    ArrayList<PersonalDetails> bets = getBetsForVariation(tempGames.get(i));
                    if (bets != null && bets.size() > 0) {
                        this.gameVariations.add(tempGames.get(i));
                    }
                }
                // The classic limit variation is inserted at index 0, which makes it the default
                // tab whenever it has bets.
                ArrayList<PersonalDetails> classicBets = getBetsForVariation("Classiclimit");
                if (classicBets != null && classicBets.size() > 0) {
                    this.gameVariations.add(0, "Classiclimit");
                }
            } catch (OutOfMemoryError | Exception ex) {
                CommonMethods.displayStackTrace(ex);
            }
            if (this.gameVariations == null || this.gameVariations.size() <= 0) {
                CommonMethods.displayAlert("Games Order Not Getting:::", this.context);
            } else {
                // The arrays are sized to the filtered variation list, so index i of each array
                // belongs to gameVariations.get(i).
                this.gameTabImages = new ImageView[this.gameVariations.size()];
                this.gameTabHighlights = new ImageView[this.gameVariations.size()];
                if (this.gameTabsLayout != null) {
                    this.gameTabsLayout.removeAllViews();
                }
                View view=null;
                for (int i = 0; i < this.gameVariations.size(); i++) {

                     // The context must be an Activity to inflate the tab; any other context
                     // throws here, and the outer catch then stops the setup.
                     view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.tab_view, null);
                    this.gameTabImages[i] = view.findViewById(R.id.game_tab_image);
                    this.gameTabHighlights[i] = view.findViewById(R.id.game_tab_highlight);
                    RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) this.gameTabHighlights[i].getLayoutParams();
                    layoutParams10.width = layoutParams3.width;
                    // The highlight matches the bet column's width and keeps tab_indicator's
                    // aspect ratio, rounded up. For example, width 213 and a 200x100 drawable give
                    // ceil(106.5) = 107.
                    layoutParams10.height = (int) Math.ceil((double) ((((float) layoutParams10.width) * ((float) drawable.getIntrinsicHeight())) / ((float) drawable.getIntrinsicWidth())));
                    this.gameTabHighlights[i].setLayoutParams(layoutParams10);
                    RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) this.gameTabImages[i].getLayoutParams();
                    layoutParams11.width = layoutParams3.width;
                    // Every tab image uses hukum_tab's aspect ratio, whatever picture it shows, so
                    // all tabs get the same height.
                    layoutParams11.height = (int) Math.ceil((double) ((((float) layoutParams11.width) * ((float) drawable2.getIntrinsicHeight())) / ((float) drawable2.getIntrinsicWidth())));
                    double d7 = (double) layoutParams3.width;
                    Double.isNaN(d7);
                    // Side margins are about 8.7% of the column width, each side; 213 gives 18.
                    layoutParams11.leftMargin = (int) (d7 * 0.08695d);
                    layoutParams11.rightMargin = (int) (d7 * 0.08695d);
                    this.gameTabImages[i].setLayoutParams(layoutParams11);
                    // A variation that matches none of these names keeps the image set in the tab
                    // layout.
                    if (this.gameVariations.get(i).equalsIgnoreCase("AK47")) {
                        this.gameTabImages[i].setImageResource(R.drawable.ak47_tab);
                    } else if (this.gameVariations.get(i).equalsIgnoreCase("Joker")) {
                        this.gameTabImages[i].setImageResource(R.drawable.selector_joker_tab);
                    } else if (this.gameVariations.get(i).equalsIgnoreCase("Hukum")) {
                        this.gameTabImages[i].setImageResource(R.drawable.hukum_tab);
                    } else if (this.gameVariations.get(i).equalsIgnoreCase("Muflis")) {
                        this.gameTabImages[i].setImageResource(R.drawable.muflis_tab);
                    } else if (this.gameVariations.get(i).equalsIgnoreCase("ClassicNoLimit")) {
                        this.gameTabImages[i].setImageResource(R.drawable.no_limit_tab);
                    } else if (this.gameVariations.get(i).equalsIgnoreCase("Classiclimit")) {
                        this.gameTabImages[i].setImageResource(R.drawable.private_table_tab);
                    }
                    // The tab's word: the game it opens.
                    ((TextView) view.findViewById(R.id.game_tab_word)).setText(this.gameVariations.get(i));
                    try {
                        ArrayList<PersonalDetails> bets = new ArrayList<>();
                        // The bets are fetched again for each tab; a tab view is added only if its
                        // variation still has bets. A null result throws on size() and is caught
                        // below.
                        bets = getBetsForVariation(this.gameVariations.get(i));
                        if (bets.size() > 0) {
                            this.gameTabsLayout.addView(view);
                        }
                        // Only the first pass finds "default": it selects gameVariations.get(0),
                        // fills its bet list and shows its highlight. Later passes see the changed
                        // value and skip this block.
                        if (this.selectedVariation != null && this.selectedVariation.equalsIgnoreCase("default")) {
                            ArrayList<PersonalDetails> bets2 = new ArrayList<>();
                            this.selectedVariation = this.gameVariations.get(0);
                            ArrayList<PersonalDetails> betDetails = getBetsForVariation(this.selectedVariation);
                            populateBetList(this.selectedVariation, betDetails);
                            this.selectedTabIndex = 0;
                            this.gameTabHighlights[0].setVisibility(View.VISIBLE);
                            this.gameTabHighlights[0].setBackgroundResource(R.drawable.tab_indicator);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Copies the loop index into a final variable so each listener keeps its own
                    // tab position.
                    final int finalIndex = i;
                    this.gameTabImages[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (PrivateTableDialog.this.context != null) {
                                    MediaPlayerUtil.getInstance();
                                    MediaPlayerUtil.playButtonClickSound(PrivateTableDialog.this.context, 1);
                                }
                                PrivateTableDialog.this.selectedVariation = PrivateTableDialog.this.gameVariations.get(finalIndex);
                                // Hides the old highlight using selectedTabIndex before that field
                                // is overwritten below, so exactly one highlight stays visible.
                                PrivateTableDialog.this.gameTabHighlights[PrivateTableDialog.this.selectedTabIndex].setVisibility(View.GONE);
                                PrivateTableDialog.this.gameTabHighlights[finalIndex].setVisibility(View.VISIBLE);
                                PrivateTableDialog.this.gameTabHighlights[finalIndex].setBackgroundResource(R.drawable.tab_indicator);
                                ArrayList<PersonalDetails> bets = new ArrayList<>();
                                // Rebuilds the bet rows for the tapped variation; populateBetList
                                // also resets the selected table name from the saved last-played
                                // value.
                                ArrayList<PersonalDetails> betDetails = PrivateTableDialog.this.getBetsForVariation(PrivateTableDialog.this.gameVariations.get(finalIndex));
                                PrivateTableDialog.this.populateBetList(PrivateTableDialog.this.selectedVariation, betDetails);
                                PrivateTableDialog.this.selectedTabIndex = finalIndex;
                                // Maps the variation to the code used in the create analytics
                                // event; for example, the no-limit tab with the second bet logs
                                // "Lobby_GoPri_CaT_NL_B2_create".
                                if (PrivateTableDialog.this.selectedVariation.equalsIgnoreCase("ClassicNoLimit")) {
                                    PrivateTableDialog.this.tableTypeCode = "NL";
                                } else if (PrivateTableDialog.this.selectedVariation.equalsIgnoreCase("Classiclimit")) {
                                    PrivateTableDialog.this.tableTypeCode = "CTP";
                                } else {
                                    PrivateTableDialog.this.tableTypeCode = PrivateTableDialog.this.selectedVariation;
                                }
                            } catch (Exception ex) {
                                CommonMethods.displayStackTrace(ex);
                            }
                        }
                    });
                }
            }
            createtableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(PrivateTableDialog.this.context, "Lobby_GoPri_popup_CaT_tab", "Lobby_GoPri_popup_CaT_tab", "Lobby_GoPri_popup_CaT_tab", null);
                        // The event name is built from the current tableTypeCode and betIndexCode,
                        // whose defaults "CTP" and "1" apply until a tab or bet is tapped.
                        String event = "Lobby_GoPri_CaT_" + PrivateTableDialog.this.tableTypeCode + "_B" + PrivateTableDialog.this.betIndexCode + "_create";
                        CommonMethods.createGoogleAnalyticsEvent(PrivateTableDialog.this.context, event, event, event, null);
                        if (PrivateTableDialog.this.context != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(PrivateTableDialog.this.context, 1);
                        }
                        // Nothing happens beyond the analytics and the sound unless a table name
                        // has been chosen.
                        if (PrivateTableDialog.this.selectedTableName != null && !"".equalsIgnoreCase(PrivateTableDialog.this.selectedTableName)) {
                            if (AppDataContainer.getInstance().getLobbyPTablesDialog() != null && AppDataContainer.getInstance().getLobbyPTablesDialog().isShowing()) {
                                AppDataContainer.getInstance().getLobbyPTablesDialog().dismiss();
                            }
                            if (LobbyActivity.getInstance() != null) {
                                LobbyActivity lobbyActivity = LobbyActivity.getInstance();
                                long startTime = MyApplication.startGameTimer;
                                lobbyActivity.scheduleAutoGameStart(startTime, "privateTableDialogClosefromcreatetablebtn");
                            }
                            // Launches the game through the lobby singleton. This call has no null
                            // check of its own, so an absent lobby throws and the catch below logs
                            // it.
                            LobbyActivity.getInstance().launchGame(PrivateTableDialog.this.selectedTableName, true, false);
                            PrivateTableDialog.this.lastPlayedGame = PrivateTableDialog.this.selectedTableName;
                            // Saves the launched table under the user code, the checked bet's
                            // first-name value and the "PT" key. populateBetList reads it back
                            // with the same key to preselect that bet next time.
                            AppPrefsUtils.getInstance(PrivateTableDialog.this.context).updateLastPlayedGame(PrivateTableDialog.this.lastPlayedGame, AppPrefsUtils.getInstance(PrivateTableDialog.this.context).getUserCode(), PrivateTableDialog.this.betDetailsList.get(PrivateTableDialog.this.selectedBetIndex).getFirstName(), "PT");
                        }
                    } catch (Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });
            // Classic tab: restores the body and the vs layout, hides the arrow, and swaps the
            // button backgrounds and text styles back to the classic look.
            classicTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PrivateTableDialog.this.context != null) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(PrivateTableDialog.this.context, 1);
                    }
                    PrivateTableDialog.this.jokerTabButton.setBackgroundResource(R.drawable.yellow_block);
                    PrivateTableDialog.this.classicTabButton.setBackgroundResource(R.drawable.grey_block);
                    PrivateTableDialog.this.tabIndicatorImage.setVisibility(View.GONE);
                    finalLayoutVsLayout1.setVisibility(View.VISIBLE);
                    dialogBodyLayout.setVisibility(View.VISIBLE);
                    PrivateTableDialog.this.classicTabButton.setTextAppearance(PrivateTableDialog.this.context, R.style.black_bold_16);
                    PrivateTableDialog.this.jokerTabButton.setTextAppearance(PrivateTableDialog.this.context, R.style.classic_game_tab_black_bold_btn);
                }
            });
            final LinearLayout finalLayoutVsLayout = layoutVsLayout;
            // Joker tab: logs its event, hides the body and the vs layout, shows the arrow, and
            // swaps the button styles so the joker tab looks active.
            jokerTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonMethods.createGoogleAnalyticsEvent(PrivateTableDialog.this.context, "Lobby_GoPri_popup_JFT_tab", "Lobby_GoPri_popup_JFT_tab", "Lobby_GoPri_popup_JFT_tab", null);
                    if (PrivateTableDialog.this.context != null) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(PrivateTableDialog.this.context, 1);
                    }
                    PrivateTableDialog.this.jokerTabButton.setBackgroundResource(R.drawable.yellow_block_with_press);
                    PrivateTableDialog.this.classicTabButton.setBackgroundResource(R.drawable.grey_block_with_press_pressed);
                    PrivateTableDialog.this.tabIndicatorImage.setVisibility(View.VISIBLE);
                    finalLayoutVsLayout.setVisibility(View.GONE);
                    dialogBodyLayout.setVisibility(View.GONE);
                    PrivateTableDialog.this.classicTabButton.setTextAppearance(PrivateTableDialog.this.context, R.style.classic_game_tab_black_bold_btn);
                    PrivateTableDialog.this.jokerTabButton.setTextAppearance(PrivateTableDialog.this.context, R.style.black_bold_16);
                }
            });
            // Shows the dialog; the lines after it run only if showing did not throw.
            applyImmersiveModeAndShowDialog(this,context);
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                // Counts this popup and cancels the lobby's auto-start timer while the dialog is
                // open; closing or creating schedules it again.
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity lobbyActivity = LobbyActivity.getInstance();
                lobbyActivity.cancelTimer(lobbyActivity.autoStartTimer, "privateTableDialog");
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }
    }

    // Returns the index of the last bet whose table name matches, or -1
    private int findBetIndex(String tableName) {
        int selectedBetIndex = -1;
        if (tableName == null) {
            return selectedBetIndex;
        }
        try {
            if ("".equalsIgnoreCase(tableName)) {
                return selectedBetIndex;
            }
            for (int i = 0; i < this.betDetailsList.size(); i++) {
                if (tableName.equalsIgnoreCase(this.betDetailsList.get(i).getLastName())) {
                    selectedBetIndex = i;
                }
            }
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
        return selectedBetIndex;
    }

    /**
     * Replaces betDetailsList with the given bets and rebuilds the radio rows. It picks the row
     * whose table matches the saved last-played game, or row 0 when there is none. The checked row
     * fills the detail labels, and each row's click handler moves the check and updates the
     * selection fields.
     */
    private void populateBetList(final String selectedVariation, ArrayList<PersonalDetails> betDetails) {
        try {
            if (this.betDetailsList == null || this.betDetailsList.size() <= 0) {
                this.betDetailsList = betDetails;
            } else {
                this.betDetailsList.clear();
                this.betDetailsList = betDetails;
            }
            if (this.betDetailsList != null && this.betDetailsList.size() > 0) {
                // The saved game is looked up by the first-name value of the bet at the previous
                // index, clamped to the new list. A previous index of 4 with a three-bet list uses
                // index 2.
                this.lastPlayedGame = AppPrefsUtils.getInstance(this.context).getLastPlayedGame(AppPrefsUtils.getInstance(this.context).getUserCode(), this.betDetailsList.get(Math.min(this.selectedBetIndex, this.betDetailsList.size() - 1)).getFirstName(), "PT");
            }
            if (this.betDetailsList != null && this.betDetailsList.size() > 0) {
                // This provisional name is always overwritten at the clamp step below, once the
                // matching row is known.
                this.selectedTableName = lastPlayedGame;
                if ("".equalsIgnoreCase(this.selectedTableName)) {
                    this.selectedTableName = this.betDetailsList.get(0).getLastName();
                }
                final ImageView[] betImages = new ImageView[this.betDetailsList.size()];
                TextView[] betAmounts1 = new TextView[this.betDetailsList.size()];
                TextView[] betAmounts2 = new TextView[this.betDetailsList.size()];
                ImageView[] rightImages = new ImageView[this.betDetailsList.size()];
                if (this.betListLayout != null) {
                    this.betListLayout.removeAllViews();
                }
                // The local index shadows the field. A saved game matching row 2 gives 2; no match
                // gives -1, which is clamped to 0.
                int selectedBetIndex = clampIndex(findBetIndex(this.lastPlayedGame));
                this.selectedTableName = this.betDetailsList.get(selectedBetIndex).getLastName();
                for (int i = 0; i < this.betDetailsList.size(); i++) {
                    View betView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.bet_view, null);
                    betImages[i] = betView.findViewById(R.id.bet_check_uncheck);
                    betAmounts1[i] = betView.findViewById(R.id.bet_value_1);
                    RelativeLayout middleLayout = betView.findViewById(R.id.middle_layout);
                    betAmounts2[i] = betView.findViewById(R.id.bet_gold_value);
                    rightImages[i] = betView.findViewById(R.id.gold_coin_bet);
                    middleLayout.setVisibility(View.GONE);
                    this.betListLayout.addView(betView);
                    // The middle-name value is the bet amount shown on the row; an empty or null
                    // amount leaves the row's default text.
                    String betaMount = this.betDetailsList.get(i).getMiddleName();
                    if (betaMount != null && !"".equalsIgnoreCase(betaMount)) {
                        betAmounts1[i].setText(CommonMethods.getFormattedAmount(betaMount));
                    }
                    if (selectedBetIndex == i) {
                        // The field is written only for the preselected row, so the first click
                        // handler unchecks the right row.
                        this.selectedBetIndex = selectedBetIndex;
                        betImages[i].setImageResource(R.drawable.checked_radio_btn);
                        // Fills the stake and limit labels for the preselected bet, using the
                        // field selectedVariation rather than the parameter.
                        showBetDetails(this.selectedVariation, this.betDetailsList.get(i).getMiddleName());
                    } else {
                        betImages[i].setImageResource(R.drawable.check_bet_unselected);
                        betImages[i].setClickable(true);
                        betImages[i].setEnabled(true);
                        middleLayout.setVisibility(8);
                        middleLayout.setClickable(false);
                    }
                    final int finalIndex = i;
                    betImages[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (PrivateTableDialog.this.context != null) {
                                    MediaPlayerUtil.getInstance();
                                    MediaPlayerUtil.playButtonClickSound(PrivateTableDialog.this.context, 1);
                                }
                                // Unchecks the row at the old selectedBetIndex before the field is
                                // updated, so only one row shows as checked.
                                betImages[PrivateTableDialog.this.selectedBetIndex].setImageResource(R.drawable.check_bet_unselected);
                                betImages[finalIndex].setImageResource(R.drawable.checked_radio_btn);
                                PrivateTableDialog.this.showBetDetails(selectedVariation, PrivateTableDialog.this.betDetailsList.get(finalIndex).getMiddleName());
                                PrivateTableDialog.this.selectedAmount = PrivateTableDialog.this.betDetailsList.get(finalIndex).getMiddleName();
                                PrivateTableDialog.this.selectedBetIndex = finalIndex;
                                // Stored one-based for the analytics event name; tapping row index
                                // 0 sets "1".
                                PrivateTableDialog.this.betIndexCode = "" + (finalIndex + 1);
                            } catch (Exception ex) {
                                CommonMethods.displayStackTrace(ex);
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
    }

    /**
     * Looks up the full bet record by game and amount and copies its values into the labels:
     * date-of-birth to the minimum stake, nationality to the stake, gender to the limit, and
     * company to the maximum limit. It also sets selectedTableName to the record's last name,
     * which is what the create button launches. When no record is found, nothing changes.
     */
    public void showBetDetails(String selectedGame, String selectedAmount) {
        try {
            PersonalDetails selectedBetObject = AppDataContainer.getInstance().getGameBetDetails(selectedGame, selectedAmount);
            if (selectedBetObject != null) {
                String pc_cap = selectedBetObject.getDateOfBirth();
                String analytics_cap = CommonMethods.getFormattedAmount(selectedBetObject.getGender());
                String classic_chaal_limit = selectedBetObject.getNationality();
                String classic_chaal_limit_max = CommonMethods.getFormattedAmount(selectedBetObject.getCompany());
                this.selectedTableName = selectedBetObject.getLastName();
                selectedBetObject.getFirstName();
                // Empty or null values leave the previous label text in place rather than clearing
                // it.
                if (pc_cap != null && !"".equalsIgnoreCase(pc_cap)) {
                    this.minStakeText.setText(CommonMethods.getFormattedAmount(pc_cap));
                }
                if (classic_chaal_limit != null && !"".equalsIgnoreCase(classic_chaal_limit)) {
                    this.stakeText.setText(CommonMethods.getFormattedAmount(classic_chaal_limit));
                }
                // No-limit tables show no chaal limits
                if (analytics_cap != null && !"".equalsIgnoreCase(analytics_cap) && !"0".equalsIgnoreCase(analytics_cap) && !"ClassicNoLimit".equalsIgnoreCase(selectedGame)) {
                    this.limitText.setText(analytics_cap);
                } else {
                    this.limitText.setText("-");
                }
                // The maximum limit follows the same rule: "-" when it is empty, "0" or the game
                // is no-limit.
                if (classic_chaal_limit_max != null && !"".equalsIgnoreCase(classic_chaal_limit_max) && !"0".equalsIgnoreCase(classic_chaal_limit_max) && !"ClassicNoLimit".equalsIgnoreCase(selectedGame)) {
                    this.maxLimitText.setText(classic_chaal_limit_max);
                } else {
                    this.maxLimitText.setText("-");
                }
            }
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
    }

    /**
     * Turns the -1 "not found" result of findBetIndex into row 0; non-negative values pass through
     * unchanged, so -1 gives 0 and 3 gives 3.
     */
    private int clampIndex(int index) {
        return index < 0 ? 0 : index;
    }
}
