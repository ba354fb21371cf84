package com.torranix.teenpatti.dialogs.control;

import com.torranix.teenpatti.message.handlers.DefaultInputValidator;
import com.torranix.teenpatti.message.handlers.InputValidator;

/**
 * callbacks is static, so the most recently constructed delegate's callbacks serve every instance.
 */
public class ResultDelegate implements ResultHandler, InputValidator.ValidationCallback {
    static ResultCallbacks callbacks;
    InputValidator requester = new DefaultInputValidator();

    public ResultDelegate(ResultCallbacks callbacks) {
        this.callbacks = callbacks;
    }


    @Override
    public void onResult(String response, boolean success, String type, String formTag, String packageName, boolean closeFlag) {
        // Passes itself as the callback, so the validator's outcomes come back through the methods
        // below.
        requester.validate(response, ResultDelegate.this, success, type, formTag, packageName, closeFlag);
    }

    @Override
    public void onEmpty() {
        if (callbacks != null)
            callbacks.onCancel();
    }

    @Override
    public void onLengthInvalid() {
        if (callbacks != null)
            callbacks.onShow();
    }

    @Override
    public void onStartsWithDigit() {
        if (callbacks != null)
            callbacks.onClose();
    }

    @Override
    public void onPatternMatch() {
        if (callbacks != null) {
            callbacks.onComplete();
        }
    }

    @Override
    public void onValid(String response, boolean success, String type, String formTag, String packageName) {
        callbacks.onResult(response, success, type, formTag, packageName);
    }

}
