package com.torranix.teenpatti.message.handlers;

// Validates input text (4-12 characters) and reports the result to a callback
public interface InputValidator {

    void validate(String text, ValidationCallback callback, boolean value1, String value2, String value3, String value4, boolean value5);

    /**
     * DefaultInputValidator calls exactly one of these per validate call.
     */
    interface ValidationCallback {
        void onValid(String text, boolean value1, String value2, String value3, String value4);
        void onEmpty();
        void onLengthInvalid();
        void onStartsWithDigit();
        void onPatternMatch();
    }
}
