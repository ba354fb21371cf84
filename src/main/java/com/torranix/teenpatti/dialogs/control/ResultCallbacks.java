package com.torranix.teenpatti.dialogs.control;

/**
 * Receives ResultDelegate's forwards. onCancel, onShow and onClose come from onEmpty,
 * onLengthInvalid and onStartsWithDigit.
 */
public interface ResultCallbacks {
    void onComplete();

    void onResult(String response, boolean success, String type, String formTag, String packageName);

    void onCancel();

    void onShow();

    void onClose();

}
