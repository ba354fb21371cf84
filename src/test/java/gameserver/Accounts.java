package gameserver;

/** Test setup on the server's stand-in: an account's XP as the rounds it played would have left it. */
public final class Accounts {
    private Accounts() { }

    public static void setXp(String name, long xp) {
        GameServer.players.get(name).xp = xp;
    }
}
