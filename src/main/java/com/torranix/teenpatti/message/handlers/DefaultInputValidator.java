/*
 * Runs the checks in order and reports the first failure, or success, to the callback; value5 true
 * skips every check.
 */
package com.torranix.teenpatti.message.handlers;

public class DefaultInputValidator implements InputValidator {
    @Override
    public void validate(String text, ValidationCallback callback, boolean value1, String value2, String value3, String value4, boolean value5) {
        if(value5) { callback.onValid(text, value1, value2, value3, value4); return; }
        if("".equals(text.trim())) { callback.onEmpty(); return; }
        // The length is taken untrimmed, so " abc" passes at 4 characters even though it trims to
        // 3.
        if( text.length()<4 || 12<text.length()){ callback.onLengthInvalid(); return; }
        if(Character.isDigit(text.trim().charAt(0))) { callback.onStartsWithDigit(); return; }
        if(text.trim().startsWith("^\\d*")) { callback.onPatternMatch(); return; }
        callback.onValid(text, value1, value2, value3, value4);
    }
}
