package com.torranix.teenpatti.game;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.shape.GameDialog;

import java.util.ArrayList;

/**
 * Game table screen: shows the seated players, their cards and the bet controls.
 */
public class GameActivity extends Activity {
    /**
     * Set elsewhere and read through getInstance(). Callers check it for null before use.
     */
    public static GameActivity instance;
    private static String commandKey;
    public static String sessionId;
    public static String currentPlayerId = "";
    public static Context appContext;
    private ImageView seat1Indicator;
    private ImageView seat3Card2;
    ImageView seat2CardBack;
    public ImageView seat1TimerBackground;
    private ImageView themeButton;
    private ImageView seat3Card3;
    ImageView seat3CardBack;
    public ImageView seat1Highlight;
    private ImageView seat4Card1;
    ImageView seat4CardBack;
    public ImageView seat2Badge;
    private ImageView seat2Indicator;
    private ImageView seat4Card2;
    ImageView seat5CardBack;
    public ImageView seat3Badge;
    private ImageView seat2TimerBackground;
    private ImageView seat4Card3;
    public ImageView seat4Badge;
    private ImageView seat2Highlight;
    private ImageView seat5Card1;
    public ImageView seat5Badge;
    private ImageView seat3Indicator;
    private ImageView seat5Card2;
    private ImageView seat3TimerBackground;
    private ImageView seat5Card3;
    private ImageView seat3Highlight;
    private ImageView seat4Indicator;
    private ImageView seat4TimerBackground;
    private ImageView seat4Highlight;
    private ImageView leaderboardButton;
    private ImageView seat5Indicator;
    private ImageView seat5TimerBackground;
    private ImageView seat5Highlight;
    private TextView seat1StatusText;
    private RelativeLayout seat2ProfileLayout;
    private ImageView seat2StatusImage;
    private RelativeLayout seat3ProfileLayout;
    private ImageView seat3StatusImage;
    private RelativeLayout seat4ProfileLayout;
    private ImageView seat4StatusImage;
    private RelativeLayout seat5ProfileLayout;
    private ImageView seat5StatusImage;
    private GameDialog dealerTooltip;
    private RelativeLayout seat2CardsLayout;
    private RelativeLayout seat2InfoLayout;
    private GameDialog leaderboardTooltip;
    private RelativeLayout seat3CardsLayout;
    private RelativeLayout seat3InfoLayout;
    private GameDialog themeTooltip;
    private RelativeLayout seat4CardsLayout;
    private RelativeLayout seat4InfoLayout;
    private RelativeLayout seat5CardsLayout;
    private RelativeLayout seat5InfoLayout;
    private RelativeLayout seat2UserLayout;
    private String minBet;
    private RelativeLayout seat3UserLayout;
    private String maxBet;
    private RelativeLayout seat4UserLayout;
    TextView seat2ChipsText;
    private RelativeLayout seat5UserLayout;
    public Button actionButton;
    TextView seat3ChipsText;
    TextView seat4ChipsText;
    public TextView waitingText;
    TextView seat5ChipsText;
    private TextView infoText;
    public ImageView seat1Card1;
    public ImageView seat1Card2;
    TextView seat2NameText;
    public ImageView seat1Card3;
    TextView seat3NameText;
    public ImageView seat1CardsImage;
    TextView seat4NameText;
    ImageView tableImage;
    TextView seat5NameText;
    public ImageView seat1Avatar;
    public TextView seat1WaitingText;
    public ImageView seat1ActionImage;
    public ImageView seat4Avatar;
    TextView seat2WaitingText;
    public ImageView seat2Avatar;
    TextView seat3WaitingText;
    public ImageView seat3Avatar;
    TextView seat4WaitingText;
    public boolean statusFlag;
    public ImageView seat5Avatar;
    TextView seat5WaitingText;
    public ImageView avatarOverlay;
    ImageView seat2AddFriend;
    ProgressBar seat4Timer;
    ImageView seat3AddFriend;
    ProgressBar seat5Timer;
    ImageView seat4AddFriend;
    ProgressBar seat3Timer;
    ImageView seat5AddFriend;
    private TextView betAmountText;
    ProgressBar seat2Timer;
    private ImageView dealerButton;
    ProgressBar seat1Timer;
    RelativeLayout seat2WaitingPanel;
    private ImageView seat1Frame;
    RelativeLayout seat3WaitingPanel;
    RelativeLayout cardsCategoryLayout;
    private ImageView seat2Frame;
    private ImageView seat2Card1;
    RelativeLayout seat4WaitingPanel;
    private ImageView seat3Frame;
    private ImageView seat2Card2;
    RelativeLayout seat5WaitingPanel;
    private ImageView seat4Frame;
    private ImageView seat2Card3;
    private ImageView seat5Frame;
    private ImageView seat3Card1;
    private String defaultAmount = "";
    private String defaultText = "";
    private String extraText = "";
    private String currentBet = "0";
    /**
     * While true, onSeatCancel does not offer the rejoin prompt to the local player.
     */
    public boolean isSwitchingTable = false;
    Handler uiHandler;
    Handler cardsHandler;
    Handler timerHandler;
    Handler chipsHandler;
    Handler messageHandler;
    Handler delayHandler;
    /**
     * Passed to animateButtons when players are dropped.
     */
    public String lastActionType;
    /**
     * The table tooltips in updateBetAmounts appear only when this equals 3.
     */
    public int ftueStage;
    public boolean tableFtueTooltipFlag;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getGameKey() {
        // An empty table ID is written back to the shared container as "no". The change persists
        // for every later reader, not just this key.
        if (("".equals(GameDataContainer.getInstance().getTableID()))) {
            GameDataContainer.getInstance().setTableID("no");
        }
        return CommandBuilder.getInstance().rconMessage(sessionId, GameDataContainer.getInstance().getTableID(), GameDataContainer.getInstance().getGameID(), currentPlayerId, commandKey);
    }

