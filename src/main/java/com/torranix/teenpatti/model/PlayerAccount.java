/*
 * Stores a player's account, device and session values as strings, with getters and setters and no
 * parsing or validation. The constructor fills every field before any getter can run, so a new
 * account returns no nulls, and two fields start with preset text instead of empty.
 * Numeric-looking values such as balance, coins, chips and score stay as text, so callers must
 * convert them themselves.
 */
package com.torranix.teenpatti.model;

public class PlayerAccount {
    /**
     * Identity and contact fields start empty and accept any string, null included, because the
     * setters store without checks.
     */
    private String userId;
    private String userName;
    private String email;
    private String mobile;
    private String avatarUrl;
    /**
     * Balance, level and rank are strings, as are coins, chips and score below; nothing here
     * checks that they hold numbers.
     */
    private String balance;
    private String level;
    private String rank;
    private String country;
    private String referCode;
    /**
     * Token and sessionKey are separate fields; the session key is read through getSession, not
     * through a getter named after the field.
     */
    private String token;
    /**
     * Starts as "yes". It is the only field the constructor assigns directly instead of through
     * its setter.
     */
    private String soundEnabled;
    /**
     * Device and client fields such as deviceId, appVersion, osVersion and platform start empty
     * like the rest and change only through their setters.
     */
    private String deviceId;
    private String appVersion;
    private String osVersion;
    private String platform;
    private String lastLogin;
    private String region;
    private String tier;
    private String coins;
    private String chips;
    /**
     * Starts as "0" rather than empty, so a new account reads as a zero score.
     */
    private String score;
    private String locale;
    private String timezone;
    /**
     * Read back only through getSession.
     */
    private String sessionKey;
    private String accessLevel;
    private String displayName;
    private String status;

    /**
     * These setters are public and the class is not final, so a subclass that overrides one would
     * have it run before the subclass's own fields are initialised.
     */
    public PlayerAccount() {
        setUserId("");
        setUserName("");
        setEmail("");
        setMobile("");
        setAvatarUrl("");
        setBalance("");
        setLevel("");
        setRank("");
        setCountry("");
        setReferCode("");
        setToken("");
        soundEnabled="yes";
        setDeviceId("");
        setAppVersion("");
        setOsVersion("");
        setPlatform("");
        setLastLogin("");
        setRegion("");
        setTier("");
        setCoins("");
        setChips("");
        setScore("0");
        setLocale("");
        setTimezone("");
        setSessionKey("");
        setAccessLevel("");
        setDisplayName("");
        setStatus("");
    }

    public String getCountry() {
        return country;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getAccessLevel() {
        return accessLevel;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLevel() {
        return level;
    }

    public String getRank() {
        return rank;
    }

    public String getToken() {
        return token;
    }

    public String getChips() {
        return chips;
    }

    public String getBalance() {
        return balance;
    }

    public String getSoundEnabled() {
        return soundEnabled;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Any string is accepted; nothing restricts the flag to "yes" or to another fixed value.
     */
    public void setSoundEnabled(String soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public String getUserId() {
        return userId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserName() {
        return userName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMobile() {
        return mobile;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCoins() {
        return coins;
    }

    public void setAccessLevel(String value) {
        accessLevel=value;
    }

    public void setDisplayName(String value) {
        displayName=value;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChips(String chips) {
        this.chips = chips;
    }

    public String getScore() {
        return score;
    }

    public String getLocale() {
        return locale;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public String getReferCode() {
        return referCode;
    }

    public void setStatus(String value) {
        status=value;
    }

    public void setReferCode(String referCode) {
        this.referCode = referCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTier() {
        return tier;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getRegion() {
        return region;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Returns sessionKey as stored by setSessionKey; it starts as an empty string.
     */
    public String getSession() {
        return sessionKey;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void ignoreAdId(String s) {
    }

    public void ignoreReferrer(String referrer) {
    }

    public void ignoreTrackingId(String trackingId) {
    }
}
