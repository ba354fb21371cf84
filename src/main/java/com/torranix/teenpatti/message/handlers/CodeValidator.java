package com.torranix.teenpatti.message.handlers;

public interface CodeValidator {

    void validate(String userEnteredCode, String referCode, ValidationCallback callback);

    /**
     * The four outcomes of a validate; only onValid carries the code.
     */
    interface ValidationCallback {
        void showLoading();
        void hideLoading();
        void onInvalid();
        void onValid(String result);
    }
}
