package com.torranix.teenpatti.dialogs.control;

/**
 * Result entry point. ResultDelegate hands all six values to an InputValidator.
 */
public interface ResultHandler {
    void onResult(String response, boolean success, String type, String formTag, String packageName, boolean closeFlag);

}
