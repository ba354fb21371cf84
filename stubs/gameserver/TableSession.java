/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 * The table channel of one client: join (CT#, Con# for a private table, sTable#; or a friend's private table by id),
 * rejoin (RCon#, JB#), see, blind/chaal, pack, show, side show (asking, and answering a bot's), chat (to the others) and gifts, opponent info,
 * tip, table leaderboard, dealer and theme (kept per player), hourly bonus, invitations by link and ping.
 */
package gameserver;

final class TableSession implements GameServer.Handler {
    final GameServer.Conn conn;
    private Table table;

    TableSession(GameServer.Conn conn) { this.conn = conn; }

    public void closed() {
        if (table != null) table.friends.remove(this);
        // A dropped connection keeps the table, so RCon# can take it up again.
        if (table != null && table.session == this) table.session = null;
    }

    public void handle(String line) {
        int hash = line.indexOf('#');
        String tag = hash < 0 ? line : line.substring(0, hash);
        String payload = hash < 0 ? "" : line.substring(hash + 1);
        switch (tag) {
            case "G":
                conn.send(table != null && table.session == this ? table.ping() : "G#");
                return;
            case "CT":
            case "Con":
            case "sTable":
                // Con# is the client's private-table join.
                join(payload, "Con".equals(tag));
                return;
            case "RCon":
                rejoin(payload);
                return;
            default:
        }
        Table t = table;
        if (t == null || t.session != this) return;
        Player me = t.human;
        String[] parts = payload.split(":");
        switch (tag) {
            case "JB":
                t.joinBack();
                break;
            case "SeeCards":
                t.see(t.seats.get(0));
                break;
            case "raise":
                t.bet(0, amount(parts));
                break;
            case "Pack":
            case "TDr":
                t.pack(0);
                break;
            case "Show":
                t.show(0);
                break;
            case "sideshowReq":
                t.sideShow(0);
                break;
            case "sideshowAcpt":
            case "sideshowRjct":
                t.answerSideShow("sideshowAcpt".equals(tag));
                break;
            case "chtxt":
                // Chat goes to the others at the table: the sender's own app shows it at once.
                t.relay(this, "chtxt#" + me.name + "~" + GameServer.text(payload, "~"));
                break;
            case "chat":
                t.relay(this, "Chat#" + me.name + ":" + GameServer.text(payload, ":"));
                break;
            case "customMsg":
                t.relay(this, "CustomMsgA#" + GameServer.text(payload, "~") + "~" + me.name);
                break;
            case "TableGift":
                // TableGift#<from>:<to>:<gift>:<quantity>; a gift costs its catalogue price.
                String to = parts.length > 2 ? parts[1] : "", gift = parts.length > 2 ? GameServer.text(parts[2], "") : "";
                boolean seated = false;
                for (Table.Seat s : t.seats) seated |= s.p.name.equals(to);
                if (!seated || GameServer.giftPrice(gift) < 0) t.send("TableGift#fail");
                else if (pay(me, GameServer.giftPrice(gift), "TableGift#NOCHIPS")) t.send("GIFT#" + me.name + ":" + to + ":" + gift);
                break;
            case "GiftToATP":
            case "GiftToAll":
                // <from>:<gift>:<quantity>: to everyone at the table (ATP, the sender too) or everyone else, each gift at its price.
                String all = parts.length > 1 ? GameServer.text(parts[1], "") : "";
                int each = t.seats.size() - ("GiftToATP".equals(tag) ? 0 : 1);
                if (GameServer.giftPrice(all) < 0) conn.send(tag + "#fail");
                else if (pay(me, each * GameServer.giftPrice(all), "GiftToATP".equals(tag) ? "GftAtpAck#NOCHIPS" : "GiftToAll#NOCHIPS")) {
                    t.send(("GiftToATP".equals(tag) ? "GftAtpAck#" : "GFTALL#") + me.name + ":" + all);
                }
                break;
            case "Tip":
                t.tip(me);
                break;
            case "PRT":
                conn.send(t.leaderboard());
                break;
            case "ChangeDealer":
                // ChangeDealer#<dealer 1..7>: the player's dealer from now on, at every table.
                int dealer = parts[0].matches("[1-9]") ? Integer.parseInt(parts[0]) : 0;
                if (dealer < 1 || dealer > GameServer.DEALER_PRICES.length) conn.send("ChangeDealer#fail");
                else if (pay(me, GameServer.DEALER_PRICES[dealer - 1], "ChangeDealer#NoChips")) {
                    me.dealer = parts[0];
                    conn.send("ChangeDealer#Success");
                    t.send("DEALER#" + me.name + ":" + me.dealer);
                }
                break;
            case "TableTheme":
                // TableTheme#<user code>:<title>
                conn.send("TThems#" + buyTheme(me, parts.length > 1 ? parts[1] : ""));
                break;
            case "OppPro":
                Player o = GameServer.find(parts[0]);
                if (o != null) {
                    conn.send("OppProAck#pn:" + o.name + ",lv:" + o.level() + ",lg:" + o.league() + ",bpw:" + o.biggestPot + ",tkc:" + o.trails
                            + ",sf:" + o.pureSequences);
                }
                break;
            case "psTable":
                // A player out of chips asks to switch: allowed once the chips cover this table's boot.
                conn.send("psTable#" + (me.chips >= t.type.boot ? "success" : "fail"));
                break;
            case "ReleaseBonus":
                String bonus = GameServer.releaseBonus(me);
                conn.send(bonus);
                // At the table there is no collect step: the bonus is paid at once.
                if (bonus.startsWith("ReleaseBonus#success")) {
                    me.chips += me.pendingChips;
                    me.coins += me.pendingCoins;
                    me.pendingChips = me.pendingCoins = 0;
                    t.send("cupd#" + me.name + ":" + me.chips);
                }
                break;
            case "InviteToTable":
                // InviteToTable#<table>:<game>: the player shares the table's link; a friend who follows it comes in by the id.
                if (t.id.equals(parts[0])) Table.privates.put(t.id, t);
                break;
            case "close":
                t.leave();
                table = null;
                break;
            default:
                // StartA#, NG#, PS# and the rest need no reply.
        }
    }

    /** Takes chips from the player for something at the table and tells the table the balance (cupd#); else sends 'refusal'. */
    private boolean pay(Player p, long chips, String refusal) {
        if (p.chips < chips) {
            conn.send(refusal);
            return false;
        }
        p.chips -= chips;
        table.send("cupd#" + p.name + ":" + p.chips);
        return true;
    }

    /** A table theme is bought once, for its chips or its coins; after that it is the player's. */
    private String buyTheme(Player p, String title) {
        for (String[] theme : GameServer.THEMES) {
            if (!theme[0].equals(title)) continue;
            if (p.themes.contains(title)) return "success";
            long chips = Long.parseLong(theme[1]), coins = Long.parseLong(theme[2]);
            if (p.coins < coins) return "NoCoins";
            if (p.chips < chips) return "NoChips";
            p.coins -= coins;
            pay(p, chips, "");
            p.themes.add(title);
            // The table's lines carry no coins: the balance goes to the lobby channel (update#).
            if (p.lobby != null) p.lobby.send(GameServer.update(p, "theme", 0));
            return "success";
        }
        return "fail";
    }

    /**
     * CT#gdid:<gid>,sid:<sid>,attab:<name>,... : a new table of that type with bots (a private one for Con#);
     * ...,tbid:<id> naming a friend's private table joins that table.
     */
    private void join(String payload, boolean privateTable) {
        String gid = field(payload, "gdid"), sid = field(payload, "sid");
        Player p = GameServer.find(sid);
        if (p == null) p = GameServer.find(field(payload, "attab"));
        if (p == null) p = GameServer.newPlayer(sid, "guest");
        Table invited = Table.privates.get(field(payload, "tbid"));
        if (invited != null && invited.human != p) {
            table = invited;
            invited.watch(this);
            return;
        }
        if (p.table != null) p.table.leave();
        table = new Table(p, GameServer.type(gid), privateTable);
        table.join(this);
    }

    /** RCon#sid:<sid>,tbid:<table>,gid:<game>,user:<nick> */
    private void rejoin(String payload) {
        Player p = GameServer.find(field(payload, "sid"));
        if (p == null) p = GameServer.find(field(payload, "user"));
        if (p == null || p.table == null) {
            conn.send("RF#Your table has closed");
            return;
        }
        table = p.table;
        table.rejoin(this);
    }

    private static String field(String payload, String key) {
        for (String f : payload.split(",")) {
            int colon = f.indexOf(':');
            if (colon > 0 && f.substring(0, colon).equalsIgnoreCase(key)) return f.substring(colon + 1);
        }
        return "";
    }

    /** The bet amount of raise#: the numeric field written as a decimal ("20.0"), else the first numeric one. */
    private static double amount(String[] parts) {
        double amount = -1;
        for (String f : parts) {
            try {
                double v = Double.parseDouble(f.trim());
                if (amount < 0 || f.contains(".")) amount = v;
            } catch (NumberFormatException ignored) {
            }
        }
        return amount;
    }
}