    public static GameActivity getInstance() {
        return instance;
    }

    /**
     * Each Handler() binds to the Looper of the calling thread, so this must run on a thread that
     * has one, such as the main thread; otherwise the constructor throws.
     */
    private void initHandlers() {
        uiHandler = new Handler();
        cardsHandler = new Handler();
        timerHandler = new Handler();
        chipsHandler = new Handler();
        messageHandler = new Handler();
        delayHandler = new Handler();
    }

    private void resizeCardView() {
        try {
            int seat2AvatarWidth = seat2Avatar.getLayoutParams().width;
            int seat2AvatarHeight = seat2Avatar.getLayoutParams().height;
            // Only a quarter of the overlay's current drawn size is subtracted, using integer
            // division. For example, an avatar layout width of 200 and a drawn overlay width of 80
            // give 200 - 20 = 180. Before the first layout pass getWidth() is 0, so the overlay
            // gets the full avatar size.
            avatarOverlay.getLayoutParams().width = (seat2AvatarWidth - avatarOverlay.getWidth() / 4);
            avatarOverlay.getLayoutParams().height = (seat2AvatarHeight - avatarOverlay.getHeight() / 4);
            avatarOverlay.requestLayout();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void disableActions(String eventType) {
        try {
            hideActionButtons();

            disableButtons();

            PlayerSeatsData seat1Player = GameDataContainer.getInstance().getPlayerData(currentPlayerId);

            if (seat1Player != null) {
                // The show-button state is changed only when the local player is in the table
                // data. The buttons are hidden and disabled regardless.
                setShowButtonsState("disable", seat1Player.getShowBtnType(), "disable");
            }
            // The message is shown under the "pot_max" tag.
            String message = getResources().getString(2131558535);
            showMessage("" + message, "pot_max");
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Uses the same string resource that onSeatCancel sets when only one user remains.
     */
    public void showWaitingText() {
        waitingText.setText("" + getResources().getString(2131558794));
        waitingText.setVisibility(View.VISIBLE);
    }

    public void updateBetAmounts(String seatPosition) {
        try {
            PlayerSeatsData seat1Player = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
            if (seat1Player != null) {
                // Minimum bet is taken from the player first, then from the table data, then from
                // defaultAmount, each step used only when the previous one is empty.
                minBet = seat1Player.getMinBet();
                if ("".equalsIgnoreCase(minBet)) {
                    if (!"".equalsIgnoreCase(GameDataContainer.getInstance().getMinBet())) {
                        minBet = GameDataContainer.getInstance().getMinBet();
                    } else {
                        minBet = defaultAmount;
                    }
                }
                // maxBet is refilled only when it is exactly empty. Player data is never consulted
                // for it, and a null maxBet skips both this fallback and the display block below.
                if ("".equalsIgnoreCase(maxBet)) {
                    if (!"".equalsIgnoreCase(GameDataContainer.getInstance().getMaxBet())) {
                        maxBet = GameDataContainer.getInstance().getMaxBet();
                    } else {
                        maxBet = defaultAmount;
                    }
                }

                // A null currentBet or maxBet skips the bet display entirely. minBet itself is not
                // null-checked here.
                if (currentBet != null && maxBet != null) {
                    // never show a bet below the table minimum
                    if ((int) Double.parseDouble(currentBet) >= (int) Double.parseDouble(minBet)) {
                        betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(currentBet), CommonMethods.getCurrentLocale(appContext), "game"));
                    } else {
                        // currentBet is overwritten, not only the display, so later calls start
                        // from the raised value. Because it starts as "0", the first call with a
                        // positive minimum lifts it to minBet.
                        currentBet = minBet;
                        betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(minBet), CommonMethods.getCurrentLocale(appContext), "game"));
                    }
                }
            }
            // Only the values "1" to "5" start a seat timer; any other position starts none. This
            // step runs even when the local player's data is missing.
            if ("1".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat1Timer, seat1Avatar);
                seat1TimerBackground.setBackgroundResource(2131165892);
                seat1TimerBackground.setVisibility(View.VISIBLE);
            } else if ("2".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat2Timer, seat2Avatar);
                seat2TimerBackground.setBackgroundResource(2131165892);
                seat2TimerBackground.setVisibility(View.VISIBLE);
            } else if ("3".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat3Timer, seat3Avatar);
                seat3TimerBackground.setBackgroundResource(2131165892);
                seat3TimerBackground.setVisibility(View.VISIBLE);
            } else if ("4".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat4Timer, seat4Avatar);
                seat4TimerBackground.setBackgroundResource(2131165892);
                seat4TimerBackground.setVisibility(View.VISIBLE);
            } else if ("5".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat5Timer, seat5Avatar);
                seat5TimerBackground.setBackgroundResource(2131165892);
                seat5TimerBackground.setVisibility(View.VISIBLE);
            }
            // The table tooltips are shown only while the turn is not seat 1's, with
            // tableFtueTooltipFlag set, ftueStage at 3 and the saved flag unset. They are prepared
            // before the dialogs are created.
            if (!"1".equalsIgnoreCase(seatPosition)) {
                final boolean isFTUETooltipShown = AppPrefsUtils.getInstance(appContext).getTableFTUETooltipShownFlag();
                if (tableFtueTooltipFlag && !isFTUETooltipShown && ftueStage == 3) {
                    prepareTableTooltips();
                    String leaderboardString = getResources().getString(2131558585);
                    leaderboardTooltip = showMessageDialog("" + leaderboardString, leaderboardButton, Gravity.TOP);
                    String themeString = getResources().getString(2131558586);
                    themeTooltip = showMessageDialog("" + themeString, themeButton, Gravity.START);
                    String dealerString = getResources().getString(2131558587);
                    dealerTooltip = showMessageDialog("" + dealerString, dealerButton, Gravity.TOP);
                    // Saving the flag after showing the tooltips keeps them from appearing again
                    // while the stored preference remains.
                    AppPrefsUtils.getInstance(appContext).updateTableFTUETooltipShownFlag(true);
                }
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Clears the seat of a player who left the table.
     *
     * @param playerName name of the player who left
     */
    public void onSeatCancel(String playerName) {
        try {
            // Without login details playerId stays empty, so the local-player branches match only
            // an empty playerName.
            String playerId = "";
            if (AppDataContainer.getInstance().getLoginDetailsEntity() != null)
                playerId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
            ArrayList<PlayerSeatsData> gifts = GameDataContainer.getInstance().getTablegifts();
            int size = 0;
            if (gifts != null) {
                size = gifts.size();
            }
            // Open dialogs are dismissed before the lookup, even when the leaving player is not
            // found.
            dismissOpenDialogs("seat cancel");
            PlayerSeatsData cancelledPlayer = GameDataContainer.getInstance().getPlayerData(playerName);

            if (cancelledPlayer != null) {
                ArrayList<PlayerSeatsData> players = GameDataContainer.getInstance().getUsersData();
                // For the local player only the action button is hidden. The player is not removed
                // from the users list, and none of the seat views are reset.
                if (playerName.equalsIgnoreCase(playerId)) {
                    actionButton.setVisibility(View.INVISIBLE);
                } else if ("2".equalsIgnoreCase(cancelledPlayer.getSeatPosition()) && playerName.equalsIgnoreCase(cancelledPlayer.getPlayerName())) {
                    seat2Frame.setVisibility(View.INVISIBLE);
                    seat2Avatar.setVisibility(View.INVISIBLE);
                    seat2UserLayout.setVisibility(View.INVISIBLE);
                    seat2InfoLayout.setVisibility(View.INVISIBLE);
                    seat2ProfileLayout.setVisibility(View.INVISIBLE);
                    seat2Card1.setVisibility(View.INVISIBLE);
                    seat2Card2.setVisibility(View.INVISIBLE);
                    seat2Card3.setVisibility(View.INVISIBLE);
                    seat2StatusImage.setVisibility(View.INVISIBLE);
                    seat2NameText.setVisibility(View.INVISIBLE);
                    seat2ChipsText.setVisibility(View.INVISIBLE);
                    seat2Timer.setVisibility(View.INVISIBLE);
                    seat2Indicator.setVisibility(View.INVISIBLE);
                    seat2TimerBackground.setVisibility(View.INVISIBLE);
                    seat2Highlight.setVisibility(View.INVISIBLE);
                    seat2Badge.setVisibility(View.INVISIBLE);
                    seat2WaitingPanel.setVisibility(View.GONE);
                    seat2WaitingText.setText("");
                    // Removes the player from the list returned by getUsersData, which the
                    // single-player check below reads again.
                    players.remove(cancelledPlayer);
                    resetSeatAvatar(seat2AddFriend);
                    seat2CardBack.setImageResource(2131165554);
                    animateSeatByPosition("2", "in", "updateSeatCancel");
                    // The chip text size is reset in pixels from a dimension resource, so the next
                    // occupant starts from the default size.
                    seat2ChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(2131100605));
                } else if ("3".equalsIgnoreCase(cancelledPlayer.getSeatPosition()) && playerName.equalsIgnoreCase(cancelledPlayer.getPlayerName())) {
                    seat3Frame.setVisibility(View.INVISIBLE);
                    seat3Avatar.setVisibility(View.INVISIBLE);
                    seat3UserLayout.setVisibility(View.INVISIBLE);
                    seat3InfoLayout.setVisibility(View.INVISIBLE);
                    seat3ProfileLayout.setVisibility(View.INVISIBLE);
                    seat3Card1.setVisibility(View.INVISIBLE);
                    seat3Card2.setVisibility(View.INVISIBLE);
                    seat3Card3.setVisibility(View.INVISIBLE);
                    seat3StatusImage.setVisibility(View.INVISIBLE);
                    seat3NameText.setVisibility(View.INVISIBLE);
                    seat3ChipsText.setVisibility(View.INVISIBLE);
                    seat3Timer.setVisibility(View.INVISIBLE);
                    seat3Indicator.setVisibility(View.INVISIBLE);
                    seat3TimerBackground.setVisibility(View.INVISIBLE);
                    seat3Highlight.setVisibility(View.INVISIBLE);
                    seat3Badge.setVisibility(View.INVISIBLE);
                    seat3WaitingPanel.setVisibility(View.GONE);
                    seat3WaitingText.setText("");
                    players.remove(cancelledPlayer);
                    resetSeatAvatar(seat3AddFriend);
                    seat3CardBack.setImageResource(2131165554);
                    animateSeatByPosition("3", "in", "updateSeatCancel");
                    seat3ChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(2131100605));

                } else if ("4".equalsIgnoreCase(cancelledPlayer.getSeatPosition()) && playerName.equalsIgnoreCase(cancelledPlayer.getPlayerName())) {
                    seat4Frame.setVisibility(View.INVISIBLE);
                    seat4Avatar.setVisibility(View.INVISIBLE);
                    seat4UserLayout.setVisibility(View.INVISIBLE);
                    seat4InfoLayout.setVisibility(View.INVISIBLE);
                    seat4ProfileLayout.setVisibility(View.INVISIBLE);
                    seat4Card1.setVisibility(View.INVISIBLE);
                    seat4Card2.setVisibility(View.INVISIBLE);
                    seat4Card3.setVisibility(View.INVISIBLE);
                    seat4StatusImage.setVisibility(View.INVISIBLE);
                    seat4NameText.setVisibility(View.INVISIBLE);
                    seat4ChipsText.setVisibility(View.INVISIBLE);
                    seat4Timer.setVisibility(View.INVISIBLE);
                    seat4Indicator.setVisibility(View.INVISIBLE);
                    seat4TimerBackground.setVisibility(View.INVISIBLE);
                    seat4Highlight.setVisibility(View.INVISIBLE);
                    seat4Badge.setVisibility(View.INVISIBLE);
                    seat4WaitingPanel.setVisibility(View.GONE);
                    seat4WaitingText.setText("");
                    players.remove(cancelledPlayer);
                    resetSeatAvatar(seat4AddFriend);
                    seat4CardBack.setImageResource(2131165554);
                    animateSeatByPosition("4", "in", "updateSeatCancel");
                    seat4ChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(2131100605));

                } else if ("5".equalsIgnoreCase(cancelledPlayer.getSeatPosition()) && playerName.equalsIgnoreCase(cancelledPlayer.getPlayerName())) {
                    seat5Frame.setVisibility(View.INVISIBLE);
                    seat5Avatar.setVisibility(View.INVISIBLE);
                    seat5UserLayout.setVisibility(View.INVISIBLE);
                    seat5InfoLayout.setVisibility(View.INVISIBLE);
                    seat5ProfileLayout.setVisibility(View.INVISIBLE);
                    seat5Card1.setVisibility(View.INVISIBLE);
                    seat5Card2.setVisibility(View.INVISIBLE);
                    seat5Card3.setVisibility(View.INVISIBLE);
                    seat5StatusImage.setVisibility(View.INVISIBLE);
                    seat5NameText.setVisibility(View.INVISIBLE);
                    seat5ChipsText.setVisibility(View.INVISIBLE);
                    seat5Timer.setVisibility(View.INVISIBLE);
                    seat5Indicator.setVisibility(View.INVISIBLE);
                    seat5TimerBackground.setVisibility(View.INVISIBLE);
                    seat5Highlight.setVisibility(View.INVISIBLE);
                    seat5Badge.setVisibility(View.INVISIBLE);
                    seat5WaitingPanel.setVisibility(View.GONE);
                    seat5WaitingText.setText("");
                    players.remove(cancelledPlayer);
                    resetSeatAvatar(seat5AddFriend);
                    seat5CardBack.setImageResource(2131165554);
                    animateSeatByPosition("5", "in", "updateSeatCancel");
                    seat5ChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(2131100605));
                }
                // The rejoin prompt appears only for the local player, while other users remain,
                // when none of the three alert dialogs is showing and no table switch is in
                // progress.
                if (playerName.equalsIgnoreCase(playerId)) {
                    if (players != null) {
                        if (players.size() > 0) {
                            if (GameDataContainer.getInstance().getSeatCanceAlert() == null || GameDataContainer.getInstance().getSeatCanceAlert().isShowing() == false) {
                                if (GameDataContainer.getInstance().getRfDialog() == null || GameDataContainer.getInstance().getRfDialog().isShowing() == false) {
                                    if (GameDataContainer.getInstance().getStatusAlertDialog() == null || GameDataContainer.getInstance().getStatusAlertDialog().isShowing() == false) {
                                        if (!isSwitchingTable)
                                            showRejoinPrompt();
                                    }
                                }
                            }

                        }
                    }
                }
                // Gift cleanup has its own catch so a failure here does not skip the single-player
                // check below.
                try {
                    if (gifts != null && gifts.size() > 0) {
                        for (int cnt = 0; cnt < gifts.size(); cnt++) {
                            if (playerName.equalsIgnoreCase(gifts.get(cnt).getPlayerName())) {
                                gifts.remove(cnt);
                                // Stepping back re-checks the element that shifted into this index
                                // after removal. For example, gifts [A, A, B] with A leaving
                                // removes index 0 twice; without the step back the second A would
                                // be skipped.
                                cnt--;
                            }
                        }
                    }
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
            ArrayList<PlayerSeatsData> gamedata = GameDataContainer.getInstance().getUsersData();
            if (gamedata != null) {
                // Exactly one remaining user puts the table back into waiting. The seat 1 turn
                // visuals are hidden and the presenter's countdown is cancelled so no turn
                // expires.
                if (gamedata.size() == 1) {

                    waitingText.setText("" + getResources().getString(2131558794));
                    enableShowButton();
                    seat1Timer.setVisibility(View.INVISIBLE);
                    seat1Frame.setVisibility(View.INVISIBLE);
                    seat1TimerBackground.setVisibility(View.INVISIBLE);
                    seat1Highlight.setVisibility(View.INVISIBLE);
                    if (GameTablePresenter.getInstance().countdownTimer != null) {
                        GameTablePresenter.getInstance().countdownTimer.cancel();
                    }
                    if (GameActivity.getInstance() != null) {
                        GameActivity.getInstance().enableShowButton();
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * method to display on screen the individual player status on their avatar when he is packed
     *
     * @param eventType the event type
     */

    public void updatePlayerSeats(String eventType) {
        // Walks every entry in the users list and updates each seat from its seat position, player
        // status and seen status. Entries with an unknown position are ignored.
        try {
            ArrayList<PlayerSeatsData> activeTableData = GameDataContainer.getInstance().getUsersData();

            if (activeTableData != null && activeTableData.size() > 0) {
                for (int userCount = 0; userCount < activeTableData.size(); userCount++) {

                    PlayerSeatsData playerProfile = activeTableData.get(userCount);
                    String playerSeatPosition = playerProfile.getSeatPosition();
                    String playerStatus = playerProfile.getPlayerStatus();
                    String seenStatus = playerProfile.getSeenStatus();
                    if ("1".equalsIgnoreCase(playerSeatPosition)) {
                        if ("pack".equalsIgnoreCase(seenStatus)) {
                            seat1StatusText.setText("Pack");
                            seat1StatusText.setTextColor(appContext.getResources().getColor(2131034321));
                            seat1StatusText.setGravity(Gravity.CENTER);
                            seat1StatusText.setBackgroundResource(2131166252);
                            seat1StatusText.setVisibility(View.VISIBLE);

                            // On a sideshow a packed seat 1 reveals its cards, but only when a
                            // card string is present.
                            if ("sideshow".equalsIgnoreCase(eventType)) {
                                String packedCards = playerProfile.getUserCards();
                                if (packedCards != null && !"".equalsIgnoreCase(packedCards)) {
                                    showCards(seat1Card1, seat1Card2, seat1Card3, packedCards);
                                }
                            }
                            seat1Card1.setVisibility(View.VISIBLE);
                            seat1Card2.setVisibility(View.VISIBLE);
                            seat1Card3.setVisibility(View.VISIBLE);
                            actionButton.setVisibility(View.GONE);
                            // For seat 1 the drop animation runs on every "dropplayers" event
                            // while packed. Seats 2 to 5 also require playerStatus "d".
                            if ("dropplayers".equalsIgnoreCase(eventType)) {
                                animateButtons(seat1Card1, seat1Card2, seat1Card3, playerSeatPosition, lastActionType);
                            }
                            refreshPackedSeat(eventType);
                            // The card category panel is shown only when seat 1 has a non-empty
                            // card string.
                            if (playerProfile.getUserCards() != null && !"".equalsIgnoreCase(playerProfile.getUserCards())) {
                                cardsCategoryLayout.setVisibility(View.VISIBLE);
                            } else {
                                cardsCategoryLayout.setVisibility(View.GONE);
                            }
                        }
                        // This block runs after the pack block above, so its result wins. For
                        // example, seenStatus "pack" with playerStatus "w" shows the cards above
                        // and then hides them here.
                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {
                            seat1StatusText.setVisibility(View.INVISIBLE);
                            seat1Card1.setVisibility(View.INVISIBLE);
                            seat1Card2.setVisibility(View.INVISIBLE);
                            seat1Card3.setVisibility(View.INVISIBLE);
                            actionButton.setVisibility(View.GONE);
                        } else {

                            seat1WaitingText.setVisibility(View.GONE);
                            seat1WaitingText.setText("");
                            seat1Card1.setVisibility(View.VISIBLE);
                            seat1Card2.setVisibility(View.VISIBLE);
                            seat1Card3.setVisibility(View.VISIBLE);
                            String packedCards = playerProfile.getUserCards();
                            if ("seen".equalsIgnoreCase(seenStatus)) {

                                // A seen player without a card string keeps the action button
                                // visible instead of showing faces.
                                if (packedCards != null && !"".equalsIgnoreCase(packedCards)) {
                                    showCards(seat1Card1, seat1Card2, seat1Card3, packedCards);

                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                }
                            } else if ("pack".equalsIgnoreCase(seenStatus)) {
                                // The pack block above set the button to GONE, so a packed, active
                                // seat 1 ends with it INVISIBLE, which keeps its layout space.
                                actionButton.setVisibility(View.INVISIBLE);

                            } else {
                                // Any seen state other than "seen" or "pack" shows the same image
                                // on all three cards and enables the action button.
                                seat1Card1.setImageResource(2131165511);
                                seat1Card2.setImageResource(2131165511);
                                seat1Card3.setImageResource(2131165511);
                                actionButton.setVisibility(View.VISIBLE);
                            }
                        }


                    } else if ("2".equalsIgnoreCase(playerSeatPosition)) {
                        // Seats 2 to 5 delegate the status image to setPlayerStatus. Seat 1
                        // instead writes a text label directly.
                        setPlayerStatus(seat2StatusImage, seenStatus, playerSeatPosition, eventType);
                        if ("dropplayers".equalsIgnoreCase(eventType) && "d".equalsIgnoreCase(playerStatus)) {
                            animateButtons(seat2Card1, seat2Card2, seat2Card3, playerSeatPosition, lastActionType);
                        }
                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {
                            seat2StatusImage.setVisibility(View.INVISIBLE);
                            seat2Card1.setVisibility(View.INVISIBLE);
                            seat2Card2.setVisibility(View.INVISIBLE);
                            seat2Card3.setVisibility(View.INVISIBLE);
                            seat2CardsLayout.setVisibility(View.INVISIBLE);
                        } else {
                            seat2StatusImage.setVisibility(View.VISIBLE);
                            seat2Card1.setVisibility(View.VISIBLE);
                            seat2Card2.setVisibility(View.VISIBLE);
                            seat2Card3.setVisibility(View.VISIBLE);
                            seat2CardsLayout.setVisibility(View.VISIBLE);
                            // Raises the cards layout in its parent's drawing order so it draws
                            // above the overlapping seat views.
                            seat2CardsLayout.bringToFront();
                        }

                    } else if ("3".equalsIgnoreCase(playerSeatPosition)) {

                        setPlayerStatus(seat3StatusImage, seenStatus, playerSeatPosition, eventType);
                        if ("dropplayers".equalsIgnoreCase(eventType) && "d".equalsIgnoreCase(playerStatus)) {
                            animateButtons(seat3Card1, seat3Card2, seat3Card3, playerSeatPosition, lastActionType);
                        }
                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {
                            seat3StatusImage.setVisibility(View.INVISIBLE);
                            seat3Card1.setVisibility(View.INVISIBLE);
                            seat3Card2.setVisibility(View.INVISIBLE);
                            seat3Card3.setVisibility(View.INVISIBLE);
                            seat3CardsLayout.setVisibility(View.INVISIBLE);
                        } else {
                            seat3StatusImage.setVisibility(View.VISIBLE);
                            seat3Card1.setVisibility(View.VISIBLE);
                            seat3Card2.setVisibility(View.VISIBLE);
                            seat3Card3.setVisibility(View.VISIBLE);
                            seat3CardsLayout.setVisibility(View.VISIBLE);
                            seat3CardsLayout.bringToFront();
                        }


                    } else if ("4".equalsIgnoreCase(playerSeatPosition)) {

                        setPlayerStatus(seat4StatusImage, seenStatus, playerSeatPosition, eventType);
                        if ("dropplayers".equalsIgnoreCase(eventType) && "d".equalsIgnoreCase(playerStatus)) {
                            animateButtons(seat4Card1, seat4Card2, seat4Card3, playerSeatPosition, lastActionType);
                        }

                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {

                            seat4StatusImage.setVisibility(View.INVISIBLE);
                            seat4Card1.setVisibility(View.INVISIBLE);
                            seat4Card2.setVisibility(View.INVISIBLE);
                            seat4Card3.setVisibility(View.INVISIBLE);
                            seat4CardsLayout.setVisibility(View.INVISIBLE);
                        } else {
                            seat4StatusImage.setVisibility(View.VISIBLE);
                            seat4Card1.setVisibility(View.VISIBLE);
                            seat4Card2.setVisibility(View.VISIBLE);
                            seat4Card3.setVisibility(View.VISIBLE);
                            seat4CardsLayout.setVisibility(View.VISIBLE);
                            seat4CardsLayout.bringToFront();
                        }

                    } else if ("5".equalsIgnoreCase(playerSeatPosition)) {

                        setPlayerStatus(seat5StatusImage, seenStatus, playerSeatPosition, eventType);
                        if ("dropplayers".equalsIgnoreCase(eventType) && "d".equalsIgnoreCase(playerStatus)) {
                            animateButtons(seat5Card1, seat5Card2, seat5Card3, playerSeatPosition, lastActionType);
                        }

                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {

                            seat5StatusImage.setVisibility(View.INVISIBLE);
                            seat5Card1.setVisibility(View.INVISIBLE);
                            seat5Card2.setVisibility(View.INVISIBLE);
                            seat5Card3.setVisibility(View.INVISIBLE);
                            seat5CardsLayout.setVisibility(View.INVISIBLE);
                        } else {
                            seat5StatusImage.setVisibility(View.VISIBLE);
                            seat5Card1.setVisibility(View.VISIBLE);
                            seat5Card2.setVisibility(View.VISIBLE);
                            seat5Card3.setVisibility(View.VISIBLE);
                            seat5CardsLayout.setVisibility(View.VISIBLE);
                            seat5CardsLayout.bringToFront();
                        }

                    }

                }

            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
