package com.torranix.teenpatti.Ads.lobby;

/**
 * Interface with no methods; LobbyAdsNotifier implements it.
 */
public interface AdsNotifier {
}
