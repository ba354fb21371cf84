/*
 * Keeps the state of the current card table in one process-wide instance returned by getInstance.
 * That state covers the seated and waiting player lists; the turn, round, pot and bet values; the
 * table and game ids; and references to the dialogs opened on the table. Many dialog setters close
 * a previous dialog that is still on screen before storing the new one, and
 * removeGameDialogInstance closes a group of them together. resetGameData clears the per-game
 * values between games and leaves both player lists null until their setters run again. The lookup
 * methods scan usersData by player name or seat position, and MyApplication reads gameID here when
 * the app goes to the background.
 */
package com.torranix.teenpatti.common;

import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.common.commondialogs.CommonRummyDialog;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.dialogs.CoinsConvertDialog;
import com.torranix.teenpatti.dialogs.LeagueLevelUpDialog;
import com.torranix.teenpatti.dialogs.ProfileInfoDialog;
import com.torranix.teenpatti.game.dialogs.BannerAdDialog;
import com.torranix.teenpatti.game.dialogs.BigWinDialog;
import com.torranix.teenpatti.game.dialogs.DealerSelectionDialog;
import com.torranix.teenpatti.game.dialogs.GiftDialog;
import com.torranix.teenpatti.game.dialogs.LeagueIntroDialog;
import com.torranix.teenpatti.game.dialogs.MessageDialog;
import com.torranix.teenpatti.game.dialogs.RegistrationWebDialog;
import com.torranix.teenpatti.game.dialogs.ReportAProblemDialog;
import com.torranix.teenpatti.game.dialogs.TableInfoDialog;
import com.torranix.teenpatti.game.dialogs.TableLeaderboardDialog;
import com.torranix.teenpatti.game.dialogs.TableMenuDialog;
import com.torranix.teenpatti.game.dialogs.ThemeSelectionDialog;
import com.torranix.teenpatti.game.dialogs.VariationHelpDialog;
import com.torranix.teenpatti.game.dialogs.ActionInfo;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.game.entities.TableDetails;
import com.torranix.teenpatti.model.NameParts;
import com.torranix.teenpatti.model.UserProfile;

import java.util.ArrayList;

public class GameDataContainer {

    private String activePlayer, activePlayerTimer;
    /**
     * Seated players that getPlayerData, getPlayerDataBySeats and getPlayerSeatPosition scan. It
     * starts as an empty list, but resetGameData sets it to null, so each of those readers checks
     * for null before looping.
     */
    private ArrayList<PlayerSeatsData> usersData = new ArrayList<>();
    public ArrayList<NameParts> dealersData;
    private MessageDialog seatCanceAlert;
    public CommonDialog statusAlert;
    GiftDialog giftsDialog;
    private ReportAProblemDialog reportAProblemDialog;
    private CoinsConvertDialog coinsConvertDialog;
    private ProfileInfoDialog GameProfileInfoDialog;
    private MessageDialog statusAlertDialog;
    private DealerSelectionDialog dealersDilaog;
    public ActionInfo tableChatSuggestions;
    private String roundNumber;
    private PlayerTable showWinnerEntity;
    private TableMenuDialog leaveTableDialog;
    /**
     * Starts as "", and resetGameData restores "" rather than null.
     */
    private String previousActivePlayer = "";
    /**
     * Kept as a double while the pot and bets are strings. resetGameData does not touch it, so the
     * ante from a previous game stays until setAnteAmount is called.
     */
    private double anteAmount = 0.00;
    /**
     * Starts as "0", but resetGameData sets "" instead, so a reader sees "0" before the first game
     * and "" after a reset.
     */
    private String potAmount = "0";
    /**
     * Both default to "" and keep their values across resetGameData.
     */
    private String minBet = "", maxBet = "";
    private TableInfoDialog tableInfoDialog;
    // seat order per player position
    static Integer player1game[] = new Integer[]{1};
    static Integer player2game[] = new Integer[]{1, 4};
    static Integer player3game[] = new Integer[]{1, 4, 3};
    static Integer player4game[] = new Integer[]{1, 5, 4, 3};
    static Integer player5game[] = new Integer[]{1, 5, 4, 3, 2};
    public ThemeSelectionDialog tableThemesDialog;
    LeagueLevelUpDialog leagueLevelBonusDialog;
    private LeagueIntroDialog tableleagueupDialog;
    public VariationHelpDialog variationsDialog;
    RegistrationWebDialog gameA23WebDialog;
    private CommonRummyDialog commonRummyDialog;
    TableLeaderboardDialog tableLeaderBoardDialog;
    ArrayList<PlayerSeatsData> chatstatus;
    private BigWinDialog bigWinDialog;
    private MessageDialog rfDialog;
    /**
     * Starts true, and nothing in this class changes it; callers assign the public field directly.
     */
    public boolean isCardDistributionDone = true;
    /**
     * Cleared to false by resetGameData.
     */
    private boolean isPrivateTable;
    /**
     * Public counters with no accessors; this class neither increments nor resets them.
     */
    public int isWaitingbannerAdCounter = 0;
    public int isFoldbannerAdGameCounter = 0;

