package com.torranix.teenpatti.parser;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.ServerMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What play now, variations, private tables, the city tiles and auto start rest on: tables, stake filters, leagues. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTablesTest {
    private static final String TABLE = "GID:109,GT:classiclimit,BT:50,MIN_BT:50,MAX_BT:6400,MAX_POT:51200,MAX_BLIND:4,MIN_AMT:500,PL:5";
    private final ResponseParser parser = ResponseParser.getInstance();

    @Test
    public void lobbyDataAndGameDefinitionsGiveTheSameTable() {
        ServerMessage ld = new ServerMessage("LD#sid:S1*Teenpatti@" + TABLE + "$GID:121,GT:classicnolimit*sd@address:10.0.0.5,port:7002,sname:tp1");
        assertEquals("S1", ld.getSessionId());
        assertEquals("10.0.0.5", ld.getServerDetails().getIp());
        assertEquals("7002", ld.getServerDetails().getPort());
        assertEquals("tp1", ld.getServerDetails().getServer());
        assertEquals(2, ld.getTables().size());
        PersonalDetails table = ld.getTables().get(0);
        assertEquals(Arrays.asList("109", "classiclimit", "50", "50", "6400", "51200", "4", "500", "5"), fields(table));
        // GDef# names the same keys, so it must give the same table: max bet and pot limit not swapped.
        assertEquals(fields(table), fields(parser.parseTeenpattiTables("GDef#Teenpatti@" + TABLE).get(0)));
    }

    @Test
    public void anEntryWithoutItsValueCostsTheLobbyDataOnlyThatValue() {
        ServerMessage ld = parser.parseUrl("LD#sid:S1*Teenpatti@GID:109,TIP,LG:*sd@address:10.0.0.5,port:,sname:tp1*StaticThemes:");
        assertEquals("S1", ld.getSessionId());
        assertEquals("109", ld.getTables().get(0).getLastName());
        assertEquals("", ld.getServerDetails().getPort());
        assertEquals("tp1", ld.getServerDetails().getServer());
    }

    @Test
    public void stakesAreKeptByGameAndByTheBalanceRange() {
        ArrayList<PersonalDetails> tables = parser.parseTeenpattiTables(
                "GDef#Teenpatti@GID:1,GT:classiclimit,BT:10,MINBAL:0,MAXBAL:5000$GID:2,GT:ClassicLimit,BT:100,MINBAL:1000$GID:3,GT:joker,BT:10");
        ArrayList<PersonalDetails> classic = parser.filterByGame(tables, "Classiclimit");
        assertEquals(Arrays.asList("1", "2"), ids(classic));
        assertEquals(Arrays.asList("1", "2"), ids(CommonMethods.getUpdateBets(classic, "1000")));
        assertEquals(Arrays.asList("1"), ids(CommonMethods.getUpdateBets(classic, "999")));
        assertEquals(Arrays.asList("2"), ids(CommonMethods.getUpdateBets(classic, "5001")));
        // No readable balance: nothing is filtered out.
        assertEquals(Arrays.asList("1", "2"), ids(CommonMethods.getUpdateBets(classic, "")));
    }

    @Test
    public void leagueTableGivesLevelsBonusesAndBets() {
        ArrayList<CardInfo> leagues = parser.parseLevelList(
                "LRDAck#Lg:1$PB:10$LgUpCps:500@5$LvUpCps:100@1$FLe:1$ToLe:5$FB:20,Lg:2$PB:15$FLe:6$ToLe:10*2~Lg:2$Ante:50,Lg:1$Ante:10");
        assertEquals(2, leagues.size());
        CardInfo goa = leagues.get(0);
        assertEquals(Arrays.asList("1", "10", "500", "5", "100", "1", "1", "5", "20", "10"), Arrays.asList(goa.getTitle(), goa.getSubtitle(),
                goa.getDescription(), goa.getCode(), goa.getCurrentLevelBonus(), goa.getNextLevelBonus(), goa.getLabel(), goa.getType(),
                goa.getFooter(), goa.getHeader()));
        assertEquals("50", leagues.get(1).getHeader());
        // A bet given before its league can't be placed: the whole table is dropped.
        assertNull(parser.parseLevelList("LRDAck#Lg:1$PB:10*1~Ante:10$Lg:1"));
    }

    @Test
    public void autoStartTurnsTheIdleGameOnAndTimesItInSeconds() {
        parser.parseGameStartConfig("AutoGameStart#flag:true,idleTimer:30,autoGameStartTimer:10,msg:Idle~Game picked");
        assertTrue(MyApplication.isGameStartFeatureEnabled);
        assertEquals(30000, MyApplication.startGameTimer);
        assertEquals(10000, MyApplication.gameStartTimerInPopup);
        assertEquals(Arrays.asList("Idle", "Game picked"), MyApplication.gameStartMessages);
        parser.parseGameStartConfig("AutoGameStart#flag:no");
        assertFalse(MyApplication.isGameStartFeatureEnabled);
        assertEquals(30000, MyApplication.startGameTimer);
    }

    private static List<String> fields(PersonalDetails t) {
        return Arrays.asList(t.getLastName(), t.getFirstName(), t.getMiddleName(), t.getDateOfBirth(), t.getGender(), t.getNationality(),
                t.getCompany(), t.getPostalCode(), t.getOccupation());
    }

    private static List<String> ids(List<PersonalDetails> tables) {
        List<String> ids = new ArrayList<>();
        for (PersonalDetails t : tables) ids.add(t.getLastName());
        return ids;
    }
}
