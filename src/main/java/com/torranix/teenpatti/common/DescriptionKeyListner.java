package com.torranix.teenpatti.common;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener of the report comment box: letters, digits, spaces, new lines and plain
 * punctuation. The separators of the server messages (# @ : $ * ~) are refused; commas and new
 * lines are turned into spaces when the report is sent.
 */
public class DescriptionKeyListner extends NumberKeyListener {
    private static final char[] ACCEPTED = ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            + " \n.,?!'\"-()/").toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    }
}
