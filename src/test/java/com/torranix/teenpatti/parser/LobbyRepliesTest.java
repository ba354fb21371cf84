package com.torranix.teenpatti.parser;

import com.torranix.teenpatti.model.ChoiceGroup;
import com.torranix.teenpatti.model.LinkInfo;
import com.torranix.teenpatti.model.ProductVariant;
import com.torranix.teenpatti.model.ProfileEntity;
import com.torranix.teenpatti.model.TableInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The lobby replies the leaderboard, profile and mobile verification rest on. */
@RunWith(RobolectricTestRunner.class)
public class LobbyRepliesTest {
    private final ResponseParser parser = ResponseParser.getInstance();

    @Test
    public void todaysBoardGivesPlayersOwnEntryAndTimeLeft() {
        ChoiceGroup board = parser.parseTableInfo("LBA#ALB@1:Ravi:Ravi:3:500:g:0:2,2:Asha:Asha:4:100:g:0:1-2:Asha:Asha:4:100:g:0:1%0*10:04:07*Today~");
        assertEquals("amateur", board.getCode());
        assertEquals(2, board.getItems().size());
        assertEquals("Ravi", board.getItems().get(0).getSubtitle());
        assertEquals("500", board.getItems().get(0).getAmount());
        assertEquals(2, board.getSelected().getSortIndex());
        assertArrayEquals(new String[]{"10", "4", "7"}, board.getTokens());
        assertEquals("Today", board.getLabel());
        // No one ranked yet: the player's own entry only.
        ChoiceGroup empty = parser.parseTableInfo("LBA#DLB@NO_LB-0:Ravi:Ravi:3:0:g:0:1%0*01:00:00*Chips~");
        assertEquals("global", empty.getCode());
        assertTrue(empty.getItems().isEmpty());
        assertEquals("Ravi", empty.getSelected().getIcon());
        // The time left must be numbers.
        assertNull(parser.parseTableInfo("LBA#ALB@1:Ravi:Ravi:3:500:g:0:2-1:Ravi:Ravi:3:500:g:0:2%0*soon*Today~"));
    }

    @Test
    public void yesterdaysBoardCarriesPrizes() {
        ChoiceGroup board = parser.parseLeaderboard("LBA#YALB@1:Ravi:Ravi:3:50000:g:700:0:0-1:Ravi:Ravi:3:50000:g:700:0:0%0");
        assertEquals("ylbamateur", board.getCode());
        assertEquals("50000", board.getItems().get(0).getNotes());
        assertEquals("700", board.getItems().get(0).getAmount());
        assertEquals(1, board.getSelected().getSortIndex());
        assertTrue(parser.parseLeaderboard("LBA#YGLB@NO_YGLB-0:Ravi:Ravi:3:0:g:0:0:0%0").getItems().isEmpty());
        // Without the part after '%' the reply is dropped.
        assertNull(parser.parseLeaderboard("LBA#YALB@1:Ravi:Ravi:3:50000:g:700:0:0-1:Ravi:Ravi:3:50000:g:700:0:0"));
    }

    @Test
    public void prizesAndWinners() {
        ArrayList<LinkInfo> prizes = parser.parseAvraList("GVRA#1:50000:1,2:20000:3");
        assertEquals(2, prizes.size());
        assertEquals("2", prizes.get(1).getSourceId());
        assertEquals("20000", prizes.get(1).getLabel());
        assertEquals("3", prizes.get(1).getTargetId());
        assertNull(parser.parseAvraList("AVRA#1:50000:1,2:20000"));
        ProductVariant winner = parser.parseWinnerInfo("ALBWinner#pn:Ravi,ch:50000,co:0,rank:1");
        assertEquals("Amateur", winner.getBrand());
        assertEquals("50000", winner.getModel());
        assertEquals("1", winner.getSize());
        assertEquals("Global", parser.parseWinnerInfo("LBWinner#pn:Ravi,ch:5000,co:0,rank:7").getBrand());
    }

    @Test
    public void profileReplyNamesTheGuestAndAvatar() {
        ProfileEntity guest = parser.parseRequestStatus("CPP#success:Ravi:4", "yes");
        assertEquals("Ravi", guest.getName());
        assertEquals("4", guest.getGuestImageId());
        assertEquals("Ravi", parser.parseRequestStatus("CPP#success:Ravi:0", "no").getName());
        assertNull(parser.parseRequestStatus("CPP#failure:taken", "yes").getName());
        assertNull(parser.parseRequestStatus("CPP#failure", "yes"));
    }

    @Test
    public void otpDetailsGiveCountsLimitsAndReward() {
        TableInfo otp = parser.parseMobileVerifyInfo("OtpDet#dcount:1,lcount:2,dCountChk:3,lCountChk:10,bonus:5000,resendTimer:30");
        assertEquals("1", otp.getTitle());
        assertEquals("2", otp.getSubtitle());
        assertEquals("3", otp.getCode());
        assertEquals("10", otp.getRegion());
        assertEquals("5000", otp.getStatus());
        // A single entry is not read.
        assertNull(parser.parseMobileVerifyInfo("OtpDet#dcount:1").getTitle());
    }
}
