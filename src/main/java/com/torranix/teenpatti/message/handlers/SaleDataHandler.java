package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.StoreProduct;
import com.torranix.teenpatti.parser.ResponseParser;

/**
 * Handles sale data from the server. It parses the reply into a StoreProduct, stores it in
 * AppDataContainer, and asks the open lobby to show the sale offer.
 */
public class SaleDataHandler {
	private static SaleDataHandler instance;

	public static SaleDataHandler getInstance() {
		if(instance == null) {
			synchronized(Object.class) {
				instance = instance == null ? new SaleDataHandler() : instance;
			}
		}
		return instance;
	}

	public void handleSaleData(String serverData) {
		StoreProduct product = ResponseParser.getInstance().parseSaleData(serverData);
		// The product is stored even when parsing returns null, which clears any earlier sale
		// data.
		AppDataContainer.getInstance().setSaleData(product);

        if(LobbyActivity.getInstance() != null) {
            // The offer is shown only if the lobby exists. Otherwise the stored product waits in
            // AppDataContainer.
            LobbyActivity.getInstance().showSpecialOffer("sale");
        }
	}
}