    public boolean isPrivateTable() {
        return isPrivateTable;
    }

    public void setPrivateTable(boolean privateTable) {
        isPrivateTable = privateTable;
    }

    public MessageDialog getRfDialog() {
        return rfDialog;
    }

    public void setRFDialog(MessageDialog rfDialog) {
        this.rfDialog = rfDialog;
    }


    /**
     * Like usersData, it starts empty and becomes null after resetGameData until
     * setWaitingPlayersData supplies a new list.
     */
    private ArrayList<PlayerSeatsData> waitingPlayersData = new ArrayList<>();
    private ArrayList<PlayerSeatsData> tablegifts = new ArrayList<>();

    public TableLeaderboardDialog getTableLeaderBoardDialog() {
        return tableLeaderBoardDialog;
    }

    public void setTableLeaderBoardDialog(TableLeaderboardDialog tableLeaderBoardDialog) {
        // The previous leaderboard dialog is dismissed only if it is still showing, and then the
        // field is overwritten. Every setter with this pattern behaves the same way: passing null
        // closes whatever was shown and clears the reference.
        if (this.tableLeaderBoardDialog != null && this.tableLeaderBoardDialog.isShowing()) {
            this.tableLeaderBoardDialog.dismiss();

        }
        this.tableLeaderBoardDialog = tableLeaderBoardDialog;
    }

    /**
     * Table details for the current game; resetGameData sets it to null.
     */
    TableDetails startEntity;
    public CommonDialog getStatusAlert() {
        return statusAlert;
    }

    public void setStatusAlert(CommonDialog statusAlert) {
        if (this.statusAlert != null && this.statusAlert.isShowing()) {
            this.statusAlert.dismiss();
        }
        this.statusAlert = statusAlert;
    }

    public DealerSelectionDialog getDealersDilaog() {
        return dealersDilaog;
    }

    public void setDealersDilaog(DealerSelectionDialog dealersDilaog) {
        // Unlike the setters that dismiss first, this one only swaps the reference, so a dealer
        // dialog still on screen stays open after it is no longer held here.
        this.dealersDilaog = dealersDilaog;
    }

    public TableInfoDialog getTableInfoDialog() {
        return tableInfoDialog;
    }

    public void setTableInfoDialog(TableInfoDialog tableInfoDialog) {
        if (this.tableInfoDialog != null && this.tableInfoDialog.isShowing()) {
            this.tableInfoDialog.dismiss();
        }
        this.tableInfoDialog = tableInfoDialog;
    }

    /**
     * tableID and gameID start as "" and resetGameData does not clear them. MyApplication treats a
     * null or "" gameID as no game running.
     */
    String tableID = "";
    String gameID = "";
    public String selectedDealerId;
    public ArrayList<PlayerSeatsData> getTablegifts() {
        return tablegifts;
    }

    public void setTablegifts(ArrayList<PlayerSeatsData> tablegifts) {
        this.tablegifts = tablegifts;
    }

    public CoinsConvertDialog getCoinsConvertDialog() {
        return coinsConvertDialog;
    }

    public void setCoinsConvertDialog(CoinsConvertDialog coinsConvertDialog) {
        this.coinsConvertDialog = coinsConvertDialog;
    }

    public ArrayList<PlayerSeatsData> getWaitingPlayersData() {
        return waitingPlayersData;
    }

    public void setWaitingPlayersData(ArrayList<PlayerSeatsData> waitingPlayersData) {
        this.waitingPlayersData = waitingPlayersData;
    }

    public BigWinDialog getBigWinDialog() {
        return bigWinDialog;
    }

    public void setBigWinDialog(BigWinDialog bigWinDialog) {
        this.bigWinDialog = bigWinDialog;
    }

    public ProfileInfoDialog getGameProfileInfoDialog() {
        return GameProfileInfoDialog;
    }

    public void setGameProfileInfoDialog(ProfileInfoDialog gameProfileInfoDialog) {
        GameProfileInfoDialog = gameProfileInfoDialog;
    }

    public CommonRummyDialog getCommonRummyDialog() {
        return commonRummyDialog;
    }

