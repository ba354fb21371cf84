package com.torranix.teenpatti.dialogs.control;

/**
 * Forwards execute() to onAction(). A null listener fails at execute time, not at construction.
 */
public class CallbackAdapter implements Callback {

    private ActionListener callback;

    public CallbackAdapter(ActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.onAction();
    }
}
