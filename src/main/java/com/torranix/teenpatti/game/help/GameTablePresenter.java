/*
 * Handlers on one shared object turn table events into screen and timer updates for the card
 * table. Each handler reads players, seats and timer settings from GameDataContainer and
 * AppDataContainer, then calls methods on the GameActivity singleton. Three CountDownTimers drive
 * the clock: one from setSeat, one between games from showStatus, and the per-turn one from
 * showPair, which sends the tdrMessage command when seat "1" runs out of time. onSeats and
 * showInfo store the turn length in GameDataContainer before showPair reads it back. saveChatState
 * writes chat flags to preferences and refreshSeats restores them for the same game, while four
 * static popups hold the chat bubbles of seats 2 to 5.
 */
package com.torranix.teenpatti.game.help;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.dialogs.control.ShopManager;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.model.NameParts;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.dialogs.BigWinDialog;
import com.torranix.teenpatti.game.dialogs.ChallengesDialog;
import com.torranix.teenpatti.game.dialogs.DealerSelectionDialog;
import com.torranix.teenpatti.game.dialogs.GiftDialog;
import com.torranix.teenpatti.game.dialogs.LeagueIntroDialog;
import com.torranix.teenpatti.game.dialogs.MessageDialog;
import com.torranix.teenpatti.game.dialogs.OpponentInfoDialog;
import com.torranix.teenpatti.game.dialogs.ReportAProblemDialog;
import com.torranix.teenpatti.game.dialogs.TableChatDialog;
import com.torranix.teenpatti.game.dialogs.TableInfoDialog;
import com.torranix.teenpatti.game.dialogs.TableLeaderboardDialog;
import com.torranix.teenpatti.game.dialogs.TableMenuDialog;
import com.torranix.teenpatti.game.dialogs.ThemeSelectionDialog;
import com.torranix.teenpatti.game.dialogs.VariationHelpDialog;
import com.torranix.teenpatti.game.entities.KeyValuePair;
import com.torranix.teenpatti.game.entities.LabeledItem;
import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.game.entities.NamedItem;
import com.torranix.teenpatti.game.entities.OptionGroup;
import com.torranix.teenpatti.game.entities.RoomInfo;
import com.torranix.teenpatti.game.entities.SeatingArrangement;
import com.torranix.teenpatti.game.entities.SixValueRecord;
import com.torranix.teenpatti.game.entities.TableInfo;
import com.torranix.teenpatti.game.entities.TipEntity;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.shape.GameDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The class keeps no player or table data of its own apart from its three timers. Handlers read
 * state from the shared containers when they are called, so a caller must store new state there
 * before invoking the matching handler. Most handlers catch Exception and OutOfMemoryError and
 * only log them, so any steps that ran before a failure stay in place and the later steps are
 * skipped.
 */
public class GameTablePresenter implements TableView, TableCallbacks {
    /**
     * Countdown started by setSeat. It sends "PS#" at five seconds left.
     */
    public CountDownTimer countdownTimer;
    /**
     * Countdown between games, started by showStatus.
     */
    private CountDownTimer nextPlayerTimer;

    /**
     * Turn countdown owned by showPair, ticking every 100 ms to move the active seat's progress.
     * showPair cancels and replaces it, cancelActivePlayerTimer cancels and nulls it, and
     * showStatus cancels it but leaves the field set.
     */
    private CountDownTimer activePlayerTimer;
    /**
     * Created on first use by getInstance and never reset by this class, so its timers and fields
     * persist from table to table until a method cancels them.
     */
    private static GameTablePresenter instance;

    /**
     * One chat bubble per opponent seat, 2 to 5. They are static so that showSeatMessages and
     * addChatMessage replace the same bubble for a seat.
     */
    static GameDialog seat2ChatDialog, seat3ChatDialog, seat4ChatDialog, seat5ChatDialog;