    public void setCommonRummyDialog(CommonRummyDialog commonRummyDialog) {
        this.commonRummyDialog = commonRummyDialog;
    }

    public RegistrationWebDialog getGameA23WebDialog() {
        return gameA23WebDialog;
    }

    public void setGameA23WebDialog(RegistrationWebDialog gameA23WebDialog) {
        this.gameA23WebDialog = gameA23WebDialog;
    }

    public GiftDialog getGiftsDialog() {
        return giftsDialog;
    }

    public void setGiftsDialog(GiftDialog giftsDialog) {
        if (this.giftsDialog != null && this.giftsDialog.isShowing()) {
            this.giftsDialog.dismiss();
        }
        this.giftsDialog = giftsDialog;
    }

    /**
     * The single shared instance, created on the first getInstance call and never replaced by this
     * class.
     */
    static GameDataContainer gameDataContainerInstance;

    public static GameDataContainer getInstance() {
        // The outer null check skips locking once the instance exists. The ternary repeats the
        // check under the lock, so a thread that waited on it reuses the instance another thread
        // has just created.
        if (gameDataContainerInstance == null) {
            synchronized (Object.class) {
                gameDataContainerInstance = (gameDataContainerInstance == null ? new GameDataContainer() : gameDataContainerInstance);
            }
        }
        return gameDataContainerInstance;
    }

    public PlayerTable getShowWinnerEntity() {
        return showWinnerEntity;
    }

    public void setShowWinnerEntity(PlayerTable showWinnerEntity) {
        this.showWinnerEntity = showWinnerEntity;
    }

    public ArrayList<PlayerSeatsData> getUsersData() {
        return usersData;
    }

