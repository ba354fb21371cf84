package com.torranix.teenpatti.dialogs.control;

/**
 * Declares no methods.
 */
public interface SpinWheelContract {
}
