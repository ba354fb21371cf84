/*
 * Builds the text commands the client sends to the game server, each a tag, a "#" and a payload,
 * returned as a String for the caller to send. One shared instance comes from getInstance(). Most
 * builders only join their arguments, while startAMessage, tdrMessage, conMessage and ctMessage
 * also read game, lack-detail or device state from GameDataContainer, AppDataContainer or
 * DeviceInfo. Payloads use one of two layouts: comma-separated key:value pairs (sTable, Con, CT,
 * RCon) or colon-separated positional values. Arguments are inserted as given, so a null one
 * appears as the text "null".
 */
package com.torranix.teenpatti.game.message;

import android.content.Context;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.image.DeviceInfo;

import java.util.ArrayList;

/**
 * This file contains all command which sending to server.
 */

public class CommandBuilder implements CommandFormat {

    /**
     * Created lazily by getInstance(). The class holds no other state, so every builder works only
     * from its arguments and the shared containers.
     */
    private static CommandBuilder instance;

    /**
     * The second null check inside the lock stops a thread that passed the first check, while
     * another thread was creating the instance, from replacing that instance.
     */
    public static CommandBuilder getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new CommandBuilder() : instance);
            }
        }
        return instance;
    }


    //* <---------------------- Sent Method Start ------------------------>*/

    public String sTableMessage(String gdid, String sid, String attab, String gid, String tbid, String clientVer, String apiver) {
        // Keys go in the order gdid, sid, attab, gid, tbid, clientver, apiver. For example, gdid
        // "d1" and sid "s2" start the text as "sTable#gdid:d1,sid:s2,".
        return "sTable" + "#" +
                "gdid" + ":" + gdid + "," +
                "sid" + ":" + sid + "," +
                "attab" + ":" + attab + "," +
                "gid" + ":" + gid + "," +
                "tbid" + ":" + tbid + "," +
                "clientver" + ":" + clientVer + "," +
                "apiver" + ":" + apiver;
    }

    public String seenMessage(String sid, String gid, String tbid) {
        return "SeeCards" + "#" + sid + ":" + gid + ":" + tbid;
    }

    public String raiseAllMessage(String gid, String tbid) {
        return "raiseA" + "#" + gid + ":" + tbid;
    }

    public String buildSideShowRejectMessage(String gid, String tbid) {
        return "sideshowRjct" + "#" + gid + ":" + tbid;
    }

    public String buildSideShowAcceptMessage(String gid, String tbid) {
        return "sideshowAcpt" + "#" + gid + ":" + tbid;
    }

    public String sideshowRequestMessage(String gid, String tbid) {
        return "sideshowReq" + "#" + gid + ":" + tbid;
    }

    public String tableThemeMessage(String gid, String tbNumber) {
        return "TableTheme" + "#" + gid + ":" + tbNumber;
    }

    public String prtMessage(String tbid) {
        return "PRT" + "#" + tbid;
    }

    public String tipMessage(String chips) {
        return "Tip" + "#" + chips;
    }

    public String betMessage(String sid, String gid, String tbid, String chips) {
        // Unlike the other table commands, the chip amount comes first: chips "50", sid "s", gid
        // "3" and tbid "7" give "raise#50:s:3:7".
        return "raise" + "#" + chips + ":" + sid + ":" + gid + ":" + tbid;
    }

    public String changeDealerMessage(String tableId) {
        return "ChangeDealer" + "#" + tableId;
    }

    public String chatTextMessage(String msg) {
        // The text is appended after "#" unchanged, so any "#", ":" or "," inside it is sent
        // as-is.
        return "chtxt" + "#" + msg;
    }

    public String packMessage(String tbid) {
        return "Pack" + "#" + tbid;
    }

    public String showMessage(String tbid) {
        return "Show" + "#" + tbid;
    }

    public String startAMessage(String tbid) {
        try {
            // The game id comes from GameDataContainer at call time. On a caught Exception or
            // OutOfMemoryError the stack trace is shown and null is returned, so callers must
            // handle null.
            String response = "StartA" + "#" + GameDataContainer.getInstance().getGameID();
            return response;
        } catch (OutOfMemoryError er) {
            CommonMethods.displayStackTrace(er);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    public String psTableMessage(String gameId, String tbid) {
        return "psTable" + "#" + gameId + ":" + tbid;
    }

    public String ccConvertMessage(String tableId, String amount, String to) {
        try {
            // The body only joins strings, so the null return after the catch blocks is reached
            // only if the joining itself throws, for example by running out of memory.
            return "ccConvert" + "#" + tableId + ":" + amount + ":" + to;
        } catch (OutOfMemoryError er) {
            CommonMethods.displayStackTrace(er);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    public String customMessage(String message) {
        return "customMsg" + "#" + message;
    }

    public String closeMessage(String tbid) {
        return "close" + "#" + tbid;
    }

    public String oppProMessage(String gid, String tbid) {
        return "OppPro" + "#" + gid + ":" + tbid;
    }

    public String giftToAllMessage(String gid, String tableid, String gname) {
        return "GiftToAll" + "#" + gid + ":" + tableid + ":" + gname;
    }

    /**
     * Fields go in the order gdid, sid, then either attab or the lack-detail gid and tbid, then
     * clientver read from DeviceInfo for the given context, then ags.
     */
    public String conMessage(Context context, String gdid, String sid, String attab, String isFromLackCon, String ags) {
        StringBuilder buff = new StringBuilder();
        buff.append("Con");
        buff.append("#");

        // ADD GDID
        buff.append("gdid");
        buff.append(":");
        buff.append(gdid);

        // ADD SID
        buff.append(",");
        buff.append("sid");
        buff.append(":");
        buff.append(sid);

        // ADD ATTAB
        if ("yes".equalsIgnoreCase(isFromLackCon)) {
            buff.append(",");
            buff.append("gid");
            buff.append(":");
            buff.append(AppDataContainer.getInstance().getLackDetailsEntity().getGameId());

            buff.append(",");
            buff.append("tbid");
            buff.append(":");
            buff.append(AppDataContainer.getInstance().getLackDetailsEntity().getTableId());

        } else {
            buff.append(",");
            buff.append("attab");
            buff.append(":");
            buff.append(attab);
        }

        // ADD CLIENTVER
        buff.append(",");
        buff.append("clientver");
        buff.append(":");
        // The client version is looked up here with the caller's context rather than passed in, so
        // the text carries whatever DeviceInfo reports for that context.
        String clientVer = DeviceInfo.getInstance().getClientVersion(context);
        buff.append(clientVer);

        // ADD AGS
        buff.append(",");
        buff.append("ags");
        buff.append(":");
        buff.append(ags);
        return buff.toString();
    }

    public String rconMessage(String sid, String tbid, String gid, String user, String bid) {
        StringBuilder buff = new StringBuilder();
        buff.append("RCon");
        buff.append("#");

        // ADD SID
        buff.append("sid");
        buff.append(":");
        buff.append(sid);

        // ADD TBID
        buff.append(",");
        buff.append("tbid");
        buff.append(":");
        buff.append(tbid);

        // ADD GID
        buff.append(",");
        buff.append("gid");
        buff.append(":");
        buff.append(gid);

        // ADD BID
        if (bid != null && !"".equals(bid) && !"0".equalsIgnoreCase(bid)) {
            buff.append("-");
            buff.append(bid);
        }

        // ADD USER
        buff.append(",");
        buff.append("user");
        buff.append(":");
        buff.append(user);
        return buff.toString();
    }

    public String chatMessage(String message) {
        return "chat" + "#" + message;
    }

    public String inviteToTableMessage(String tableId, String gid) {
        return "InviteToTable" + "#" + tableId + ":" + gid;
    }

    /**
     * userIdList must not be null, because its size is read directly. Each id is followed by a
     * comma, and the last character is then removed. For example, from "u1", table "t9", gid "3"
     * and ids a, b give "InviteToTable#u1:t9:3:a,b". An empty list removes the colon after gid
     * instead, giving "InviteToTable#u1:t9:3".
     */
    public String inviteToTableListMessage(String from, String tableId, String gid, ArrayList<String> userIdList) {
        StringBuilder buff = new StringBuilder();
        buff.append("InviteToTable");
        buff.append("#");
        buff.append(from);
        buff.append(":");
        buff.append(tableId);
        buff.append(":");
        buff.append(gid);
        buff.append(":");
        for (int i = 0; i < userIdList.size(); i++) {
            buff.append(userIdList.get(i));
            buff.append(",");
        }
        String response = buff.toString();
        if (response != null && !"".equals(response)) {
            response = response.substring(0, response.length() - 1);
        }
        return response;
    }

    /**
     * Builds the same gdid, sid, attab-or-lack-details and clientver sequence as conMessage, with
     * the same "yes" test on isFromLackCt, but under the "CT" tag and with no ags field.
     */
    public String ctMessage(Context context, String gdid, String sid, String attab, String isFromLackCt) {
        StringBuilder buff = new StringBuilder();
        buff.append("CT");
        buff.append("#");

        // ADD GDID
        buff.append("gdid");
        buff.append(":");
        buff.append(gdid);

        // ADD SID
        buff.append(",");
        buff.append("sid");
        buff.append(":");
        buff.append(sid);

        // ADD ATTAB
        if ("yes".equalsIgnoreCase(isFromLackCt)) {
            buff.append(",");
            buff.append("gid");
            buff.append(":");
            buff.append(AppDataContainer.getInstance().getLackDetailsEntity().getGameId());

            buff.append(",");
            buff.append("tbid");
            buff.append(":");
            buff.append(AppDataContainer.getInstance().getLackDetailsEntity().getTableId());

        } else {
            buff.append(",");
            buff.append("attab");
            buff.append(":");
            buff.append(attab);
        }

        // ADD CLIENTVER
        buff.append(",");
        buff.append("clientver");
        buff.append(":");
        String clientVer = DeviceInfo.getInstance().getClientVersion(context);
        buff.append(clientVer);

        return buff.toString();
    }

    public String giftToPlayerMessage(String rid, String sid, String gid, String tbid) {
        return "TableGift" + "#" + rid + ":" +
                sid + ":" +
                gid + ":" +
                tbid;
    }

    public String giftToAtpMessage(String rid, String sid, String gname) {
        return "GiftToATP" + "#" + rid + ":" +
                sid + ":" +
                gname;
    }

    public String tdrMessage() {
        try {
            // The game id and round number are joined with "@": game "3" and round "12" give
            // "TDr#3@12". A caught failure returns null, as in startAMessage.
            return "TDr" + "#" + GameDataContainer.getInstance().getGameID() + "@" +
                    GameDataContainer.getInstance().getRoundNumber();
        } catch (OutOfMemoryError er) {
            CommonMethods.displayStackTrace(er);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }
}
