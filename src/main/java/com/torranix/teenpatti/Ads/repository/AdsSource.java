package com.torranix.teenpatti.Ads.repository;

/**
 * Interface with no methods; AdsRepository implements it.
 */
public interface AdsSource {

}
