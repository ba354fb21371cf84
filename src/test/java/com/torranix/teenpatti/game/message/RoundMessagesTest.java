package com.torranix.teenpatti.game.message;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.entities.NamedValue;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.game.entities.TableDetails;
import com.torranix.teenpatti.model.PlayerAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The parsers of the round's messages: what each stores for the table and hands on to the screen. */
@RunWith(RobolectricTestRunner.class)
public class RoundMessagesTest {
    private final ServerMessageParser parser = ServerMessageParser.getInstance();
    private final GameDataContainer table = GameDataContainer.getInstance();

    @Before
    public void seats() {
        PlayerAccount me = new PlayerAccount();
        me.setUserName("Me");
        me.setUserId("Me");
        AppDataContainer.getInstance().setLoginDetailsEntity(me);
        table.setUsersData(parser.parsePlayerList("pos:1,pn:Me,ch:9950$pos:2,pn:Bot,ch:9950", "seats"));
    }

    @Test
    public void roundStartSetsGameRoundPotLimitsAndStatus() {
        TableDetails start = parser.parseRoundStart("Start#gid:1001-rnd:3@pos:1,pn:Me,ch:9950,status:blind$pos:2,pn:Bot,ch:9950,status:blind"
                + "@pn:Bot@pa:100@minbet:50@maxBet:100@show:enable");
        assertEquals("1001", table.getGameID());
        assertEquals("3", table.getRoundNumber());
        assertEquals("100", table.getPotAmount());
        assertEquals("50", table.getMinBet());
        assertEquals("100", table.getMaxBet());
        assertEquals("Bot", start.getHostName());
        assertEquals("Start", table.getPlayerData("Bot").getPlayerStatus());
        // Not the first to act: the player's show button keeps the type, disabled.
        assertEquals("show", table.getPlayerData("Me").getShowBtnType());
        assertEquals("disable", table.getPlayerData("Me").getShowBtnStatus());
    }

    @Test
    public void turnSetsTheLimitsAndShowWinsOverSideShow() {
        assertEquals("Me", parser.parseActionRound("NxtAct#pn:Me,minbet:100,maxBet:200,sideshow:enable"));
        PlayerSeatsData me = table.getPlayerData("Me");
        assertEquals(Arrays.asList("100", "200", "sideShow", "enable"), Arrays.asList(me.getMinBet(), me.getMaxBet(), me.getShowBtnType(), me.getShowBtnStatus()));
        parser.parseActionRound("NxtAct#pn:Me,minbet:100,maxBet:200,sideshow:disable,show:enable");
        assertEquals(Arrays.asList("Show", "enable"), Arrays.asList(me.getShowBtnType(), me.getShowBtnStatus()));
    }

    @Test
    public void betUpdatesTheBettorsChipsAndThePot() {
        NamedValue bet = parser.parseBetUpdate("raise#pn:Bot,ba:100,ch:9850,pa:300,bpb:50,spb:100,bt:blind");
        assertEquals("Bot", bet.getValue());
        assertEquals("", bet.getName());
        assertEquals("9850", table.getPlayerData("Bot").getChips());
        assertEquals("9950", table.getPlayerData("Me").getChips());
        assertEquals("300", table.getPotAmount());
        // A payload with no fields is a message to show.
        assertEquals("Balance is too low!", parser.parseBetUpdate("raise#Balance is too low!").getName());
    }

    @Test
    public void ownCardsMarkTheSeatSeen() {
        assertEquals(Arrays.asList("h9", "c5", "d9"),
                parser.parseCardsDeal("UserCards#cards:h9,c5,d9@pn:Me@gid:1001@minbet:100@maxBet:200@show:enable@cardsCat:Pair"));
        PlayerSeatsData me = table.getPlayerData("Me");
        assertEquals(Arrays.asList("Seen", "h9,c5,d9", "Pair", "100", "200", "Show"),
                Arrays.asList(me.getSeenStatus(), me.getUserCards(), me.getCardsCategory(), me.getMinBet(), me.getMaxBet(), me.getShowBtnType()));
    }

    @Test
    public void resultsNameTheWinnerThePotAndTheHands() {
        PlayerTable show = parser.parseWinnersOrResult("showWinner#wn:Me,ch:10200@gid:1001@pn:Me~uc:h9,c5,d9$pn:Bot~uc:s8,d12,h8@pa:650");
        assertEquals("Me", show.getGameType());
        assertEquals("10200", show.getTableName());
        assertEquals("650", show.getPotAmount());
        assertEquals("s8,d12,h8", table.getPlayerData("Bot").getUserCards());
        assertEquals(2, show.getPlayers().size());
        PlayerTable packed = parser.parseWinnersOrResult("Winner#wn:Bot,ch:10050@gid:1002@pn:Bot@pa:150");
        assertEquals(Arrays.asList("Bot", "150", "1002"), Arrays.asList(packed.getGameType(), packed.getPotAmount(), packed.getRoomCode()));
        PlayerTable side = parser.parseWinnerCards("sideshowWinner#wn:Bot@gid:1001@pn:Me~uc:h9,c5,d9$pn:Bot~uc:s8,d12,h8");
        assertEquals("Bot", side.getGameType());
        assertEquals("Me", side.getPlayers().get(0).getPlayerName());
        assertEquals("s8,d12,h8", side.getPlayers().get(1).getUserCards());
    }
}
