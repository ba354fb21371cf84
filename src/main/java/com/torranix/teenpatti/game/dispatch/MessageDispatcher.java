/*
 * Routes each line of a newline-separated server message to the handler for its prefix, on
 * Android's main thread. dispatchMessage posts one Runnable to the main Looper. That Runnable
 * splits the text, tests each line against a chain of startsWith checks and calls the matching
 * handler's singleton with the full line, prefix included. Connection lines (ConA, RConA, G#) also
 * update shared fields on the ConnectionManager singleton, alongside or instead of a handler call.
 * Lines are handled in the order they appear, and a line that matches no prefix is dropped without
 * any error.
 */
package com.torranix.teenpatti.game.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.torranix.teenpatti.message.handlers.ReleaseBonusHandler;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.handlers.ActivePlayerHandler;
import com.torranix.teenpatti.game.handlers.StatusTextHandler;
import com.torranix.teenpatti.game.handlers.RoundResetHandler;
import com.torranix.teenpatti.game.handlers.WaitingPlayerRemover;
import com.torranix.teenpatti.game.handlers.ActionResultHandler;
import com.torranix.teenpatti.game.handlers.TextMessageHandler;
import com.torranix.teenpatti.game.handlers.NextActivePlayerHandler;
import com.torranix.teenpatti.game.handlers.BalanceUpdateHandler;
import com.torranix.teenpatti.game.handlers.ButtonStatusHandler;
import com.torranix.teenpatti.game.handlers.OppProposalAckHandler;
import com.torranix.teenpatti.game.handlers.SeatsUpdateHandler;
import com.torranix.teenpatti.game.handlers.StringUpdateHandler;
import com.torranix.teenpatti.game.handlers.PlayerStatusHandler;
import com.torranix.teenpatti.game.handlers.XpUpdateHandler;
import com.torranix.teenpatti.game.handlers.BalanceErrorHandler;
import com.torranix.teenpatti.game.handlers.ReferenceHandler;
import com.torranix.teenpatti.game.handlers.BetActionHandler;
import com.torranix.teenpatti.game.handlers.CardStrengthHandler;
import com.torranix.teenpatti.game.handlers.SideShowHandler;
import com.torranix.teenpatti.game.handlers.PlayerEntityHandler;
import com.torranix.teenpatti.game.handlers.LoginUpdateHandler;
import com.torranix.teenpatti.game.handlers.ChipUpdateHandler;
import com.torranix.teenpatti.game.handlers.OppPlayerHandler;
import com.torranix.teenpatti.game.handlers.CardStrengthUpdateHandler;
import com.torranix.teenpatti.game.handlers.StatusAlertHandler;
import com.torranix.teenpatti.game.handlers.TableEntityHandler;
import com.torranix.teenpatti.game.handlers.ShowWinnerHandler;
import com.torranix.teenpatti.game.handlers.TableListHandler;
import com.torranix.teenpatti.game.handlers.PrivateTableHandler;
import com.torranix.teenpatti.game.handlers.StartGameHandler;
import com.torranix.teenpatti.game.handlers.TableUpdateHandler;
import com.torranix.teenpatti.game.handlers.GameResetHandler;
import com.torranix.teenpatti.game.handlers.PlayerListHandler;
import com.torranix.teenpatti.game.handlers.StatusAlertHandler2;
import com.torranix.teenpatti.game.handlers.ListSyncHandler;
import com.torranix.teenpatti.game.handlers.TimerResetHandler;
import com.torranix.teenpatti.game.handlers.BettingHandler;
import com.torranix.teenpatti.game.handlers.WinnerHandler;
import com.torranix.teenpatti.game.handlers.DealerHandler;
import com.torranix.teenpatti.game.handlers.PlayerBalanceHandler;
import com.torranix.teenpatti.game.handlers.SeatStatusHandler;
import com.torranix.teenpatti.game.handlers.RoundResultHandler;
import com.torranix.teenpatti.game.handlers.RoundStartHandler;
import com.torranix.teenpatti.game.handlers.DealerSelectHandler;
import com.torranix.teenpatti.game.handlers.ShowCardHandler;
import com.torranix.teenpatti.game.handlers.DealerTurnHandler;
import com.torranix.teenpatti.game.handlers.SeatUpdateHandler;
import com.torranix.teenpatti.game.handlers.ReservedSeatHandler;
import com.torranix.teenpatti.game.handlers.RoomInfoHandler;
import com.torranix.teenpatti.game.handlers.LeaderboardHandler;
import com.torranix.teenpatti.game.handlers.ResetHandler;
import com.torranix.teenpatti.game.handlers.TableUpdateHandler2;
import com.torranix.teenpatti.game.handlers.LeaderboardHandler2;
import com.torranix.teenpatti.game.handlers.NotificationHandler;
import com.torranix.teenpatti.game.handlers.PlayersHandler;

