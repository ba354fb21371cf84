/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 * The lobby channel of one client: connect, guest login, profile, bonuses, spin, slots, shop, leaderboards,
 * mobile OTP and refer code. Each reply is computed from the request and the player's state.
 */
package gameserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LobbySession implements GameServer.Handler {
    private final GameServer.Conn conn;
    private Player player;
    private String session;

    LobbySession(GameServer.Conn conn) { this.conn = conn; }

    public void closed() { }

    public void handle(String line) {
        int hash = line.indexOf('#');
        String tag = hash < 0 ? line : line.substring(0, hash);
        String payload = hash < 0 ? "" : line.substring(hash + 1);
        switch (tag) {
            case "Connect":
                session = "S" + (++GameServer.counter);
                conn.send(GameServer.lobbyData(session));
                conn.send("verUpgrade#NO");
                return;
            case "ping":
                conn.send("ping#");
                return;
            case "GuestLogin":
                guestLogin(payload);
                return;
            case "BYE":
                conn.close();
                return;
            default:
        }
        if (player == null) return;
        Player p = player;
        switch (tag) {
            case "Lack":
                conn.send("Lack#");
                break;
            case "ProfileData":
                conn.send(p.profile());
                conn.send(GameServer.update(p, "login", 0));
                break;
            case "ReleaseBonus":
                conn.send(GameServer.releaseBonus(p));
                break;
            case "collectBonus":
                p.chips += p.pendingChips;
                p.coins += p.pendingCoins;
                p.pendingChips = 0;
                p.pendingCoins = 0;
                conn.send("CollectA#ch:" + p.chips + ",sc:" + p.xp + ",co:" + p.coins);
                conn.send(GameServer.update(p, "bonus", 0));
                break;
            case "FreeChips":
                conn.send("FreeChipsA#vbchs:" + GameServer.VIDEO_CHIPS + ",vbcns:" + GameServer.VIDEO_COINS);
                break;
            case "SpinBns":
                spin(p, payload.split(":"));
                break;
            case "slotBetting":
                slots(p, payload);
                break;
            case "dShop":
                conn.send("ShopData#Chips@" + item("chips_50000", 50000, 0, 50000, "0.99") + "," + item("chips_300000", 300000, 20, 250000, "4.99")
                        + "," + item("chips_1000000", 1000000, 25, 800000, "9.99") + "$Coins@" + item("coins_100", 100, 0, 100, "0.99")
                        + "," + item("coins_600", 600, 20, 500, "4.99"));
                break;
            case "LB":
                conn.send(leaderboard("DLB", p, Comparator.comparingLong((Player x) -> x.chips).reversed(), true));
                break;
            case "ALB":
                conn.send(leaderboard("ALB", p, Comparator.comparingLong((Player x) -> x.todayWon).reversed(), false));
                break;
            case "mnvDisplay":
                p.mnvDay++;
                p.mnvLife++;
                conn.send(otpDetails(p));
                break;
            case "MNV":
            case "resendOtp":
                sendOtp(p, payload.split(":")[0]);
                break;
            case "OtpVer":
                verifyOtp(p, payload.split(":"));
                break;
            case "RefCode":
                referCode(p, payload.trim());
                break;
            default:
                // LRD#, pntoken#, FTUE#, purchase and video messages and the rest get no reply here.
        }
    }

    private void guestLogin(String payload) {
        String name = "", ucode = "", gstId = "", imgid = "";
        for (String field : payload.split(",")) {
            int colon = field.indexOf(':');
            if (colon < 0) continue;
            String key = field.substring(0, colon), value = field.substring(colon + 1);
            if (key.equalsIgnoreCase("name")) name = value;
            else if (key.equalsIgnoreCase("ucode")) ucode = value;
            else if (key.equalsIgnoreCase("gstId")) gstId = value;
            else if (key.equalsIgnoreCase("imgid")) imgid = value;
        }
        Player p = null;
        for (Player x : GameServer.players.values()) {
            if (!"bot".equals(x.type) && ((!gstId.isEmpty() && gstId.equals(x.gstId)) || (!ucode.isEmpty() && ucode.equals(x.ucode)))) p = x;
        }
        if (p == null) {
            p = GameServer.newPlayer(name, "guest");
            if (!gstId.isEmpty()) p.gstId = GameServer.clean(gstId);
            if (!ucode.isEmpty()) p.ucode = GameServer.clean(ucode);
        }
        if (!GameServer.clean(imgid).isEmpty()) p.picId = GameServer.clean(imgid);
        player = p;
        p.session = session;
        String today = LocalDate.now().toString();
        if (!today.equals(p.spinDay)) {
            p.spinDay = today;
            p.spinLabel = GameServer.WHEEL[GameServer.rng.nextInt(GameServer.WHEEL.length)];
        }
        boolean spin = p.spinLabel != null;
        if (spin) {
            StringBuilder wheel = new StringBuilder("SpinData#WB~");
            for (int i = 0; i < GameServer.WHEEL.length; i++) wheel.append(i == 0 ? "" : ",").append(i).append(':').append(GameServer.WHEEL[i]);
            conn.send(wheel.toString());
        }
        // name and sid are the same string: the client compares the table's pn with both.
        conn.send("GLS#ok*name:" + p.name + ",sid:" + p.name + ",chips:" + p.chips + ",coins:" + p.coins + ",uc:" + p.ucode
                + ",gstid:" + p.gstId + ",bchips:" + p.pendingChips + ",bcoins:" + p.pendingCoins + ",BT:" + (spin ? "WB" : "NA")
                + ",cd_xp:" + p.chips + ",xp_points:" + p.xp + ",ref_code:" + p.refCode
                + (spin ? ",spinFlg:Y,spinBns:" + p.spinLabel : "")
                + ",nb:" + GameServer.hms(p.nextHourly - System.currentTimeMillis()) + "*");
        conn.send(otpDetails(p));
    }

    /** Chips and coins a wheel label names, e.g. "1000CHIPS+10COINS" gives {1000, 10}; "BADLUCK" gives nothing. */
    static long[] wheelPrize(String label) {
        long[] prize = new long[2];
        for (String part : label.split("\\+")) {
            String digits = part.replaceAll("[^0-9]", "");
            if (digits.isEmpty()) continue;
            prize[part.endsWith("COINS") ? 1 : 0] += Long.parseLong(digits);
        }
        return prize;
    }

    /** SpinBns#<selected>:Normal or SpinBns#<selected>:<Dn>:<percent>:Normal. The server's own label decides. */
    private void spin(Player p, String[] parts) {
        if (p.spinLabel == null) return;
        long[] prize = wheelPrize(p.spinLabel);
        if (parts.length >= 4) {
            long pct = parts[2].matches("[0-9]+") ? Long.parseLong(parts[2]) : 0;
            prize[0] += prize[0] * pct / 100;
        }
        p.spinLabel = null;
        p.pendingChips += prize[0];
        p.pendingCoins += prize[1];
        conn.send("SpinBnsA#" + prize[0] + ":" + prize[1] + "@" + GameServer.hms(p.nextHourly - System.currentTimeMillis()));
    }

    private void slots(Player p, String payload) {
        long bet;
        try {
            bet = (long) Double.parseDouble(payload.trim());
        } catch (NumberFormatException e) {
            bet = 0;
        }
        if (bet < GameServer.SLOT_MIN || bet > GameServer.SLOT_MAX) {
            conn.send("slotResult#NotMinMax");
            return;
        }
        if (p.chips < bet) {
            conn.send("slotResult#NoChips");
            return;
        }
        List<Integer> deck = Hand.deck(GameServer.rng);
        int[] cards = {deck.get(0), deck.get(1), deck.get(2)};
        int kind = Hand.kind(cards);
        long win = bet * Hand.SLOT_PAYS[kind];
        p.chips += win - bet;
        conn.send("slotResult#" + Hand.codes(cards) + ":" + Hand.SLOT_NAMES[kind] + ":" + win);
        conn.send(GameServer.update(p, "slots", 0));
    }

    /** Shop item: productId:amount:bonusPercent:originalAmount:purchased:localPrice. */
    private static String item(String id, long amount, int bonus, long original, String price) {
        return id + ":" + amount + ":" + bonus + ":" + original + ":no:" + price + " USD";
    }

    /** LBA#<board>@<rank:name:name:picId:score:gender:0:level,...>-<own entry>%0*<h:m:s left>*<label>. */
    private static String leaderboard(String board, Player self, Comparator<Player> order, boolean byChips) {
        List<Player> ranked = new ArrayList<>(GameServer.players.values());
        ranked.sort(order);
        StringBuilder users = new StringBuilder();
        String own = "";
        for (int i = 0; i < ranked.size(); i++) {
            Player x = ranked.get(i);
            String entry = (i + 1) + ":" + x.name + ":" + x.name + ":" + x.picId + ":" + (byChips ? x.chips : x.todayWon) + ":"
                    + x.gender + ":0:" + x.level();
            if (i < 10) users.append(users.length() == 0 ? "" : ",").append(entry);
            if (x == self) own = entry;
        }
        String left = GameServer.hms(GameServer.secondsToMidnight() * 1000);
        return "LBA#" + board + "@" + users + "-" + own + "%0*" + left + "*" + (byChips ? "Chips" : "Today") + "~";
    }

    private static String otpDetails(Player p) {
        return "OtpDet#dcount:" + p.mnvDay + ",lcount:" + p.mnvLife + ",dCountChk:3,lCountChk:10,bonus:" + GameServer.OTP_BONUS
                + ",resendTimer:30";
    }

    private void sendOtp(Player p, String number) {
        if (p.verified) {
            conn.send("MnvAck#1:Mobile number already verified");
        } else if (!number.trim().matches("[0-9]{10}")) {
            conn.send("MnvAck#1:Enter a valid 10 digit mobile number");
        } else {
            p.mobile = number.trim();
            p.otp = String.format("%04d", GameServer.rng.nextInt(10000));
            // The stand-in has no SMS gateway: the code goes to the server's console.
            System.out.println("OTP for " + p.mobile + " (" + p.name + "): " + p.otp);
            conn.send("MnvAck#0:OTP sent to " + p.mobile);
        }
    }

    private void verifyOtp(Player p, String[] parts) {
        if (p.otp == null || parts.length < 2 || !parts[0].trim().equals(p.mobile) || !parts[1].trim().equals(p.otp)) {
            conn.send("OtpVerAck#1:Wrong OTP");
            return;
        }
        p.verified = true;
        p.otp = null;
        p.chips += GameServer.OTP_BONUS;
        conn.send("OtpVerAck#0:Mobile verified. " + GameServer.OTP_BONUS + " chips added");
        conn.send(GameServer.update(p, "otp", 0));
    }

    private void referCode(Player p, String code) {
        Player owner = null;
        for (Player x : GameServer.players.values()) if (x.refCode.equalsIgnoreCase(code)) owner = x;
        if (owner == null) {
            conn.send("ReferCodeAck#Invalid refer code");
        } else if (owner == p) {
            conn.send("ReferCodeAck#You cannot use your own refer code");
        } else if (p.referred) {
            conn.send("ReferCodeAck#A refer code was already used on this account");
        } else {
            p.referred = true;
            p.chips += GameServer.REFEREE_CHIPS;
            owner.chips += GameServer.REFER_CHIPS;
            conn.send("ReferCodeAck#Refer code accepted. " + GameServer.REFEREE_CHIPS + " chips added");
            conn.send(GameServer.update(p, "refer", 0));
        }
    }
}
