package com.torranix.teenpatti.game.help;

/**
 * Callback with a single method for delivering a raw text payload.
 */
public interface TextTarget {

	/**Receives a text payload.
	 * @param payload Text payload
	 */
	void onText(String payload);
	
}