    /**
     * Returns the shared instance.
     */
    public static GameTablePresenter getInstance() {
        // The check outside the lock avoids locking once the object exists. The ternary repeats
        // the test inside the lock, so a thread that waited keeps the object the first thread
        // created instead of making another.
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new GameTablePresenter() : instance;
            }
        }
        return instance;
    }

    /**
     * Runs when the seat list arrives. It shows the table-open message, hands the seats to
     * GameActivity, then picks the turn length and passes it to the activity in milliseconds and
     * to GameDataContainer in seconds. Example: start timer "30", NP start timer "15" and table ID
     * "NP12" make timeSec "15", so setTurnTime gets 15000 and "15" is stored.
     */
    @Override
    public void onSeats(ArrayList<PlayerSeatsData> seats) {
        try {
            if (GameActivity.getInstance() != null) {
                GameActivity.getInstance().hideTableOptions();
                GameActivity.getInstance().showTableMessage("" + GameActivity.getInstance().getResources().getString(R.string.table_open), "ante");
            }

            GameActivity.getInstance().setSeats(seats);
            // 40 seconds is used when neither setting yields a value.
            int timer = 40;
            String timeSec = AppDataContainer.getInstance().getLdEntity().getTimerSettings().getStartTimer();
            // Tables whose ID starts with "NP" use the NP start timer, but only when it is
            // non-empty. A null or empty NP value falls back to the regular start timer.
            if (GameDataContainer.getInstance().getTableID().startsWith("NP")) {
                String practiceTime = AppDataContainer.getInstance().getLdEntity().getTimerSettings().getNpStartTimer();
                if (practiceTime != null && !"".equalsIgnoreCase(practiceTime)) {
                    timeSec = practiceTime;
                }
            }
            // A null or empty value keeps the default. A non-numeric one throws
            // NumberFormatException, which the catch logs, and then neither the activity nor the
            // container gets a new turn length.
            if (timeSec != null && timeSec.length() > 0)
                timer = Integer.parseInt(timeSec);

            // setTurnTime takes milliseconds, so the default of 40 seconds becomes 40000.
            GameActivity.getInstance().setTurnTime(timer * 1000);
            // Stored as seconds in a string. showPair multiplies it by 1000 again.
            GameDataContainer.getInstance().setActivePlayerTimer("" + timer);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * <p>Arrange players in view</p><br>
     * * adds waiting players that are not yet in the players list. <br>
     * * places the own user on seat 1. <br>
     * * gives every other player without a seat the next free seat of the seat map.
     */

    @Override
    public void hideTable() {
        // Both lists come from GameDataContainer. The spectators appended and the seat fields set
        // below are changed on the objects of the list getUsersData returned, and the same getter
        // is called again before the seat views are bound.
        try {
            ArrayList<PlayerSeatsData> playersData = GameDataContainer.getInstance().getUsersData();
            ArrayList<PlayerSeatsData> spectatorsData = GameDataContainer.getInstance().getWaitingPlayersData();
            // Waiting players are merged only when both lists exist. A null players list fails at
            // the size test below, and the catch ends the arrangement.
            if (playersData != null && spectatorsData != null) {
                for (int i = 0; i < spectatorsData.size(); i++) {
                    PlayerSeatsData spec2Data = spectatorsData.get(i);
                    boolean spectatorsNameIsExist = false;
                    for (int j = 0; j < playersData.size(); j++) {
                        PlayerSeatsData playerData = playersData.get(j);
                        // A waiting player is appended only when no player in the list has the
                        // same name, ignoring case, so repeated calls do not add the same
                        // spectator twice.
                        if (spec2Data.getPlayerName().equalsIgnoreCase(playerData.getPlayerName())) {
                            spectatorsNameIsExist = true;
                        }

                    }
                    if (!spectatorsNameIsExist) {
                        playersData.add(spec2Data);
                    }
                }
            }

            // The seat map is chosen by the player count after the merge, "1" to "5". With any
            // other count mSeatNumbers stays null, the array allocation below throws
            // NullPointerException, the catch prints it, and no seat view is refreshed.
            Integer[] mSeatNumbers = null;
            String name = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
            if (playersData.size() == 1) {
                mSeatNumbers = GameDataContainer.getInstance().getSeatPostion("1");
            } else if (playersData.size() == 2) {
                mSeatNumbers = GameDataContainer.getInstance().getSeatPostion("2");
            } else if (playersData.size() == 3) {
                mSeatNumbers = GameDataContainer.getInstance().getSeatPostion("3");
            } else if (playersData.size() == 4) {
                mSeatNumbers = GameDataContainer.getInstance().getSeatPostion("4");
            } else if (playersData.size() == 5) {
                mSeatNumbers = GameDataContainer.getInstance().getSeatPostion("5");
            }

            // isFilled[k] turns true once mSeatNumbers[k] is taken. Index 0 stands for the own
            // user's seat, and findFreeSeat never reports it as free.
            boolean[] isFilled = new boolean[mSeatNumbers.length];

            // The own user is found by comparing the login user ID with each player name, ignoring
            // case. That player is put on seat "1" and flag index 0, whatever value the seat map
            // holds at index 0.
            for (int i = 0; i < playersData.size(); i++) {
                PlayerSeatsData player = playersData.get(i);
                if (name.equalsIgnoreCase(player.getPlayerName())) {
                    player.setSeatPosition("1");
                    player.setSeatAlloted(true);
                    isFilled[0] = true;
                }
            }
            // Every other player either keeps a seat already allotted, which marks the matching
            // map entry as taken, or gets the lowest free index from findFreeSeat. Example with a
            // map of {1, 3, 5} and three new players: the own user takes "1", the next player
            // takes index 1 and seat "3", and the last takes index 2 and seat "5".
            for (int i = 0; i < playersData.size(); i++) {
                PlayerSeatsData player = playersData.get(i);
                String userName = player.getPlayerName();
                if (mSeatNumbers != null) {
                    if (!name.equalsIgnoreCase(userName)) {
                        if (!player.isSeatAlloted()) {
                            int pos = findFreeSeat(isFilled);

                            if (mSeatNumbers.length > pos) {
                                player.setSeatPosition("" + mSeatNumbers[pos]);
                                player.setSeatAlloted(true);
                                isFilled[pos] = true;
                            }
                        } else {
                            // Stored seat positions are numeric strings. A non-numeric one throws
                            // here and ends the arrangement through the catch.
                            int seatPos = Integer.parseInt(player.getSeatPosition());
                            for (int j = 0; j < mSeatNumbers.length; j++) {
                                if (mSeatNumbers[j] == seatPos)
                                    isFilled[j] = true;
                            }

                        }
                    }
                }
            }

            // The views are cleared and redrawn only after every seat is decided: both
            // updateSeatViews overloads, then the cards, then a refresh tagged "arrangeSeats".
            GameActivity.getInstance().clearSeats();
            GameActivity.getInstance().updateSeatViews("game");
            GameActivity.getInstance().updateSeatViews(GameDataContainer.getInstance().getUsersData());
            GameActivity.getInstance().paintCards();
            GameActivity.getInstance().refreshTable("arrangeSeats");

        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the room list to the activity, then hides the table options.
     */
    @Override
    public void showCards(ArrayList<RoomInfo> roomInfos) {
        try {
            GameActivity.getInstance().updateRoomInfo(roomInfos);
            if (GameActivity.getInstance() != null) {
                GameActivity.getInstance().hideTableOptions();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void onDeal(String gameID) {
        GameActivity.getInstance().setGameId(gameID);
    }

    /**
     * Marks the round as started on the activity. It also closes the chat suggestions popup kept
     * in GameDataContainer if that popup is on screen, but the stored popup object is kept.
     */
    public void onGameStart() {
        try {
            GameActivity.getInstance().onRoundState("start");

            if (GameDataContainer.getInstance().getTableChatSuggestions() != null && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()) {
                GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Looks the player up by name and draws the "seen" state on that seat. A name without seat
     * data is ignored.
     */
    @Override
    public void onFold(String playerName) {
        try {
            PlayerSeatsData pSeatData = GameDataContainer.getInstance().getPlayerData(playerName);
            if (pSeatData != null) {
                GameActivity.getInstance().markSeen(pSeatData.getSeatPosition(), GameActivity.getAppContext(), "seen");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * <p>updating users chips</p><br>
     * shows the low balance message when the balance is too low. <br>
     * otherwise shows the show action and updates the chips on the user's seat.
     */
    @Override
    public void onShow(String user) {
        try {
            // The fixed low-balance text is compared ignoring case to tell a balance notice from a
            // player name. Any other value is taken as the name of the player who called show.
            if ("Balance is too low!".equalsIgnoreCase(user)) {
                GameActivity.getInstance().showLowBalance(user);
            } else {
                GameActivity.getInstance().updatePlayerAction(user, "", "show");

                // For the own user, chips are parsed as a double and formatted for the current
                // locale with getFormatedAmount. For other players the raw chips string goes to
                // getFormattedAmount.
                if (user.equalsIgnoreCase(AppDataContainer.getInstance().getLoginDetailsEntity().getUserId())) {
                    // Seat data must exist for this name. A null result throws here after the show
                    // action has already been drawn, and the catch only logs it.
                    PlayerSeatsData playersData = GameDataContainer.getInstance().getPlayerData(user);
                    TextView view = GameActivity.getInstance().getChipsView(playersData.getSeatPosition());
                    if (view != null) {
                        view.setText(CommonMethods.getFormatedAmount(Double.parseDouble(playersData.getChips()),
                                CommonMethods.getCurrentLocale(GameActivity.getInstance()), "game"));
                    }

                } else {
                    PlayerSeatsData pData = GameDataContainer.getInstance().getPlayerData(user);
                    TextView view = GameActivity.getInstance().getChipsView(pData.getSeatPosition());
                    if (view != null) {
                        view.setText("" + CommonMethods.getFormattedAmount(pData.getChips()));
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * A null name is ignored. Otherwise the player's seat shows the "u_chips" action.
     */
    @Override
    public void onBet(String playerName) {
        if (playerName != null) {
            try {
                GameActivity.getInstance().updatePlayerAction(playerName, "", "u_chips");
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * to update current active player
     *
     * @param nextPlayer next player name information
     */
    @Override
    public void showInfo(String nextPlayer) {
        try {
            if (GameActivity.getInstance() != null) {
                GameActivity.getInstance().showTableOptions();
            }
            // Seat position and seat data are looked up separately. A player without a seat gives
            // a null position, so the highlight is skipped, but the show button and showPair below
            // still run.
            String position = GameDataContainer.getInstance().getPlayerSeatPosition(nextPlayer);
            PlayerSeatsData pData = GameDataContainer.getInstance().getPlayerData(nextPlayer);
            if (position != null) {
                if (GameActivity.getInstance() != null) {
                    GameActivity.getInstance().highlightSeat(position);
                }
            }
            // The choice follows onSeats but uses the turn timers and a default of 30 seconds. The
            // turn timer setting is used, and for "NP" tables the NP turn timer replaces it when
            // non-empty. Example: turn timer "20" on table "T5" gives setTurnTime(20000), and "20"
            // is stored for showPair.
            int timer = 30;

            String tableId = GameDataContainer.getInstance().getTableID();

            String practiceTimerValue = AppDataContainer.getInstance().getLdEntity().getTimerSettings().getTurnTimer();
            if (tableId.startsWith("NP")) {
                String timeSec = AppDataContainer.getInstance().getLdEntity().getTimerSettings().getNpTurnTimer();
                if (timeSec != null && !"".equalsIgnoreCase(timeSec)) {
                    practiceTimerValue = timeSec;
                }
            }

            if (practiceTimerValue != null && practiceTimerValue.length() > 0)
                timer = Integer.parseInt(practiceTimerValue);
            if (GameActivity.getInstance() != null) {

                GameActivity.getInstance().setTurnTime(timer * 1000);
                GameDataContainer.getInstance().setActivePlayerTimer("" + timer);

                GameActivity.getInstance().resetActionButtons("updateNextActivePlayer");
                // The show button is enabled only on the own user's turn, using the type and
                // status from that player's seat data. On other turns it is disabled but keeps the
                // seat data's type. Without seat data it falls back to "show" and disabled.
                if (nextPlayer.equalsIgnoreCase(AppDataContainer.getInstance().getLoginDetailsEntity().getUserId())) {
                    if (pData != null) {
                        GameActivity.getInstance().setShowButton("enable", pData.getShowBtnType(), pData.getShowBtnStatus());
                    } else {
                        GameActivity.getInstance().setShowButton("disable", "show", "disable");
                    }
                } else {
                    if (pData != null) {
                        GameActivity.getInstance().setShowButton("disable", pData.getShowBtnType(), "disable");
                    } else {
                        GameActivity.getInstance().setShowButton("disable", "show", "disable");
                    }
                }


                String senderSeat = position;
                // showPair reads its length from
                // GameDataContainer.getActivePlayerTimer(), so the value stored just above must be
                // written before this call. Otherwise the previous turn's length is used.
                showPair(senderSeat, "impl.updateNextActivePlayer");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Shows the text as a yellow tooltip with a downward arrow above the profile button and
     * removes it after 4 seconds. Then it closes the game chat dialog if that dialog is showing.
     */
    public void showMessageDialog(String amount) {
        GameDialog.PopupBuilder mGiftPopupBuilder = new GameDialog.PopupBuilder(GameActivity.getInstance());
        mGiftPopupBuilder.setAnchorView(GameActivity.getInstance().profileButton);
        mGiftPopupBuilder.setText("" + amount);
        mGiftPopupBuilder.setGravity(Gravity.TOP);
        mGiftPopupBuilder.setAnimated(false);
        mGiftPopupBuilder.setTransparentOverlay(true);
        mGiftPopupBuilder.setDismissOnInsideTouch(true);
        mGiftPopupBuilder.setModal(false);
        mGiftPopupBuilder.setShowArrow(true);
        mGiftPopupBuilder.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
        mGiftPopupBuilder.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
        mGiftPopupBuilder.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
        mGiftPopupBuilder.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
        final GameDialog dialog = mGiftPopupBuilder.build();
        dialog.show();
        // new Handler() uses the calling thread's Looper, so this method has to run on a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 4000);
        try {
            if (AppDataContainer.getInstance().getGameChatDialog() != null && AppDataContainer.getInstance().getGameChatDialog().isShowing()) {
                AppDataContainer.getInstance().getGameChatDialog().dismiss();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showGameMessage(String refundText) {
        GameActivity.getInstance().showRefund(refundText);
    }

    /**
     * Builds the big-win dialog with the "big_win" type and stores it in GameDataContainer, but
     * only while a GameActivity exists.
     */
    public void showBigWin(String winAmount) {
        if (GameActivity.getInstance() != null) {
            GameDataContainer.getInstance().setBigWinDialog(new BigWinDialog(GameActivity.getInstance(), "big_win"));
        }
    }

    /**
     * Passes the amount to the activity. Failures are only logged.
     */
    public void refreshLocalPlayerSeat(String updateAmount) {
        try {
            GameActivity.getInstance().updateAmount(updateAmount);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * To switch the table
     *
     * @param status this can contains success or fail
     */
    public void handleSwitchTable(String status) {
        try {
            // On success the stored switch preference decides what happens. The string "false",
            // ignoring case, rejoins the current table. Any other value, null included, sets
            // isSwitchingTable and calls switchTable with an empty argument.
            if ("success".equalsIgnoreCase(status)) {
                if ("false".equalsIgnoreCase(AppPrefsUtils.getInstance(GameActivity.getAppContext()).getPrefIsSwithTable())) {
                    GameActivity.getInstance().rejoinTable(GameActivity.getAppContext());
                } else {
                    GameActivity.getInstance().isSwitchingTable = true;
                    GameActivity.getInstance().switchTable("");
                }

            } else if (GameActivity.getAppContext() != null) {
                Toast.makeText(GameActivity.getAppContext(), GameActivity.getAppContext().getResources().getString(R.string.no_points_lobby), Toast.LENGTH_LONG).show();
            }
        } catch (Resources.NotFoundException e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showRfDialog(String message) {
        try {
            // A visible dialog is dismissed and cleared before the new MessageDialog is stored. A
            // stored dialog that is no longer showing is overwritten without a dismiss. In both
            // branches the new dialog is built only while GameActivity exists.
            if (GameDataContainer.getInstance().getRfDialog() != null && GameDataContainer.getInstance().getRfDialog().isShowing()) {
                GameDataContainer.getInstance().getRfDialog().dismiss();
                GameDataContainer.getInstance().setRFDialog(null);
                if (GameActivity.getInstance() != null)
                    GameDataContainer.getInstance().setRFDialog(new MessageDialog(GameActivity.getInstance(), message));
            } else {
                if (GameActivity.getInstance() != null)
                    GameDataContainer.getInstance().setRFDialog(new MessageDialog(GameActivity.getInstance(), message));
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showSideShowReject(String requestName) {
        if (GameActivity.getInstance() != null) {
            // The name is cut to its first 8 characters before the rejected text is appended, and
            // Math.min keeps shorter names whole. Example: "playerone99" becomes "playeron".
            GameActivity.getInstance().showTableMessage(requestName.substring(0, Math.min(requestName.length(), 8)) + " " + GameActivity.getInstance().getResources().getString(R.string.rejected), "side_show_reject");
        }
    }

    /**
     * Stops the active player timer.
     */
    public void cancelActivePlayerTimer() {
        try {
            // The field is nulled after cancel, so showPair and later calls see no running turn
            // timer. clearActivePlayer runs even when no timer existed.
            if (activePlayerTimer != null) {
                activePlayerTimer.cancel();
                activePlayerTimer = null;
            }
            GameActivity.getInstance().clearActivePlayer();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void clearPlayerChats() {
        try {
            // The old list is emptied in place before a new one is assigned, so any other
            // reference to the old list also sees it empty. A null or already empty list is left
            // unchanged.
            if (GameActivity.getInstance().customChatList != null && GameActivity.getInstance().customChatList.size() > 0) {
                GameActivity.getInstance().customChatList.clear();
                GameActivity.getInstance().customChatList = new ArrayList<>();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Draws a gift from one player to another using only the last item. Its remark is the sender
     * name, its code the receiver name, and its title the gift file name, which showGift parses as
     * an integer. When the own nickname exactly equals the sender, the gift appears directly on
     * the receiver's seat. Otherwise it is animated from the sender's seat to the receiver's.
     */
    public void showShowResult(ArrayList<CartItem> purchasableItems) {
        try {
            String username = "";
            String filename = "";
            String fromUser = "";
            String toUser = "";
            ArrayList<PlayerSeatsData> usersList = GameDataContainer.getInstance().getUsersData();

            for (int i = 0; i < purchasableItems.size(); i++) {
                CartItem item = purchasableItems.get(i);
                fromUser = item.getRemark();
                toUser = item.getCode();
                filename = item.getTitle();
            }

            String usr1SeatPos = "";
            String usr2SeatPos = "";

            // Seats are matched with exact, case-sensitive name tests, unlike the other handlers.
            // A name that is not found leaves its seat position empty.
            for (int i = 0; i < usersList.size(); i++) {
                PlayerSeatsData plrSeatData = usersList.get(i);

                username = plrSeatData.getPlayerName();
                if (fromUser.equals(username))
                    usr1SeatPos = plrSeatData.getSeatPosition();

                if (toUser.equals(username))
                    usr2SeatPos = plrSeatData.getSeatPosition();

            }

            // The own name is the guest nickname when the login database reports a guest login,
            // otherwise the FB nickname preference. handleBetResult and handleFoldResult pick it
            // the same way.
            String chosenUsername = "";
            if ("yes".equalsIgnoreCase(LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(GameActivity.getAppContext()).getDatabase(1)))) {
                chosenUsername = AppPrefsUtils.getInstance(GameActivity.getAppContext()).getPrefGuestNickName();
            } else {
                chosenUsername = AppPrefsUtils.getInstance(GameActivity.getAppContext()).getPrefFBNickName();
            }

            if (chosenUsername.equals(fromUser)) {
                GameActivity.getInstance().showGift(usr2SeatPos, Integer.parseInt(filename));
            } else {
                String giftPath = GameActivity.getInstance().getGiftPath(filename);
                GameActivity.getInstance().animateGift(usr1SeatPos, usr2SeatPos, giftPath);
            }

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Shows the text as a short toast. Errors are only logged.
     */
    @Override
    public void onChange(String s) {
        try {
            Toast.makeText(GameActivity.getAppContext(), s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void onWinner(String message) {
        try {
            // The exact insufficient-chips text, ignoring case, only produces a toast. Any other
            // message is treated as the name of the player who raised all.
            if ("Sorry you do not have sufficient chips to raise the bet".equalsIgnoreCase(message)) {
                Toast.makeText(GameActivity.getAppContext(), message, Toast.LENGTH_SHORT).show();
            } else {
                String gameId = GameDataContainer.getInstance().getGameID();
                String round = GameDataContainer.getInstance().getRoundNumber();
                // The raise-all command is built from the current game ID and round number in
                // GameDataContainer.
                String userRaiseCmd = CommandBuilder.getInstance().raiseAllMessage(gameId, round);
                String nextPlayer = GameDataContainer.getInstance().getActivePlayer();
                // The command is sent only when the stored active player is the own user. In every
                // case the named seat shows the raise action and the turn timer is cancelled.
                if (AppDataContainer.getInstance().getLoginDetailsEntity().getUserId().equalsIgnoreCase(nextPlayer)) {
                    ConnectionManager.getInstance().sendMessage(userRaiseCmd);
                }

                GameActivity.getInstance().updatePlayerAction(message, "", "raise");
                cancelActivePlayerTimer();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Starts the countdown between games after the activity prepares the next game. Any turn timer
     * and any earlier between-games countdown are cancelled first, so only this countdown ticks.
     */
    @Override
    public void showStatus(String timer) {
        try {
            GameActivity.getInstance().prepareNextGame();
            // The turn timer is cancelled but its field is kept, so a later
            // cancelActivePlayerTimer cancels it once more and then nulls it.
            if (activePlayerTimer != null) {
                activePlayerTimer.cancel();
            }

            // Adding one second makes the first tick, which fires right at start, show the full
            // count. Example: timer "10" gives 11000 ms, so the first tick has about 10999 ms left
            // and shows 10. A non-numeric value throws in Long.valueOf, and then no countdown
            // starts.
            long millisInFuture = (Long.valueOf(timer) + 1L) * 1000L;
            if (nextPlayerTimer != null) {
                nextPlayerTimer.cancel();
            }
            nextPlayerTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // seconds is the whole seconds left, taken modulo 60. For example, 65999 ms
                    // gives 65 % 60 = 5.
                    int seconds = (int) (millisUntilFinished / 1000.0) % 60;
                    // The tick that reads 5 sends "NG#" and hides the action button if it is
                    // visible. With a 1000 ms interval this tick normally comes once per
                    // countdown.
                    if (5 == seconds) {
                        ConnectionManager.getInstance().sendMessage("NG#");
                        if (GameActivity.getInstance().actionButton.getVisibility() == View.VISIBLE) {
                            GameActivity.getInstance().actionButton.setVisibility(View.GONE);
                        }
                    }
                    // Table options hide from 5 seconds down and show above that, so they switch
                    // once as the count crosses 5.
                    if (5 >= seconds) {
                        if (GameActivity.getInstance() != null) {
                            GameActivity.getInstance().hideTableOptions();
                        }
                    } else {
                        if (GameActivity.getInstance() != null) {
                            GameActivity.getInstance().showTableOptions();
                        }
                    }
                    // millisUntilFinished is never negative, so this test always passes, and the
                    // display gets the count without the modulo.
                    if (seconds >= 0) {
                        if (GameActivity.getInstance() != null) {
                            GameActivity.getInstance().updateTimer((int) (millisUntilFinished / 1000.0));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (GameActivity.getInstance() != null) {
                        GameActivity.getInstance().onTimerFinished();
                    }
                }
            }.start();

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void clearTable() {
        GameActivity.getInstance().updateTable();
    }

    /**
     * Shows a speech bubble for the sender of the last pair in chatData, where the value is the
     * sender name and the key is the text. Only players on seats 2 to 5 get a bubble, so a message
     * from seat 1 or from an unknown name shows nothing.
     */
    public void showSeatMessages(ArrayList<KeyValuePair> chatData) {
        if (chatData != null) {
            try {
                String userName = "";
                String message = "";
                for (int i = 0; i < chatData.size(); i++) {
                    KeyValuePair ckv = chatData.get(i);
                    userName = ckv.getValue();
                    message = ckv.getKey();
                }

                // The four seat blocks differ only in the static bubble field and in the anchor:
                // seat2Avatar, seat3Avatar, seat4Avatar2 and seat5Avatar3.
                ArrayList<PlayerSeatsData> mPlayersData = GameDataContainer.getInstance().getUsersData();
                if (mPlayersData != null) {

                    for (int i = 0; i < mPlayersData.size(); i++) {
                        PlayerSeatsData pData = mPlayersData.get(i);
                        if (pData != null) {
                            if (userName.equalsIgnoreCase(pData.getPlayerName()) && "2".equalsIgnoreCase(pData.getSeatPosition())) {
                                try {
                                    // An open bubble for this seat is closed before the field is
                                    // replaced, so a seat shows at most one bubble.
                                    if (seat2ChatDialog != null && seat2ChatDialog.isShowing()) {
                                        seat2ChatDialog.dismiss();
                                    }
                                    GameDialog.PopupBuilder mPopupBuilderDragTest = new GameDialog.PopupBuilder(GameActivity.getInstance());
                                    mPopupBuilderDragTest.setAnchorView(GameActivity.getInstance().seat2Avatar);
                                    mPopupBuilderDragTest.setText("" + message);
                                    mPopupBuilderDragTest.setGravity(Gravity.BOTTOM);
                                    mPopupBuilderDragTest.setAnimated(false);
                                    mPopupBuilderDragTest.setTransparentOverlay(true);
                                    // Touching the bubble does not close it here. addChatMessage
                                    // uses true instead.
                                    mPopupBuilderDragTest.setDismissOnInsideTouch(false);
                                    mPopupBuilderDragTest.setModal(false);
                                    mPopupBuilderDragTest.setShowArrow(true);
                                    mPopupBuilderDragTest.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
                                    mPopupBuilderDragTest.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                                    mPopupBuilderDragTest.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                                    mPopupBuilderDragTest.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
                                    seat2ChatDialog = mPopupBuilderDragTest.build();
                                    seat2ChatDialog.show();

                                    // The Runnable reads the static field when it runs, so it
                                    // closes whichever bubble the seat holds 4 seconds after this
                                    // call.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (seat2ChatDialog != null) {
                                                seat2ChatDialog.dismiss();
                                            }
                                        }
                                    }, 4000);
                                } catch (OutOfMemoryError | Exception e) {
                                    CommonMethods.displayStackTrace(e);
                                }
                            }
                            // Seat 3 follows the same steps as seat 2, with its own field and
                            // anchor.
                            if (userName.equalsIgnoreCase(pData.getPlayerName()) && "3".equalsIgnoreCase(pData.getSeatPosition())) {
                                try {
                                    if (seat3ChatDialog != null && seat3ChatDialog.isShowing()) {
                                        seat3ChatDialog.dismiss();
                                    }
                                    GameDialog.PopupBuilder mPopupBuilderDragTest = new GameDialog.PopupBuilder(GameActivity.getInstance());
                                    mPopupBuilderDragTest.setAnchorView(GameActivity.getInstance().seat3Avatar);
                                    mPopupBuilderDragTest.setText("" + message);
                                    mPopupBuilderDragTest.setGravity(Gravity.BOTTOM);
                                    mPopupBuilderDragTest.setAnimated(false);
                                    mPopupBuilderDragTest.setTransparentOverlay(true);
                                    mPopupBuilderDragTest.setDismissOnInsideTouch(false);
                                    mPopupBuilderDragTest.setModal(false);
                                    mPopupBuilderDragTest.setShowArrow(true);
                                    mPopupBuilderDragTest.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
                                    mPopupBuilderDragTest.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                                    mPopupBuilderDragTest.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                                    mPopupBuilderDragTest.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
                                    seat3ChatDialog = mPopupBuilderDragTest.build();
                                    seat3ChatDialog.show();

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (seat3ChatDialog != null) {
                                                seat3ChatDialog.dismiss();
                                            }
                                        }
                                    }, 4000);
                                } catch (Exception e) {
                                    CommonMethods.displayStackTrace(e);
                                }
                            }
                            if (userName.equalsIgnoreCase(pData.getPlayerName()) && "4".equalsIgnoreCase(pData.getSeatPosition())) {
                                try {
                                    if (seat4ChatDialog != null && seat4ChatDialog.isShowing()) {
                                        seat4ChatDialog.dismiss();
                                    }
                                    GameDialog.PopupBuilder mPopupBuilderDragTest = new GameDialog.PopupBuilder(GameActivity.getInstance());
                                    mPopupBuilderDragTest.setAnchorView(GameActivity.getInstance().seat4Avatar2);
                                    mPopupBuilderDragTest.setText("" + message);
                                    mPopupBuilderDragTest.setGravity(Gravity.BOTTOM);
                                    mPopupBuilderDragTest.setAnimated(false);
                                    mPopupBuilderDragTest.setTransparentOverlay(true);
                                    mPopupBuilderDragTest.setDismissOnInsideTouch(false);
                                    mPopupBuilderDragTest.setModal(false);
                                    mPopupBuilderDragTest.setShowArrow(true);
                                    mPopupBuilderDragTest.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
                                    mPopupBuilderDragTest.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                                    mPopupBuilderDragTest.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                                    mPopupBuilderDragTest.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
                                    seat4ChatDialog = mPopupBuilderDragTest.build();
                                    seat4ChatDialog.show();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (seat4ChatDialog != null) {
                                                seat4ChatDialog.dismiss();
                                            }
                                        }
                                    }, 4000);
                                } catch (Exception e) {
                                    CommonMethods.displayStackTrace(e);
                                }
                            }

                            if (userName.equalsIgnoreCase(pData.getPlayerName()) && "5".equalsIgnoreCase(pData.getSeatPosition())) {
                                try {
                                    if (seat5ChatDialog != null && seat5ChatDialog.isShowing()) {
                                        seat5ChatDialog.dismiss();
                                    }
                                    GameDialog.PopupBuilder mPopupBuilderDragTest = new GameDialog.PopupBuilder(GameActivity.getInstance());
                                    mPopupBuilderDragTest.setAnchorView(GameActivity.getInstance().seat5Avatar3);
                                    mPopupBuilderDragTest.setText("" + message);
                                    mPopupBuilderDragTest.setGravity(Gravity.BOTTOM);
                                    mPopupBuilderDragTest.setAnimated(false);
                                    mPopupBuilderDragTest.setTransparentOverlay(true);
                                    mPopupBuilderDragTest.setDismissOnInsideTouch(false);
                                    mPopupBuilderDragTest.setModal(false);
                                    mPopupBuilderDragTest.setShowArrow(true);
                                    mPopupBuilderDragTest.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
                                    mPopupBuilderDragTest.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                                    mPopupBuilderDragTest.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                                    mPopupBuilderDragTest.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
                                    seat5ChatDialog = mPopupBuilderDragTest.build();
                                    seat5ChatDialog.show();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (seat5ChatDialog != null) {
                                                seat5ChatDialog.dismiss();
                                            }
                                        }
                                    }, 4000);
                                } catch (Exception e) {
                                    CommonMethods.displayStackTrace(e);
                                }
                            }
                        }
                    }
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    public void showGameAction(String betChips, String betType) {
        GameActivity.getInstance().updateBet(betChips, betType);
    }

    public void showSeatCancelAlert() {
        try {
            // Uses the same replace rule as showRfDialog, with the round-in-progress text from
            // resources as the message.
            if (GameDataContainer.getInstance().getSeatCanceAlert() != null && GameDataContainer.getInstance().getSeatCanceAlert().isShowing()) {
                GameDataContainer.getInstance().getSeatCanceAlert().dismiss();
                GameDataContainer.getInstance().setSeatCanceAlert(null);
                if (GameActivity.getInstance() != null) {
                    GameDataContainer.getInstance().setSeatCanceAlert(new MessageDialog(GameActivity.getInstance(), GameActivity.getInstance().getResources().getString(R.string.round_in_progress)));
                }
            } else {
                if (GameActivity.getInstance() != null) {
                    GameDataContainer.getInstance().setSeatCanceAlert(new MessageDialog(GameActivity.getInstance(), GameActivity.getInstance().getResources().getString(R.string.round_in_progress)));
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Highlights the seat and restarts the turn countdown. A running countdown is cancelled and
     * nulled first, so only one turn timer from this class ticks.
     */
    @Override
    public void showPair(final String seatPosition, final String source) {
        try {
            if (GameActivity.getInstance() != null) {
                GameActivity.getInstance().highlightSeat(seatPosition);
            }

            // The length is the seconds string stored by onSeats or showInfo. A null or
            // non-numeric value throws in Long.valueOf, and then no timer starts. Example: "30"
            // gives 30000 ms with a progress update about every 100 ms, roughly 300 in all.
            String playersTimer = GameDataContainer.getInstance().getActivePlayerTimer();

            if (activePlayerTimer != null) {
                activePlayerTimer.cancel();
                activePlayerTimer = null;
            }
            long millisInFuture = Long.valueOf(playersTimer) * 1000;
            activePlayerTimer = new CountDownTimer(millisInFuture, 100) {
                @Override
                public void onTick(long l) {
                    if (GameActivity.getInstance() != null)
                        GameActivity.getInstance().updateActivePlayerProgress(l, seatPosition);
                }

                @Override
                public void onFinish() {
                    // When time runs out, nothing is sent while isResultShown, isPbonusShown or
                    // isGiftShown is set, or when the GameActivity instance is null.
                    if (GameActivity.getInstance() != null && !GameActivity.getInstance().isResultShown && !GameActivity.getInstance().isPbonusShown && !GameActivity.getInstance().isGiftShown) {
                        // the own player (seat 1) drops when the turn timer runs out
                        if ("1".equalsIgnoreCase(seatPosition)) {
                            // The command from tdrMessage is sent before the event log call, and
                            // the log call has its own catch, so a logging failure cannot stop the
                            // send.
                            String msg = CommandBuilder.getInstance().tdrMessage();
                            ConnectionManager.getInstance().sendMessage(msg);
                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(GameActivity.getAppContext(), "FTUE", "timerdrop");
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        }
                    }
                }
            };
            activePlayerTimer.start();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Handles a gift result using only the last item: its remark is the sender and its description
     * the gift number. A sender of "NOCHIPS" or "fail", ignoring case, shows the gift error with
     * that text instead of a gift.
     */
    public void handleBetResult(ArrayList<CartItem> purchasableItems) {
        try {
            String fromUser = "";
            String label = "";
            String chosenUsername = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(GameActivity.getAppContext()).getDatabase(1));
            if ("yes".equalsIgnoreCase(chosenUsername)) {
                chosenUsername = AppPrefsUtils.getInstance(GameActivity.getAppContext()).getPrefGuestNickName();
            } else {
                chosenUsername = AppPrefsUtils.getInstance(GameActivity.getAppContext()).getPrefFBNickName();
            }
            ArrayList<PlayerSeatsData> mPlayersData = GameDataContainer.getInstance().getUsersData();

            for (int i = 0; i < purchasableItems.size(); i++) {
                CartItem item = purchasableItems.get(i);
                fromUser = item.getRemark();
                label = item.getDescription();

            }
            if ("NOCHIPS".equalsIgnoreCase(fromUser)) {
                GameActivity.getInstance().showGiftError(fromUser);
            } else {
                if ("fail".equalsIgnoreCase(fromUser))
                    GameActivity.getInstance().showGiftError(fromUser);
                else {
                    // When the own user is the sender, showGift runs for every seat in the list,
                    // seat 1 included. handleFoldResult skips seat 1.
                    if (chosenUsername.equalsIgnoreCase(fromUser)) {
                        for (int i = 0; i < mPlayersData.size(); i++) {
                            PlayerSeatsData playerData = mPlayersData.get(i);
                            String userSeatPos = playerData.getSeatPosition();
                            if (label != null && !"".equalsIgnoreCase(label)) {
                                // A non-numeric description throws NumberFormatException at the
                                // first seat, and the catch ends the loop.
                                GameActivity.getInstance().showGift(userSeatPos, Integer.parseInt(label));
                                CartItem itemObj = new CartItem();
                                itemObj.setRemark(playerData.getPlayerName());
                                itemObj.setDescription(label);
                            }

                        }

                    } else {
                        // The sender's seat is found by name, ignoring case. If no player matches,
                        // the position stays empty and every animation starts from an empty seat
                        // position.
                        String fromuserseatPos = "";
                        for (int j = 0; j < mPlayersData.size(); j++) {
                            PlayerSeatsData playerData = mPlayersData.get(j);
                            if (fromUser.equalsIgnoreCase(playerData.getPlayerName())) {
                                fromuserseatPos = playerData.getSeatPosition();
                            }
                        }

                        // Animates from the sender's seat to every seat in the list, the sender's
                        // own seat included. Each animation uses the gift path for the same
                        // description.
                        for (int i = 0; i < mPlayersData.size(); i++) {
                            PlayerSeatsData playerData = mPlayersData.get(i);
                            String userSeatPos = playerData.getSeatPosition();
                            if (label != null && !"".equalsIgnoreCase(label)) {

                                String giftPath = GameActivity.getInstance().getGiftPath(label);
                                GameActivity.getInstance().animateGift(fromuserseatPos, userSeatPos, giftPath);

                                CartItem itemObj = new CartItem();
                                itemObj.setRemark(playerData.getPlayerName());
                                itemObj.setTitle(giftPath);
                            }
                        }
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void onGiveUp() {
        GameActivity.getInstance().refreshTable("GU");
    }

    /**
     * @param timer countdown length in seconds
     */
    @Override
    public void setSeat(int timer) {
        long millisInFuture = Long.valueOf(timer) * 1000;
        // A running countdown is cancelled first, so a second call restarts the count instead of
        // running two at once.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // No extra second is added here, unlike in showStatus. For a timer of 10 the first
                // tick has about 9999 ms left and shows 9. "PS#" is sent at the tick that reads 5
                // after the modulo 60.
                int seconds = (int) (millisUntilFinished / 1000.0) % 60;
                if (5 == seconds) {
                    ConnectionManager.getInstance().sendMessage("PS#");
                }

                // The hide test uses the count without the modulo. Under 6 means 5 seconds or
                // fewer, so for counts under 60 the options hide on the same tick that sends
                // "PS#".
                if ((int) (millisUntilFinished / 1000.0) < 6) {
                    if (GameActivity.getInstance() != null) {
                        GameActivity.getInstance().hideTableOptions();
                    }
                } else {
                    if (GameActivity.getInstance() != null)
                        GameActivity.getInstance().showTableOptions();
                }
                if (GameActivity.getInstance() != null)
                    GameActivity.getInstance().updateTimer((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (GameActivity.getInstance() != null) {
                    GameActivity.getInstance().onTimerFinished();
                }
            }
        }.start();


    }

    /**
     * Uses the same item reading, own-name choice and sender lookup as handleBetResult, but has no
     * "NOCHIPS" or "fail" check, so those texts are treated as sender names.
     */
    public void handleFoldResult(ArrayList<CartItem> purchasableItems) {
        try {
            String fromUser = "";
            String label = "";
            String chosenUsername = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(GameActivity.getAppContext()).getDatabase(1));
            if ("yes".equalsIgnoreCase(chosenUsername)) {
                chosenUsername = AppPrefsUtils.getInstance(GameActivity.getAppContext()).getPrefGuestNickName();
            } else {
                chosenUsername = AppPrefsUtils.getInstance(GameActivity.getAppContext()).getPrefFBNickName();
            }
            ArrayList<PlayerSeatsData> mPlayersData = GameDataContainer.getInstance().getUsersData();

            for (int i = 0; i < purchasableItems.size(); i++) {
                CartItem item = purchasableItems.get(i);
                fromUser = item.getRemark();
                label = item.getDescription();

            }


            if (chosenUsername.equalsIgnoreCase(fromUser)) {
                for (int i = 0; i < mPlayersData.size(); i++) {
                    PlayerSeatsData playerData = mPlayersData.get(i);
                    String userSeatPos = playerData.getSeatPosition();
                    // When the own user is the sender, the gift shows on every seat except "1".
                    if (label != null && !"".equalsIgnoreCase(label) && !"1".equalsIgnoreCase(userSeatPos)) {
                        GameActivity.getInstance().showGift(userSeatPos, Integer.parseInt(label));
                        CartItem itemObj = new CartItem();
                        itemObj.setRemark(playerData.getPlayerName());
                        itemObj.setDescription(label);
                    }


                }

            } else {
                String fromuserseatPos = "";
                for (int j = 0; j < mPlayersData.size(); j++) {
                    PlayerSeatsData playerData = mPlayersData.get(j);
                    if (fromUser.equalsIgnoreCase(playerData.getPlayerName())) {
                        fromuserseatPos = playerData.getSeatPosition();
                    }
                }

                for (int i = 0; i < mPlayersData.size(); i++) {
                    PlayerSeatsData playerData = mPlayersData.get(i);
                    String userSeatPos = playerData.getSeatPosition();
                    // For another sender, the animation goes from the sender's seat to every other
                    // seat. If the sender is not found, the position is empty, no seat is skipped,
                    // and every animation starts from an empty position.
                    if (label != null && !"".equalsIgnoreCase(label) && !fromuserseatPos.equalsIgnoreCase(userSeatPos)) {

                        String giftPath = GameActivity.getInstance().getGiftPath(label);
                        GameActivity.getInstance().animateGift(fromuserseatPos, userSeatPos, giftPath);

                        CartItem itemObj = new CartItem();
                        itemObj.setRemark(playerData.getPlayerName());
                        itemObj.setTitle(giftPath);
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }

    public void clearTableChats() {
        try {
            // Same rule as clearPlayerChats: the old list object is emptied, then replaced with
            // a new one.
            if (AppDataContainer.getInstance().tableChats != null && AppDataContainer.getInstance().tableChats.size() > 0) {
                AppDataContainer.getInstance().tableChats.clear();
                AppDataContainer.getInstance().tableChats = new ArrayList<>();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * <p>Find free seat</p><br>
     * Returns the first free seat index after index 0, or 0 if none is free.
     *
     * @param isFilled seat filled flags
     * @return free seat position
     */
    private int findFreeSeat(boolean[] isFilled) {
        try {
            int pos = 0;
            // Index 0 is skipped because hideTable gives it to the own user. Example: {true, true,
            // false, false} returns 2, and {true, true} returns 0.
            for (int i = 0; i < isFilled.length; i++) {
                if (i == 0) continue;
                if (!isFilled[i]) {
                    pos = i;
                    break;
                }
            }
            return pos;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return 0;
    }

    /**
     * Builds the challenges dialog from the given list and stores it in AppDataContainer.
     */
    public void showChallenges(Context context, ArrayList<LabeledItem> challenges) {
        AppDataContainer.getInstance().setTableCallenges(new ChallengesDialog(context, challenges));
    }

    @Override
    public void onEvent(SeatingArrangement seatingArrangement) {
        GameActivity.getInstance().updateSeatingArrangement(seatingArrangement);
    }

    public void showLeaveTableDialog(Context context, RelativeLayout relativeLayout, ImageView imageView) {
        GameDataContainer.getInstance().setLeaveTableDialog(new TableMenuDialog(context, relativeLayout, imageView));
    }

    /**
     * <p/>
     * clear if any data in gameActivity.customChatList<br>
     * get all saved chat players if gameId is same<br>
     * loop through all players and set chat status
     */
    @Override
    public void refreshSeats(ArrayList<PlayerSeatsData> allUserData, ArrayList<PlayerSeatsData> chatPlayersData, String s) {
        try {
            // The saved game ID, the entry count and each saved entry are read from preferences,
            // using the GameActivity instance as context.
            String gameID = AppPrefsUtils.getInstance(GameActivity.getInstance()).getPrefChatOnPauseGameId();
            String gameId2 = GameDataContainer.getInstance().getGameID();
            int chatReadCount = AppPrefsUtils.getInstance(GameActivity.getInstance()).getPrefChatSize();
            // Chat flags are restored only into a fresh customChatList, and only for the same game
            // that saveChatState recorded.
            if (gameId2 != null && !"".equals(gameId2) && gameId2.equalsIgnoreCase(gameID)) {
                // customChatList is always replaced by a new list here, so flags restored by an
                // earlier call are dropped before this reload.
                if (GameActivity.getInstance().customChatList != null) {
                    GameActivity.getInstance().customChatList.clear();
                    GameActivity.getInstance().customChatList = new ArrayList<>();
                } else {
                    GameActivity.getInstance().customChatList = new ArrayList<>();
                }
                if (allUserData != null && allUserData.size() > 0) {
                    for (int i = 0; i < allUserData.size(); i++) {
                        PlayerSeatsData users = allUserData.get(i);
                        PlayerSeatsData users2 = new PlayerSeatsData();
                        // Saved entries are read at indices 0 to chatReadCount-1, matching how
                        // saveChatState wrote them. Only names equal to a current player's name
                        // (ignoring case) are copied into customChatList.
                        if (chatReadCount != 0 && chatReadCount > 0) {
                            for (int j = 0; j < chatReadCount; j++) {
                                String chatPlayerName = AppPrefsUtils.getInstance(GameActivity.getInstance()).getPrefChatPlayerName(j);
                                boolean chatPlayerStatus = AppPrefsUtils.getInstance(GameActivity.getInstance()).getPrefChatPlayerStatus(j);
                                if (chatPlayerName != null && chatPlayerName != "" && chatPlayerName.equalsIgnoreCase(users.getPlayerName())) {
                                    users2.setPlayerName(chatPlayerName);
                                    users2.setChatOn(chatPlayerStatus);
                                    GameActivity.getInstance().customChatList.add(users2);
                                }
                            }
                        }
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        // The second pass covers every player. The flag from chatPlayersData is applied first and
        // the restored customChatList flag afterwards, so a restored flag wins. Names match
        // ignoring case, and a player found in neither list keeps its current flag.
        try {
            if (allUserData != null && allUserData.size() > 0) {
                for (int i = 0; i < allUserData.size(); i++) {
                    PlayerSeatsData pSeatData = allUserData.get(i);
                    if (chatPlayersData != null && chatPlayersData.size() > 0) {
                        for (int j = 0; j < chatPlayersData.size(); j++) {
                            if (pSeatData.getPlayerName().equalsIgnoreCase(chatPlayersData.get(j).getPlayerName())) {
                                pSeatData.setChatOn(chatPlayersData.get(j).isChatOn());
                            }
                        }
                    }

                    if (GameActivity.getInstance().customChatList != null && GameActivity.getInstance().customChatList.size() > 0) {
                        for (int j = 0; j < GameActivity.getInstance().customChatList.size(); j++) {
                            if (pSeatData.getPlayerName().equalsIgnoreCase(GameActivity.getInstance().customChatList.get(j).getPlayerName())) {
                                pSeatData.setChatOn(GameActivity.getInstance().customChatList.get(j).isChatOn());
                            }
                        }
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }

    public void showPlayerAction(String userName, String source) {
        GameActivity.getInstance().updateUserStatus(userName, source);
    }

    @Override
    public void showBanner(String tableNames) {
        GameActivity.getInstance().updateTableNames(tableNames);
    }

    @Override
    public void onNames(ArrayList<String> nextPlayer) {
        GameActivity.getInstance().updatePlayers(nextPlayer);
    }

    public void showChatDialog(Context context, ArrayList<NotificationItem> tableChat) {
        AppDataContainer.getInstance().setGameChatDialog(new TableChatDialog(context, tableChat));
    }

    public void showActionText(String fromSeat, String toSeat) {
        try {
            GameActivity.getInstance().moveChips(fromSeat, toSeat);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showVariationsDialog(Context context, String likes, String disLikes) {
        GameDataContainer.getInstance().setVariationsDialog(new VariationHelpDialog(context, 1, likes, disLikes));
    }

    public void showGiftsDialog(Context context, RelativeLayout relativeLayoutGroup, String fromUserSeatPos) {
        GameDataContainer.getInstance().setGiftsDialog(new GiftDialog(context, relativeLayoutGroup, fromUserSeatPos));
    }

    public void saveChatState(Context context) {
        try {
            String gameId = GameDataContainer.getInstance().getGameID();
            // The game ID is saved with the chat flags. refreshSeats restores them only when
            // the current game ID is non-empty and equals this one, ignoring case.
            AppPrefsUtils.getInstance(context).updatePrefChatOnPauseGameId(gameId);
            ArrayList<PlayerSeatsData> users = GameDataContainer.getInstance().getUsersData();
            if (users != null) {
                if (users.size() > 0) {
                    // Entry i holds the name and chat flag of the i-th player in the current user
                    // list, the same order refreshSeats reads back.
                    for (int i = 0; i < users.size(); i++) {
                        AppPrefsUtils.getInstance(context).updatePrefChatPlayerName(users.get(i).getPlayerName(), i);
                        AppPrefsUtils.getInstance(context).updatePrefChatPlayerStatus(users.get(i).isChatOn(), i);
                    }
                }
            }
            // The count is written after the per-index name and status entries. refreshSeats
            // reads exactly this many entries, so entries left over from an earlier, larger table
            // at higher indices are never read. An empty user list saves 0, and nothing is
            // restored.
            if (users != null) {
                AppPrefsUtils.getInstance(context).updatePrefChatSize(users.size());
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showTableInfo(Context context, String message) {
        // No dialog is built while the activity's tableLayout is null.
        if (GameActivity.getInstance().tableLayout != null)
            GameDataContainer.getInstance().setTableInfoDialog(new TableInfoDialog(context, message, GameActivity.getInstance().tableLayout));
    }

    /**
     * Records and shows a chat line for the player named by the node's key. The text starts as the
     * title of the last stored chat entry whose body equals the node's label, ignoring case. A
     * non-empty fromChatCommand replaces it, but only inside the block for a player with chat on.
     */
    public void addChatMessage(MenuNode mentionUserName, String fromChatCommand) {
        try {
            String playerData = "";
            String username = mentionUserName.getKey();
            String data = fromChatCommand;
            ArrayList<NotificationItem> tableChatMessages = AppDataContainer.getInstance().getChatEntites();
            ArrayList<PlayerSeatsData> users = GameDataContainer.getInstance().getUsersData();
            if (tableChatMessages != null && tableChatMessages.size() > 0) {
                for (int i = 0; i < tableChatMessages.size(); i++) {
                    NotificationItem classicChatSubEntity = tableChatMessages.get(i);
                    if (classicChatSubEntity.getBody().equalsIgnoreCase(mentionUserName.getLabel())) {
                        playerData = classicChatSubEntity.getTitle();
                    }
                }
            }
            // The player whose name equals the key, ignoring case, and whose isChatOn is set gets
            // a MenuNode with the name and text appended to tableChats. Players with chat off get
            // neither a log entry nor a bubble.
            for (int i = 0; i < users.size(); i++) {
                PlayerSeatsData playersData = users.get(i);
                if (username.equalsIgnoreCase(playersData.getPlayerName())) {
                    if (playersData.isChatOn) {
                        if (fromChatCommand != null && !"".equalsIgnoreCase(fromChatCommand)) {
                            playerData = data;
                        }
                        MenuNode entity = new MenuNode();
                        entity.setKey(username);
                        entity.setDescription(playerData);
                        if (AppDataContainer.getInstance().tableChats != null) {
                            AppDataContainer.getInstance().tableChats.add(entity);
                            // The entity's children are set to the shared tableChats list, and the
                            // adapter then gets entity.getChildren(), so it receives the whole
                            // table chat list, not only this entry.
                            entity.setChildren(AppDataContainer.getInstance().tableChats);
                        }
                        if (AppDataContainer.getInstance().getDynamicChatAdapter() != null)
                            AppDataContainer.getInstance().getDynamicChatAdapter().setMessages(entity.getChildren());
                    }
                }
                // Bubbles for seats 2 to 5 follow showSeatMessages, but they close on an inside
                // touch and use the text chosen above. The old bubble is closed even when the new
                // text is empty, and the 4 second close is scheduled either way.
                if (username.equalsIgnoreCase(playersData.getPlayerName()) && "2".equalsIgnoreCase(playersData.getSeatPosition()) && playersData.isChatOn) {
                    try {
                        if (seat2ChatDialog != null && seat2ChatDialog.isShowing()) {
                            seat2ChatDialog.dismiss();
                        }
                        // An empty text shows no new bubble, so only the earlier bubble is closed.
                        if (playerData != null && !"".equalsIgnoreCase(playerData)) {

                            GameDialog.PopupBuilder mPopupBuilderDragTest = new GameDialog.PopupBuilder(GameActivity.getInstance());
                            mPopupBuilderDragTest.setAnchorView(GameActivity.getInstance().seat2Avatar);
                            mPopupBuilderDragTest.setText("" + playerData);
                            mPopupBuilderDragTest.setGravity(Gravity.BOTTOM);
                            mPopupBuilderDragTest.setAnimated(false);
                            mPopupBuilderDragTest.setTransparentOverlay(true);
                            mPopupBuilderDragTest.setDismissOnInsideTouch(true);
                            mPopupBuilderDragTest.setModal(false);
                            mPopupBuilderDragTest.setShowArrow(true);
                            mPopupBuilderDragTest.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
                            mPopupBuilderDragTest.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                            mPopupBuilderDragTest.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                            mPopupBuilderDragTest.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
                            seat2ChatDialog = mPopupBuilderDragTest.build();
                            seat2ChatDialog.show();
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (seat2ChatDialog != null) {
                                    seat2ChatDialog.dismiss();
                                }
                            }
                        }, 4000);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
                if (username.equalsIgnoreCase(playersData.getPlayerName()) && "3".equalsIgnoreCase(playersData.getSeatPosition()) && playersData.isChatOn) {
                    try {
                        if (seat3ChatDialog != null && seat3ChatDialog.isShowing()) {
                            seat3ChatDialog.dismiss();
                        }
                        if (playerData != null && !"".equalsIgnoreCase(playerData)) {

                            GameDialog.PopupBuilder mPopupBuilderDragTest = new GameDialog.PopupBuilder(GameActivity.getInstance());
                            mPopupBuilderDragTest.setAnchorView(GameActivity.getInstance().seat3Avatar);
                            mPopupBuilderDragTest.setText("" + playerData);
                            mPopupBuilderDragTest.setGravity(Gravity.BOTTOM);
                            mPopupBuilderDragTest.setAnimated(false);
                            mPopupBuilderDragTest.setTransparentOverlay(true);
                            mPopupBuilderDragTest.setDismissOnInsideTouch(true);
                            mPopupBuilderDragTest.setModal(false);
                            mPopupBuilderDragTest.setShowArrow(true);
                            mPopupBuilderDragTest.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
                            mPopupBuilderDragTest.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                            mPopupBuilderDragTest.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                            mPopupBuilderDragTest.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
                            seat3ChatDialog = mPopupBuilderDragTest.build();
                            seat3ChatDialog.show();
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (seat3ChatDialog != null) {
                                    seat3ChatDialog.dismiss();
                                }
                            }
                        }, 4000);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
                if (username.equalsIgnoreCase(playersData.getPlayerName()) && "4".equalsIgnoreCase(playersData.getSeatPosition()) && playersData.isChatOn) {
                    try {
                        if (seat4ChatDialog != null && seat4ChatDialog.isShowing()) {
                            seat4ChatDialog.dismiss();
                        }
                        if (playerData != null && !"".equalsIgnoreCase(playerData)) {

                            GameDialog.PopupBuilder mPopupBuilderDragTest = new GameDialog.PopupBuilder(GameActivity.getInstance());
                            mPopupBuilderDragTest.setAnchorView(GameActivity.getInstance().seat4Avatar2);
                            mPopupBuilderDragTest.setText("" + playerData);
                            mPopupBuilderDragTest.setGravity(Gravity.BOTTOM);
                            mPopupBuilderDragTest.setAnimated(false);
                            mPopupBuilderDragTest.setTransparentOverlay(true);
                            mPopupBuilderDragTest.setDismissOnInsideTouch(true);
                            mPopupBuilderDragTest.setModal(false);
                            mPopupBuilderDragTest.setShowArrow(true);
                            mPopupBuilderDragTest.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
                            mPopupBuilderDragTest.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                            mPopupBuilderDragTest.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                            mPopupBuilderDragTest.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
                            seat4ChatDialog = mPopupBuilderDragTest.build();
                            seat4ChatDialog.show();
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (seat4ChatDialog != null) {
                                    seat4ChatDialog.dismiss();
                                }
                            }
                        }, 4000);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
                if (username.equalsIgnoreCase(playersData.getPlayerName()) && "5".equalsIgnoreCase(playersData.getSeatPosition()) && playersData.isChatOn) {
                    try {
                        if (seat5ChatDialog != null && seat5ChatDialog.isShowing()) {
                            seat5ChatDialog.dismiss();
                        }
                        if (playerData != null && !"".equalsIgnoreCase(playerData)) {

                            GameDialog.PopupBuilder mPopupBuilderDragTest = new GameDialog.PopupBuilder(GameActivity.getInstance());
                            mPopupBuilderDragTest.setAnchorView(GameActivity.getInstance().seat5Avatar3);
                            mPopupBuilderDragTest.setText("" + playerData);
                            mPopupBuilderDragTest.setGravity(Gravity.BOTTOM);
                            mPopupBuilderDragTest.setAnimated(false);
                            mPopupBuilderDragTest.setTransparentOverlay(true);
                            mPopupBuilderDragTest.setDismissOnInsideTouch(true);
                            mPopupBuilderDragTest.setModal(false);
                            mPopupBuilderDragTest.setShowArrow(true);
                            mPopupBuilderDragTest.setArrowDrawable(R.drawable.arrow_yellow_down_icn);
                            mPopupBuilderDragTest.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                            mPopupBuilderDragTest.setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.yellow_hex_color));
                            mPopupBuilderDragTest.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.black_hex_color));
                            seat5ChatDialog = mPopupBuilderDragTest.build();
                            seat5ChatDialog.show();
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (seat5ChatDialog != null) {
                                    seat5ChatDialog.dismiss();
                                }
                            }
                        }, 4000);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showOppPlayerInfo(Context context, ImageView avatar, RelativeLayout relativeLayoutGroup, SixValueRecord aliasEntity, ImageView vipBadge, View avatarFrameIcon) {
        AppDataContainer.getInstance().setOppPlayerInfoDialog(new OpponentInfoDialog(context, avatar, relativeLayoutGroup, aliasEntity, vipBadge, avatarFrameIcon));
    }

    public void showTableEventInfo(NamedItem dealerinfoEnts) {
        if (dealerinfoEnts != null) {
            GameActivity.getInstance().updateDealerInfo(dealerinfoEnts);
        }
    }

    @Override
    public void showPlayer(TableInfo info) {
        GameActivity.getInstance().updateTableInfo(info);
    }

    @Override
    public void showMessage(String msg) {
        // Closes the leave-table popup with cancel and the switch-table dialog with dismiss, each
        // only when it is on screen.
        if (AppDataContainer.getInstance().getLeaveTablePopup() != null && AppDataContainer.getInstance().getLeaveTablePopup().isShowing()) {
            AppDataContainer.getInstance().getLeaveTablePopup().cancel();
        }
        if (AppDataContainer.getInstance().getSwitchTableDialog() != null && AppDataContainer.getInstance().getSwitchTableDialog().isShowing()) {
            AppDataContainer.getInstance().getSwitchTableDialog().dismiss();
        }
    }

    /**
     * <p>initialising dialog for leaderboard</p><br>
     * check data is not null, then show the table leaderboard dialog.
     *
     * @param conClassicEntity entity for leaderboard
     */
    public void showLeaderBoard(Context context, OptionGroup conClassicEntity) {
        if (conClassicEntity != null) {
            GameDataContainer.getInstance().setTableLeaderBoardDialog(new TableLeaderboardDialog(context, conClassicEntity));
        }
    }

    public void showShop(Context context, String message, String identity) {
        try {
            // Screen and type are stored before either branch below runs.
            AppDataContainer.getInstance().setShopScreen(message);
            AppDataContainer.getInstance().setShopType(identity);

            String name = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();

            HashMap<String, ArrayList<ProductDetails>> shopData = AppDataContainer.getInstance().getShopHashMap();
            String shopResponse = AppPrefsUtils.getInstance(context).getShopData();
            // A shop request goes to the lobby when the saved shop response is exactly the empty
            // string or the cached map is empty. A null saved response together with a null map
            // opens the shop dialog instead. Example: a saved "" with a filled map still sends the
            // request.
            if ((shopResponse != null && "".equalsIgnoreCase(shopResponse)) || (shopData != null && shopData.size() == 0)) {
                String serverMessage = ServerMessageBuilder.getInstance().buildDShop(name);
                // The request is sent only when MainActivity and its channel exist. Otherwise
                // nothing is sent and no dialog opens.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null)
                    LobbyMessageSender.sendMessage(serverMessage, MainActivity.getInstance().getChannelFuture());

            } else {
                ShopManager.getInstance().showShopDialog();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showPlayerSeat(SixValueRecord quickRespEntity) {
        // The first value is used as the player name. Its seat data must exist, since this method
        // has no null check or catch.
        String username = quickRespEntity.getFirst();
        PlayerSeatsData pSeat = GameDataContainer.getInstance().getPlayerData(username);
        GameActivity.getInstance().showQuickResponse(pSeat.getSeatPosition(), quickRespEntity);
    }

    public void showPlayerData(String position, PlayerSeatsData dealer) {
        if (dealer != null && GameActivity.getInstance() != null) {
            GameActivity.getInstance().updateDealer(dealer);
        }
    }

    @Override
    public void resetView() {
        GameActivity.getInstance().resetTable();
    }

    public void showSeatEvent(TipEntity commandBarEntity) {
        if (GameActivity.getInstance() != null) {
            GameActivity.getInstance().updateCommandBar(commandBarEntity);
        }
    }

    public void showDealers(Context context, ArrayList<NameParts> nameParts, String[] names, RelativeLayout relativeLayout) {
        GameDataContainer.getInstance().setDealersDilaog(new DealerSelectionDialog(context, nameParts, names, relativeLayout));
    }


    public void showThemes(Context context, RelativeLayout relativeLayout, String selectedItem) {
        GameDataContainer.getInstance().setTableThemesDialog(new ThemeSelectionDialog(context, relativeLayout, selectedItem));
    }

    public void show(Activity gameActivity, String gameType) {
        GameDataContainer.getInstance().setReportAProblemDialog(new ReportAProblemDialog(gameActivity, gameType));
    }

    /**
     * The dialog is built with the given context, but only while a GameActivity exists.
     */
    public void showLeagueUp(Context context, RelativeLayout r, String level, String name) {
        if (GameActivity.getInstance() != null)
            GameDataContainer.getInstance().setTableleagueupDialog(new LeagueIntroDialog(context, r, level, name));
    }

}
