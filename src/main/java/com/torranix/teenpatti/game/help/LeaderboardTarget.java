package com.torranix.teenpatti.game.help;

/**
 * Declares no methods; LeaderboardPresenter implements it.
 */
public interface LeaderboardTarget {
}
