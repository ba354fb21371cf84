/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 * The lobby channel of one client: connect (version gate, resuming a session), guest login (one connection per
 * account: the older one is logged out), profile and its edits, bonuses, spin, slots, shop and purchases, special offer, coin conversion,
 * leaderboards (today's, yesterday's, prizes), mobile OTP, refer code and referred bonus, problem reports, ratings,
 * the league table, invitations to a friend's private table, the device's push token. Each reply is computed
 * from the request and the player's state.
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
    /** The friend's private table whose invitation this player accepted (socialInvAcpt#); Lack# then sends it there. */
    private Table invite;
    /** The push token this connection's device sent (pntoken#), which the player gets at login. */
    private String pushToken;

    LobbySession(GameServer.Conn conn) { this.conn = conn; }

    /** A line the server sends the player outside a reply (a level-up after a round). */
    void send(String line) { conn.send(line); }

    public void closed() {
        if (player != null && player.lobby == this) player.lobby = null;
    }

    public void handle(String line) {
        int hash = line.indexOf('#');
        String tag = hash < 0 ? line : line.substring(0, hash);
        String payload = hash < 0 ? "" : line.substring(hash + 1);
        switch (tag) {
            case "Connect":
                Player back = GameServer.find(field(payload, "sid"));
                if (back != null && !"bot".equals(back.type)) {
                    // A reconnect that names its login (the client's sendSessionRequest): the session goes on.
                    player = back;
                    session = back.session;
                    back.lobby = this;
                    conn.send(GameServer.lobbyData(session, conn.socket.getLocalAddress().getHostAddress()));
                    return;
                }
                session = "S" + (++GameServer.counter);
                conn.send(GameServer.lobbyData(session, conn.socket.getLocalAddress().getHostAddress()));
                conn.send(verUpgrade(field(payload, "clientver")));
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
            case "pntoken":
            case "RefreshTokenAck":
                // The device's push token (token, device, user code, "gps fcm", by spaces), sent at connect, after login
                // and after a refresh; kept for the player.
                pushToken = payload.split(" ")[0];
                if (player != null) player.pushToken = pushToken;
                return;
            default:
        }
        if (player == null) return;
        Player p = player;
        switch (tag) {
            case "Lack":
                // The accepted invitation, as the table to join (gdid, gid, tbid, server by position), else none.
                Table t = invite;
                invite = null;
                conn.send(t == null || t.closed ? "Lack#"
                        : "Lack#gdid:" + t.type.gid + ",gid:" + t.gameId + ",tbid:" + t.id + ",sname:tp1," + t.type.ld());
                break;
            case "socialInvAcpt":
                // socialInvAcpt#<user code>~<table id>: an invitation to a friend's private table, by link or request.
                invite = Table.privates.get(payload.substring(payload.indexOf('~') + 1).trim());
                break;
            case "LRD":
                conn.send(GameServer.leagues());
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
            case "ccConvert":
                convert(p, payload.split(":")[0]);
                break;
            case "dShop":
                conn.send("ShopData#Chips@" + items(p, "chip") + "$Coins@" + items(p, "coin"));
                break;
            case "purchaseUpdate":
                purchase(p, payload.split(":"));
                break;
            case "LB":
                GameServer.rollDay();
                conn.send(leaderboard("DLB", p, Comparator.comparingLong((Player x) -> x.chips).reversed(), true));
                break;
            case "ALB":
                GameServer.rollDay();
                conn.send(leaderboard("ALB", p, Comparator.comparingLong((Player x) -> x.todayWon).reversed(), false));
                break;
            case "YLB":
                GameServer.rollDay();
                conn.send(yesterday("YGLB", p, true));
                break;
            case "YALB":
                GameServer.rollDay();
                conn.send(yesterday("YALB", p, false));
                break;
            case "AVR":
            case "GVR":
                // Each prize: first rank:chips:last rank.
                List<String> prizes = new ArrayList<>();
                for (long[] prize : GameServer.PRIZES) prizes.add(prize[0] + ":" + prize[2] + ":" + prize[1]);
                conn.send(tag + "A#" + String.join(",", prizes));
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
            case "CLMB":
                // The referred bonus waits for the player's collect.
                p.chips += p.referredChips;
                p.coins += p.referredCoins;
                p.referredChips = p.referredCoins = 0;
                conn.send("ClaimBonusAck#ch:" + p.chips + ",co:" + p.coins);
                break;
            case "CPP":
                changeProfile(p, payload);
                break;
            case "NRU":
                // A problem report is kept with the player; the client reads "Success" as filed.
                p.reports.add(GameServer.text(payload, ""));
                conn.send("NRUA#Success");
                break;
            case "rating":
                String stars = payload.substring(payload.lastIndexOf(':') + 1).trim();
                p.rating = stars.matches("[1-5]") ? Integer.parseInt(stars) : p.rating;
                conn.send("ratingAck#" + p.rating + ":0");
                break;
            default:
                // FTUE#, purchaseInit#, video messages and the rest get no reply here.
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
        if (p.lobby != null && p.lobby != this) p.lobby.loggedInElsewhere();
        p.lobby = this;
        player = p;
        p.session = session;
        if (pushToken != null) p.pushToken = pushToken;
        String today = LocalDate.now(GameServer.clock).toString();
        if (!today.equals(p.spinDay)) {
            p.spinDay = today;
            p.spinLabel = GameServer.WHEEL[GameServer.rng.nextInt(GameServer.WHEEL.length)];
        }
        boolean spin = p.spinLabel != null;
        if (spin) {
            StringBuilder wheel = new StringBuilder("SpinData#WB~");
            // Segments are numbered from 1: the client's wheel stops with segment n - 1 under its pointer.
            for (int i = 0; i < GameServer.WHEEL.length; i++) wheel.append(i == 0 ? "" : ",").append(i + 1).append(':').append(GameServer.WHEEL[i]);
            conn.send(wheel.toString());
        }
        GameServer.rollDay();
        for (String won : p.winnings) conn.send(won);
        p.winnings.clear();
        // name and sid are the same string: the client compares the table's pn with both.
        conn.send("GLS#ok*name:" + p.name + ",sid:" + p.name + ",chips:" + p.chips + ",coins:" + p.coins + ",uc:" + p.ucode
                + ",gstid:" + p.gstId + ",bchips:" + p.pendingChips + ",bcoins:" + p.pendingCoins + ",BT:" + (spin ? "WB" : "NA")
                + ",cd_xp:" + p.chips + ",xp_points:" + p.xp + ",ref_code:" + p.refCode + ",referee_chips:" + GameServer.REFEREE_CHIPS
                + ",referee_coins:" + GameServer.REFEREE_COINS + ",sc_chips:" + GameServer.START_CHIPS + ",MobVer:" + !p.verified
                + (spin ? ",spinFlg:Y,spinBns:" + p.spinLabel : "")
                + ",Pokkt_ch_cnt:" + GameServer.DAILY_VIDEOS + ",Pokkt_co_cnt:" + GameServer.DAILY_VIDEOS
                + ",nb:" + GameServer.hms(p.nextHourly - System.currentTimeMillis()) + "*");
        conn.send(otpDetails(p));
        conn.send(GameServer.playerInfo(p));
        // The special offer, for players short of chips: name:belowBalance:enabled~sku~amount~bonus%~worth~purchased:timesShown.
        if (p.chips < GameServer.SALE_BELOW) conn.send(GameServer.SALE);
        conn.send(GameServer.convertData());
        conn.send(GameServer.variations());
        for (String line : GameServer.tableCatalogues(p)) conn.send(line);
        if (Boolean.getBoolean("teenpatti.ads")) {
            // The ad pictures are served here, at the address this connection reached.
            for (String line : GameServer.ads("http://" + conn.socket.getLocalAddress().getHostAddress() + ":" + conn.socket.getLocalPort())) {
                conn.send(line);
            }
        }
        conn.send(GameServer.autoGameStart());
        if (Boolean.getBoolean("teenpatti.lobby.new")) conn.send("NewLobby#true");
    }

    /** The account logged in on another connection: this one is told so (Logout#0) and speaks for it no more. */
    private void loggedInElsewhere() {
        player = null;
        conn.send("Logout#0");
    }

    /** verUpgrade#NO, or a forced upgrade (flag true) when the client's version is below teenpatti.client.minver. */
    private static String verUpgrade(String clientVersion) {
        String min = System.getProperty("teenpatti.client.minver");
        if (min == null || compareVersions(clientVersion, min) >= 0) return "verUpgrade#NO";
        return "verUpgrade#" + min + ":true:Version " + min + " is out~This version (" + clientVersion + ") can no longer play~Update it from the store";
    }

    /** Compares dotted versions number by number: "1.10" is later than "1.9". */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The value of a key in a "key:value,key:value" payload, or "". */
    private static String field(String payload, String key) {
        for (String f : payload.split(",")) if (f.startsWith(key + ":")) return f.substring(key.length() + 1);
        return "";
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
        int tier = Math.min(p.level(), GameServer.SLOT_LEVELS);
        if (bet < GameServer.SLOT_MIN * tier || bet > GameServer.SLOT_MAX * tier) {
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

    /** ccConvert#<coins>:<chips>:<tier>: the server's own rates decide the chips. */
    private void convert(Player p, String amount) {
        long coins = amount.trim().matches("[0-9]{1,9}") ? Long.parseLong(amount.trim()) : 0;
        if (coins < GameServer.CONVERT_MIN || coins > GameServer.CONVERT_MAX || coins > p.coins) {
            conn.send("ccConvertA#fail");
            return;
        }
        long chips = GameServer.convertChips(coins);
        p.coins -= coins;
        p.chips += chips;
        conn.send("ccConvertA#Success:" + chips);
        conn.send(GameServer.update(p, "convert", 0));
    }

    /** The shop's packs: store product, its own bonus percent, and the chips or coins it holds before the bonus. */
    private static final String[][] PACKS = {{"chip_bundle1", "0", "50000"}, {"chip_bundle2", "20", "250000"},
            {"chip_bundle3", "25", "800000"}, {"coin_bundle1", "0", "100"}, {"coin_bundle2", "20", "500"}};

    /** A pack's bonus percent: chip packs give the purchase bonus of the player's league on top of their own. */
    private static int bonus(Player p, String[] pack) {
        return Integer.parseInt(pack[1]) + (pack[0].startsWith("chip") ? GameServer.purchaseBonus(GameServer.league(p.level())) : 0);
    }

    /** The chips or coins a pack gives the player: its own with the bonus. */
    private static long amount(Player p, String[] pack) {
        return Long.parseLong(pack[2]) * (100 + bonus(p, pack)) / 100;
    }

    /**
     * The packs of one kind, each storeSku:amount:bonusPercent:originalAmount:purchased:extraPercent, the amount being
     * the original with the bonus. The money price is the store's (Play Billing's product details), not the server's.
     */
    private static String items(Player p, String kind) {
        StringBuilder b = new StringBuilder();
        for (String[] pack : PACKS) {
            if (!pack[0].startsWith(kind)) continue;
            int bonus = bonus(p, pack);
            b.append(b.length() == 0 ? "" : ",").append(pack[0]).append(':').append(amount(p, pack)).append(':')
                    .append(bonus).append(':').append(pack[2]).append(":no:").append(bonus);
        }
        return b.toString();
    }

    /**
     * purchaseUpdate#product:account:currency:price:state[:order:token]:session: a payment the store took credits the
     * pack (update#), acknowledges it (purchaseUpdateAck#success:product:amount:order) and tells the client what it
     * bought (IAPStatus#success:chips:coins); a failed one is acknowledged as failed.
     */
    private void purchase(Player p, String[] f) {
        String[] pack = null;
        for (String[] x : PACKS) if (x[0].equals(f[0])) pack = x;
        if (pack == null || f.length < 6 || !"success".equals(f[4])) {
            conn.send("purchaseUpdateAck#fail");
            return;
        }
        long amount = amount(p, pack);
        boolean chips = pack[0].startsWith("chip");
        if (chips) p.chips += amount;
        else p.coins += amount;
        conn.send(GameServer.update(p, "purchase", 0));
        conn.send("purchaseUpdateAck#success:" + pack[0] + ":" + amount + ":" + f[5]);
        conn.send("IAPStatus#success:" + (chips ? amount : 0) + ":" + (chips ? 0 : amount));
    }

    /** LBA#<board>@<rank:name:name:picId:score:g:0:level,...>-<own entry>%0*<h:m:s left>*<label>. */
    private static String leaderboard(String board, Player self, Comparator<Player> order, boolean byChips) {
        List<Player> ranked = new ArrayList<>(GameServer.players.values());
        ranked.sort(order);
        StringBuilder users = new StringBuilder();
        String own = "";
        for (int i = 0; i < ranked.size(); i++) {
            Player x = ranked.get(i);
            // "g": every account here uses the guest avatar set.
            String entry = (i + 1) + ":" + x.name + ":" + x.name + ":" + x.picId + ":" + (byChips ? x.chips : x.todayWon) + ":g:0:"
                    + x.level();
            if (i < 10) users.append(users.length() == 0 ? "" : ",").append(entry);
            if (x == self) own = entry;
        }
        String left = GameServer.hms(GameServer.secondsToMidnight() * 1000);
        return "LBA#" + board + "@" + users + "-" + own + "%0*" + left + "*" + (byChips ? "Chips" : "Today") + "~";
    }

    /**
     * LBA#<board>@<rank:name:name:picId:prize chips:g:score:0:prize coins,...>-<own entry>%0. Yesterday's boards rank the
     * day's end scores (GameServer.rollDay); "NO_<board>" when nobody played yesterday. Rank 0 is unranked.
     */
    private static String yesterday(String board, Player self, boolean byChips) {
        List<Player> ranked = new ArrayList<>();
        for (Player x : GameServer.players.values()) if (byChips ? x.yesterdayChips > 0 : x.yesterdayWon > 0) ranked.add(x);
        ranked.sort(Comparator.comparingLong((Player x) -> byChips ? x.yesterdayChips : x.yesterdayWon).reversed());
        StringBuilder users = new StringBuilder();
        String own = "0:" + self.name + ":" + self.name + ":" + self.picId + ":0:g:0:0:0";
        for (int i = 0; i < ranked.size(); i++) {
            Player x = ranked.get(i);
            String entry = (i + 1) + ":" + x.name + ":" + x.name + ":" + x.picId + ":" + GameServer.prize(i + 1) + ":g:"
                    + (byChips ? x.yesterdayChips : x.yesterdayWon) + ":0:0";
            if (i < 10) users.append(users.length() == 0 ? "" : ",").append(entry);
            if (x == self) own = entry;
        }
        return "LBA#" + board + "@" + (users.length() == 0 ? "NO_" + board : users) + "-" + own + "%0";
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
            p.otp = String.format("%06d", GameServer.rng.nextInt(1000000));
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
        // The client shows the amount after the status in its reward dialog.
        conn.send("OtpVerAck#0:" + GameServer.OTP_BONUS);
        conn.send(GameServer.update(p, "otp", 0));
    }

    /** CPP#<picId>:<name>: a new avatar and name; a name that is taken or not 4-12 letters keeps the old one. */
    private void changeProfile(Player p, String payload) {
        int colon = payload.indexOf(':');
        String pic = GameServer.clean(colon < 0 ? payload : payload.substring(0, colon));
        String name = GameServer.clean(colon < 0 ? "" : payload.substring(colon + 1));
        if (!pic.isEmpty()) p.picId = pic;
        if (name.length() >= 4 && !name.equals(p.name) && !GameServer.players.containsKey(name)) {
            GameServer.players.remove(p.name);
            p.name = name;
            GameServer.players.put(name, p);
        }
        conn.send("CPP#success:" + p.name + ":" + p.picId);
    }

    /** RefCode#<code>: a friend's code gives this player the referred bonus (held for CLMB#) and the friend the refer bonus. */
    private void referCode(Player p, String code) {
        Player owner = null;
        for (Player x : GameServer.players.values()) if (x.refCode.equalsIgnoreCase(code)) owner = x;
        if (p.referred) {
            // The client disables its redeem field on exactly this text.
            conn.send("ReferCodeAck#Already Bonus Released");
        } else if (owner == null) {
            conn.send("ReferCodeAck#Invalid refer code");
        } else if (owner == p) {
            conn.send("ReferCodeAck#You cannot use your own refer code");
        } else {
            p.referred = true;
            p.referredChips += GameServer.REFEREE_CHIPS;
            p.referredCoins += GameServer.REFEREE_COINS;
            owner.chips += GameServer.REFER_CHIPS;
            // "sucess" is the client's word for an accepted code.
            conn.send("ReferCodeAck#sucess");
            conn.send("ClaimYourRefferedBonus#" + owner.name);
        }
    }
}
