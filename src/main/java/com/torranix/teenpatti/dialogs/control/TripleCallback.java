/*
 * Callback interface that delivers three strings in one onReceived call.
 */
package com.torranix.teenpatti.dialogs.control;

public interface TripleCallback {

    void onReceived(String dataReceived, String secondData, String thirdData);
}
