/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 *
 * It listens on 127.0.0.1: the lobby channel on Integer.getInteger("teenpatti.lobby.port", 7001) and the table
 * channel on Integer.getInteger("teenpatti.table.port", 7002) (0 picks a free port; see lobbyPort()/tablePort()).
 * Both carry one UTF-8 line per message, ended by "\n", in the formats the client's parsers read. The lobby port
 * also answers the app's picture requests (HTTP GET; see Pictures).
 * Other settings: teenpatti.server.seed (repeatable deals), teenpatti.table.bots (opponents per table, default 1),
 * teenpatti.table.wait (seconds before a round and between rounds, default 5), teenpatti.bot.delay (ms a bot
 * takes per move, default 1500), teenpatti.server.log (print every line, default false; true under main),
 * teenpatti.guest.autoreg (seconds after which a new guest is registered on its own: LD#'s GST_AUTO_REG; off when
 * unset), teenpatti.client.minver (the least client version that may log in; a lower Connect# clientver gets a forced
 * verUpgrade#; none when unset), teenpatti.autostart.idle (seconds the lobby may sit idle before it offers a game
 * of its own: AutoGameStart#; off when unset), teenpatti.lobby.new (true: the lobby with the city tiles, NewLobby#),
 * teenpatti.level.xp (XP a level takes, default 1000), teenpatti.ads (true: ads on, native AdMob then Mintegral then
 * the ad rotator, videos AdMob then Unity then Mintegral, the rotator's banner and the interstitials: see ads()).
 * All work runs on one thread, so the state below needs no locks.
 */
package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class GameServer {

    /** One table type per lobby entry; the GID is what the client sends back as CT#gdid. */
    static final class TableType {
        final int gid; final long boot, maxBet, maxPot, minAmt; final int maxBlind;
        /** The game (LD# GT): classiclimit, or a variation of GameVariations#; classicnolimit has no pot limit. */
        final String game;
        TableType(int gid, long boot, String game) {
            this.gid = gid; this.boot = boot; this.game = game; maxBet = boot * 128; minAmt = boot * 10; maxBlind = 4;
            maxPot = "classicnolimit".equals(game) ? boot * 1000000 : boot * 1024;
        }
        String ld() {
            return "GID:" + gid + ",GT:" + game + ",BT:" + boot + ",MIN_BT:" + boot + ",MAX_BT:" + maxBet + ",MAX_POT:" + maxPot
                    + ",MAX_BLIND:" + maxBlind + ",MIN_AMT:" + minAmt + ",PL:5,TIP:" + boot + ",LVL:1,LG:1";
        }
    }

    interface Handler { void handle(String line); void closed(); }

    static final long START_CHIPS = 10000, START_COINS = 50, OTP_BONUS = 5000, VIDEO_CHIPS = 500, VIDEO_COINS = 5;
    /** The seconds a player has for a move; the client packs by TDr# when its own turn runs out. */
    static final int TURN_SECONDS = 30;
    static final long REFER_CHIPS = 2000, REFEREE_CHIPS = 1000, REFEREE_COINS = 10, SLOT_MIN = 100, SLOT_MAX = 5000, LEVEL_UP_COINS = 5;
    /** Slots: levels with their own bet limits, and the spins a long press on spin plays. */
    static final int SLOT_LEVELS = 20, SLOT_AUTO_SPINS = 10;
    /** The special offer goes to players with fewer chips; videos a player may watch for chips or coins a day. */
    static final long SALE_BELOW = 20000;
    static final String SALE = "Sale#Starter:" + SALE_BELOW + ":1~chip_bundle2~250000~20~300000~no:3";
    static final int DAILY_VIDEOS = 5;
    /** Coins to chips: the least and most coins one conversion takes, and the rate tiers {from coins, chips a coin, bonus}. */
    static final long CONVERT_MIN = 10, CONVERT_MAX = 10000;
    static final double[][] CONVERT_TIERS = {{10, 100, 1}, {100, 100, 1.1}, {500, 100, 1.2}};
    /** Leaderboard prizes: first rank, last rank, chips. */
    static final long[][] PRIZES = {{1, 1, 50000}, {2, 3, 20000}, {4, 10, 5000}};
    /** The topics a player can file a problem report under (LD# RateUsMsg): code~label. */
    static final String[] REPORT_TOPICS = {"GP~Game play", "CH~Chips and payments", "CN~Connection", "AC~Account", "OT~Other"};
    static final String[] WHEEL = {"500CHIPS", "1000CHIPS", "BADLUCK", "2000CHIPS", "25COINS", "5000CHIPS", "1000CHIPS+10COINS", "10000CHIPS"};
    /** The table's catalogues, sent at login: quick chat and the dealer's thanks (code:text), gifts (id:image:price in chips). */
    static final String CHAT_PHRASES = "1:Hello all,2:Good luck,3:Nice hand,4:Well played,5:Please hurry,6:Thank you";
    static final String TIP_THANKS = "1:Thank you,2:Good luck to you all,3:May the best hand win";
    static final String[] GIFTS = {"1:gift_icon_flower_rose.png:100", "2:gift_icon_food_cake.png:200"};
    static final String[] ANIMATED_GIFTS = {"11:gift_icon_drinks_beer.png:500", "12:gift_icon_actions_lips.png:500"};
    /** Dealers 1 to 7 and the chips each costs; table themes: title, chips, coins, image, league; chat suggestions after a hand. */
    static final long[] DEALER_PRICES = {0, 1000, 2000, 5000, 10000, 20000, 50000};
    static final String[][] THEMES = {{"Classic", "0", "0", "tbl_bg_default", "1"}, {"Goa", "2000", "0", "goa_theme", "1"},
            {"London", "0", "20", "london_theme", "1"}, {"Macau", "5000", "0", "macau_theme", "2"}, {"Vegas", "10000", "0", "vegas_theme", "3"}};
    static final String SUGGESTIONS = "Win~1:Thanks all,2:Lucky me$Lost~1:Well played,2:Next time$SideShowWon~1:Close one$SideShowLost~1:Good call";
    static final List<TableType> TYPES = new ArrayList<>();
    static {
        long[] boots = {10, 50, 100, 500, 1000, 5000};
        for (int i = 0; i < boots.length; i++) TYPES.add(new TableType(108 + i, boots[i], "classiclimit"));
        for (int i = 1; i < 4; i++) TYPES.add(new TableType(120 + i, boots[i], "classicnolimit"));
    }

    static final Map<String, Player> players = new LinkedHashMap<>();
    static Random rng = new Random();
    static int counter;
    static int bots, waitSeconds, botDelay;
    static long levelXp = 1000;
    static boolean log;
    private static ScheduledExecutorService exec;
    private static ServerSocket lobbySocket, tableSocket;
    private static final List<Conn> conns = new CopyOnWriteArrayList<>();
    private static Thread lobbyThread, tableThread;
    /** Every line the clients sent, in order, so a test can see what reached the server. */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws Exception {
        if (System.getProperty("teenpatti.server.log") == null) System.setProperty("teenpatti.server.log", "true");
        start();
        System.out.println("game server stand-in: lobby 127.0.0.1:" + lobbyPort() + ", table 127.0.0.1:" + tablePort());
        lobbyThread.join();
    }

    public static synchronized void start() throws IOException {
        if (exec != null) return;
        Long seed = Long.getLong("teenpatti.server.seed");
        rng = seed == null ? new Random() : new Random(seed);
        bots = Math.max(1, Math.min(4, Integer.getInteger("teenpatti.table.bots", 1)));
        waitSeconds = Integer.getInteger("teenpatti.table.wait", 5);
        botDelay = Integer.getInteger("teenpatti.bot.delay", 1500);
        levelXp = Long.getLong("teenpatti.level.xp", 1000);
        log = Boolean.getBoolean("teenpatti.server.log");
        exec = Executors.newSingleThreadScheduledExecutor();
        InetAddress local = InetAddress.getByName("127.0.0.1");
        lobbySocket = new ServerSocket(Integer.getInteger("teenpatti.lobby.port", 7001), 50, local);
        tableSocket = new ServerSocket(Integer.getInteger("teenpatti.table.port", 7002), 50, local);
        lobbyThread = acceptLoop(lobbySocket, "lobby");
        tableThread = acceptLoop(tableSocket, "table");
    }

    public static synchronized void stop() {
        if (exec == null) return;
        try { lobbySocket.close(); tableSocket.close(); } catch (IOException ignored) { }
        for (Conn c : conns) c.close();
        exec.shutdownNow();
        exec = null;
        players.clear();
        counter = 0;
        Table.reset();
    }

    /** Cuts every client connection, as a lost network does; the accounts stay. */
    public static void dropClients() {
        for (Conn c : conns) c.close();
    }

    /** Asks each player logged in with a push token for a new one (RefreshToken#), as when the push service has dropped it. */
    public static void refreshTokens() {
        later(0, () -> {
            for (Player p : players.values()) if (p.lobby != null && p.pushToken != null) p.lobby.send("RefreshToken#" + p.pushToken);
        });
    }

    public static int lobbyPort() { return lobbySocket.getLocalPort(); }

    public static int tablePort() { return tableSocket.getLocalPort(); }

    private static Thread acceptLoop(ServerSocket server, String channel) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Conn c = new Conn(server.accept(), channel);
                    c.handler = "lobby".equals(channel) ? new LobbySession(c) : new TableSession(c);
                    conns.add(c);
                    new Thread(c, channel + "-conn").start();
                } catch (IOException e) {
                    if (!server.isClosed()) e.printStackTrace();
                }
            }
        }, channel + "-accept");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Runs a task on the server's one thread, now or after delayMs. */
    static void later(long delayMs, Runnable task) {
        ScheduledExecutorService e = exec;
        if (e == null || e.isShutdown()) return;
        Runnable safe = () -> { try { task.run(); } catch (RuntimeException ex) { ex.printStackTrace(); } };
        e.schedule(safe, Math.max(0, delayMs), TimeUnit.MILLISECONDS);
    }

    /** One client connection: a reader thread hands each line to the server thread. */
    static final class Conn implements Runnable {
        final Socket socket; final String channel; Handler handler;
        private final OutputStream out;
        Conn(Socket socket, String channel) throws IOException {
            this.socket = socket; this.channel = channel; out = socket.getOutputStream();
        }
        synchronized void send(String line) {
            if (log) System.out.println(channel + " S> " + line);
            try {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
        void close() {
            try { socket.close(); } catch (IOException ignored) { }
        }
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                boolean first = true;
                while ((line = in.readLine()) != null) {
                    final String l = line.trim();
                    if (l.isEmpty()) continue;
                    // The app's picture requests (HTTP GET) come to the lobby port too: see Pictures.
                    if (first && "lobby".equals(channel) && l.startsWith("GET ")) {
                        Pictures.serve(l, in, out);
                        return;
                    }
                    first = false;
                    if (log) System.out.println(channel + " C> " + l);
                    received.add(l);
                    later(0, () -> handler.handle(l));
                }
            } catch (IOException ignored) {
            } finally {
                conns.remove(this);
                close();
                later(0, () -> handler.closed());
            }
        }
    }

    // ---- shared state helpers ----------------------------------------------------------------------------

    static TableType type(String gid) {
        for (TableType t : TYPES) if (String.valueOf(t.gid).equals(gid)) return t;
        return TYPES.get(0);
    }

    /** LD#: the session, the table types, the table server (at 'host', where the client reached this server) and settings. */
    static String lobbyData(String session, String host) {
        StringBuilder tables = new StringBuilder();
        for (TableType t : TYPES) tables.append(tables.length() == 0 ? "" : "$").append(t.ld());
        return "LD#sid:" + session + "*Teenpatti@" + tables + "*sd@address:" + host + ",port:" + tablePort() + ",sname:tp1"
                + "*MinSlot@" + slotLimits() + "@" + slotPayouts() + "*ASP_COUNTER:" + SLOT_AUTO_SPINS + "*lbtimer:" + secondsToMidnight() + "*RateUsMsg:" + String.join(",", REPORT_TOPICS)
                + (Boolean.getBoolean("teenpatti.ads") ? "*AddOrder@adMob:mIntegral:adRotator@admob:unity:mIntegral" : "")
                + "*userSeedData@firstAct:" + TURN_SECONDS + ",nextAct:" + TURN_SECONDS + ",sc_chips:" + START_CHIPS
                + (Integer.getInteger("teenpatti.guest.autoreg") == null ? "" : "*GST_AUTO_REG:true:" + Integer.getInteger("teenpatti.guest.autoreg"));
    }

    /** Slots bet limits by player level, level:min~max~step,...; levels past the last one bet as the last. */
    static String slotLimits() {
        StringBuilder b = new StringBuilder();
        for (int lvl = 1; lvl <= SLOT_LEVELS; lvl++) {
            b.append(lvl == 1 ? "" : ",").append(lvl).append(':').append(SLOT_MIN * lvl).append('~').append(SLOT_MAX * lvl).append('~').append(SLOT_MIN * lvl);
        }
        return b.toString();
    }

    /** What each slots hand pays, as a multiple of the bet: hand:payout,... */
    static String slotPayouts() {
        StringBuilder b = new StringBuilder();
        for (int kind = Hand.SLOT_NAMES.length - 1; kind > 1; kind--) {
            b.append(b.length() == 0 ? "" : ",").append(Hand.SLOT_NAMES[kind]).append(':').append(Hand.SLOT_PAYS[kind]);
        }
        return b.toString();
    }

    /** CCData#coins:<from>,bnsMplr:<bonus>,mplr:<rate>~...@min:<coins>@max:<coins>. */
    static String convertData() {
        StringBuilder b = new StringBuilder("CCData#");
        for (int i = 0; i < CONVERT_TIERS.length; i++) {
            double[] t = CONVERT_TIERS[i];
            b.append(i == 0 ? "" : "~").append("coins:").append((long) t[0]).append(",bnsMplr:").append(t[2]).append(",mplr:").append((long) t[1]);
        }
        return b.append("@min:").append(CONVERT_MIN).append("@max:").append(CONVERT_MAX).toString();
    }

    /** The chips a conversion of this many coins gives, at the highest tier it reaches. */
    static long convertChips(long coins) {
        double[] tier = CONVERT_TIERS[0];
        for (double[] t : CONVERT_TIERS) if (coins >= t[0]) tier = t;
        return (long) (coins * (tier[1] * tier[2]));
    }

    /** The player's level and league progress (PPInfoAck#): five levels a league up to the seventh, levelXp XP a level. */
    static String playerInfo(Player p) {
        int lvl = p.level(), lg = league(lvl);
        return "PPInfoAck#CLV:" + lvl + ",NLV:" + (lvl + 1) + ",CLG:" + lg + ",NLG:" + Math.min(7, lg + 1) + ",CLvXP:" + (p.xp - (lvl - 1) * levelXp)
                + ",RXP:" + (lvl * levelXp - p.xp) + ",MXPLv:" + levelXp + ",MXpLg:" + 5 * levelXp + ",FLevel:" + ((lg - 1) * 5 + 1) + ",ToLevel:" + (lg * 5)
                + ",RLGXP:" + (lg * 5 * levelXp - p.xp);
    }

    /** The variations a player can pick (GameVariations#): every game of the table types but classiclimit. */
    static String variations() {
        List<String> games = new ArrayList<>();
        for (TableType t : TYPES) if (!"classiclimit".equals(t.game) && !games.contains(t.game)) games.add(t.game);
        return "GameVariations#" + String.join(",", games);
    }

    /**
     * The league table (LRDAck#): seven leagues of five levels, as playerInfo counts them; for each its level range,
     * the hourly bonus (chips@coins) at its first level, the purchase bonus (PB, percent), what a referred friend pays
     * (LeRefCps, chips@coins), the level-up bonus (LvUpCps, chips@coins), the free bonus (FB, percent) and the boot it
     * opens. The stand-in gives no league-up bonus.
     */
    static String leagues() {
        StringBuilder cards = new StringBuilder(), antes = new StringBuilder();
        for (int lg = 1; lg <= 7; lg++) {
            int from = (lg - 1) * 5 + 1;
            cards.append(lg == 1 ? "" : ",").append("Lg:").append(lg).append("$HB:").append(hourlyChips(from)).append("@5$PB:")
                    .append(purchaseBonus(lg)).append("$LeRefCps:").append(REFER_CHIPS).append("@0$LgUpCps:0@0$LvUpCps:")
                    .append(levelUpChips(lg)).append('@').append(LEVEL_UP_COINS).append("$FLe:").append(from).append("$ToLe:")
                    .append(lg * 5).append("$FB:").append(freeBonus(lg));
            antes.append(lg == 1 ? "" : ",").append("Lg:").append(lg).append("$Ante:").append(TYPES.get(Math.min(lg, 6) - 1).boot);
        }
        return "LRDAck#" + cards + "*7~" + antes;
    }

    /** The app the ads promote: its package, which names the rotator's cross-promotion ("inbetween"). */
    static final String PROMOTED = "com.example.inbetween";

    /**
     * The ads, with teenpatti.ads: the network switches and order (AddsSwitch#; LD#'s AddOrder), the rotator's banner
     * (AdRotator#: id~target package~banner~picture~text) and the interstitials by placement, watched video and lobby
     * after a game (AceAdd#: shown~title~picture~store id~link~package). The pictures are at 'web', this server's address.
     */
    static List<String> ads(String web) {
        String interstitial = "~In Between~" + web + "/ads/interstitial.png~" + PROMOTED + "~~" + PROMOTED;
        return List.of("AddsSwitch#logo@admob:true,mIntegral:true,adRotator:true~video@admob:true,unity:true,mIntegral:true",
                "AdRotator#1~" + PROMOTED + "~" + web + "/ads/rotator.png~" + web + "/ads/interstitial.png~Play In Between",
                "AceAdd#false" + interstitial + "$true" + interstitial);
    }

    /** The lobby's idle game offer (AutoGameStart#), when teenpatti.autostart.idle is set: the offer counts down 10 s. */
    static String autoGameStart() {
        Integer idle = Integer.getInteger("teenpatti.autostart.idle");
        return "AutoGameStart#flag:" + (idle != null) + ",idleTimer:" + (idle == null ? 0 : idle) + ",autoGameStartTimer:10"
                + ",msg:You have been idle a while~A table is picked for you";
    }

    /** Keeps letters and digits only, so a name can't break any separator of the protocol. */
    static String clean(String s) {
        String c = s == null ? "" : s.replaceAll("[^A-Za-z0-9]", "");
        return c.length() > 12 ? c.substring(0, 12) : c;
    }

    /** Drops the characters that split a line or a payload, plus the given field separators. */
    static String text(String s, String separators) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) if (ch != '#' && ch != '\n' && ch != '\r' && separators.indexOf(ch) < 0) b.append(ch);
        return b.toString().trim();
    }

    static Player newPlayer(String wanted, String type) {
        counter++;
        String name = clean(wanted);
        if (name.isEmpty() || "NA".equals(name)) name = ("bot".equals(type) ? "Bot" : "Guest") + (1000 + counter);
        while (players.containsKey(name)) name = name + rng.nextInt(10);
        Player p = new Player(name, type);
        p.ucode = "UC" + (1000 + counter);
        p.gstId = "G" + (1000 + counter);
        // Seven letters: the client's refer-code field takes letters only and checks for seven.
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 7; i++) code.append((char) ('A' + rng.nextInt(26)));
        p.refCode = code.toString();
        players.put(name, p);
        return p;
    }

    /** A player by name, or by the lobby session id (LD#sid) the player logged in on. */
    static Player find(String key) {
        Player p = players.get(key);
        if (p == null) for (Player x : players.values()) if (x.session != null && x.session.equals(key)) p = x;
        return p;
    }

    /** The OTP last sent to a mobile number: the stand-in has no SMS gateway, so a test reads it here as a person reads the SMS. */
    public static String otpFor(String mobile) {
        for (Player p : players.values()) if (mobile.equals(p.mobile)) return p.otp;
        return null;
    }

    /** The stand-in's clock for its days (leaderboards, spins); a test may move it on to the next day. */
    public static Clock clock = Clock.systemDefaultZone();
    static String today = LocalDate.now(clock).toString();

    /**
     * At the first request of a new day the day's scores become yesterday's, and today's start again. Yesterday's
     * prize winners of both boards get their chips and are told at their next login (ALBWinner#, LBWinner#).
     */
    static void rollDay() {
        String now = LocalDate.now(clock).toString();
        if (now.equals(today)) return;
        today = now;
        List<Player> amateur = new ArrayList<>(), global = new ArrayList<>();
        for (Player x : players.values()) {
            x.yesterdayWon = x.todayWon;
            x.yesterdayChips = x.chips;
            x.todayWon = 0;
            if (x.yesterdayWon > 0) amateur.add(x);
            if (x.yesterdayChips > 0) global.add(x);
        }
        amateur.sort((a, b) -> Long.compare(b.yesterdayWon, a.yesterdayWon));
        global.sort((a, b) -> Long.compare(b.yesterdayChips, a.yesterdayChips));
        for (int i = 0; i < Math.max(amateur.size(), global.size()); i++) {
            if (i < amateur.size() && prize(i + 1) > 0) award(amateur.get(i), "ALBWinner", i + 1);
            if (i < global.size() && prize(i + 1) > 0) award(global.get(i), "LBWinner", i + 1);
        }
    }

    private static void award(Player p, String tag, int rank) {
        p.chips += prize(rank);
        p.winnings.add(tag + "#pn:" + p.name + ",ch:" + prize(rank) + ",co:0,rank:" + rank);
    }

    /** The chips a leaderboard rank wins (0 outside the prizes). */
    static long prize(int rank) {
        for (long[] p : PRIZES) if (rank >= p[0] && rank <= p[1]) return p[2];
        return 0;
    }

    static String hms(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    static long secondsToMidnight() { return 86400 - LocalTime.now(clock).toSecondOfDay(); }

    static String update(Player p, String type, long atTable) {
        return "update#ch:" + p.chips + ",atTabAmt:" + atTable + ",type:" + type + ",co:" + p.coins;
    }

    /**
     * Hourly bonus: when due it is held for the next collectBonus and the next one is due in an hour; otherwise
     * only the time left is told. Served on both channels.
     */
    static String releaseBonus(Player p) {
        long now = System.currentTimeMillis();
        if (now < p.nextHourly) return "ReleaseBonus#wait@" + hms(p.nextHourly - now);
        long chips = hourlyChips(p.level()), coins = 5;
        p.pendingChips += chips;
        p.pendingCoins += coins;
        p.nextHourly = now + 3600_000L;
        return "ReleaseBonus#success@" + chips + "@" + coins + "@" + hms(p.nextHourly - now);
    }

    /** The catalogues the table uses, for this player: a theme already bought is listed free (TabThemes#). */
    static List<String> tableCatalogues(Player p) {
        StringBuilder dealers = new StringBuilder("DEALER_DATA#"), themes = new StringBuilder("TabThemes#");
        for (int i = 0; i < DEALER_PRICES.length; i++) dealers.append(i == 0 ? "" : "$").append(DEALER_PRICES[i]).append(":Dealer").append(i + 1).append(':').append(i + 1);
        for (String[] t : THEMES) {
            boolean owned = p.themes.contains(t[0]);
            // chips~title~coins~name~image~preview~league
            themes.append(t == THEMES[0] ? "" : ",").append(owned ? "0" : t[1]).append('~').append(t[0]).append('~').append(owned ? "0" : t[2])
                    .append('~').append(t[3]).append('~').append(t[3]).append(".png~").append(t[3]).append(".png~").append(t[4]);
        }
        // PBonus#: the hourly bonus can be claimed from the table too (its icon there shows only then).
        return List.of("CHAT_MESSAGES#" + CHAT_PHRASES, "TIP_MESSAGES#" + TIP_THANKS, "TABLE_GIFTS#" + String.join("$", GIFTS),
                "ANIMATED_GIFTS#" + String.join("$", ANIMATED_GIFTS), dealers.toString(), themes.toString(), "CustomMsgs#" + SUGGESTIONS,
                "PBonus#PBns:true,PbLvl:" + p.level());
    }

    /** A gift's price in chips, by its id; -1 for no such gift. */
    static long giftPrice(String id) {
        for (String g : GIFTS) if (g.startsWith(id + ":")) return Long.parseLong(g.substring(g.lastIndexOf(':') + 1));
        for (String g : ANIMATED_GIFTS) if (g.startsWith(id + ":")) return Long.parseLong(g.substring(g.lastIndexOf(':') + 1));
        return -1;
    }

    /** The hourly bonus in chips at a level, with its league's free bonus. */
    static long hourlyChips(int level) { return (500 + 100L * (level - 1)) * (100 + freeBonus(league(level))) / 100; }

    /** The league (1 to 7, five levels each) of a level. */
    static int league(int level) { return Math.min(7, (level - 1) / 5 + 1); }

    /** A league's bonuses: the percent more its shop chip packs give, the percent more its hourly bonus gives. */
    static int purchaseBonus(int league) { return 5 * (league - 1); }

    static int freeBonus(int league) { return 10 * (league - 1); }

    /** What reaching a level of a league pays: chips, and LEVEL_UP_COINS coins. */
    static long levelUpChips(int league) { return 1000L * league; }
}
