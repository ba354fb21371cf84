package com.torranix.teenpatti.dialogs.control;

/**
 * Declares no methods; implementing it adds nothing to a class's API.
 */
public interface EmptyContract {

}
