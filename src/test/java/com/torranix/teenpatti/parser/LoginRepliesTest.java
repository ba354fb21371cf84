package com.torranix.teenpatti.parser;

import com.torranix.teenpatti.model.NamedItemList;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.ToggleState;
import com.torranix.teenpatti.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The replies login rests on: the login reply, the guest auto-registration item, the upgrade notice, the table list. */
@RunWith(RobolectricTestRunner.class)
public class LoginRepliesTest {
    private final ResponseParser parser = ResponseParser.getInstance();

    @Test
    public void loginReplyFillsTheAccountTheLobbyReads() {
        PlayerAccount guest = parser.parseLoginEntity("GLS#ok*name:Ravi,sid:S9,chips:10000,coins:50,uc:UC7,gstid:G7,nb:01:02:03,BT:WB*");
        assertEquals("Ravi", guest.getUserId());
        assertEquals("S9", guest.getUserName());
        assertEquals("10000", guest.getEmail());
        assertEquals("50", guest.getAvatarUrl());
        assertEquals("UC7", guest.getMobile());
        assertEquals("G7", guest.getBalance());
        assertEquals("01:02:03", guest.getReferCode());
        assertEquals("WB", guest.getToken());
        assertEquals("yes", guest.getSoundEnabled());
        assertEquals("no", parser.parseLoginEntity("Login#s*name:Ravi,uc:UC7*").getSoundEnabled());
        assertNull(parser.parseLoginEntity("GLS#ok"));
    }

    @Test
    public void guestAutoRegistrationIsReadFromTheLobbyData() {
        ToggleState on = ResponseParser.parseGstAutoReg("LD#sid:S1*lbtimer:10*GST_AUTO_REG:true:5*MinSlot@1@2");
        assertEquals("true", on.getEnabled());
        assertEquals("5", on.getCount());
        assertEquals("false", ResponseParser.parseGstAutoReg("LD#sid:S1*lbtimer:10").getEnabled());
    }

    @Test
    public void upgradeNoticeGivesVersionForceAndLines() {
        NamedItemList forced = parser.parseFlagTriple("2.0:true:New tables~Faster login");
        assertEquals("2.0", forced.getName());
        assertTrue(forced.isEnabled());
        assertEquals(new ArrayList<>(Arrays.asList("New tables", "Faster login")), forced.getItems());
        assertFalse(parser.parseFlagTriple("2.0:false:New tables").isEnabled());
    }

    @Test
    public void tableListSkipsTourneysAndReadsTheTableByPosition() {
        ArrayList<UserProfile> tables = parser.parseTourneyList("Lack#gdid:108,gid:1001,tbid:T5,sname:tp1,BT:10,PL:5$gdid:900,gid:1,tbid:X,sname:TOURNEY");
        assertEquals(1, tables.size());
        assertEquals("108", tables.get(0).getGameDefId());
        assertEquals("1001", tables.get(0).getGameId());
        assertEquals("T5", tables.get(0).getTableId());
        assertEquals("tp1", tables.get(0).getServer());
        assertEquals("5", tables.get(0).getMaxPlayers());
        assertTrue(parser.parseTourneyList("Lack#").isEmpty());
    }
}
