package com.torranix.teenpatti.message.handlers;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The rules the lobby checks input by before it sends: refer code and profile name. */
public class LobbyInputRulesTest {
    private final List<String> seen = new ArrayList<>();

    private final CodeValidator.ValidationCallback code = new CodeValidator.ValidationCallback() {
        public void showLoading() { seen.add("empty"); }
        public void hideLoading() { seen.add("length"); }
        public void onInvalid() { seen.add("own"); }
        public void onValid(String result) { seen.add("send " + result); }
    };

    private final InputValidator.ValidationCallback name = new InputValidator.ValidationCallback() {
        public void onValid(String text, boolean a, String b, String c, String d) { seen.add("send " + text); }
        public void onEmpty() { seen.add("empty"); }
        public void onLengthInvalid() { seen.add("length"); }
        public void onStartsWithDigit() { seen.add("digit"); }
        public void onPatternMatch() { seen.add("pattern"); }
    };

    @Test
    public void referCodeIsSevenLettersAndNotYourOwn() {
        CodeValidator rule = new CodeValidatorImpl();
        for (String entered : asList("", "ABCDEF", "ABCDEFGH", "abcdefg", "QWERTYU")) rule.validate(entered, "ABCDEFG", code);
        assertEquals(asList("empty", "length", "length", "own", "send QWERTYU"), seen);
    }

    @Test
    public void profileNameIsFourToTwelveNotStartingWithADigit() {
        InputValidator rule = new DefaultInputValidator();
        for (String entered : asList("   ", "Abc", "Abcdefghijklm", "9Lives", "Ravi")) rule.validate(entered, name, true, "3", "3", "lobby", false);
        // A picture-only change skips the name checks.
        rule.validate("", name, false, "4", "3", "lobby", true);
        assertEquals(asList("empty", "length", "length", "digit", "send Ravi", "send "), seen);
    }
}
