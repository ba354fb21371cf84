/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 * The table channel of one client: join (CT#, Con# for a private table, sTable#; or a friend's private table by id),
 * rejoin (RCon#, JB#), see, blind/chaal, pack, show, side show, chat and gifts (echoed to the table), opponent info,
 * hourly bonus and ping.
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
                conn.send("G#");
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
            case "chtxt":
                t.send("chtxt#" + me.name + "~" + GameServer.text(payload, "~"));
                break;
            case "chat":
                t.send("Chat#" + me.name + ":" + GameServer.text(payload, ":"));
                break;
            case "customMsg":
                t.send("CustomMsgA#" + GameServer.text(payload, "~") + "~" + me.name);
                break;
            case "TableGift":
                // TableGift#<from>:<to>:<gift>:<quantity>
                String to = parts.length > 2 ? parts[1] : "", gift = parts.length > 2 ? GameServer.text(parts[2], "") : "";
                boolean seated = false;
                for (Table.Seat s : t.seats) seated |= s.p.name.equals(to);
                t.send(seated && !gift.isEmpty() ? "GIFT#" + me.name + ":" + to + ":" + gift : "TableGift#fail");
                break;
            case "GiftToATP":
            case "GiftToAll":
                // <from>:<gift>:<quantity>
                if (parts.length > 1) t.send(("GiftToATP".equals(tag) ? "GftAtpAck#" : "GFTALL#") + me.name + ":" + GameServer.text(parts[1], ""));
                break;
            case "OppPro":
                Player o = GameServer.find(parts[0]);
                if (o != null) {
                    conn.send("OppProAck#pn:" + o.name + ",lv:" + o.level() + ",lg:" + o.league() + ",bpw:" + o.biggestPot + ",tkc:" + o.trails
                            + ",sf:" + o.pureSequences);
                }
                break;
            case "ReleaseBonus":
                conn.send(GameServer.releaseBonus(me));
                break;
            case "close":
                t.leave();
                table = null;
                break;
            default:
                // StartA#, NG#, PS# and the rest need no reply.
        }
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