/**
 * MessageListener declares no methods, so implementing it adds no contract. Instances come only
 * from getInstance because the constructor is private.
 */
public class MessageDispatcher implements MessageListener {

    /**
     * The single instance is created lazily. The field is package-private rather than private, so
     * other classes in this package can read or assign it directly.
     */
    static MessageDispatcher instance;

    private MessageDispatcher() {}

    /**
     * Creates the dispatcher on the first call and returns the same object afterwards. The second
     * null test, inside the lock, keeps an instance already set by another caller instead of
     * building a new one.
     */
    public static MessageDispatcher getInstance() {

        if (instance == null) {

            synchronized (Object.class) {

                instance = (instance == null) ? new MessageDispatcher() : instance;
            }

        }

        return instance;

    }

    /**
     * usually method is used to process the messages that needs to be handled
     * by the UI thread. be aware to not to use time consuming operation as its
     * running in UI thread
     */
    public void dispatchMessage(final String message) {

        // A new Handler bound to the main Looper is built on every call. Because of this,
        // dispatchMessage can be called from a non-UI thread, such as a network thread, while the
        // handlers below still run where view updates are allowed.
        Handler UIHandler = new Handler(Looper.getMainLooper());

        // The whole message is handled inside one posted Runnable. Its lines therefore run back to
        // back on the main thread, and dispatchMessage returns before any of them is processed.
        UIHandler.post(new Runnable() {

            @Override
            public void run() {

                // split drops trailing empty strings, so a message ending in "\n" adds no extra
                // line. An empty line in the middle matches none of the prefixes and is skipped.
                // Example: "G#T...\nSeats#...\n" yields two lines, handled in that order.
                String arrMsg[] = message.split("\n");

                // Each line is tested against the prefixes in the order written, and only the
                // first match runs. So when one prefix is also the start of a longer one, the
                // order of the tests decides which handler gets the line.
                for (int count = 0; count < arrMsg.length; count++) {

                    String currentMsg = arrMsg[count];

                    // Prefixes without '#', such as "ConA", "psTable", "CustomMsgA" and "TThems",
                    // match any line that begins with those letters. A line starting "RConA" does
                    // not reach this branch because it begins with 'R'.
                    if (currentMsg.startsWith("ConA")) {

                        // The channel id is copied only when ConnectionManager has a channel
                        // future. Otherwise channelId keeps its previous value, and the ping task
                        // and join-back monitor still start.
                        if (ConnectionManager.getInstance().getChannelFuture() != null) {

                            ConnectionManager.getInstance().channelId = ConnectionManager.getInstance().getChannelFuture().getChannel().getId();

                        }

                        // The tag passed to startPingTask records which connect message started
                        // it. The rejoin branch passes "RConA" instead.
                        ConnectionManager.getInstance().startPingTask("ConA");

                        ConnectionManager.getInstance().startJoinBackMonitor();

                        // Only the plain connect message goes on to PrivateTableHandler; the RConA
                        // branch skips this call.
                        PrivateTableHandler.getInstance().updatePrivateTable(currentMsg);

                    } else if (currentMsg.startsWith("G#T")) {

                        // "G#T" must be tested before "G#", because every "G#T" line also starts
                        // with "G#". If the two tests were swapped, those lines would only reset
                        // pingCount and would never reach ActivePlayerHandler.
                        ConnectionManager.getInstance().pingCount = 0;

                        // Both G# branches set pingCount to zero, but only "G#T" lines are also
                        // passed on, to ActivePlayerHandler.handleMessage.
                        ActivePlayerHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("G#")) {

                        // Any other "G#" line only resets pingCount and calls no handler.
                        ConnectionManager.getInstance().pingCount = 0;

                    } else if (currentMsg.startsWith("Seats#")) {

                        SeatsUpdateHandler.getInstance().updateSeats(currentMsg);

                        // START GAME MESSAGE (When the game starts)
                    } else if (currentMsg.startsWith("Start#")) {

                        StartGameHandler.getInstance().startGame(currentMsg);

                    } else if (currentMsg.startsWith("Stime#")) {

                        BettingHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("UserCards#")) {

                        OppPlayerHandler.getInstance().updateOppPlayers(currentMsg);

                    } else if (currentMsg.startsWith("CFS#")) {

                        ListSyncHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("Waiting#")) {

                        GameResetHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("FinalAmount#")) {

                        SeatUpdateHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("uc#")) {

                        // "uc#" and "update#" lines both go to BetActionHandler: "uc#" to
                        // stopBetting and "update#" to startBetting.
                        BetActionHandler.getInstance().stopBetting(currentMsg);

                    } else if (currentMsg.startsWith("RConA")) {

                        //rejoin
                        ConnectionManager.getInstance().pingCount = 0;

                        // Compared with ConA, the rejoin path also resets pingCount and sets
                        // waitingForRejoin to true, and it does not call PrivateTableHandler. The
                        // channel id copy, ping task and join-back monitor work the same way as in
                        // the ConA branch.
                        ConnectionManager.getInstance().waitingForRejoin = true;

                        if (ConnectionManager.getInstance().getChannelFuture() != null) {

                            ConnectionManager.getInstance().channelId = ConnectionManager.getInstance().getChannelFuture().getChannel().getId();

                        }

                        ConnectionManager.getInstance().startPingTask("RConA");

                        ConnectionManager.getInstance().startJoinBackMonitor();

                    } else if (currentMsg.startsWith("raise#")) {

                        PlayerBalanceHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("Pack#")) {

                        SideShowHandler.getInstance().updateSideShow(currentMsg);

                    } else if (currentMsg.startsWith("NxtAct#")) {

                        NextActivePlayerHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("update#")) {

                        BetActionHandler.getInstance().startBetting(currentMsg);

                    } else if (currentMsg.startsWith("RF#")) {

                        TimerResetHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("sideshowReq#")) {

                        PlayerEntityHandler.getInstance().updatePlayerEntity(currentMsg);

                    } else if (currentMsg.startsWith("Reserved#")) {

                        ReservedSeatHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("ResultEnd#")) {

                        ResetHandler.getInstance().resetTable(currentMsg);

                    } else if (currentMsg.startsWith("sideshowWinner#")) {

                        ShowWinnerHandler.getInstance().updateShowWinner(currentMsg);

                    } else if (currentMsg.startsWith("SeatCancel#")) {

                        WaitingPlayerRemover.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("PlayerStatus#")) {

                        ChipUpdateHandler.getInstance().updateChips(currentMsg);

                    } else if (currentMsg.startsWith("showWinner#")) {

                        // The second argument tells WinnerHandler which of the three winner
                        // prefixes arrived. "Winner#" never matches a "Winners#" line, because the
                        // character after "Winner" differs ('#' versus 's'). So the order of those
                        // two tests does not change the result.
                        WinnerHandler.getInstance().handle(currentMsg, "show");

                    } else if (currentMsg.startsWith("Winner#")) {

                        WinnerHandler.getInstance().handle(currentMsg, "Winner");

                    } else if (currentMsg.startsWith("Winners#")) {

                        WinnerHandler.getInstance().handle(currentMsg, "Winners");

                    } else if (currentMsg.startsWith("Refresh#")) {

                        RoundStartHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("resultTime#")) {

                        NotificationHandler.getInstance().handleNotification(currentMsg);

                    } else if (currentMsg.startsWith("PotUpdate#")) {

                        TableUpdateHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("ssraise#")) {

                        BalanceUpdateHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("showraise#")) {

                        BalanceErrorHandler.getInstance().showBalanceError(currentMsg);

                    } else if (currentMsg.startsWith("PotPrize#")) {

                        TableEntityHandler.getInstance().updateTableEntity(currentMsg);

                    } else if (currentMsg.startsWith("Chat#")) {

                        TableUpdateHandler2.getInstance().updateTable(currentMsg);

                    } else if (currentMsg.startsWith("oppSideShowReq#")) {

                        PlayerStatusHandler.getInstance().updatePlayerStatus(currentMsg);

                    } else if (currentMsg.startsWith("chtxt#")) {

                        ShowCardHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("UXP#")) {

                        XpUpdateHandler.getInstance().updateXp(currentMsg);

                    } else if (currentMsg.startsWith("PRTA#")) {

                        LeaderboardHandler2.getInstance().showLeaderboard(currentMsg);

                    } else if (currentMsg.startsWith("tablePlayers#")) {

                        PlayersHandler.getInstance().updatePlayers(currentMsg);

                    } else if (currentMsg.startsWith("Drp#")) {

                        SeatStatusHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("psTable")) {

                        RoundResultHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("NGC#")) {

                        RoundResetHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("TipA#")) {

                        ActionResultHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("ChangeDealer#")) {

                        StatusAlertHandler.getInstance().showStatusAlert(currentMsg);

                    } else if (currentMsg.startsWith("DEALER#")) {

                        DealerHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("cupd#")) {

                        LoginUpdateHandler.getInstance().updateLoginDetails(currentMsg);

                    } else if (currentMsg.startsWith("TableDealer#")) {

                        DealerSelectHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("Dlr#")) {

                        DealerTurnHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("OppProAck#")) {

                        OppProposalAckHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("GIFT#")) {

                        // "GIFT#", "GFTALL#" and "GftAtpAck#" lines all go to LeaderboardHandler,
                        // each through its own method: updateHistory, updateRounds and
                        // updateRanking.
                        LeaderboardHandler.getInstance().updateHistory(currentMsg);

                    } else if (currentMsg.startsWith("TableGift#")) {

                        // "TableGift#" and "GiftToAll#" lines reach the same
                        // RoomInfoHandler.handle call, which receives the full line with its
                        // prefix.
                        RoomInfoHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("GiftToAll#")) {

                        RoomInfoHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("GU#")) {

                        TableListHandler.getInstance().updateTableList(currentMsg);

                    } else if (currentMsg.startsWith("GFTALL#")) {

                        LeaderboardHandler.getInstance().updateRounds(currentMsg);

                    } else if (currentMsg.startsWith("GftAtpAck#")) {

                        LeaderboardHandler.getInstance().updateRanking(currentMsg);

                    } else if (currentMsg.startsWith("CustomMsgA")) {

                        PlayerListHandler.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("TThems")) {

                        StatusTextHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("BigWon#")) {

                        TextMessageHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("ReleaseBonus#")) {

                        ReleaseBonusHandler.getInstance().handleReleaseBonus(currentMsg);

                    } else if (currentMsg.startsWith("SideShowRjct#")) {

                        ReferenceHandler.getInstance().updateReference(currentMsg);

                    } else if (currentMsg.startsWith("status#")) {

                        StatusAlertHandler2.getInstance().handle(currentMsg);

                    } else if (currentMsg.startsWith("CCAlert#")) {

                        StringUpdateHandler.getInstance().updateString(currentMsg);

                    } else if (currentMsg.startsWith("ccConvertA#")) {

                        CardStrengthHandler.getInstance().updateCardStrength(currentMsg);

                    } else if (currentMsg.startsWith("BtnStatus#")) {

                        ButtonStatusHandler.getInstance().handleMessage(currentMsg);

                    } else if (currentMsg.startsWith("CardStrength#")) {

                        CardStrengthUpdateHandler.getInstance().updateCardStrengthValue(currentMsg);

                    } else if (currentMsg.startsWith("PTModerator#")) {

                        // nothing to do for this message

                    } else if (currentMsg.startsWith("PJoinBack#")) {

                        // nothing to do for this message

                    } else if (currentMsg.startsWith("GameTimers#")) {

                        // "PTModerator#" and "PJoinBack#" are matched explicitly, so they end the
                        // chain with no action. "GameTimers#" lines go to
                        // ServerMessageParser.applyActionTimers rather than to a handler class.
                        ServerMessageParser.getInstance().applyActionTimers(currentMsg);

                    }

                }// ends for

            }// ends method
        });
    }

}
