package com.torranix.teenpatti.dialogs.control;

/**
 * A single no-argument action. CallbackAdapter lets an ActionListener act as one.
 */
public interface Callback {
    void execute();
}
