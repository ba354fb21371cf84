package com.android.billingclient.api;

/** Stand-in for Play Billing's AccountIdentifiers: the account id that a purchase was made for. */
public final class AccountIdentifiers {

    private final String obfuscatedAccountId;

    AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
