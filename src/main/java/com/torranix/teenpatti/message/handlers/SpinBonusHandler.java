/*
 * Handles a spin-bonus reply. The parsed status, message and refer code go to
 * SpinWheelController.showSpinResult, and then pending callbacks on the showing spin-wheel
 * dialog's handler are cleared.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.dialogs.control.SpinWheelController;
import com.torranix.teenpatti.protocol.model.LoginRequestEntity;
import com.torranix.teenpatti.parser.ResponseParser;

public class SpinBonusHandler {
    private static SpinBonusHandler instance = null;

    public void handleResponse(String spinStatus) {
        LoginRequestEntity result=ResponseParser.getInstance().parseLoginRequest(spinStatus);
        if (result != null)
            SpinWheelController.getInstance().showSpinResult(result.getStatus(), result.getMessage(), result.getReferCode());
        // removeCallbacksAndMessages(null) drops every queued callback and message on that Android
        // Handler. It runs even when parsing failed, but only while the dialog is showing and its
        // handler is set.
        if (AppDataContainer.getInstance().getSpinWheelDialog() != null && AppDataContainer.getInstance().getSpinWheelDialog().isShowing()) {
            if (AppDataContainer.getInstance().getSpinWheelDialog().handler != null)
                AppDataContainer.getInstance().getSpinWheelDialog().handler.removeCallbacksAndMessages(null);
        }
    }

    public static SpinBonusHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new SpinBonusHandler() : instance);
            }
        }
        return instance;
    }

}
