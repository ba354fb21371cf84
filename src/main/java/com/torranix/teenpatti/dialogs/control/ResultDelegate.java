package com.torranix.teenpatti.dialogs.control;

import com.torranix.teenpatti.core.handlers.ResultProcessor;
import com.torranix.teenpatti.core.handlers.ResultProcessorImpl;

/**
 * callbacks is static, so the most recently constructed delegate's callbacks serve every instance.
 */
public class ResultDelegate implements ResultHandler, ResultProcessor.Listener {
    static ResultCallbacks callbacks;
    ResultProcessor requester = new ResultProcessorImpl();

    public ResultDelegate(ResultCallbacks callbacks) {
        this.callbacks = callbacks;
    }


    @Override
    public void onResult(String response, boolean success, String type, String formTag, String packageName, boolean closeFlag) {
        // Passes itself as the listener, so the processor's outcomes come back through the methods
        // below.
        requester.process(response, ResultDelegate.this, success, type, formTag, packageName, closeFlag);
    }

    @Override
    public void onPrimary() {
        if (callbacks != null)
            callbacks.onCancel();
    }

    @Override
    public void onSecondary() {
        if (callbacks != null)
            callbacks.onShow();
    }

    @Override
    public void onDismiss() {
        if (callbacks != null)
            callbacks.onClose();
    }

    @Override
    public void onComplete() {
        if (callbacks != null) {
            callbacks.onComplete();
        }
    }

    @Override
    public void forwardResult(String response, boolean success, String type, String formTag, String packageName) {
        callbacks.onResult(response, success, type, formTag, packageName);
    }

}
