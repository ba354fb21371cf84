package com.torranix.teenpatti.game.message;

import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.entities.KeyValuePair;
import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.game.entities.OptionGroup;
import com.torranix.teenpatti.game.entities.TableInfo;
import com.torranix.teenpatti.game.entities.TipEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The table replies that chat, gifts, tips, the XP panel and the table leaderboard rest on. */
@RunWith(RobolectricTestRunner.class)
public class TableRepliesTest {
    private final ServerMessageParser parser = ServerMessageParser.getInstance();

    @Test
    public void chatLinesGiveTheSenderAndTheText() {
        MenuNode typed = parser.parseFormResult("chtxt#Asha~well: played, all");
        assertEquals("Asha", typed.getKey());
        assertEquals("well: played, all", typed.getDescription());
        // A typed line without its text adds nothing.
        assertNull(parser.parseFormResult("chtxt#Asha"));
        MenuNode quick = parser.parseCategoryEntry("Chat#Asha:3");
        assertEquals("Asha", quick.getKey());
        assertEquals("3", quick.getLabel());
        KeyValuePair bubble = parser.parseBlindPairs("CustomMsgA#Next time~Asha").get(0);
        assertEquals("Next time", bubble.getValue());
        assertEquals("Asha", bubble.getKey());
    }

    @Test
    public void giftsMarkTheSeatsThatGetThem() {
        ArrayList<PlayerSeatsData> table = new ArrayList<>();
        for (String name : new String[] {"Ravi", "Asha", "Bot1"}) {
            PlayerSeatsData p = new PlayerSeatsData();
            p.setPlayerName(name);
            table.add(p);
        }
        GameDataContainer.getInstance().setUsersData(table);
        assertEquals("1", parser.parseGiftTarget("GIFT#Ravi:Asha:1").get(0).getTitle());
        assertEquals("[, 1, ]", gifts(table));
        assertEquals("Ravi", parser.parseGiftOthers("GFTALL#Ravi:2").get(0).getRemark());
        assertEquals("[, 2, 2]", gifts(table));
        assertEquals("11", parser.parseGiftAll("GftAtpAck#Ravi:11").get(0).getDescription());
        assertEquals("[11, 11, 11]", gifts(table));
        // A refusal carries no gift.
        assertEquals("NOCHIPS", parser.parseGiftAll("GftAtpAck#NOCHIPS").get(0).getRemark());
    }

    @Test
    public void tipReplyIsTheTipOrTheRefusal() {
        TipEntity tip = parser.parsePlayerStatus("TipA#status:success,msgIndex:1,Tip:50,pn:Ravi,ch:9950");
        assertEquals("success", tip.getHeading());
        assertEquals("1", tip.getBody());
        assertEquals("50", tip.getFootnote());
        assertEquals("Ravi", tip.getCaption());
        assertEquals("9950", tip.getNote());
        assertEquals("You need 50 chips to tip the dealer", parser.parsePlayerStatus("TipA#You need 50 chips to tip the dealer").getHeading());
    }

    @Test
    public void xpUpdateWithoutItsGameXpKeepsTheOthers() {
        TableInfo xp = parser.parseCardsTriple("UXP#Asha:1200:300");
        assertEquals("1200", xp.getTitle());
        assertEquals("300", xp.getSubtitle());
        assertEquals("", xp.getCode());
    }

    @Test
    public void tableBoardRanksThePlayers() {
        OptionGroup board = parser.parseSeatsAndPots("PRTA#1:Bot1:UC3:1:150:g,2:Ravi:UC2:4:0:g~Table~0:0:0");
        assertEquals("Table", board.getTitle());
        assertEquals(2, board.getItems().size());
        assertEquals(1, board.getItems().get(0).getCount());
        assertEquals("Bot1", board.getItems().get(0).getLabel());
        assertEquals("UC3", board.getItems().get(0).getTip());
        assertEquals("150", board.getItems().get(0).getNote());
        assertEquals("4", board.getItems().get(1).getTitle());
        assertArrayEquals(new String[] {"0", "0", "0"}, board.getValues());
        // A board without its time part keeps its players and title.
        assertEquals(1, parser.parseSeatsAndPots("PRTA#1:Bot1:UC3:1:150:g~Table").getItems().size());
    }

    private static String gifts(ArrayList<PlayerSeatsData> table) {
        ArrayList<String> names = new ArrayList<>();
        for (PlayerSeatsData p : table) names.add(p.getGiftName() == null ? "" : p.getGiftName());
        return names.toString();
    }
}
