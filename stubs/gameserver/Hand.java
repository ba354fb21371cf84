/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 * Teen Patti hand order: trail > pure sequence > sequence > colour > pair > high card. Aces rank high; among
 * sequences A-K-Q is highest, then A-2-3, then K-Q-J down to 4-3-2. Ties within a kind go by the cards in order.
 */
package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

final class Hand {
    static final String SUITS = "hsdc";
    static final String[] NAMES = {"", "High Card", "Pair", "Colour", "Sequence", "Pure Sequence", "Trail"};
    static final String[] SLOT_NAMES = {"", "Lost", "Pair", "Colour", "Straight", "Straight Flush", "Three of a Kind"};
    static final int[] SLOT_PAYS = {0, 0, 2, 4, 6, 20, 30};

    private Hand() { }

    static List<Integer> deck(Random rng) {
        List<Integer> d = new ArrayList<>();
        for (int i = 0; i < 52; i++) d.add(i);
        Collections.shuffle(d, rng);
        return d;
    }

    /** Card code as the client's card assets are named: suit letter, then rank 1..13 (1 = Ace), e.g. "h1", "s13". */
    static String code(int card) { return SUITS.charAt(card / 13) + "" + (card % 13 + 1); }

    static String codes(int[] cards) { return code(cards[0]) + "," + code(cards[1]) + "," + code(cards[2]); }

    /** Higher is better; equal scores are equal hands. */
    static int score(int[] cards) {
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) v[i] = cards[i] % 13 == 0 ? 14 : cards[i] % 13 + 1;
        java.util.Arrays.sort(v);
        int hi = v[2], mid = v[1], lo = v[0];
        boolean colour = cards[0] / 13 == cards[1] / 13 && cards[1] / 13 == cards[2] / 13;
        int run = hi - 1 == mid && mid - 1 == lo ? (hi == 14 ? 16 : hi) : (hi == 14 && mid == 3 && lo == 2 ? 15 : 0);
        int kind, a = 0, b = 0, c = 0;
        if (hi == lo) { kind = 6; a = hi; }
        else if (run > 0) { kind = colour ? 5 : 4; a = run; }
        else if (colour) { kind = 3; a = hi; b = mid; c = lo; }
        else if (hi == mid || mid == lo) { kind = 2; a = mid; b = hi == mid ? lo : hi; }
        else { kind = 1; a = hi; b = mid; c = lo; }
        return ((kind * 17 + a) * 17 + b) * 17 + c;
    }

    static int kind(int[] cards) { return score(cards) / (17 * 17 * 17); }

    static String name(int[] cards) { return NAMES[kind(cards)]; }
}
