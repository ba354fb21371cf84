/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 *
 * It listens on 127.0.0.1: the lobby channel on Integer.getInteger("teenpatti.lobby.port", 7001) and the table
 * channel on Integer.getInteger("teenpatti.table.port", 7002) (0 picks a free port; see lobbyPort()/tablePort()).
 * Both carry one UTF-8 line per message, ended by "\n", in the formats the client's parsers read.
 * Other settings: teenpatti.server.seed (repeatable deals), teenpatti.table.bots (opponents per table, default 1),
 * teenpatti.table.wait (seconds before a round and between rounds, default 5), teenpatti.bot.delay (ms a bot
 * takes per move, default 1500), teenpatti.server.log (print every line, default false; true under main).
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
        TableType(int gid, long boot) {
            this.gid = gid; this.boot = boot; maxBet = boot * 128; maxPot = boot * 1024; minAmt = boot * 10; maxBlind = 4;
        }
        String ld() {
            return "GID:" + gid + ",GT:classiclimit,BT:" + boot + ",MIN_BT:" + boot + ",MAX_BT:" + maxBet + ",MAX_POT:" + maxPot
                    + ",MAX_BLIND:" + maxBlind + ",MIN_AMT:" + minAmt + ",PL:5,TIP:" + boot + ",LVL:1,LG:Bronze";
        }
    }

    interface Handler { void handle(String line); void closed(); }

    static final long START_CHIPS = 10000, START_COINS = 50, OTP_BONUS = 5000, VIDEO_CHIPS = 500, VIDEO_COINS = 5;
    static final long REFER_CHIPS = 2000, REFEREE_CHIPS = 1000, SLOT_MIN = 100, SLOT_MAX = 5000;
    static final String[] WHEEL = {"500CHIPS", "1000CHIPS", "BADLUCK", "2000CHIPS", "25COINS", "5000CHIPS", "1000CHIPS+10COINS", "10000CHIPS"};
    static final List<TableType> TYPES = new ArrayList<>();
    static {
        long[] boots = {10, 50, 100, 500, 1000, 5000};
        for (int i = 0; i < boots.length; i++) TYPES.add(new TableType(108 + i, boots[i]));
    }

    static final Map<String, Player> players = new LinkedHashMap<>();
    static Random rng = new Random();
    static int counter;
    static int bots, waitSeconds, botDelay;
    static boolean log;
    private static ScheduledExecutorService exec;
    private static ServerSocket lobbySocket, tableSocket;
    private static final List<Conn> conns = new CopyOnWriteArrayList<>();
    private static Thread lobbyThread, tableThread;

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
                while ((line = in.readLine()) != null) {
                    final String l = line.trim();
                    if (l.isEmpty()) continue;
                    if (log) System.out.println(channel + " C> " + l);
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

    static String lobbyData(String session) {
        StringBuilder tables = new StringBuilder();
        for (TableType t : TYPES) tables.append(tables.length() == 0 ? "" : "$").append(t.ld());
        return "LD#sid:" + session + "*Teenpatti@" + tables + "*sd@address:127.0.0.1,port:" + tablePort() + ",sname:tp1"
                + "*MinSlot@" + SLOT_MIN + "@" + SLOT_MAX + "*lbtimer:" + secondsToMidnight();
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
        p.refCode = "R" + (1000 + counter) + rng.nextInt(10);
        players.put(name, p);
        return p;
    }

    /** A player by name, or by the lobby session id (LD#sid) the player logged in on. */
    static Player find(String key) {
        Player p = players.get(key);
        if (p == null) for (Player x : players.values()) if (x.session != null && x.session.equals(key)) p = x;
        return p;
    }

    static String hms(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    static long secondsToMidnight() { return 86400 - LocalTime.now().toSecondOfDay(); }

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
        long chips = 500 + 100L * (p.level() - 1), coins = 5;
        p.pendingChips += chips;
        p.pendingCoins += coins;
        p.nextHourly = now + 3600_000L;
        return "ReleaseBonus#success@" + chips + "@" + coins + "@" + hms(p.nextHourly - now);
    }
}
