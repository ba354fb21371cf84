/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 * One account (guest or bot) as the stand-in keeps it in memory.
 */
package gameserver;

final class Player {

    /** The account's name; a profile edit (CPP#) renames it. */
    String name;
    final String type;
    String ucode, gstId, refCode, session, picId = "1", gender = "M";
    long chips = GameServer.START_CHIPS, coins = GameServer.START_COINS, xp;
    /** Bonus granted (hourly, spin) and waiting for collectBonus. */
    long pendingChips, pendingCoins, nextHourly;
    /** The wheel label this player's next spin stops at; null once spun today. */
    String spinLabel;
    String spinDay = "";
    String mobile, otp;
    boolean verified, referred;
    /** The referred bonus, held until the player collects it (CLMB#). */
    long referredChips, referredCoins;
    int rating;
    final java.util.List<String> reports = new java.util.ArrayList<>();
    /** Leaderboard prizes not yet told (ALBWinner#, LBWinner#); sent at the next login. */
    final java.util.List<String> winnings = new java.util.ArrayList<>();
    int mnvDay, mnvLife;
    int played, won, trails, pureSequences, streak, bestStreak;
    long biggestPot, totalWon, todayWon, yesterdayWon, yesterdayChips;
    Table table;
    /** The dealer the player picked (ChangeDealer#) and the table themes bought (TableTheme#). */
    String dealer = "1";
    final java.util.Set<String> themes = new java.util.HashSet<>(java.util.List.of("Classic"));
    /** The push token of the player's device (pntoken#, RefreshTokenAck#); null until one is sent. */
    String pushToken;
    /** The lobby connection the player is logged in on, if any. */
    LobbySession lobby;

    Player(String name, String type) {
        this.name = name;
        this.type = type;
    }

    int level() { return 1 + (int) (xp / GameServer.levelXp); }

    /** The league number, 1 to 7, five levels each, as PPInfoAck# and LRDAck# count them. */
    String league() { return String.valueOf(GameServer.league(level())); }

    /** The common part of a seat record (Seats#, Start#, Refresh#); pt:g, as the client knows a guest (a bot plays as one). */
    String seat(int pos) {
        return "pos:" + pos + ",pn:" + name + ",ch:" + chips + ",co:" + coins + ",gd:" + gender + ",picId:" + picId
                + ",lv:" + level() + ",lg:" + league() + ",pt:g";
    }

    String profile() {
        return "PROFILE_DATA#pn:" + name + ",picId:" + picId + ",bhw:" + won + ",bpw:" + biggestPot + ",thw:" + totalWon
                + ",tkc:" + trails + ",ws:" + bestStreak + ",gwr:" + (played == 0 ? 0 : won * 100 / played) + ",mp:" + played
                + ",tw:" + todayWon + ",sf:" + pureSequences;
    }
}
