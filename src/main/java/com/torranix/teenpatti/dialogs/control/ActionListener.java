package com.torranix.teenpatti.dialogs.control;

/**
 * A no-argument action. CallbackAdapter wraps it to serve as a Callback.
 */
public interface ActionListener {
    void onAction();

}
