/*
 * Shows a full-screen leaderboard dialog with global, amateur and friends tabs and a
 * live/completed toggle. It is fed by a ChoiceGroup that holds the player's own entry, the ranked
 * entries, a balance label and countdown tokens. The constructor stores the context and data, and
 * setupDialog inflates and sizes the window. initViews then finds the views and wires the
 * listeners. loadData reads the data and posts bindHeader, selectTab, bindEntry and
 * scheduleRefresh to run 100 ms later. Tab and toggle clicks put the views into a loading state
 * and send lobby requests keyed by nickName. The static context, executor and refresh task are
 * shared by every instance.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.model.ChoiceGroup;
import com.torranix.teenpatti.model.ItemDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.lobbyadapters.LeaderboardAdapter;
import com.torranix.teenpatti.lobby.lobbyadapters.YesterdayLeaderboardAdapter;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LeaderboardDialog extends AppDialog {

    /**
     * This is static and overwritten by each constructor, so listeners and timers of every
     * instance read the most recently passed context. It must be an Activity for the avatar loader
     * cast in bindEntry.
     */
    public static Context appContext;
    /**
     * Built by selectTab for the "global" tab from entries and bound to leaderboardList. Choosing
     * the amateur tab through selectTab sets it back to null, so at most one of the two
     * LeaderboardAdapter fields refers to the bound adapter.
     */
    public LeaderboardAdapter globalAdapter;
    public YesterdayLeaderboardAdapter friendsAdapter;
    /**
     * Static, so one executor serves every dialog instance. scheduleRefresh creates it on first
     * use and again only if it has been shut down.
     */
    static ScheduledExecutorService refreshExecutor;
    /**
     * Static handle to the single repeating refresh. Tab selection, switching to completed, the
     * close button and dismissal all cancel it with cancel(false). That stops future runs but lets
     * a send that is already running finish.
     */
    static ScheduledFuture<?> refreshTask;
    public LeaderboardAdapter amateurAdapter;
    RelativeLayout topLayout;
    /**
     * Read from the LdEntity in loadData. scheduleRefresh uses it as both the initial delay and
     * the period, and a value of zero means no refresh is scheduled.
     */
    int refreshIntervalSeconds;
    TextView scoreText, rankText;
    ImageView rankBadge;
    ImageView shareButton, closeButton;
    public LinearLayout listContainer;
    /**
     * Tab name passed to the constructor. It is used only once, at load time, by selectTab and by
     * startCountdown through bindHeader; later selections are tracked in currentTab.
     */
    String tabType;
    /**
     * Taken from MainActivity in loadData; only its locale value is read, to fill
     * leaderboardEnabled.
     */
    PlayerAccount session;
    LinearLayout rewardsButtonLayout;
    /**
     * The player's own entry from dataSource.getSelected(). It is handed to every
     * LeaderboardAdapter, drawn by bindEntry, and gates and feeds the share popup.
     */
    ItemDetails currentEntry;
    /**
     * Picked in loadData from preferences by the player's badge. Every request in this class needs
     * it to be non-null; while it is null, clicks only change the views and the refresh task sends
     * nothing.
     */
    String nickName;
    TextView balanceText;
    public TextView emptyText;
    /**
     * The ChoiceGroup label, shown through CommonMethods.getFormattedAmount in bindHeader.
     */
    String balanceAmount = "";
    /**
     * Replaced by dataSource.getItems() in loadData. selectTab shows the empty text when it has no
     * items and otherwise builds a LeaderboardAdapter over it.
     */
    ArrayList<ItemDetails> entries = new ArrayList<>();
    public YesterdayLeaderboardAdapter secondaryAdapter;

    LinearLayout loadingContainer;
    /**
     * Holds "global", "amateur" or "friends" once selectTab or a tab listener has run, and stays
     * empty before that. The rewards button, the toggle and the refresh task branch on it, and an
     * empty value makes them all do nothing.
     */
    public String currentTab = "";

    ImageView frameView;
    ProgressBar avatarProgress;
    public ProgressBar loadingBar;
    String userType = "";
    /**
     * Filled from session.getLocale() in loadData. Only the value "Enable", in any case, shows the
     * amateur tab and its divider and selects the inbox_btn backgrounds for the global tab.
     */
    String leaderboardEnabled = "";
    /**
     * Switched between "live" and "completed" by initViews and the toggle. It decides which
     * request each tab sends, whether analytics events are logged on tab clicks, whether
     * scheduleRefresh schedules anything and how bindEntry lays out the reward row.
     */
    public String mode = "live"; // live or completed
    /**
     * The single countdown shown in the hours, minutes and seconds labels. startCountdown, the
     * close button, the completed toggle and dismissal cancel it.
     */
    CountDownTimer countDownTimer;
    TextView hoursText, minutesText, secondsText;
    /**
     * Starts true and is read by initViews inside the constructor, so a new dialog always opens in
     * live layout. Only the toggle listener flips it.
     */
    boolean isLive = true;
    /**
     * The rank from the last bindEntry call, as text ("0" for an unranked player). It is passed to
     * the share popup.
     */
    String rankStringValue = "";

    ImageView toggleButton;
    LinearLayout liveFooter, liveFooterAlt;
    LinearLayout completedStatsLeft, completedRewardRow;
    LinearLayout completedStatsRight, completedRewardRowAlt;
    TextView completedAmountText;
    /**
     * Set in setupDialog before initViews runs, because initViews sizes the top layout from them;
     * in the other order both would still be zero.
     */
    int screenHeight, screenWidth;
    TextView displayNameText;
    ImageView friendsIcon;
    /**
     * Countdown tokens from dataSource.getTokens(); startCountdown reads them as hours, minutes
     * and seconds.
     */
    String[] timerValues;
    View globalDivider, completedDivider;
    ChoiceGroup dataSource;
    public ListView leaderboardList;
    ImageView avatarView;
    TextView youLabel;
    TextView globalTab, amateurTab, friendsTab;
    AppDataContainer dataContainer;
    ImageLoader imageLoader;
    /**
     * Avatar drawable names for the player's badge, from CommonMethods.getImages. bindEntry
     * indexes it with the avatar code.
     */
    String[] images;

    public LeaderboardDialog(@NonNull Context context, ChoiceGroup data, String tab, RelativeLayout layout) {
        super(context);
        // Must be assigned before setupDialog, because setupDialog, initViews and loadData all
        // read appContext while the constructor is still running.
        LeaderboardDialog.appContext = context;
        dataSource = data;
        tabType = tab;
        imageLoader = new ImageLoader(context);
        dataContainer = AppDataContainer.getInstance();
        // Builds the whole dialog, shows it and posts the first data binding; the object is fully
        // set up by the time the constructor returns.
        setupDialog(layout);
    }

    /**
     * Draws the named tab from entries without sending any request, and ignores null, empty or
     * unknown names. Whenever entries is not empty, each of the three tabs cancels the refresh
     * task. An empty list instead shows the leaderboard_empty text and hides the list and loading
     * bar.
     */
    private void selectTab(String tab) {
        try {
            // Names are compared without case, so "Global" selects the global tab.
            if (tab != null && !"".equalsIgnoreCase(tab)) {
                if (tab.equalsIgnoreCase("global")) {
                    currentTab = "global";
                    try {
                        // Only "Enable" passes; the null and empty tests cannot change the
                        // outcome, since neither equals "Enable".
                        if (leaderboardEnabled != null && !"".equalsIgnoreCase(leaderboardEnabled)
                                && "Enable".equalsIgnoreCase(leaderboardEnabled)) {
                            amateurTab.setVisibility(View.VISIBLE);
                            globalDivider.setVisibility(View.VISIBLE);
                            globalTab.setTextColor(appContext.getResources().getColor(R.color.selected_text_yellow));
                            globalTab.setBackgroundResource(R.drawable.inbox_btn_tapped);
                            amateurTab.setBackgroundResource(R.drawable.settings_btn);
                        } else {
                            amateurTab.setVisibility(View.GONE);
                            globalDivider.setVisibility(View.GONE);
                            globalTab.setTextColor(appContext.getResources().getColor(R.color.selected_text_yellow));
                            globalTab.setBackgroundResource(R.drawable.settings_btn_tapped);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The friends tab background is reset here whether or not the amateur tab is
                    // enabled.
                    friendsTab.setBackgroundResource(R.drawable.report_issue_btn);
                    // With no entries, the list is hidden while its container stays visible and
                    // the empty message is shown, so the tab does not look stuck loading.
                    if (entries.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(appContext.getResources().getString(R.string.leaderboard_empty));
                        leaderboardList.setVisibility(View.GONE);
                        listContainer.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.INVISIBLE);
                        emptyText.setText("");
                        leaderboardList.setVisibility(View.VISIBLE);
                        listContainer.setVisibility(View.VISIBLE);
                        try {
                            // The other adapter fields are cleared so that only globalAdapter
                            // refers to what is bound to the list.
                            if (secondaryAdapter != null) {
                                secondaryAdapter = null;
                            }
                            if (friendsAdapter != null) {
                                friendsAdapter = null;
                            }
                            if (amateurAdapter != null) {
                                amateurAdapter = null;
                            }
                            loadingBar.setVisibility(View.GONE);
                            // The adapter receives the list, the player's entry and the container
                            // along with entries, and is then bound to the list.
                            globalAdapter = new LeaderboardAdapter(appContext, entries, leaderboardList, currentEntry,
                                    listContainer);
                            leaderboardList.setAdapter(globalAdapter);
                            if (refreshTask != null) {
                                refreshTask.cancel(false);
                            }
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                } else if (tab.equalsIgnoreCase("amateur")) {
                    currentTab = "amateur";
                    amateurTab.setTextColor(appContext.getResources().getColor(R.color.selected_text_yellow));
                    amateurTab.setBackgroundResource(R.drawable.settings_btn_tapped);
                    globalTab.setBackgroundResource(R.drawable.inbox_btn);
                    friendsTab.setBackgroundResource(R.drawable.report_issue_btn);
                    if (entries.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(appContext.getResources().getString(R.string.leaderboard_empty));
                        leaderboardList.setVisibility(View.GONE);
                        listContainer.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                    } else {
                        // Unlike the global branch, the empty text keeps whatever it held before
                        // and is only made invisible.
                        emptyText.setVisibility(View.INVISIBLE);
                        leaderboardList.setVisibility(View.VISIBLE);
                        listContainer.setVisibility(View.VISIBLE);
                        try {
                            if (secondaryAdapter != null) {
                                secondaryAdapter = null;
                            }
                            if (friendsAdapter != null) {
                                friendsAdapter = null;
                            }
                            loadingBar.setVisibility(View.GONE);
                            if (globalAdapter != null) {
                                globalAdapter = null;
                            }
                            amateurAdapter = new LeaderboardAdapter(appContext, entries, leaderboardList, currentEntry,
                                    listContainer);
                            leaderboardList.setAdapter(amateurAdapter);
                            if (refreshTask != null) {
                                refreshTask.cancel(false);
                            }
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                } else if (tab.equalsIgnoreCase("friends")) {
                    currentTab = "friends";
                    friendsTab.setTextColor(appContext.getResources().getColor(R.color.selected_text_yellow));
                    friendsTab.setBackgroundResource(R.drawable.report_issue_btn_tapped);
                    amateurTab.setBackgroundResource(R.drawable.settings_btn);
                    globalTab.setBackgroundResource(R.drawable.inbox_btn);
                    if (entries.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(appContext.getResources().getString(R.string.leaderboard_empty));
                        leaderboardList.setVisibility(View.GONE);
                        listContainer.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.INVISIBLE);
                        leaderboardList.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        listContainer.setVisibility(View.VISIBLE);
                        try {
                            if (refreshTask != null) {
                                refreshTask.cancel(false);
                            }
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Looks up every view, sizes the dialog from screenWidth and screenHeight, applies the live or
     * completed layout from isLive, and installs all click and dismiss listeners. It sets no data.
     * A failure in any step skips everything after it, including the listeners, because one catch
     * wraps the whole body.
     */
    private void initViews() {
        try {
            hoursText = (TextView) findViewById(R.id.hours_text);
            minutesText = (TextView) findViewById(R.id.minutes_text);
            secondsText = (TextView) findViewById(R.id.seconds_text);
            rankText = (TextView) findViewById(R.id.rank_text);
            scoreText = (TextView) findViewById(R.id.score_text);
            youLabel = (TextView) findViewById(R.id.you_label);
            displayNameText = (TextView) findViewById(R.id.display_name_text);
            avatarView = (ImageView) findViewById(R.id.avatar_view);
            avatarProgress = (ProgressBar) findViewById(R.id.avatar_progress);
            rankBadge = (ImageView) findViewById(R.id.rank_badge);
            amateurTab = (TextView) findViewById(R.id.amateur_tab);
            globalTab = (TextView) findViewById(R.id.global_tab);
            friendsTab = (TextView) findViewById(R.id.friends_tab);
            leaderboardList = (ListView) findViewById(R.id.leaderboard_list);
            closeButton = (ImageView) findViewById(R.id.close_button_2);
            listContainer = (LinearLayout) findViewById(R.id.list_container);
            emptyText = (TextView) findViewById(R.id.empty_text);
            balanceText = (TextView) findViewById(R.id.balance_text);
            topLayout = (RelativeLayout) findViewById(R.id.top_layout_2);
            rewardsButtonLayout = (LinearLayout) findViewById(R.id.rewards_button_layout);
            frameView = (ImageView) findViewById(R.id.frame_view);
            toggleButton = (ImageView) findViewById(R.id.toggle_button);
            liveFooter = (LinearLayout) findViewById(R.id.live_footer);
            globalDivider = findViewById(R.id.global_divider);
            findViewById(R.id.live_divider);
            completedDivider = findViewById(R.id.completed_divider);
            completedStatsLeft = (LinearLayout) findViewById(R.id.completed_stats_left);
            completedStatsRight = (LinearLayout) findViewById(R.id.completed_stats_right);
            completedRewardRow = (LinearLayout) findViewById(R.id.completed_reward_row);
            completedRewardRowAlt = (LinearLayout) findViewById(R.id.completed_reward_row_alt);
            completedAmountText = (TextView) findViewById(R.id.completed_amount_text);
            friendsIcon = (ImageView) findViewById(R.id.friends_icon);
            // The friends icon stays hidden until the friends tab is chosen.
            friendsIcon.setVisibility(View.GONE);
            friendsIcon.setImageResource(R.drawable.cmg_soon_buddies);
            shareButton = (ImageView) findViewById(R.id.share_button);
            completedRewardRow.setVisibility(View.GONE);
            completedRewardRowAlt.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            friendsTab.setClickable(true);
            friendsTab.setEnabled(true);
            liveFooterAlt = (LinearLayout) findViewById(R.id.live_footer_alt);
            loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
            // The loading bar starts visible and the loading container starts hidden; the isLive
            // branch below then shows the container.
            loadingBar.setVisibility(View.VISIBLE);
            loadingContainer = (LinearLayout) findViewById(R.id.loading_container);
            loadingContainer.setVisibility(View.GONE);

            // The dialog takes 94% of the height and 95% of the width. For a 1280 by 720 screen,
            // the height is (int) 676.8 = 676 and the width is (int) 1216.0 = 1216.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            layoutParams.height = (int) (screenHeight * 0.94);
            layoutParams.width = (int) (screenWidth * 0.95);
            topLayout.setLayoutParams(layoutParams);

            // Size the live/completed toggle relative to the dialog, keeping the drawable's aspect ratio
            Drawable drawable = appContext.getResources().getDrawable(R.drawable.live_toogle);
            RelativeLayout.LayoutParams toggleParams = (RelativeLayout.LayoutParams) toggleButton.getLayoutParams();
            // With a 1216-wide dialog the toggle is (int) 364.8 = 364 wide. For a drawable of,
            // say, 200 by 80, the height is ceil(364 * 80 / 200) = ceil(145.6) = 146. The left
            // margin is (int) 24.32 = 24 and the top margin is (int) (676 * 0.04) = 27.
            toggleParams.width = (int) (layoutParams.width * 0.3F);
            // The float cast makes the product and quotient floating point, so the fraction is
            // kept until Math.ceil rounds up.
            toggleParams.height = (int) Math.ceil((float) toggleParams.width * drawable.getIntrinsicHeight()
                    / drawable.getIntrinsicWidth());
            toggleParams.leftMargin = (int) (layoutParams.width * 0.02F);
            toggleParams.topMargin = (int) (layoutParams.height * 0.04F);
            toggleButton.setLayoutParams(toggleParams);
            // This layout is repeated by the toggle listener; both must be changed together to
            // keep the two modes looking the same.
            if (isLive) {
                try {
                    toggleButton.setImageResource(R.drawable.live_toogle);
                    liveFooter.setVisibility(View.VISIBLE);
                    liveFooterAlt.setVisibility(View.VISIBLE);
                    completedDivider.setVisibility(View.GONE);
                    completedStatsLeft.setVisibility(View.GONE);
                    completedStatsRight.setVisibility(View.GONE);
                    completedRewardRowAlt.setVisibility(View.GONE);
                    completedRewardRow.setVisibility(View.GONE);
                    mode = "live";
                    friendsIcon.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                    listContainer.setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            } else {
                try {
                    toggleButton.setImageResource(R.drawable.completed_toggle);
                    liveFooter.setVisibility(View.GONE);
                    liveFooterAlt.setVisibility(View.GONE);
                    completedDivider.setVisibility(View.INVISIBLE);
                    completedStatsLeft.setVisibility(View.VISIBLE);
                    completedStatsRight.setVisibility(View.VISIBLE);
                    completedRewardRowAlt.setVisibility(View.VISIBLE);
                    completedRewardRow.setVisibility(View.VISIBLE);
                    listContainer.setVisibility(View.VISIBLE);
                    mode = "completed";
                    friendsIcon.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                    loadingContainer.setVisibility(View.VISIBLE);
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
            // Shows the loading state and asks the server for the amateur board: buildAlb in live
            // mode, buildCompletedAmateurRequest in completed mode. The analytics event is logged
            // only in live mode. Nothing here builds an adapter.
            amateurTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if ("live".equalsIgnoreCase(mode)) {
                            CommonMethods.createGoogleAnalyticsEvent(appContext, "Daily_LB_Amateur_tab_click",
                                    "Daily_LB_Amateur_tab_click", "Daily_LB_Amateur_tab_click", null);
                        }
                        if (appContext != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(appContext, 1);
                        }
                        currentTab = "amateur";
                        amateurTab.setTextColor(appContext.getResources().getColor(R.color.selected_text_yellow));
                        amateurTab.setBackgroundResource(R.drawable.settings_btn_tapped);
                        globalTab.setBackgroundResource(R.drawable.inbox_btn);
                        friendsTab.setBackgroundResource(R.drawable.report_issue_btn);
                        leaderboardList.setVisibility(View.GONE);
                        listContainer.setVisibility(View.GONE);
                        friendsIcon.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        loadingContainer.setVisibility(View.VISIBLE);
                        if (CommonMethods.leaderboardSimpleTooltip != null
                                && CommonMethods.leaderboardSimpleTooltip.isShowing()) {
                            CommonMethods.leaderboardSimpleTooltip.dismiss();
                        }
                        // In live mode the footer is shown even when nickName is null. In
                        // completed mode it is hidden only when nickName is set.
                        if ("live".equalsIgnoreCase(mode)) {
                            liveFooter.setVisibility(View.VISIBLE);
                            if (nickName != null) {
                                String request = ServerMessageBuilder.getInstance().buildAlb(nickName);
                                // The request is sent only while MainActivity reports a
                                // connection; otherwise the loading state remains.
                                if (MainActivity.getInstance().getConnection() != null) {
                                    LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                                }
                            }
                        } else if (nickName != null) {
                            liveFooter.setVisibility(View.GONE);
                            String request = ServerMessageBuilder.getInstance().buildCompletedAmateurRequest(nickName);
                            if (MainActivity.getInstance().getConnection() != null) {
                                LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Same sequence as the amateur listener, but with buildLb or
            // buildCompletedGlobalRequest. The background choice repeats the leaderboardEnabled
            // check in selectTab so that both paths draw the tab the same way.
            globalTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if ("live".equalsIgnoreCase(mode)) {
                            CommonMethods.createGoogleAnalyticsEvent(appContext, "Daily_LB_Global_tab_click",
                                    "Daily_LB_Global_tab_click", "Daily_LB_Global_tab_click", null);
                        }
                        if (appContext != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(appContext, 1);
                        }
                        currentTab = "global";
                        friendsIcon.setVisibility(View.GONE);
                        globalTab.setTextColor(appContext.getResources().getColor(R.color.selected_text_yellow));
                        if (leaderboardEnabled != null && !"".equalsIgnoreCase(leaderboardEnabled)
                                && "Enable".equalsIgnoreCase(leaderboardEnabled)) {
                            globalTab.setBackgroundResource(R.drawable.inbox_btn_tapped);
                        } else {
                            globalTab.setBackgroundResource(R.drawable.settings_btn_tapped);
                        }
                        amateurTab.setBackgroundResource(R.drawable.settings_btn);
                        if (CommonMethods.leaderboardSimpleTooltip != null
                                && CommonMethods.leaderboardSimpleTooltip.isShowing()) {
                            CommonMethods.leaderboardSimpleTooltip.dismiss();
                        }
                        loadingBar.setVisibility(View.VISIBLE);
                        leaderboardList.setVisibility(View.GONE);
                        listContainer.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        loadingContainer.setVisibility(View.VISIBLE);
                        friendsTab.setBackgroundResource(R.drawable.report_issue_btn);
                        if ("live".equalsIgnoreCase(mode)) {
                            if (nickName != null) {
                                liveFooter.setVisibility(View.VISIBLE);
                                String request = ServerMessageBuilder.getInstance().buildLb(nickName);
                                if (MainActivity.getInstance().getConnection() != null) {
                                    LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                                }
                            }
                        } else if (nickName != null) {
                            liveFooter.setVisibility(View.GONE);
                            String request = ServerMessageBuilder.getInstance().buildCompletedGlobalRequest(nickName);
                            if (MainActivity.getInstance().getConnection() != null) {
                                LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // The friends tab sends no request. It hides the list, the loading views and the live
            // footer and shows only the friends icon.
            friendsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if ("live".equalsIgnoreCase(mode)) {
                            CommonMethods.createGoogleAnalyticsEvent(appContext, "Daily_LB_Friends_tab_click",
                                    "Daily_LB_Friends_tab_click", "Daily_LB_Friends_tab_click", null);
                        }
                        if (appContext != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(appContext, 1);
                        }
                        currentTab = "friends";
                        friendsTab.setTextColor(appContext.getResources().getColor(R.color.selected_text_yellow));
                        friendsTab.setBackgroundResource(R.drawable.report_issue_btn_tapped);
                        amateurTab.setBackgroundResource(R.drawable.settings_btn);
                        if (leaderboardEnabled != null && !"".equalsIgnoreCase(leaderboardEnabled)
                                && "Enable".equalsIgnoreCase(leaderboardEnabled)) {
                            globalTab.setBackgroundResource(R.drawable.inbox_btn);
                        } else {
                            globalTab.setBackgroundResource(R.drawable.settings_btn);
                        }
                        leaderboardList.setVisibility(View.GONE);
                        listContainer.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        loadingContainer.setVisibility(View.GONE);
                        liveFooter.setVisibility(View.GONE);
                        if (CommonMethods.leaderboardSimpleTooltip != null
                                && CommonMethods.leaderboardSimpleTooltip.isShowing()) {
                            CommonMethods.leaderboardSimpleTooltip.dismiss();
                        }
                        friendsIcon.setVisibility(View.VISIBLE);
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Asks for the rewards of the current tab. The amateur tab uses
            // buildAmateurRewardsRequest and the global tab uses buildGlobalRewardsRequest, while
            // the friends tab or an empty tab does nothing. The analytics event is logged even
            // when no connection exists and the request is not sent.
            rewardsButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (appContext != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(appContext, 1);
                        }
                        if (CommonMethods.leaderboardSimpleTooltip != null
                                && CommonMethods.leaderboardSimpleTooltip.isShowing()) {
                            CommonMethods.leaderboardSimpleTooltip.dismiss();
                        }
                        if (nickName != null && currentTab != null && !"".equalsIgnoreCase(currentTab)) {
                            if ("amateur".equalsIgnoreCase(currentTab)) {
                                String request = ServerMessageBuilder.getInstance().buildAmateurRewardsRequest(nickName);
                                if (MainActivity.getInstance().getConnection() != null) {
                                    LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                                }
                                CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_Amateur_Rewards_button",
                                        "LB_Amateur_Rewards_button", "LB_Amateur_Rewards_button", null);
                            } else if ("global".equalsIgnoreCase(currentTab)) {
                                String request = ServerMessageBuilder.getInstance().buildGlobalRewardsRequest(nickName);
                                if (MainActivity.getInstance().getConnection() != null) {
                                    LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                                }
                                CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_Global_Rewards_button",
                                        "LB_Global_Rewards_button", "LB_Global_Rewards_button", null);
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Dismisses the dialog registered in AppDataContainer and asks LobbyActivity to
            // schedule the automatic game start again. That balances the cancelTimer call made in
            // setupDialog. The refresh task and the countdown are also cancelled, as the dismiss
            // listener does.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_popup_close", "LB_popup_close",
                                "LB_popup_close", null);
                        if (appContext != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(appContext, 1);
                        }
                        AppDataContainer.getInstance().getLbDialog().dismiss();
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer,
                                    "leaderboardDialogClose");
                        }
                        if (refreshTask != null) {
                            refreshTask.cancel(false);
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Flips between live and completed. isLive is flipped first and mode is set from it,
            // so every later check in this listener sees the new mode.
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (appContext != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(appContext, 1);
                        }
                        isLive = !isLive;
                        if (isLive) {
                            CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_Completed_to_Live_tap",
                                    "LB_Completed_to_Live_tap", "LB_Completed_to_Live_tap", null);
                            if (CommonMethods.leaderboardSimpleTooltip != null
                                    && CommonMethods.leaderboardSimpleTooltip.isShowing()) {
                                CommonMethods.leaderboardSimpleTooltip.dismiss();
                            }
                            toggleButton.setImageResource(R.drawable.live_toogle);
                            liveFooter.setVisibility(View.VISIBLE);
                            liveFooterAlt.setVisibility(View.VISIBLE);
                            completedDivider.setVisibility(View.GONE);
                            completedStatsLeft.setVisibility(View.GONE);
                            completedStatsRight.setVisibility(View.GONE);
                            completedRewardRowAlt.setVisibility(View.GONE);
                            completedRewardRow.setVisibility(View.GONE);
                            mode = "live";
                            loadingBar.setVisibility(View.VISIBLE);
                            leaderboardList.setVisibility(View.GONE);
                            listContainer.setVisibility(View.GONE);
                            emptyText.setVisibility(View.GONE);
                            // In live mode only the amateur and global tabs send a request; the
                            // friends tab just shows its icon.
                            if ("amateur".equalsIgnoreCase(currentTab)) {
                                loadingContainer.setVisibility(View.VISIBLE);
                                if (nickName != null) {
                                    String request = ServerMessageBuilder.getInstance()
                                            .buildAlb(nickName);
                                    if (MainActivity.getInstance().getConnection() != null) {
                                        LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                                    }
                                }
                            } else if ("global".equalsIgnoreCase(currentTab)) {
                                friendsIcon.setVisibility(View.GONE);
                                loadingContainer.setVisibility(View.VISIBLE);
                                if (nickName != null) {
                                    String request = ServerMessageBuilder.getInstance()
                                            .buildLb(nickName);
                                    if (MainActivity.getInstance().getConnection() != null) {
                                        LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                                    }
                                }
                            } else if ("friends".equalsIgnoreCase(currentTab)) {
                                friendsIcon.setVisibility(View.VISIBLE);
                                loadingBar.setVisibility(View.GONE);
                                emptyText.setVisibility(View.GONE);
                                leaderboardList.setVisibility(View.GONE);
                                loadingContainer.setVisibility(View.GONE);
                                liveFooter.setVisibility(View.GONE);
                            }
                            // Called after mode is set to "live", because scheduleRefresh
                            // schedules nothing in any other mode. For the friends tab a task is
                            // still scheduled, but each run sends nothing.
                            scheduleRefresh();
                        } else {
                            CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_Live_to_Completed_tap",
                                    "LB_Live_to_Completed_tap", "LB_Live_to_Completed_tap", null);
                            toggleButton.setImageResource(R.drawable.completed_toggle);
                            liveFooter.setVisibility(View.GONE);
                            liveFooterAlt.setVisibility(View.GONE);
                            completedDivider.setVisibility(View.VISIBLE);
                            completedStatsLeft.setVisibility(View.VISIBLE);
                            completedStatsRight.setVisibility(View.VISIBLE);
                            // The reward rows stay hidden here; bindEntry shows them when an entry
                            // is bound in completed mode.
                            completedRewardRowAlt.setVisibility(View.GONE);
                            completedRewardRow.setVisibility(View.GONE);
                            loadingBar.setVisibility(View.VISIBLE);
                            leaderboardList.setVisibility(View.GONE);
                            listContainer.setVisibility(View.GONE);
                            mode = "completed";
                            emptyText.setVisibility(View.GONE);
                            if (CommonMethods.leaderboardSimpleTooltip != null
                                    && CommonMethods.leaderboardSimpleTooltip.isShowing()) {
                                CommonMethods.leaderboardSimpleTooltip.dismiss();
                            }
                            // Completed results are not refreshed, so the repeating task and the
                            // countdown are both stopped before the request is sent.
                            try {
                                if (refreshTask != null) {
                                    refreshTask.cancel(false);
                                }
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            } catch (OutOfMemoryError | Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                            loadingBar.setVisibility(View.VISIBLE);
                            try {
                                if ("amateur".equalsIgnoreCase(currentTab)) {
                                    friendsIcon.setVisibility(View.GONE);
                                    listContainer.setVisibility(View.GONE);
                                    loadingContainer.setVisibility(View.VISIBLE);
                                    if (nickName != null) {
                                        try {
                                            String request = ServerMessageBuilder.getInstance()
                                                    .buildCompletedAmateurRequest(nickName);
                                            // Here MainActivity.getInstance() is also checked for
                                            // null before its connection is read.
                                            if (MainActivity.getInstance() != null
                                                    && MainActivity.getInstance().getConnection() != null) {
                                                LobbyMessageSender.send(request,
                                                        LobbyConnection.getInstance().channel);
                                            }
                                        } catch (OutOfMemoryError | Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if ("global".equalsIgnoreCase(currentTab)) {
                                    friendsIcon.setVisibility(View.GONE);
                                    listContainer.setVisibility(View.GONE);
                                    loadingContainer.setVisibility(View.VISIBLE);
                                    if (nickName != null) {
                                        try {
                                            String request = ServerMessageBuilder.getInstance()
                                                    .buildCompletedGlobalRequest(nickName);
                                            if (MainActivity.getInstance() != null
                                                    && MainActivity.getInstance().getConnection() != null) {
                                                LobbyMessageSender.send(request,
                                                        LobbyConnection.getInstance().channel);
                                            }
                                        } catch (OutOfMemoryError | Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if ("friends".equalsIgnoreCase(currentTab)) {
                                    friendsIcon.setVisibility(View.VISIBLE);
                                    loadingBar.setVisibility(View.GONE);
                                    emptyText.setVisibility(View.GONE);
                                    leaderboardList.setVisibility(View.GONE);
                                    listContainer.setVisibility(View.GONE);
                                    loadingContainer.setVisibility(View.GONE);
                                }
                            } catch (OutOfMemoryError | Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Covers every way the dialog can close, including removeDialog and a newer dialog
            // dismissing this one in setupDialog, so the timers stop even without the close
            // button.
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    try {
                        if (refreshTask != null) {
                            refreshTask.cancel(false);
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Only plays the click sound when no entry has been bound. In completed mode bindEntry
            // disables the button for rank 0, so it does not react to taps then.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext != null) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(appContext, 1);
                    }
                    // The share popup opens only when the player has an entry. rankStringValue is
                    // the rank from the last bindEntry call.
                    ItemDetails entry = currentEntry;
                    if (entry != null || entry != null) {
                        if ("completed".equalsIgnoreCase(mode)) {
                            CommonMethods.showLeaderBoardSharePopup(appContext, shareButton, currentEntry, currentTab,
                                    rankStringValue);
                        } else {
                            CommonMethods.showLeaderBoardSharePopup(appContext, shareButton, currentEntry, currentTab,
                                    rankStringValue);
                        }
                    }
                }
            });
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    // Periodically re-requests the live leaderboard of the current tab
    private void scheduleRefresh() {
        try {
            // Any earlier task is cancelled first, so each call leaves at most one task running.
            if (refreshTask != null) {
                refreshTask.cancel(false);
            }
            // A zero interval or completed mode leaves no task scheduled. For example, with an
            // interval of 30, the first request goes out 30 seconds after this call and then every
            // 30 seconds.
            if (refreshIntervalSeconds != 0 && "live".equalsIgnoreCase(mode)) {
                // One single-thread executor is created and reused by later calls. The task runs
                // on that thread, not the UI thread, so its body only builds and sends requests
                // and touches no views.
                if (refreshExecutor == null || refreshExecutor.isShutdown()) {
                    refreshExecutor = Executors.newSingleThreadScheduledExecutor();
                }
                // With scheduleAtFixedRate on a single thread, a slow run delays the next one
                // rather than overlapping it, and a run that throws stops all later runs.
                refreshTask = refreshExecutor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // nickName and currentTab are read at every run, so a tab change made
                        // after scheduling decides which board the next run requests.
                        if (nickName != null) {
                            if ("amateur".equalsIgnoreCase(currentTab)) {
                                String request = ServerMessageBuilder.getInstance().buildAlb(nickName);
                                if (MainActivity.getInstance() != null
                                        && MainActivity.getInstance().getConnection() != null) {
                                    LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                                }
                            } else if ("global".equalsIgnoreCase(currentTab)) {
                                String request = ServerMessageBuilder.getInstance().buildLb(nickName);
                                if (MainActivity.getInstance() != null
                                        && MainActivity.getInstance().getConnection() != null) {
                                    LobbyMessageSender.send(request, LobbyConnection.getInstance().channel);
                                }
                            } else if ("friends".equalsIgnoreCase(currentTab)) {
                                // the friends tab is not refreshed
                            }
                        }
                    }
                }, refreshIntervalSeconds, refreshIntervalSeconds, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Shows the balance label and starts the countdown from the ChoiceGroup tokens. tabType is
     * passed rather than currentTab, so the countdown follows the tab the dialog was opened with.
     */
    private void bindHeader() {
        try {
            balanceAmount = dataSource.getLabel();
            if (dataSource != null) {
                timerValues = dataSource.getTokens();
            }
            // No tokens means no countdown is started, and the labels keep their layout text.
            if (timerValues != null) {
                startCountdown(timerValues, tabType);
            }
            if (balanceAmount != null) {
                balanceText.setText(CommonMethods.getFormattedAmount(balanceAmount));
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Copies the player's entry, the entry list and the refresh interval out of the ChoiceGroup
     * and chooses the nick name. It then posts the binding steps. If any read throws, for example
     * when getSelected returns null, the catch leaves the later fields unset; a null nickName then
     * stops every request.
     */
    public void loadData() {
        try {
            currentEntry = dataSource.getSelected();
            entries = dataSource.getItems();
            userType = currentEntry.getBadge();
            refreshIntervalSeconds = AppDataContainer.getInstance().getLdEntity().getRefreshInterval();
            // Badge "s" takes getPrefFBNickName, and any other badge, including null, takes the
            // guest nick name.
            if (userType != null && "s".equalsIgnoreCase(userType)) {
                nickName = AppPrefsUtils.getInstance(appContext).getPrefFBNickName();
            } else {
                nickName = AppPrefsUtils.getInstance(appContext).getPrefGuestNickName();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        if (MainActivity.getInstance() != null) {
            session = MainActivity.getInstance().userSession;
        }
        if (session != null) {
            // leaderboardEnabled takes the session's locale value; it stays empty when there is no
            // session.
            leaderboardEnabled = session.getLocale();
        }
        // The no-argument Handler posts to the calling thread's Looper. Because this runs inside
        // setupDialog, the posted steps run only after setupDialog has returned and
        // applyImmersiveModeAndShowDialog has shown the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    bindHeader();
                    selectTab(tabType);
                    bindEntry(currentEntry);
                    // This order matters. bindHeader starts the countdown, and selectTab binds the
                    // adapter and cancels any refresh. bindEntry fills the player's row, and
                    // only then does scheduleRefresh restart refreshing. Calling scheduleRefresh
                    // before selectTab would have it cancelled at once.
                    scheduleRefresh();
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        }, 100L);
    }

    @Override
    public void removeDialog() {
        if (AppDataContainer.getInstance().getLbDialog() != null
                && AppDataContainer.getInstance().getLbDialog().isShowing()) {
            AppDataContainer.getInstance().getLbDialog().dismiss();
        }
        AppDataContainer.getInstance().setLbDialog(null);
    }

    private void setupDialog(RelativeLayout layout) {
        // Closes any leaderboard dialog already registered and showing, so two leaderboards are
        // not on screen at once.
        if (dataContainer.getLbDialog() != null && dataContainer.getLbDialog().isShowing()) {
            dataContainer.getLbDialog().dismiss();
        }
        // requestWindowFeature has to come before setContentView; Android rejects window features
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.leaderboard_dialog);
        Window window = getWindow();
        int[] screenWidthAndHeight = CommonMethods.getScreenWidthAndHeight(appContext, layout);
        screenWidth = screenWidthAndHeight[0];
        screenHeight = screenWidthAndHeight[1];
        // The window takes the full width and height from CommonMethods.getScreenWidthAndHeight,
        // and the top layout inside it is then sized from the same numbers.
        window.setLayout(screenWidth, screenHeight);
        getWindow().setBackgroundDrawableResource(R.color.ad_dialog_window_bg);
        getWindow().setGravity(Gravity.CENTER);
        // The dialog does not close on back press or outside touches, so it closes only through
        // the close button, removeDialog or another dialog's setupDialog.
        setCancelable(false);
        // initViews must run before loadData, because the steps that loadData posts write into the
        // views that initViews looks up.
        initViews();
        loadData();
        applyImmersiveModeAndShowDialog(this, appContext);
        if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
            // The counter is raised and the lobby's auto-start timer is cancelled while the
            // leaderboard is open; the close button schedules the auto start again.
            AppDataContainer.getInstance().autoGameStartPopupCounter++;
            LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer,
                    "leaderboardDialog");
        }
    }

    /**
     * Draws the player's own row: rank, name, score and avatar, plus the reward amount and share
     * button in completed mode. A null entry skips the row but still sets the frame border and the
     * scroll listener. An exception stops the rest of the method, so later views keep their
     * previous state.
     */
    public void bindEntry(ItemDetails entry) {
        try {
            if (entry != null) {
                listContainer.setVisibility(View.VISIBLE);
                listContainer.setBackgroundResource(R.drawable.lb_bottom_rl_bg);
                youLabel.setText("YOU");
                youLabel.setTextColor(appContext.getResources().getColor(com.torranix.teenpatti.R.color.black));
                // The rank comes from getSortIndex, the name from getIcon, the score from
                // getAmount, the reward from getTitle and the badge from getBadge. userType is
                // overwritten by this entry's badge.
                int rank = entry.getSortIndex();
                rankStringValue = "" + rank;
                String name = entry.getIcon();
                String score = entry.getAmount();
                String rewardAmount = entry.getTitle();
                userType = entry.getBadge();
                if (rank >= 0) {
                    rankText.setText("#" + rank);
                }
                rankText.setTextColor(appContext.getResources().getColor(com.torranix.teenpatti.R.color.black));
                if (name != null && !"".equalsIgnoreCase(name)) {
                    displayNameText.setText(name);
                }
                displayNameText.setTextColor(appContext.getResources().getColor(com.torranix.teenpatti.R.color.black));
                if (score != null && !"".equalsIgnoreCase(score)) {
                    scoreText.setText(score);
                }
                // Any mode other than "live" counts as completed here.
                if (!"live".equalsIgnoreCase(mode)) {
                    completedRewardRowAlt.setVisibility(View.VISIBLE);
                    completedRewardRow.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.VISIBLE);
                    completedAmountText.setVisibility(View.VISIBLE);
                    completedAmountText.setTextColor(
                            appContext.getResources().getColor(com.torranix.teenpatti.R.color.black));
                    if (rewardAmount != null && !"".equalsIgnoreCase(rewardAmount)) {
                        // The reward must be an integer string such as "5000". A value like "1.5"
                        // throws NumberFormatException, and the outer catch then skips the rank
                        // badge and the avatar.
                        completedAmountText.setText(CommonMethods.getFormatedAmount(Integer.parseInt(rewardAmount),
                                CommonMethods.getCurrentLocale(appContext), "leaderboard"));
                    }
                    // Rank 0 marks an unranked player, so sharing is disabled and the button is
                    // drawn at half opacity.
                    if (rank != 0) {
                        shareButton.setEnabled(true);
                        shareButton.setAlpha(1.0F);
                        shareButton.setClickable(true);
                    } else {
                        shareButton.setEnabled(false);
                        shareButton.setAlpha(0.5F);
                        shareButton.setClickable(false);
                    }
                } else {
                    listContainer.setVisibility(View.VISIBLE);
                    completedRewardRowAlt.setVisibility(View.GONE);
                    completedRewardRow.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    completedAmountText.setVisibility(View.GONE);
                }
                // Ranks 1, 2 and 3 show a medal image instead of text, and rank 0 shows "-". Every
                // other rank, negative ones included, shows "#" and the index, so 12 gives "#12"
                // and -1 gives "#-1".
                if (rank == 0) {
                    rankText.setVisibility(View.VISIBLE);
                    rankText.setText("-");
                    rankBadge.setImageResource(0);
                    rankBadge.setVisibility(View.GONE);
                } else if (rank == 1) {
                    rankText.setText("");
                    rankText.setVisibility(View.GONE);
                    rankBadge.setVisibility(View.VISIBLE);
                    rankBadge.setImageResource(R.drawable.rewards_rank1);
                } else if (rank == 2) {
                    rankText.setText("");
                    rankText.setVisibility(View.GONE);
                    rankBadge.setVisibility(View.VISIBLE);
                    rankBadge.setImageResource(R.drawable.rewards_rank2);
                } else if (rank == 3) {
                    rankText.setText("");
                    rankText.setVisibility(View.GONE);
                    rankBadge.setVisibility(View.VISIBLE);
                    rankBadge.setImageResource(R.drawable.rewards_rank3);
                } else {
                    rankBadge.setImageResource(0);
                    rankBadge.setVisibility(View.GONE);
                    rankText.setVisibility(View.VISIBLE);
                    rankText.setText("#" + entry.getSortIndex());
                }
                // Avatar: a bundled drawable picked by index, otherwise a Facebook profile picture
                try {
                    if (avatarView != null) {
                        String imageId = entry.getCode();
                        // imageId must parse as a number; "2.0" gives index 2. An empty, "NA",
                        // "null" or null id gives index -1. Any other non-numeric value throws,
                        // and the catch leaves the avatar as it was.
                        int imageIndex = -1;
                        // "NA" is compared without case, but "null" only in lower case.
                        if (imageId != null && !"".equals(imageId) && !"NA".equalsIgnoreCase(imageId)
                                && !"null".equals(imageId)) {
                            imageIndex = (int) Double.parseDouble(imageId);
                        }
                        // A null badge leaves images from an earlier call in place.
                        if (userType != null) {
                            images = CommonMethods.getImages(userType);
                        }
                        // With no image list, the default picture is shown whatever the code
                        // holds.
                        if (images == null) {
                            avatarView.setImageResource(R.drawable.profile_pic_default);
                            CommonMethods.setCornerBitmap(avatarView, "leaderboard");
                        } else if ("g".equalsIgnoreCase(userType)) {
                            int identifier = appContext.getResources()
                                    .getIdentifier(images[imageIndex], "drawable", appContext.getPackageName());
                            avatarView.setImageResource(identifier);
                            CommonMethods.setCornerBitmap(avatarView, "leaderboard");
                        } else {
                            try {
                                // An index inside the list selects a bundled drawable by name.
                                // getIdentifier returns 0 for an unknown name, which clears the
                                // image.
                                if (imageIndex >= 0 && imageIndex < images.length) {
                                    if (!"".equals(imageId) && imageId != null && !"NA".equalsIgnoreCase(imageId)) {
                                        int identifier = appContext.getResources().getIdentifier(images[imageIndex],
                                                "drawable", appContext.getPackageName());
                                        avatarView.setImageResource(identifier);
                                        CommonMethods.setCornerBitmap(avatarView, "leaderboard");
                                    } else {
                                        avatarView.setImageResource(R.drawable.profile_pic_default);
                                        CommonMethods.setCornerBitmap(avatarView, "leaderboard");
                                    }
                                } else if (!"".equals(imageId) && imageId != null && !"NA".equalsIgnoreCase(imageId)
                                        && !"null".equals(imageId)) {
                                    // An index that does not fit the list but a code that is
                                    // present is treated as a profile id, and a 210 by 210 picture
                                    // is fetched for it.
                                    String pictureUrl = "https://graph.facebook.com/" + imageId
                                            + "/picture?type=large&width=210&height=210";
                                    avatarView.setTag(pictureUrl);
                                    // The progress bar is stored under the avatar view's own id as
                                    // the key, next to the URL tag, and is also passed to the
                                    // loader with the URL.
                                    avatarView.setTag(avatarView.getId(), avatarProgress);
                                    imageLoader.loadWithTypeAndProgress(pictureUrl, (Activity) appContext, avatarView, "leaderboard",
                                            avatarProgress);
                                } else {
                                    avatarView.setImageResource(R.drawable.profile_pic_default);
                                    CommonMethods.setCornerBitmap(avatarView, "leaderboard");
                                }
                            } catch (OutOfMemoryError | Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
            // The border frame is set on every call, with or without an entry.
            frameView.setBackgroundResource(R.drawable.lb_profile_pic_border);
            if (leaderboardList != null) {
                // Any scroll state change closes an open leaderboard tooltip. Each call replaces
                // the list's previous scroll listener rather than adding one.
                leaderboardList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        try {
                            if (CommonMethods.leaderboardSimpleTooltip != null
                                    && CommonMethods.leaderboardSimpleTooltip.isShowing()) {
                                CommonMethods.leaderboardSimpleTooltip.dismiss();
                            }
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                            int totalItemCount) {}
                });
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    // timeLeft holds hours, minutes and seconds
    public void startCountdown(String[] timeLeft, String tab) {
        // Does nothing when there are no tokens or the tab is empty. Otherwise it cancels any
        // running countdown so that only one timer writes to the labels.
        try {
            if (timeLeft != null && timeLeft.length > 0 && tab != null && !"".equalsIgnoreCase(tab)) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (timeLeft != null && timeLeft.length > 0) {
                    int hours;
                    int minutes;
                    int seconds;
                    // Only global and amateur read the three tokens. For example, "1", "2" and "5"
                    // give 5 + 2 * 60 + 1 * 3600 = 3725 seconds. A non-numeric token or fewer than
                    // three tokens throws, and the catch leaves no countdown running, since the
                    // old one was already cancelled.
                    if (tab != null && ("global".equalsIgnoreCase(tab) || "amateur".equalsIgnoreCase(tab))) {
                        hours = Integer.parseInt(timeLeft[0]);
                        minutes = Integer.parseInt(timeLeft[1]);
                        seconds = Integer.parseInt(timeLeft[2]);
                    } else {
                        seconds = 0;
                        hours = 0;
                        minutes = 0;
                    }
                    int totalSeconds = tab != null && ("global".equalsIgnoreCase(tab) || "amateur".equalsIgnoreCase(tab))
                            ? seconds + minutes * 60 + hours * 3600 : 0;
                    // totalSeconds * 1000 is int arithmetic, so the millisecond value is exact
                    // only up to 2147483 seconds. The timer ticks about once a second.
                    countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The value is truncated to whole seconds, and hours are shown in
                            // full, so 90000 seconds show 25. With 3725 seconds left the labels
                            // show 01, 02 and 05.
                            long secondsLeft = millisUntilFinished / 1000L;
                            if (tab != null && ("global".equalsIgnoreCase(tab) || "amateur".equalsIgnoreCase(tab))) {
                                hoursText.setText(String.format("%02d", Long.valueOf(secondsLeft / 3600L)));
                                minutesText.setText(String.format("%02d", Long.valueOf(secondsLeft / 60L % 60L)));
                                secondsText.setText(String.format("%02d", Long.valueOf(secondsLeft % 60L)));
                            }
                        }

                        @Override
                        public void onFinish() {}
                    };
                    countDownTimer.start();
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Showing is done in setupDialog through applyImmersiveModeAndShowDialog, so nothing is needed
     * here.
     */
    @Override
    public void addDialog() {}
}
