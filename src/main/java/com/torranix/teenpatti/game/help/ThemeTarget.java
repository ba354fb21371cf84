/*
 * Empty marker interface that ThemesPresenter implements; it declares no members.
 */
package com.torranix.teenpatti.game.help;

public interface ThemeTarget {
}
