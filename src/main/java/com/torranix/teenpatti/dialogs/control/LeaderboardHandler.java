/*
 * Takes parsed leaderboard responses and drives the leaderboard dialog stored in AppDataContainer,
 * along with the related end-timer, winner and prize dialogs. showLeaderboard does one of two
 * things. If no dialog is showing, it builds a new one from the response. Otherwise it updates the
 * open dialog's empty text, countdown and list, and populateList binds the entries to one of four
 * adapter fields chosen by the response code. The dialog reference and the code are fields that
 * showLeaderboard sets and populateList reads, so populateList depends on running after them.
 * dismissLeaderboard and showWinnerDialog close the dialog, reschedule the lobby's auto game start
 * when no game is running, and open a follow-up dialog through AppDialogOpener.
 */
package com.torranix.teenpatti.dialogs.control;

import android.app.Dialog;
import android.view.View;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.lobbyadapters.LeaderboardAdapter;
import com.torranix.teenpatti.lobby.lobbyadapters.YesterdayLeaderboardAdapter;
import com.torranix.teenpatti.dialogs.LeaderboardDialog;
import com.torranix.teenpatti.message.handlers.LobbyBonusHandler;
import com.torranix.teenpatti.model.ChoiceGroup;
import com.torranix.teenpatti.model.ItemDetails;
import com.torranix.teenpatti.model.LinkInfo;
import com.torranix.teenpatti.model.ProductVariant;

import java.util.ArrayList;

/**
 * Handler for leaderboard response from server
 */
public class LeaderboardHandler implements Marker {

    /**
     * Re-read from AppDataContainer at the start of each showLeaderboard call; populateList reads
     * and changes this dialog's adapter fields and views.
     */
    LeaderboardDialog leaderboardDialog;

    /**
     * Opener for the end-timer, winner and view-prizes dialogs, fetched once in the constructor.
     */
    DialogOpener winnerDialog;

    /**
     * Single shared instance, created lazily by getInstance.
     */
    static LeaderboardHandler instance;

    AppDataContainer appData;

    /**
     * Code of the response being handled. It is set by showLeaderboard, and populateList reads it
     * to pick the adapter field: global, amateur, ylbamateur or ylbglobal.
     */
    String currentType;

    private LeaderboardHandler() {

        // Makes sure the LobbyBonusHandler singleton exists whenever this one is created; the
        // returned instance is not kept.
        LobbyBonusHandler.getInstance();

        appData = AppDataContainer.getInstance();

        winnerDialog = AppDialogOpener.getInstance();

    }

    //Check if an instance already exists
    public static LeaderboardHandler getInstance() {

        // The unlocked test skips the lock once the instance exists. The second test inside the
        // lock stops two threads that both saw null from each creating an instance. Object.class
        // is the same monitor the other handlers here lock in their own getInstance.
        if (instance == null) {

            synchronized (Object.class) {

                instance = (instance == null) ? new LeaderboardHandler() : instance;
            }

        }

        return instance;
    }

