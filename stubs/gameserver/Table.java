/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 * One table: the player in seat 1 and plain bots (see botMove), the boot, a deal from a
 * shuffled deck, turns, blind/chaal amounts, pot, pack, show and side show, winner and result;
 * the dealer's tips and the table leaderboard (pots won at this table).
 * Stakes: a blind player bets stake..2*stake, a seen one 2*stake..4*stake; the stake follows the last bet
 * (capped so a seen bet stays within MAX_BT). After MAX_BLIND blind bets a player's cards are shown to him;
 * a pot reaching MAX_POT ends the hand in a show of all players left.
 */
package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Table {
    private static int tables;
    private static long games = 1000;

    /** Private tables (Con#), and tables whose player invited friends (InviteToTable#), by id while their player sits at them: a friend invited by link comes in by the id. */
    static final Map<String, Table> privates = new HashMap<>();

    static void reset() { tables = 0; games = 1000; privates.clear(); }

    static final class Seat {
        final Player p; final int pos;
        int[] cards;
        boolean seen, packed, askedSideShow;
        int blindBets;
        /** The pots this seat won at this table (the table leaderboard). */
        long won;
        Seat(Player p, int pos) { this.p = p; this.pos = pos; }
        boolean bot() { return "bot".equals(p.type); }
    }

    final String id;
    final GameServer.TableType type;
    final Player human;
    TableSession session;
    /** Invited friends at a private table: they watch it (every line goes to them too); the stand-in seats one player. */
    final List<TableSession> friends = new ArrayList<>();
    final List<Seat> seats = new ArrayList<>();
    long gameId, pot, stake;
    int round, turn = -1, dealer = -1, sideFrom, sideTo;
    boolean inHand, closed, sideShowPending;
    /** When the player to act got the turn. */
    private long turnSince;
    /** Move and start counters: a scheduled bot move or round start runs only if its counter is unchanged. */
    private int moves, starts;
    /** Tips the dealer got at this table: the dealer's thanks go round the list. */
    private int tips;

    Table(Player human, GameServer.TableType type, boolean privateTable) {
        this.human = human;
        this.type = type;
        id = (privateTable ? "PT" : "T") + (++tables);
        if (privateTable) privates.put(id, this);
        gameId = ++games;
        seats.add(new Seat(human, 1));
        for (int i = 0; i < GameServer.bots; i++) {
            Player bot = GameServer.newPlayer("", "bot");
            bot.chips = botChips();
            seats.add(new Seat(bot, i + 2));
        }
        human.table = this;
    }

    private long botChips() { return Math.max(GameServer.START_CHIPS, type.minAmt * 20); }

    void send(String line) {
        if (session != null) session.conn.send(line);
        for (TableSession f : friends) f.conn.send(line);
    }

    /** A line for everyone at the table but its sender. */
    void relay(TableSession from, String line) {
        if (session != null && session != from) session.conn.send(line);
        for (TableSession f : friends) if (f != from) f.conn.send(line);
    }

    /** An invited friend comes to this private table. */
    void watch(TableSession s) {
        friends.add(s);
        s.conn.send("ConA#" + id + ":" + gameId);
        s.conn.send(seatsLine());
    }

    void join(TableSession s) {
        session = s;
        send("ConA#" + id + ":" + gameId);
        send("TableDealer#" + human.dealer);
        // The special offer follows a player short of chips to the table (lobby channel).
        if (human.chips < GameServer.SALE_BELOW && human.lobby != null) human.lobby.send(GameServer.SALE);
        send(seatsLine());
        if (!inHand) scheduleRound();
    }

    void rejoin(TableSession s) {
        session = s;
        send("RConA#" + id + ":" + gameId);
    }

    /** JB#: the whole table again after a reconnect. */
    void joinBack() {
        if (!inHand) {
            send(seatsLine());
            scheduleRound();
            return;
        }
        StringBuilder recs = new StringBuilder();
        for (Seat s : seats) {
            recs.append(recs.length() == 0 ? "" : "$").append(s.p.seat(s.pos)).append(",ps:").append(s.packed ? "d" : "Start")
                    .append(",status:").append(s.packed ? "pack" : s.seen ? "seen" : "blind");
        }
        Seat t = seats.get(turn);
        send("Refresh#gid:" + gameId + "-rnd:" + round + "@" + recs + "@pn:" + t.p.name + ",tt:" + secondsLeft() + "@pa:" + pot + "@minbet:" + minBet(t)
                + "@maxBet:" + maxBet(t) + "@" + showField(turn));
        if (seats.get(0).seen) sendCards(seats.get(0));
    }

    void leave() {
        if (inHand && !seats.get(0).packed) pack(0);
        closed = true;
        privates.remove(id);
        moves++;
        starts++;
        human.table = null;
        session = null;
        for (Seat s : seats) if (s.bot()) GameServer.players.remove(s.p.name);
    }

    /** The seats: waiting between hands, playing ("Start") during one. */
    private String seatsLine() {
        StringBuilder b = new StringBuilder("Seats#");
        for (Seat s : seats) b.append(s.pos == 1 ? "" : "$").append(s.p.seat(s.pos)).append(",ps:").append(inHand ? "Start" : "w");
        return b.toString();
    }

    private void scheduleRound() {
        if (closed || session == null) return;
        if (human.chips < type.boot) {
            send("status#chips:Your balance is too low for this table");
            return;
        }
        final int token = ++starts;
        send("Stime#t:" + GameServer.waitSeconds);
        GameServer.later(GameServer.waitSeconds * 1000L, () -> { if (token == starts) startRound(); });
    }

    private void startRound() {
        if (closed || inHand || session == null) return;
        if (human.chips < type.boot) {
            send("status#chips:Your balance is too low for this table");
            return;
        }
        if (round > 0) gameId = ++games;
        round++;
        List<Integer> deck = Hand.deck(GameServer.rng);
        int k = 0;
        StringBuilder recs = new StringBuilder(), amounts = new StringBuilder();
        for (Seat s : seats) {
            if (s.bot() && s.p.chips < type.minAmt) s.p.chips = botChips();
            s.cards = new int[] {deck.get(k++), deck.get(k++), deck.get(k++)};
            s.seen = false;
            s.packed = false;
            s.askedSideShow = false;
            s.blindBets = 0;
            s.p.chips -= type.boot;
            recs.append(recs.length() == 0 ? "" : "$").append(s.p.seat(s.pos)).append(",status:blind");
            amounts.append(amounts.length() == 0 ? "" : "$").append("pn:").append(s.p.name).append(",ch:").append(s.p.chips);
        }
        pot = type.boot * seats.size();
        stake = type.boot;
        dealer = (dealer + 1) % seats.size();
        inHand = true;
        send(seatsLine());
        int first = next(dealer);
        Seat f = seats.get(first);
        send("Start#gid:" + gameId + "-rnd:" + round + "@" + recs + "@pn:" + f.p.name + "@pa:" + pot + "@minbet:" + minBet(f)
                + "@maxBet:" + maxBet(f) + "@" + showField(first));
        send("FinalAmount#" + amounts + "@ante:" + type.boot + "@pa:" + pot);
        turnTo(first);
    }

    private int next(int i) {
        for (int j = 1; j <= seats.size(); j++) if (!seats.get((i + j) % seats.size()).packed) return (i + j) % seats.size();
        return i;
    }

    private int prev(int i) {
        int n = seats.size();
        for (int j = 1; j <= n; j++) if (!seats.get((i - j + n) % n).packed) return (i - j + n) % n;
        return i;
    }

    private int active() {
        int n = 0;
        for (Seat s : seats) if (!s.packed) n++;
        return n;
    }

    long minBet(Seat s) { return s.seen ? 2 * stake : stake; }

    long maxBet(Seat s) { return s.seen ? Math.min(4 * stake, type.maxBet) : Math.min(2 * stake, type.maxBet / 2); }

    /** The reply to a ping during a hand (G#T): who is to act and the seconds left of the turn; a plain G# otherwise. */
    String ping() {
        if (!inHand || turn < 0) return "G#";
        return "G#T:" + gameId + ",pn:" + seats.get(turn).p.name + ",tt:" + secondsLeft();
    }

    /** The seconds left of the turn under way. */
    private long secondsLeft() {
        return Math.max(0, GameServer.TURN_SECONDS - (System.currentTimeMillis() - turnSince) / 1000);
    }

    /** Show when two are left; otherwise side show, open to a seen player whose previous player has seen too. */
    private String showField(int i) {
        if (active() == 2) return "show:enable";
        return "sideshow:" + (seats.get(i).seen && seats.get(prev(i)).seen ? "enable" : "disable");
    }

    private void turnTo(int i) {
        turn = i;
        turnSince = System.currentTimeMillis();
        final int m = ++moves;
        Seat s = seats.get(i);
        if (!s.seen && (s.blindBets >= type.maxBlind || s.bot() && s.blindBets > 0 && active() > 2)) see(s);
        send("NxtAct#pn:" + s.p.name + ",minbet:" + minBet(s) + ",maxBet:" + maxBet(s) + "," + showField(i));
        if (s.bot()) GameServer.later(GameServer.botDelay, () -> { if (m == moves && inHand && !closed) botMove(); });
    }

    /**
     * A bot chaals when it can, else packs; once it has seen and one player is left against it, it asks for the show.
     * With three or more in the hand it looks at its cards after its first blind, and once a hand it asks the person
     * before it (not a bot) for a side show, where the rules allow one.
     */
    private void botMove() {
        Seat s = seats.get(turn), before = seats.get(prev(turn));
        long amount = minBet(s);
        if (s.p.chips < amount) pack(turn);
        else if (s.seen && active() == 2) show(turn);
        else if (s.seen && !s.askedSideShow && !before.bot() && before.seen && active() > 2) {
            s.askedSideShow = true;
            sideShow(turn);
        } else bet(turn, amount);
    }

    void see(Seat s) {
        if (!inHand || s.seen || s.packed) return;
        s.seen = true;
        if (!s.bot()) sendCards(s);
        send("PlayerStatus#pn:" + s.p.name + ",status:seen");
    }

    private void sendCards(Seat s) {
        int i = seats.indexOf(s);
        String show = showField(i);
        if (i != turn) show = show.replace("enable", "disable");
        send("UserCards#cards:" + Hand.codes(s.cards) + "@pn:" + s.p.name + "@gid:" + gameId + "@minbet:" + minBet(s) + "@maxBet:"
                + maxBet(s) + "@" + show + "@cardsCat:" + Hand.name(s.cards));
    }

    /** Blind or chaal by the player to act; the amount is kept within that player's limits. */
    void bet(int i, double requested) {
        Seat s = seats.get(i);
        if (!inHand || i != turn || s.packed || sideShowPending) return;
        long amount = Math.max(minBet(s), Math.min(maxBet(s), Math.round(requested)));
        if (s.p.chips < amount) {
            send("showraise#Balance is too low!");
            return;
        }
        s.p.chips -= amount;
        pot += amount;
        stake = s.seen ? amount / 2 : amount;
        if (!s.seen) s.blindBets++;
        send(betLine(s, amount));
        if (pot >= type.maxPot) potLimitShow();
        else turnTo(next(i));
    }

    /** A bet as the table sees it (raise#): who, how much, the player's chips, the pot and the stakes that follow. */
    private String betLine(Seat s, long amount) {
        return "raise#pn:" + s.p.name + ",ba:" + amount + ",ch:" + s.p.chips + ",pa:" + pot + ",bpb:" + stake + ",spb:" + 2 * stake
                + ",bt:" + (s.seen ? "seen" : "blind");
    }

    void pack(int i) {
        Seat s = seats.get(i);
        if (!inHand || s.packed) return;
        s.packed = true;
        send("Pack#pn:" + s.p.name + ",ch:" + s.p.chips);
        if (active() == 1) packWin();
        else if (sideShowPending && (i == sideFrom || i == sideTo)) resolveSideShow();
        else turnTo(i == turn ? next(i) : turn);
    }

    void show(int i) {
        Seat s = seats.get(i);
        if (!inHand || i != turn || s.packed || sideShowPending || active() != 2) return;
        if (!pay(s, "showraise")) return;
        Seat o = seats.get(next(i));
        // On equal hands the player who asked for the show loses.
        showdown(Hand.score(s.cards) > Hand.score(o.cards) ? s : o, List.of(s, o));
    }

    void sideShow(int i) {
        Seat s = seats.get(i);
        if (!inHand || i != turn || s.packed || sideShowPending || active() < 3 || !s.seen || !seats.get(prev(i)).seen) return;
        if (!pay(s, "ssraise")) return;
        sideFrom = i;
        sideTo = prev(i);
        sideShowPending = true;
        Seat t = seats.get(sideTo);
        send("sideshowReq#pn:" + s.p.name + ",opp:" + t.p.name + ",gid:" + gameId);
        final int m = moves;
        // A bot asked for a side show accepts it.
        if (t.bot()) GameServer.later(GameServer.botDelay, () -> { if (m == moves && sideShowPending && !closed) resolveSideShow(); });
    }

    /** The person asked for a side show accepts it (both hands compared) or refuses it (the asker's turn is over). */
    void answerSideShow(boolean accepted) {
        if (!sideShowPending || sideTo != 0) return;
        if (accepted) {
            resolveSideShow();
            return;
        }
        sideShowPending = false;
        send("SideShowRjct#" + human.name);
        turnTo(next(sideFrom));
    }

    /**
     * Pays the show or side-show bet (the player's chaal amount) and tells the table: a show's as any bet (raise#),
     * a side show's as ssraise#; a balance too low for it under 'tag' (showraise#, ssraise#).
     */
    private boolean pay(Seat s, String tag) {
        long cost = minBet(s);
        if (s.p.chips < cost) {
            send(tag + "#Balance is too low!");
            return false;
        }
        s.p.chips -= cost;
        pot += cost;
        send("showraise".equals(tag) ? betLine(s, cost) : tag + "#pn:" + s.p.name + ",ba:" + cost + ",ch:" + s.p.chips + ",pa:" + pot);
        return true;
    }

    private void resolveSideShow() {
        sideShowPending = false;
        Seat s = seats.get(sideFrom), t = seats.get(sideTo);
        if (!s.packed && !t.packed) {
            // On equal hands the player who asked loses.
            Seat winner = Hand.score(s.cards) > Hand.score(t.cards) ? s : t, loser = winner == s ? t : s;
            send("sideshowWinner#wn:" + winner.p.name + "@gid:" + gameId + "@pn:" + s.p.name + "~uc:" + Hand.codes(s.cards)
                    + "$pn:" + t.p.name + "~uc:" + Hand.codes(t.cards));
            loser.packed = true;
            send("Pack#pn:" + loser.p.name + ",ch:" + loser.p.chips);
        }
        if (active() == 1) packWin();
        else turnTo(next(sideFrom));
    }

    private void potLimitShow() {
        List<Seat> shown = new ArrayList<>();
        Seat best = null;
        for (Seat s : seats) {
            if (s.packed) continue;
            shown.add(s);
            if (best == null || Hand.score(s.cards) > Hand.score(best.cards)) best = s;
        }
        showdown(best, shown);
    }

    private void showdown(Seat winner, List<Seat> shown) {
        long won = pot;
        winner.p.chips += won;
        StringBuilder recs = new StringBuilder();
        List<Seat> order = new ArrayList<>(shown);
        order.remove(winner);
        order.add(0, winner); // the winner first: the client's result panel names the first
        for (Seat s : order) recs.append(recs.length() == 0 ? "" : "$").append("pn:").append(s.p.name).append("~uc:").append(Hand.codes(s.cards));
        send("showWinner#wn:" + winner.p.name + ",ch:" + winner.p.chips + "@gid:" + gameId + "@" + recs + "@pa:" + won);
        endRound(winner, won);
    }

    /** Everyone else packed: the cards stay hidden. */
    private void packWin() {
        Seat w = null;
        for (Seat s : seats) if (!s.packed) w = s;
        long won = pot;
        w.p.chips += won;
        send("Winner#wn:" + w.p.name + ",ch:" + w.p.chips + "@gid:" + gameId + "@pn:" + w.p.name + "@pa:" + won);
        endRound(w, won);
    }

    /** Tip#: the player gives the dealer the table's tip (its boot); the table sees the chips and the dealer's thanks. */
    void tip(Player p) {
        if (p.chips < type.boot) {
            send("TipA#You need " + type.boot + " chips to tip the dealer");
            return;
        }
        p.chips -= type.boot;
        int thanks = tips++ % GameServer.TIP_THANKS.split(",").length + 1;
        send("TipA#status:success,msgIndex:" + thanks + ",Tip:" + type.boot + ",pn:" + p.name + ",ch:" + p.chips);
    }

    /** PRTA#: the players at this table by the pots they won here, rank:name:code:picture:won:type each, then the title and no timer. */
    String leaderboard() {
        List<Seat> order = new ArrayList<>(seats);
        order.sort((a, b) -> Long.compare(b.won, a.won));
        StringBuilder b = new StringBuilder("PRTA#");
        for (int i = 0; i < order.size(); i++) {
            Player p = order.get(i).p;
            b.append(i == 0 ? "" : ",").append(i + 1).append(':').append(p.name).append(':').append(p.ucode).append(':').append(p.picId)
                    .append(':').append(order.get(i).won).append(":g");
        }
        return b.append("~Table~0:0:0").toString();
    }

    /**
     * A player who reached a new level gets each new level's bonus (LRDAck#'s LvUpCps) and is told on the lobby channel
     * (PPInfoAck#, update#); the lobby shows it on return.
     */
    private static void levelUp(Player p, int before) {
        for (int level = before + 1; level <= p.level(); level++) {
            p.chips += GameServer.levelUpChips(GameServer.league(level));
            p.coins += GameServer.LEVEL_UP_COINS;
        }
        if (p.level() != before && p.lobby != null) {
            p.lobby.send(GameServer.playerInfo(p));
            p.lobby.send(GameServer.update(p, "levelup", 0));
        }
    }

    private void endRound(Seat winner, long won) {
        inHand = false;
        sideShowPending = false;
        turn = -1;
        moves++;
        for (Seat s : seats) {
            Player p = s.p;
            int level = p.level();
            p.played++;
            p.xp += 10;
            if (s != winner) {
                p.streak = 0;
                levelUp(p, level);
                continue;
            }
            p.won++;
            s.won += won;
            p.xp += 20;
            levelUp(p, level);
            p.streak++;
            p.bestStreak = Math.max(p.bestStreak, p.streak);
            p.totalWon += won;
            p.todayWon += won;
            p.biggestPot = Math.max(p.biggestPot, won);
            if (Hand.kind(s.cards) == 6) p.trails++;
            if (Hand.kind(s.cards) == 5) p.pureSequences++;
        }
        send(GameServer.update(human, "game", human.chips));
        final int token = ++starts;
        final long wait = GameServer.waitSeconds * 1000L;
        final long game = gameId;
        GameServer.later(wait, () -> {
            if (token != starts || closed) return;
            send("ResultEnd#" + game);
            send("resultTime#next:" + GameServer.waitSeconds);
            GameServer.later(wait, () -> { if (token == starts) startRound(); });
        });
    }
}