    public void setUsersData(ArrayList<PlayerSeatsData> usersData) {
        this.usersData = usersData;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public String getTableID() {
        return tableID;
    }

    public void setTableID(String tableID) {
        this.tableID = tableID;
    }

    public String getActivePlayerTimer() {
        return activePlayerTimer;
    }

    public void setActivePlayerTimer(String activePlayerTimer) {
        this.activePlayerTimer = activePlayerTimer;
    }

    public ArrayList<NameParts> getDealersData() {
        return dealersData;
    }

    public void setDealersData(ArrayList<NameParts> dealersData) {
        this.dealersData = dealersData;
    }

    public LeagueLevelUpDialog getLeagueLevelBonusDialog() {
        return leagueLevelBonusDialog;
    }

    public void setLeagueLevelBonusDialog(LeagueLevelUpDialog leagueLevelBonusDialog) {
        if (this.leagueLevelBonusDialog != null && this.leagueLevelBonusDialog.isShowing()) {
            this.leagueLevelBonusDialog.dismiss();
        }
        this.leagueLevelBonusDialog = leagueLevelBonusDialog;
    }

    public TableMenuDialog getLeaveTableDialog() {
        return leaveTableDialog;
    }

    public void setLeaveTableDialog(TableMenuDialog leaveTableDialog) {
        if (this.leaveTableDialog != null && this.leaveTableDialog.isShowing()) {
            this.leaveTableDialog.dismiss();
        }
        this.leaveTableDialog = leaveTableDialog;
    }

    public MessageDialog getStatusAlertDialog() {
        return statusAlertDialog;
    }

    public void setStatusAlertDialog(MessageDialog statusAlertDialog) {
        if (this.statusAlertDialog != null && this.statusAlertDialog.isShowing()) {
            this.statusAlertDialog.dismiss();
        }

        this.statusAlertDialog = statusAlertDialog;
    }

    public MessageDialog getSeatCanceAlert() {
        return seatCanceAlert;
    }

    public void setSeatCanceAlert(MessageDialog seatCanceAlert) {
        if (this.seatCanceAlert != null && this.seatCanceAlert.isShowing()) {
            this.seatCanceAlert.dismiss();
        }
        this.seatCanceAlert = seatCanceAlert;
    }

    public String getActivePlayer() {
        return activePlayer;
    }

    public void setActivePlayer(String activePlayer) {
        this.activePlayer = activePlayer;
    }

    public String getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(String roundNumber) {
        this.roundNumber = roundNumber;
    }

    public ReportAProblemDialog getReportAProblemDialog() {
        return reportAProblemDialog;
    }

    public void setReportAProblemDialog(ReportAProblemDialog reportAProblemDialog) {
        if (this.reportAProblemDialog != null && this.reportAProblemDialog.isShowing()) {
            this.reportAProblemDialog.dismiss();
        }

        this.reportAProblemDialog = reportAProblemDialog;
    }

    public ThemeSelectionDialog getTableThemesDialog() {
        return tableThemesDialog;
    }

    public void setTableThemesDialog(ThemeSelectionDialog tableThemesDialog) {
        if (this.tableThemesDialog != null && this.tableThemesDialog.isShowing()) {
            this.tableThemesDialog.dismiss();
        }
        this.tableThemesDialog = tableThemesDialog;
    }

    public BannerAdDialog getShowBannerAdDialog() {
        return showBannerAdDialog;
    }

    public void setShowBannerAdDialog(BannerAdDialog showBannerAdDialog) {
        this.showBannerAdDialog = showBannerAdDialog;
    }

    public BannerAdDialog showBannerAdDialog;

    public TableDetails getStartEntity(){
       return startEntity ;
    }

    public void setStartEntity(TableDetails startEntity) {
        this.startEntity = startEntity;
    }


    public ActionInfo getTableChatSuggestions() {
        return tableChatSuggestions;
    }

    public void setTableChatSuggestions(ActionInfo tableChatSuggestions) {
        this.tableChatSuggestions = tableChatSuggestions;
    }
    /**
     * Closes the table dialogs in a fixed order. Each one is dismissed and nulled only when it is
     * showing, so a hidden dialog keeps its reference; the profile dialog is the exception and is
     * always cleared. Dialogs not handled here, such as the status alerts, the leave-table menu
     * and the league dialogs, are left as they are.
     */
    public void removeGameDialogInstance() {
        try {
            // This setter has no dismiss step, so the profile dialog is closed here before its
            // reference is dropped.
            if (GameProfileInfoDialog != null && GameProfileInfoDialog.isShowing()) {
                GameProfileInfoDialog.dismiss();
            }
            setGameProfileInfoDialog(null);

            if (tableChatSuggestions != null && tableChatSuggestions.isShowing()) {
                tableChatSuggestions.dismiss();
                tableChatSuggestions = null;
            }

            if (dealersDilaog != null && dealersDilaog.isShowing()) {
                dealersDilaog.dismiss();
                dealersDilaog = null;
            }
            if (reportAProblemDialog != null && reportAProblemDialog.isShowing()) {
                reportAProblemDialog.dismiss();
                reportAProblemDialog = null;
            }
            if (giftsDialog != null && giftsDialog.isShowing()) {
                giftsDialog.dismiss();
                giftsDialog = null;
            }

            if (variationsDialog != null && variationsDialog.isShowing()) {
                variationsDialog.dismiss();
                variationsDialog = null;
            }


            if (tableThemesDialog != null && tableThemesDialog.isShowing()) {
                tableThemesDialog.dismiss();
                tableThemesDialog = null;
            }

            if (bigWinDialog != null && bigWinDialog.isShowing()) {
                bigWinDialog.dismiss();
                bigWinDialog = null;
            }
            if (coinsConvertDialog != null && coinsConvertDialog.isShowing()) {
                coinsConvertDialog.dismiss();
                coinsConvertDialog = null;
            }

            if (tableLeaderBoardDialog != null && tableLeaderBoardDialog.isShowing()) {
                tableLeaderBoardDialog.dismiss();
                tableLeaderBoardDialog = null;
            }
            if (tableInfoDialog != null && tableInfoDialog.isShowing()) {
                tableInfoDialog.dismiss();
                tableInfoDialog = null;
            }
        } catch (Exception | OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);

        }
    }

    public String getSelectedDealerId() {
        return selectedDealerId;
    }

    public void setSelectedDealerId(String selectedDealerId) {
        this.selectedDealerId = selectedDealerId;
    }

    /**
     * Clears per-game state between games. The table and game ids, bets, ante, joker card,
     * selected dealer, isCardDistributionDone and every dialog keep their values.
     */
    public void resetGameData() {
        startEntity = null;
        // The lists are nulled rather than emptied, so getUsersData and getWaitingPlayersData
        // return null after a reset, and all three lookup methods return null for every query.
        usersData = null;
        activePlayer = null;
        // The round and the timer go back to the string "0", while activePlayer becomes null.
        roundNumber = "0";
        showWinnerEntity = null;
        previousActivePlayer = "";
        activePlayerTimer = "0";
        potAmount = "";
        waitingPlayersData = null;
        isPrivateTable = false;
        // Also replaces the profile held by AppDataContainer with a newly constructed UserProfile.
        AppDataContainer.getInstance().setLackDetailsEntity(new UserProfile());
    }
    /**
     * Not cleared by resetGameData, so the previous game's joker remains until setJokerCard runs.
     */
    public String jokerCard;

    public String getJokerCard() {
        return jokerCard;
    }

    public void setJokerCard(String jokerCard) {
        this.jokerCard = jokerCard;
    }