    /**
     * Parse the leaderboard data and display the result
     *
     * @param choiceGroup Data container in which response is parsed
     */
    public void showLeaderboard(ChoiceGroup choiceGroup) {

        try {

            // Re-read on every call. The dismiss methods below close the dialog without clearing
            // this stored reference, so a closed dialog can come back here, which is why isShowing
            // is checked next.
            leaderboardDialog = appData.getLbDialog();

            currentType = choiceGroup.getCode();

            // A missing or closed dialog, or a response without a code, is answered by building a
            // fresh LeaderboardDialog that receives the whole choice group and code; nothing else
            // is updated then. Example: after dismissLeaderboard closed the dialog, the next
            // response creates a new one and stores it in AppDataContainer.
            if (leaderboardDialog == null || !leaderboardDialog.isShowing() || currentType == null) {

                appData.setLbDialog(new LeaderboardDialog(LobbyActivity.getInstance(), choiceGroup, currentType, LobbyActivity.getInstance().getMenuLayout()));

                return;
            }

            ItemDetails selected = choiceGroup.getSelected();

            ArrayList<ItemDetails> entries = new ArrayList<>();

            // The list comes straight from the response. If it is null, the size check below
            // throws and the outer catch leaves the dialog as it was.
            entries = choiceGroup.getItems();

            if (entries.size() == 0) {

                // An empty board hides the loading bar and the list, so only the message text and
                // the selected player's own entry remain visible.
                leaderboardDialog.loadingBar.setVisibility(View.GONE);

                leaderboardDialog.leaderboardList.setVisibility(View.GONE);

                // The ylbamateur code, or ylbglobal while the dialog's mode is not live, shows the
                // sit_back string; every other code shows no_players_playing.
                if ("ylbamateur".equalsIgnoreCase(currentType) || ("ylbglobal".equalsIgnoreCase(currentType) && !"live".equalsIgnoreCase(leaderboardDialog.mode))) {

                    leaderboardDialog.emptyText.setVisibility(View.VISIBLE);

                    leaderboardDialog.emptyText.setText(LeaderboardDialog.appContext.getResources().getString(R.string.sit_back));

                    leaderboardDialog.bindEntry(selected);

                } else {

                    leaderboardDialog.emptyText.setVisibility(View.VISIBLE);

                    leaderboardDialog.emptyText.setText(LeaderboardDialog.appContext.getResources().getString(R.string.no_players_playing));

                    leaderboardDialog.bindEntry(selected);

                }

                return;

            } else {

                try {

                    // A non-empty board swaps visibility the other way before binding, so a list
                    // hidden by an earlier empty response becomes visible again.
                    leaderboardDialog.emptyText.setVisibility(View.GONE);

                    leaderboardDialog.leaderboardList.setVisibility(View.VISIBLE);

                    String[] tokens = choiceGroup.getTokens();

                    // startCountdown is called only when the response carries tokens, with the
                    // current code so the dialog knows which board it belongs to.
                    if (tokens != null)
                        leaderboardDialog.startCountdown(tokens, currentType);

                    // populateList relies on currentType and leaderboardDialog having been set
                    // above in this call.
                    populateList(entries, selected);

                } catch (Exception e) {

                    CommonMethods.displayStackTrace(e);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    //Binds the entries to the list adapter matching the current leaderboard type
    private void populateList(ArrayList<ItemDetails> playerDetails, ItemDetails selectedItem) {
        // Each code owns one adapter field on the dialog. global uses globalAdapter and amateur
        // uses amateurAdapter, both LeaderboardAdapter. ylbamateur uses secondaryAdapter and
        // ylbglobal uses friendsAdapter, both YesterdayLeaderboardAdapter, tagged Amateur or
        // Global. Every branch first sets the other three fields to null, so at most one adapter
        // is held after any handled response. Unknown codes, an empty list or a null selected
        // entry match no branch and change nothing.
        try {

            if (currentType != null && "global".equalsIgnoreCase(currentType) && playerDetails != null && playerDetails.size() > 0 && selectedItem != null) {

                try {

                    if (leaderboardDialog.secondaryAdapter != null)
                        leaderboardDialog.secondaryAdapter = null;

                    if (leaderboardDialog.friendsAdapter != null)
                        leaderboardDialog.friendsAdapter = null;

                    if (leaderboardDialog.amateurAdapter != null)
                        leaderboardDialog.amateurAdapter = null;

                    // An existing adapter is reused: setData feeds it the new entries, and the
                    // list is not given a new adapter.
                    if (leaderboardDialog.globalAdapter != null) {

                        leaderboardDialog.loadingBar.setVisibility(View.GONE);

                        // On the friends tab this board is hidden instead of shown, and the new
                        // entries are not pushed to the adapter.
                        if (!"friends".equalsIgnoreCase(leaderboardDialog.currentTab)) {

                            leaderboardDialog.listContainer.setVisibility(View.VISIBLE);

                            leaderboardDialog.globalAdapter.setData(playerDetails, selectedItem);

                            leaderboardDialog.bindEntry(selectedItem);

                        } else {

                            leaderboardDialog.leaderboardList.setVisibility(View.GONE);

                            leaderboardDialog.listContainer.setVisibility(View.GONE);
                        }

                        return;

                    } else {

                        if (leaderboardDialog.secondaryAdapter != null)
                            leaderboardDialog.secondaryAdapter = null;

                        if (leaderboardDialog.friendsAdapter != null)
                            leaderboardDialog.friendsAdapter = null;

                        if (leaderboardDialog.amateurAdapter != null)
                            leaderboardDialog.amateurAdapter = null;

                        // A new global adapter is built even on the friends tab, but it is
                        // attached to the list only when that tab is not selected.
                        leaderboardDialog.globalAdapter = new LeaderboardAdapter(LeaderboardDialog.appContext, playerDetails, leaderboardDialog.leaderboardList, selectedItem, leaderboardDialog.listContainer);

                        leaderboardDialog.loadingBar.setVisibility(View.GONE);

                        if (!"friends".equalsIgnoreCase(leaderboardDialog.currentTab)) {

                            leaderboardDialog.listContainer.setVisibility(View.VISIBLE);

                            leaderboardDialog.leaderboardList.setAdapter(leaderboardDialog.globalAdapter);

                            leaderboardDialog.bindEntry(selectedItem);

                        } else {

                            leaderboardDialog.leaderboardList.setVisibility(View.GONE);

                            leaderboardDialog.listContainer.setVisibility(View.GONE);

                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else if (currentType != null && "amateur".equalsIgnoreCase(currentType) && playerDetails != null && playerDetails.size() > 0 && selectedItem != null) {

                try {

                    if (leaderboardDialog.globalAdapter != null)
                        leaderboardDialog.globalAdapter = null;

                    if (leaderboardDialog.friendsAdapter != null)
                        leaderboardDialog.friendsAdapter = null;

                    if (leaderboardDialog.secondaryAdapter != null)
                        leaderboardDialog.secondaryAdapter = null;

                    // The amateur branch mirrors the global one, with amateurAdapter as its field
                    // and the same reuse, build and friends-tab rules.
                    if (leaderboardDialog.amateurAdapter != null) {

                        leaderboardDialog.loadingBar.setVisibility(View.GONE);

                        if (!"friends".equalsIgnoreCase(leaderboardDialog.currentTab)) {

                            leaderboardDialog.listContainer.setVisibility(View.VISIBLE);

                            leaderboardDialog.amateurAdapter.setData(playerDetails, selectedItem);

                            leaderboardDialog.bindEntry(selectedItem);

                        } else {

                            leaderboardDialog.listContainer.setVisibility(View.GONE);

                            leaderboardDialog.leaderboardList.setVisibility(View.GONE);
                        }

                        return;

                    } else {

                        if (leaderboardDialog.globalAdapter != null)
                            leaderboardDialog.globalAdapter = null;

                        if (leaderboardDialog.friendsAdapter != null)
                            leaderboardDialog.friendsAdapter = null;

                        if (leaderboardDialog.secondaryAdapter != null)
                            leaderboardDialog.secondaryAdapter = null;

                        leaderboardDialog.amateurAdapter = new LeaderboardAdapter(LeaderboardDialog.appContext, playerDetails, leaderboardDialog.leaderboardList, selectedItem, leaderboardDialog.listContainer);

                        leaderboardDialog.loadingBar.setVisibility(View.GONE);

                        if (!"friends".equalsIgnoreCase(leaderboardDialog.currentTab)) {

                            leaderboardDialog.listContainer.setVisibility(View.VISIBLE);

                            leaderboardDialog.leaderboardList.setAdapter(leaderboardDialog.amateurAdapter);

                            leaderboardDialog.bindEntry(selectedItem);

                        } else {

                            leaderboardDialog.leaderboardList.setVisibility(View.GONE);

                            leaderboardDialog.listContainer.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else if (currentType != null && "ylbamateur".equalsIgnoreCase(currentType) && playerDetails != null && playerDetails.size() > 0 && selectedItem != null) {

                try {

                    // Sets the amateur, global and friends fields to null so that only
                    // secondaryAdapter can remain.
                    if (leaderboardDialog.amateurAdapter != null)
                        leaderboardDialog.amateurAdapter = null;

                    if (leaderboardDialog.globalAdapter != null)
                        leaderboardDialog.globalAdapter = null;

                    if (leaderboardDialog.friendsAdapter != null)
                        leaderboardDialog.friendsAdapter = null;

                    // ylbamateur keeps a YesterdayLeaderboardAdapter in secondaryAdapter, tagged
                    // "Amateur".
                    if (leaderboardDialog.secondaryAdapter != null) {

                        leaderboardDialog.loadingBar.setVisibility(View.GONE);

                        if (!"friends".equalsIgnoreCase(leaderboardDialog.currentTab)) {

                            leaderboardDialog.listContainer.setVisibility(View.VISIBLE);

                            // updateItems passes the Amateur tag again on each refresh, matching
                            // the tag given when the adapter was built.
                            leaderboardDialog.secondaryAdapter.updateItems(playerDetails, selectedItem, "Amateur");

                            leaderboardDialog.bindEntry(selectedItem);

                        } else {

                            leaderboardDialog.listContainer.setVisibility(View.GONE);

                            leaderboardDialog.leaderboardList.setVisibility(View.GONE);
                        }

                        return;

                    } else {

                        if (leaderboardDialog.amateurAdapter != null)
                            leaderboardDialog.amateurAdapter = null;

                        if (leaderboardDialog.globalAdapter != null)
                            leaderboardDialog.globalAdapter = null;

                        if (leaderboardDialog.friendsAdapter != null)
                            leaderboardDialog.friendsAdapter = null;

                        // Unlike the global and amateur branches, the YesterdayLeaderboardAdapter
                        // is built only when the friends tab is not selected, so on that tab
                        // secondaryAdapter stays null.
                        leaderboardDialog.loadingBar.setVisibility(View.GONE);

                        if (!"friends".equalsIgnoreCase(leaderboardDialog.currentTab)) {

                            leaderboardDialog.listContainer.setVisibility(View.VISIBLE);

                            leaderboardDialog.secondaryAdapter = new YesterdayLeaderboardAdapter(LeaderboardDialog.appContext, playerDetails, leaderboardDialog.leaderboardList, selectedItem, leaderboardDialog.listContainer, "Amateur");

                            leaderboardDialog.leaderboardList.setAdapter(leaderboardDialog.secondaryAdapter);

                            leaderboardDialog.bindEntry(selectedItem);

                        } else {

                            leaderboardDialog.listContainer.setVisibility(View.GONE);

                            leaderboardDialog.leaderboardList.setVisibility(View.GONE);
                        }

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else if (currentType != null && "ylbglobal".equalsIgnoreCase(currentType) && playerDetails != null && playerDetails.size() > 0 && selectedItem != null) {

                try {

                    // Same pattern as ylbamateur, but the field is friendsAdapter and the tag is
                    // Global; the other three fields are set to null first.
                    if (leaderboardDialog.amateurAdapter != null)
                        leaderboardDialog.amateurAdapter = null;

                    if (leaderboardDialog.globalAdapter != null)
                        leaderboardDialog.globalAdapter = null;

                    if (leaderboardDialog.secondaryAdapter != null)
                        leaderboardDialog.secondaryAdapter = null;

                    // ylbglobal keeps a YesterdayLeaderboardAdapter in the friendsAdapter field, tagged
                    // "Global".
                    if (leaderboardDialog.friendsAdapter != null) {

                        leaderboardDialog.loadingBar.setVisibility(View.GONE);

                        if (!"friends".equalsIgnoreCase(leaderboardDialog.currentTab)) {

                            leaderboardDialog.listContainer.setVisibility(View.VISIBLE);

                            leaderboardDialog.friendsAdapter.updateItems(playerDetails, selectedItem, "Global");

                            leaderboardDialog.bindEntry(selectedItem);

                        } else {

                            leaderboardDialog.listContainer.setVisibility(View.GONE);

                            leaderboardDialog.leaderboardList.setVisibility(View.GONE);
                        }

                        return;

                    } else {

                        if (leaderboardDialog.amateurAdapter != null)
                            leaderboardDialog.amateurAdapter = null;

                        if (leaderboardDialog.globalAdapter != null)
                            leaderboardDialog.globalAdapter = null;

                        if (leaderboardDialog.secondaryAdapter != null)
                            leaderboardDialog.secondaryAdapter = null;

                        leaderboardDialog.loadingBar.setVisibility(View.GONE);

                        if (!"friends".equalsIgnoreCase(leaderboardDialog.currentTab)) {

                            leaderboardDialog.listContainer.setVisibility(View.VISIBLE);

                            leaderboardDialog.friendsAdapter = new YesterdayLeaderboardAdapter(LeaderboardDialog.appContext, playerDetails, leaderboardDialog.leaderboardList, selectedItem, leaderboardDialog.listContainer, "Global");

                            leaderboardDialog.leaderboardList.setAdapter(leaderboardDialog.friendsAdapter);

                            leaderboardDialog.bindEntry(selectedItem);

                        } else {

                            leaderboardDialog.listContainer.setVisibility(View.GONE);

                            leaderboardDialog.leaderboardList.setVisibility(View.GONE);
                        }

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Closes a showing leaderboard and reschedules the lobby's auto game start when no game is
     * running. It then always opens the end-timer dialog with the raw received data, even when no
     * leaderboard was showing. Without a LobbyActivity instance nothing happens, and errors are
     * printed rather than thrown.
     */
    public void dismissLeaderboard(String dataReceived) {

        try {

            if (LobbyActivity.getInstance() != null) {

                Dialog lbDialog = AppDataContainer.getInstance().getLbDialog();

                // The stored reference is not cleared after dismiss; showLeaderboard treats the
                // closed dialog as absent and builds a new one next time.
                if (lbDialog != null && lbDialog.isShowing()) {

                    lbDialog.dismiss();

                    // Auto start is rescheduled only after a dialog was actually closed and only
                    // while isGameRunning is false.
                    if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning)
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "leaderboardDialogCloseinlbendtimerdialog");
                }

                winnerDialog.showGlbEndTimerDialog(LobbyActivity.getInstance(), dataReceived);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Does the same close-and-reschedule step as dismissLeaderboard with its own label, then opens
     * the winner dialog only for a non-null player; a null player just closes the leaderboard.
     */
    public void showWinnerDialog(ProductVariant playerBO) {

        try {

            if (LobbyActivity.getInstance() != null) {

                Dialog lbDialog = AppDataContainer.getInstance().getLbDialog();

                if (lbDialog != null && lbDialog.isShowing()) {

                    lbDialog.dismiss();

                    if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning)
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "leaderboardDialogCloseinlbwinnerdialog");

                }

                if (playerBO != null) {

                    winnerDialog.showLeaderboardWinnerDialog(LobbyActivity.getInstance(), playerBO);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Hands the reward list straight to the view-prizes dialog. The leaderboard is not closed, and
     * nothing is shown without a LobbyActivity instance.
     */
    public void showRewardList(ArrayList<LinkInfo> rewardList) {

        try {

            if (LobbyActivity.getInstance() != null) {

                winnerDialog.showViewPrizesDialog(LobbyActivity.getInstance(), rewardList);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
