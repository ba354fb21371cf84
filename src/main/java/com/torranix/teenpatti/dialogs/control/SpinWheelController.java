package com.torranix.teenpatti.dialogs.control;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.dialogs.SpinWheelDialog;

/**
 * Singleton that forwards spin results to the SpinWheelDialog stored in AppDataContainer.
 */
public class SpinWheelController implements SpinWheelContract {

    public static SpinWheelController instance;

    public static SpinWheelController getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new SpinWheelController() : instance;
            }
        }
        return instance;
    }

    /**
     * A spin wheel dialog must already be stored. If none is, the call throws a
     * NullPointerException.
     */
    public void showSpinResult(String type,String spinId,String label) {
        SpinWheelDialog spinWheelDialog = AppDataContainer.getInstance().getSpinWheelDialog();
        spinWheelDialog.setSpinBonus(type, spinId,label);
    }
    /**
     * Same precondition: a stored SpinWheelDialog is required.
     */
    public void showSpinResult(String slotIds, String slotChips){
        SpinWheelDialog spinWheelDialog = AppDataContainer.getInstance().getSpinWheelDialog();
        spinWheelDialog.showResultAmounts(slotIds, slotChips);
    }
}
