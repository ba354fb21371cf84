/*
 * Parses a spin result from a server message into a code and name pair and passes both to the
 * spin-wheel controller; getInstance gives one shared handler.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.dialogs.control.SpinWheelController;
import com.torranix.teenpatti.model.CodeNamePair;
import com.torranix.teenpatti.parser.ResponseParser;

public class VidBonusHandler {

	private static VidBonusHandler instance = null;

	public static VidBonusHandler getInstance() {
		if(instance == null) {
			synchronized (Object.class) {
				instance = (instance == null) ? new VidBonusHandler() : instance;
			}
		}
		return instance;
	}

	//Show Spin Result
	public void handleSpecialEvent(String input) {

		CodeNamePair chipCoin = ResponseParser.getInstance().parseWalletInfo(input);
		// A null parse result shows nothing.
		if(chipCoin != null) {

			SpinWheelController.getInstance().showSpinResult(chipCoin.getCode(), chipCoin.getName());
		}
	}
}
