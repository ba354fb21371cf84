package com.torranix.teenpatti.message.handlers;

public interface CodeValidator {

    void dispatch(String gindx, String code, ValidationCallback callback);

    /**
     * The four outcomes of a dispatch; only onFailure carries a message.
     */
    interface ValidationCallback {
        void onSuccess();
        void onFailure(String errorMessage);
        void onCancel();
        void onTimeout();
    }
}