    /**
     * Finds the seated player whose name matches userName, ignoring case. The loop does not stop
     * at a match, so with duplicate names the last entry wins: for entries [seat 1 "A", seat 3
     * "a"], the query "a" returns the seat 3 entry. A null userName matches nothing and yields
     * null, and an entry with a null name throws into the catch, which also yields null.
     */
    public PlayerSeatsData getPlayerData(String userName) {
        try {
            ArrayList<PlayerSeatsData> myPLayersData = getUsersData();

            if (myPLayersData != null && myPLayersData.size() > 0) {
                PlayerSeatsData myPLayersEntity = null;

                for (int i = 0; i < myPLayersData.size(); i++) {
                    if (myPLayersData.get(i).getPlayerName().equalsIgnoreCase(userName)) {
                        myPLayersEntity = myPLayersData.get(i);
                    }
                }

                return myPLayersEntity;
            } else
                return null;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * The same scan, keyed on seat position, where the last match wins. The query string is the
     * receiver here, so a null playerposition throws, is caught and returns null, while entries
     * with a null seat position simply fail to match.
     */
    public PlayerSeatsData getPlayerDataBySeats(String playerposition) {
        try {
            ArrayList<PlayerSeatsData> myPLayersData = getUsersData();

            if (myPLayersData != null && myPLayersData.size() > 0) {
                PlayerSeatsData myPLayersEntity = null;

                for (int i = 0; i < myPLayersData.size(); i++) {
                    if (playerposition.equalsIgnoreCase(myPLayersData.get(i).getSeatPosition())) {
                        myPLayersEntity = myPLayersData.get(i);
                    }
                }

                return myPLayersEntity;
            } else
                return null;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }


    public String getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(String maxBet) {
        this.maxBet = maxBet;
    }

    public String getMinBet() {
        return minBet;
    }

    public void setMinBet(String minBet) {
        this.minBet = minBet;
    }

    /**
     * Returns the seat position for userName: "" when the list exists but no name matches, and
     * null when the list is null. With duplicate names, the last match's seat is returned. There
     * is no try block, so a null userName throws NullPointerException to the caller whenever the
     * list is non-empty.
     */
    public String getPlayerSeatPosition(String userName) {
        ArrayList<PlayerSeatsData> myPLayersData = getUsersData();
        PlayerSeatsData seatsData;
        String player1Position = "";
        if (myPLayersData != null) {
            for (int i = 0; i < myPLayersData.size(); i++) {
                seatsData = myPLayersData.get(i);
                String PlayersUserName = seatsData.getPlayerName();

                if (userName.equalsIgnoreCase(PlayersUserName)) {
                    player1Position = seatsData.getSeatPosition();
                }
            }

            return player1Position;
        } else
            return null;
    }


    /**
     * Maps a position from "1" to "5" to one of the static seat-order arrays, whose length equals
     * the position number; for example, "4" returns {1, 5, 4, 3}. Any other value, including null,
     * returns null.
     */
    public Integer[] getSeatPostion(String playerPosition) {
        if ("1".equalsIgnoreCase(playerPosition)) {
            return player1game;
        } else if ("2".equalsIgnoreCase(playerPosition)) {
            return player2game;
        } else if ("3".equalsIgnoreCase(playerPosition)) {
            return player3game;
        } else if ("4".equalsIgnoreCase(playerPosition)) {
            return player4game;
        } else if ("5".equalsIgnoreCase(playerPosition)) {
            return player5game;
        } else
            return null;
    }


    public double getAnteAmount() {
        return anteAmount;
    }

    public void setAnteAmount(double anteAmount) {
        this.anteAmount = anteAmount;
    }

    public String getPotAmount() {
        return potAmount;
    }

    public void setPotAmount(String potAmount) {
        this.potAmount = potAmount;
    }

    public String getPreviousActivePlayer() {
        return previousActivePlayer;
    }

    public void setPreviousActivePlayer(String previousActivePlayer) {
        this.previousActivePlayer = previousActivePlayer;
    }

    public VariationHelpDialog getVariationsDialog() {
        return variationsDialog;
    }

    public void setVariationsDialog(VariationHelpDialog variationsDialog) {
        this.variationsDialog = variationsDialog;
    }

    public LeagueIntroDialog getTableleagueupDialog() {
        return tableleagueupDialog;
    }

    public void setTableleagueupDialog(LeagueIntroDialog tableleagueupDialog) {
        if (this.tableleagueupDialog != null && this.tableleagueupDialog.isShowing()) {
            this.tableleagueupDialog.dismiss();
        }

        this.tableleagueupDialog = tableleagueupDialog;
    }


}
