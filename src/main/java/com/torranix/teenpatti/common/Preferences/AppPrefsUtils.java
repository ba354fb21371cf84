/*
 * Keeps the app's saved settings and session values in one private SharedPreferences file named
 * APP_DATA, behind a singleton that is created on first use. Callers get the object through
 * getInstance, which records the Context and builds the only instance; its constructor opens the
 * file, and every accessor after that reads or writes a single key. Each writer opens an editor,
 * puts one value and calls commit, which saves on the calling thread and whose boolean result is
 * thrown away. Each reader returns a fixed default when its key is absent, most often the empty
 * string. Some keys are built at call time from a prefix plus a user code, slot position, game id
 * or table type, so one accessor pair can cover many stored entries.
 */
package com.torranix.teenpatti.common.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The object holds no values of its own; all state lives in APP_DATA. The type stored under a key
 * is set by whichever writer ran last, and reads of that key must use the same type.
 */
public class AppPrefsUtils {
    /**
     * Replaced on every getInstance call, even after the instance exists. It is read only when the
     * preferences handle has to be opened, either in the constructor or in getSharedPreferences.
     */
    private static Context context;
    /**
     * Set once by the constructor. getSharedPreferences refills it only when it is null, so it
     * stays the handle opened with the first Context.
     */
    private SharedPreferences sharedpreferences;
    /**
     * Package-visible and assigned only inside getInstance; it stays null until the first call.
     */
    static AppPrefsUtils instance;

    /**
     * Private, so instances come only from getInstance, which stores the Context before calling
     * this. Called with the static context unset, the next line would throw NullPointerException.
     */
    private AppPrefsUtils() {
        // MODE_PRIVATE limits the file to this app. The name must match the one in
        // getSharedPreferences, or the lazy reopen would land on a different file.
        sharedpreferences = context.getSharedPreferences("APP_DATA", context.MODE_PRIVATE);
    }

    /**
     * The Context argument overwrites the static field on every call. The returned object and its
     * preferences handle are still the ones built on the first call.
     */
    public static AppPrefsUtils getInstance(Context context) {

        AppPrefsUtils.context = context;

        // The check outside the lock skips locking once the instance exists. The check repeated
        // inside the lock stops a thread that waited on the lock from building a second instance
        // after another thread already did.
        if (instance == null) {
            synchronized (Object.class) {
                // If another thread finished construction while this one waited, the existing
                // instance is kept.
                instance = (instance == null) ? new AppPrefsUtils() : instance;
            }
        }
        return instance;
    }

    /**
     * Returns "" until updateUserCode has run. The level, league and dialog accessors near the end
     * add this value to their keys, so it decides which of their entries they touch.
     */
    public String getUserCode() {
        // Opens the handle only when it is null, which it never is after construction. Getters
        // that skip this call therefore behave the same.
        getSharedPreferences();
        return sharedpreferences.getString("usercode", "");
    }

    public void updateUserCode(String usercode) {
        // commit writes to disk before returning. Its success flag is ignored, so a failed write
        // looks the same to the caller as a successful one.
        sharedpreferences.edit().putString("usercode", usercode).commit();

    }

    /**
     * The fbusercode key is separate from usercode, so the Facebook and general user codes are
     * kept independently.
     */
    public String getFBUserCode() {
        getSharedPreferences();
        return sharedpreferences.getString("fbusercode", "");
    }

    public void updateFBUsercode(String usercode) {
        sharedpreferences.edit().putString("fbusercode", usercode).commit();
    }

    /**
     * Defaults to the text "no" rather than "", so an unset value reads the same as an explicit
     * "no".
     */
    public String getFBRememberMePref() {
        getSharedPreferences();
        return sharedpreferences.getString("fb_rememberme", "no");
    }

    public void updateFBRememberMe(String fb_rememberme) {
        sharedpreferences.edit().putString("fb_rememberme", fb_rememberme).commit();
    }

    /**
     * Guest user code has its own key, apart from usercode and fbusercode.
     */
    public String getGuestUserCode() {
        getSharedPreferences();
        return sharedpreferences.getString("guest_user_code", "");
    }

    public void updateGuestUserCode(String gu_usercode) {
        sharedpreferences.edit().putString("guest_user_code", gu_usercode).commit();
    }

    /**
     * Like the Facebook remember-me value, this reports "no" when nothing was saved.
     */
    public String getGuestRememberMePref() {
        getSharedPreferences();
        return sharedpreferences.getString("guest_rememberme", "no");
    }

    public void updateGuestRememberMe(String gu_rememberme) {
        sharedpreferences.edit().putString("guest_rememberme", gu_rememberme).commit();
    }

    /**
     * Returns "" until updateFirebaseRegId stores a registration id.
     */
    public String getFirebaseRegId() {
        getSharedPreferences();
        return sharedpreferences.getString("Firebase_Regid", "");
    }

    public void updateFirebaseRegId(String firebase_id) {
        sharedpreferences.edit().putString("Firebase_Regid", firebase_id).commit();
    }


    /**
     * The table id is stored as free text; nothing checks its format. The game id and round number
     * below are handled the same way.
     */
    public void updateShareprefTableId(String sharedPreftableid) {
        sharedpreferences.edit().putString("sharedPreftableid", sharedPreftableid).commit();
    }

    public String getShareprefTableId() {
        getSharedPreferences();
        return sharedpreferences.getString("sharedPreftableid", "");
    }

    public void updateShareprefGameID(String sharedPrefgameid) {
        sharedpreferences.edit().putString("sharedPrefgameid", sharedPrefgameid).commit();
    }

    public String getShareprefGameID() {
        getSharedPreferences();
        return sharedpreferences.getString("sharedPrefgameid", "");
    }

    public void updateShareprefRoundNo(String sharedroundNumber) {
        sharedpreferences.edit().putString("sharedroundNumber", sharedroundNumber).commit();
    }

    public String getShareprefRoundNo() {
        getSharedPreferences();
        return sharedpreferences.getString("sharedroundNumber", "");
    }


    /**
     * Writes the key fbid, the same key updatePrefFbId writes. Either setter replaces the value
     * that both getFbid and getPrefFBId read.
     */
    public void updateFbid(String fbid) {
        sharedpreferences.edit().putString("fbid", fbid).commit();
    }

    public String getFbid() {
        // Reads the handle directly without calling getSharedPreferences; the constructor has
        // already set it.
        return sharedpreferences.getString("fbid", "");
    }

    /**
     * The social chip and coin amounts are stored as strings. Any arithmetic on them needs the
     * caller to parse them first.
     */
    public void updateSocialConvertChips(String referredchips) {
        sharedpreferences.edit().putString("social_chips", referredchips).commit();
    }

    public String getSocialConvertChips() {
        getSharedPreferences();
        return sharedpreferences.getString("social_chips", "");
    }

    public void updateSocialConvertCoins(String referredchips) {
        sharedpreferences.edit().putString("social_coins", referredchips).commit();
    }

    public String getSocialConvertCoins() {
        getSharedPreferences();
        return sharedpreferences.getString("social_coins", "");
    }


    /**
     * The referred_ keys and the refer_ keys below are four separate entries, so referred and
     * refer amounts never overwrite each other.
     */
    public void updateReferredChips(String referredchips) {
        sharedpreferences.edit().putString("referred_chips", referredchips).commit();
    }

    public String getReferredChips() {
        getSharedPreferences();
        return sharedpreferences.getString("referred_chips", "");
    }

    public void updateReferredCoins(String referredcoins) {
        sharedpreferences.edit().putString("referred_coins", referredcoins).commit();
    }

    public String getReferredCoins() {
        getSharedPreferences();
        return sharedpreferences.getString("referred_coins", "");
    }

    public void updateReferChips(String referChips) {
        sharedpreferences.edit().putString("refer_chips", referChips).commit();
    }

    public String getReferChips() {
        getSharedPreferences();
        return sharedpreferences.getString("refer_chips", "");
    }

    public void updateReferCoins(String referCoins) {
        sharedpreferences.edit().putString("refer_coins", referCoins).commit();
    }

    public String getReferCoins() {
        getSharedPreferences();
        return sharedpreferences.getString("refer_coins", "");
    }

    /**
     * This writer and getPrefGiftsReceovedData share the key giftsreceiveddetails, whatever their
     * method names say.
     */
    public void updatePrefGiftsReceivedDta(String giftsreceiveddetails) {
        sharedpreferences.edit().putString("giftsreceiveddetails", giftsreceiveddetails).commit();
    }

    public String getPrefGiftsReceovedData() {
        getSharedPreferences();
        return sharedpreferences.getString("giftsreceiveddetails", "");
    }

    /**
     * Gift data has its own key, separate from the received-gifts entry above.
     */
    public void updateGiftsData(String giftsdata) {
        sharedpreferences.edit().putString("giftsdata", giftsdata).commit();
    }

    public String getPrefGiftsData() {
        getSharedPreferences();
        return sharedpreferences.getString("giftsdata", "");
    }

    /**
     * Returns "" until updateUserReferCode has stored a code.
     */
    public String getUserReferCode() {
        getSharedPreferences();
        return sharedpreferences.getString("refer_code", "");
    }

    public void updateUserReferCode(String referCode) {
        sharedpreferences.edit().putString("refer_code", referCode).commit();
    }

    /**
     * The key showRateDialog differs only in letter case from showratedialog, used by the rate
     * pair further down. Keys are case-sensitive, so the two pairs hold separate values.
     */
    public String getRateStatus() {
        return sharedpreferences.getString("showRateDialog", "");
    }

    public void setRateStatus(String rateStatus) {
        sharedpreferences.edit().putString("showRateDialog", rateStatus).commit();
    }

    /**
     * Stored under fb_convert, a key name that does not follow the method name; only this pair
     * reaches it.
     */
    public void updateInvitePref(String invitePref) {
        sharedpreferences.edit().putString("fb_convert", invitePref).commit();
    }

    public String getInvitePref() {
        return sharedpreferences.getString("fb_convert", "");
    }

    /**
     * Coins and play chips are two separate string keys, and neither default is a number.
     */
    public void updatePrefCoins(String coins) {
        sharedpreferences.edit().putString("coins", coins).commit();
    }

    public String getPrefCoins() {
        getSharedPreferences();
        return sharedpreferences.getString("coins", "");
    }

    public void updatePrefPlayChips(String chips) {
        sharedpreferences.edit().putString("playchips", chips).commit();
    }

    public String getPrefPlayChips() {
        getSharedPreferences();
        return sharedpreferences.getString("playchips", "");
    }

    /**
     * The whole chat list is kept as a single string value. Any structure inside it is up to the
     * caller.
     */
    public void updatePrefChatList(String Chat_List) {
        sharedpreferences.edit().putString("Chat_List", Chat_List).commit();
    }

    public String getPrefChatList() {
        getSharedPreferences();
        return sharedpreferences.getString("Chat_List", "");

    }

    /**
     * The key is playerName followed by the decimal position, so position 3 writes playerName3 and
     * each chat slot gets its own entry.
     */
    public void updatePrefChatPlayerName(String playerName, int position) {
        sharedpreferences.edit().putString("playerName" + position, playerName).commit();
    }

    public String getPrefChatPlayerName(int position) {
        getSharedPreferences();
        return sharedpreferences.getString("playerName" + position, "");

    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException. The same
     * holds for every setter here that takes a Boolean.
     */
    public void updatePrefChatPlayerStatus(Boolean playerStatus, int position) {
        sharedpreferences.edit().putBoolean("playerStatus" + position, playerStatus).commit();
    }

    /**
     * A slot that was never written reports true, so it counts as active by default.
     */
    public Boolean getPrefChatPlayerStatus(int position) {
        getSharedPreferences();
        return sharedpreferences.getBoolean("playerStatus" + position, true);

    }

    public void updatePrefChatGameId(String Chat_gameId) {
        sharedpreferences.edit().putString("Chat_gameId", Chat_gameId).commit();
    }

    public String getPrefChatGameId() {
        getSharedPreferences();
        return sharedpreferences.getString("Chat_gameId", "");

    }

    /**
     * Kept apart from Chat_gameId, so the game id saved on pause does not overwrite the current
     * chat game id.
     */
    public void updatePrefChatOnPauseGameId(String Chat_onPause_gameId) {
        sharedpreferences.edit().putString("Chat_onPause_gameId", Chat_onPause_gameId).commit();
    }

    public String getPrefChatOnPauseGameId() {
        getSharedPreferences();
        return sharedpreferences.getString("Chat_onPause_gameId", "");

    }


    /**
     * Stored as an int. The getter gives 0 when nothing was saved, which looks the same as a saved
     * size of 0.
     */
    public void updatePrefChatSize(int Chat_size) {
        sharedpreferences.edit().putInt("Chat_size", Chat_size).commit();
    }

    public int getPrefChatSize() {
        getSharedPreferences();
        return sharedpreferences.getInt("Chat_size", 0);

    }

    /**
     * The general username is kept apart from the guest and Facebook nick names further down.
     */
    public void updatePrefUsername(String username) {
        sharedpreferences.edit().putString("username", username).commit();
    }

    public String getPrefUsername() {
        getSharedPreferences();
        return sharedpreferences.getString("username", "");
    }


    /**
     * Shares the fbid key with updateFbid, so the last writer of the two wins.
     */
    public void updatePrefFbId(String fbid) {
        sharedpreferences.edit().putString("fbid", fbid).commit();
    }

    public String getPrefFBId() {
        getSharedPreferences();
        return sharedpreferences.getString("fbid", "");
    }

    public void updatePrefEmailId(String emailID) {
        sharedpreferences.edit().putString("emailID", emailID).commit();
    }

    public String getPrefEmailId() {
        getSharedPreferences();
        return sharedpreferences.getString("emailID", "");
    }

    /**
     * Uses the lowercase key showratedialog, which is not the showRateDialog entry behind
     * getRateStatus and setRateStatus.
     */
    public void updatePrefShowRating(String ratedialog) {

        sharedpreferences.edit().putString("showratedialog", ratedialog).commit();

    }

    public String getPrefShowRating() {
        getSharedPreferences();
        return sharedpreferences.getString("showratedialog", "");
    }

    /**
     * Reading half of the bonustime key; the writer is updatePrefsBonusTime further down.
     */
    public String getPrefBonusTime() {
        getSharedPreferences();
        return sharedpreferences.getString("bonustime", "");
    }


    /**
     * The creation date is kept as text, in whatever format the caller passes.
     */
    public void updatePrefCreatedDate(String createddate) {
        sharedpreferences.edit().putString("createddate", createddate).commit();
    }

    public String getPrefCreatedDate() {
        getSharedPreferences();
        return sharedpreferences.getString("createddate", "");
    }


    public void updatePrefLastgameWins(String last_game_win) {
        sharedpreferences.edit().putString("last_game_win", last_game_win).commit();
    }

    public String getPrefLastgameWins() {
        getSharedPreferences();
        return sharedpreferences.getString("last_game_win", "");
    }


    /**
     * Uses the uppercase key HELP_COUNTER; the count is a string, not an int.
     */
    public void updatePrefsHelpCount(String helpCount) {
        sharedpreferences.edit().putString("HELP_COUNTER", helpCount).commit();
    }

    public String getPrefHelpCount() {
        getSharedPreferences();
        return sharedpreferences.getString("HELP_COUNTER", "");
    }

    public void updatePrefGuestNickName(String nick_name) {
        sharedpreferences.edit().putString("guest_nick_name", nick_name).commit();
    }

    public String getPrefGuestNickName() {
        getSharedPreferences();
        return sharedpreferences.getString("guest_nick_name", "");
    }

    /**
     * The Facebook user name is kept under fb_user_name, apart from guest_nick_name.
     */
    public void updatePrefFBNickName(String fb_user_name) {
        sharedpreferences.edit().putString("fb_user_name", fb_user_name).commit();
    }

    public String getPrefFBNickName() {
        getSharedPreferences();
        return sharedpreferences.getString("fb_user_name", "");
    }

    /**
     * The Facebook image id is kept under fb_imageid, separate from guest_imageId further down.
     */
    public void updatePrefFbImgId(String fb_imgID) {
        sharedpreferences.edit().putString("fb_imageid", fb_imgID).commit();
    }

    public String getPrefFbImgId() {
        getSharedPreferences();
        return sharedpreferences.getString("fb_imageid", "");
    }

    /**
     * Reading half of dealMeAgainCount; the writer is updatePrefDelaAgainCount further down.
     */
    public String getPrefDealAgainCount() {
        getSharedPreferences();
        return sharedpreferences.getString("dealMeAgainCount", "");
    }

    /**
     * The getTwocardsCount key is a count stored as a string, like the other card-count keys.
     */
    public void updatePrefGet2CardsCount(String get2Cards) {
        sharedpreferences.edit().putString("getTwocardsCount", get2Cards).commit();
    }

    public String getPrefGet2CardsCount() {
        getSharedPreferences();
        return sharedpreferences.getString("getTwocardsCount", "");
    }

    /**
     * Stored under the short key GCS; the win count below uses WGC.
     */
    public void updatePrefGameCount(String gamecount) {
        sharedpreferences.edit().putString("GCS", gamecount).commit();
    }

    public String getPrefGameCount() {
        getSharedPreferences();
        return sharedpreferences.getString("GCS", "");
    }

    public void updatePrefWinGameCount(String wingame) {
        sharedpreferences.edit().putString("WGC", wingame).commit();
    }

    public String getPrefWinGameCount() {
        getSharedPreferences();
        return sharedpreferences.getString("WGC", "");
    }

    /**
     * The location is kept under the plain key location, whatever the caller passes.
     */
    public void updatePrefLocation(String fb_location) {
        sharedpreferences.edit().putString("location", fb_location).commit();
    }

    public String getPrefLocation() {
        getSharedPreferences();
        return sharedpreferences.getString("location", "");
    }

    public void updatePrefIsSwithTable(String isswitchTable) {
        sharedpreferences.edit().putString("isswitchTable", isswitchTable).commit();
    }

    /**
     * When unset this returns the text "false", not "". The value is whatever text the writer
     * stored, so callers compare or parse strings.
     */
    public String getPrefIsSwithTable() {
        getSharedPreferences();
        return sharedpreferences.getString("isswitchTable", "false");
    }

    /**
     * The leave-table and eliminated flags are strings, with "" as the unset value rather than
     * "false".
     */
    public void updatePrefUserLeaveTable(String userleaveTable) {
        sharedpreferences.edit().putString("is_user_leave_table", userleaveTable).commit();
    }

    public String getPrefUserLeaveTable() {
        getSharedPreferences();
        return sharedpreferences.getString("is_user_leave_table", "");
    }

    public void updatePrefsUserEliminated(String userEliminated) {
        sharedpreferences.edit().putString("is_user_eliminated", userEliminated).commit();
    }

    public String getPrefUserEliminated() {
        getSharedPreferences();
        return sharedpreferences.getString("is_user_eliminated", "");
    }

    /**
     * The cartDetails key is separate from dynamic_cartDetails, which the shop accessors near the
     * end use.
     */
    public void updatePrefCartDetails(String cartDetails) {
        sharedpreferences.edit().putString("cartDetails", cartDetails).commit();
    }

    public String getPrefCartDetails() {
        getSharedPreferences();
        return sharedpreferences.getString("cartDetails", "");
    }

    /**
     * Writer for dealMeAgainCount; getPrefDealAgainCount reads the same key.
     */
    public void updatePrefDelaAgainCount(String delaAgainCount) {
        sharedpreferences.edit().putString("dealMeAgainCount", delaAgainCount).commit();
    }


    public void updatePrefBuyJokerCount(String buyJokerCount) {
        sharedpreferences.edit().putString("buyJokerCount", buyJokerCount).commit();
    }

    public String getPrefBuyJokerCount() {
        getSharedPreferences();
        return sharedpreferences.getString("buyJokerCount", "");
    }

    /**
     * The push-notification setting is a string here, not a boolean, and defaults to "".
     */
    public void updatePrefPushNotification(String PushNotification) {
        sharedpreferences.edit().putString("PushNotification", PushNotification).commit();
    }

    public String getPrefPushNotification() {
        getSharedPreferences();
        return sharedpreferences.getString("PushNotification", "");
    }

    /**
     * The purchased product and its status are two independent keys; updating one leaves the other
     * as it was.
     */
    public void updatePrefPurchasedProduct(String purchasedProduct) {
        sharedpreferences.edit().putString("purchasedProduct", purchasedProduct).commit();
    }


    public String getPrefPuechasedProduct() {
        getSharedPreferences();
        return sharedpreferences.getString("purchasedProduct", "");
    }


    public void updatePrefPurchaseStatus(String purchaseStatus) {
        sharedpreferences.edit().putString("purchaseStatus", purchaseStatus).commit();
    }

    public String getPrefPuechaseStatus() {
        getSharedPreferences();
        return sharedpreferences.getString("purchaseStatus", "");
    }


    /**
     * Dealer data is kept as one string under the uppercase key DEALER_DATA.
     */
    public String getPrefDealerData() {
        getSharedPreferences();
        return sharedpreferences.getString("DEALER_DATA", "");
    }

    public void updatePrefDealerData(String DEALER_DATA) {
        sharedpreferences.edit().putString("DEALER_DATA", DEALER_DATA).commit();
    }


    /**
     * Stores a String under isPlaySound, the same key updateButtonClickStatus fills with a
     * boolean. getButtonClickStatus and getSoundPlayStatus read that key as a boolean, and
     * SharedPreferences throws ClassCastException when a key is read as a different type than the
     * one stored.
     */
    public void updatePrefPlaySound(String isPlaySound) {
        sharedpreferences.edit().putString("isPlaySound", isPlaySound).commit();
    }

    public String getPrefPlaySound() {
        getSharedPreferences();
        return sharedpreferences.getString("isPlaySound", "");
    }


    /**
     * Stores a String under isPlayVibration, which updateVibrateSoundStatus writes and
     * getVibrateSoundStatus reads as a boolean, so the type-match rule above applies here too.
     */
    public void updatePrefPlayVibration(String sound) {
        sharedpreferences.edit().putString("isPlayVibration", sound).commit();
    }

    public String getPrefPlayVibration() {
        getSharedPreferences();
        return sharedpreferences.getString("isPlayVibration", "");
    }

    /**
     * Writer for bonustime; getPrefBonusTime reads it.
     */
    public void updatePrefsBonusTime(String bonusTime) {
        sharedpreferences.edit().putString("bonustime", bonusTime).commit();
    }


    /**
     * The key is lastPlayedGameType plus tableType, so table type "2" reads lastPlayedGameType2.
     */
    public String getLastPlayedGameType(String tableType) {
        getSharedPreferences();
        return sharedpreferences.getString("lastPlayedGameType" + tableType, "");
    }

    public void updateLastPlayedGameType(String tableType, String lastPlayedGametype) {
        sharedpreferences.edit().putString("lastPlayedGameType" + tableType, lastPlayedGametype).commit();
    }

    /**
     * The parts are joined with no separator, so gameid "12" with tableType "3" and gameid "1"
     * with tableType "23" both give lastPlayedPosition123 and share one entry.
     */
    public String getLastPlayedPosition(String gameid, String tableType) {
        getSharedPreferences();
        return sharedpreferences.getString("lastPlayedPosition" + gameid + tableType, "");
    }

    /**
     * The value comes first, followed by the key parts in the same gameid then tableType order the
     * getter uses.
     */
    public void updateLastPlayedPosition(String lastPlayedPosition, String gameid, String tableType) {
        sharedpreferences.edit().putString("lastPlayedPosition" + gameid + tableType, lastPlayedPosition).commit();
    }

    /**
     * The key is leagueBet plus gameid plus tableType, joined the same way as the position keys
     * above.
     */
    public String getLeagueBetData(String gameid, String tableType) {
        getSharedPreferences();
        return sharedpreferences.getString("leagueBet" + gameid + tableType, "");
    }

    /**
     * boot is the value stored. gameid and tableType build the key exactly as getLeagueBetData
     * does, so pass them the same way for a later read to find it.
     */
    public void updateLeagueBetData(String gameid, String boot, String tableType) {
        sharedpreferences.edit().putString("leagueBet" + gameid + tableType, boot).commit();
    }


    /**
     * The key joins four parts: gameid "7", tableType "1" and codeid "A" give lastPlayedGame71A.
     */
    public String getLastPlayedGame(String gameid, String tableType, String codeid) {
        getSharedPreferences();
        return sharedpreferences.getString("lastPlayedGame" + gameid + tableType + codeid, "");
    }

    /**
     * The first argument, named lastPlayedPosition, is the value saved under the lastPlayedGame
     * key, not under lastPlayedPosition.
     */
    public void updateLastPlayedGame(String lastPlayedPosition, String gameid, String tableType, String codeid) {
        sharedpreferences.edit().putString("lastPlayedGame" + gameid + tableType + codeid, lastPlayedPosition).commit();
    }

    /**
     * Defaults to false, so a game and table pair that was never recorded reports as not last
     * played.
     */
    public boolean getIsLastPlayedGameStatus(String gameid, String tableType) {
        getSharedPreferences();
        return sharedpreferences.getBoolean("IslastPlayed" + gameid + tableType, false);
    }

    public void updateIsLastPlayedGameStatus(boolean is_last_played_game_status, String gameid, String tableType) {
        sharedpreferences.edit().putBoolean("IslastPlayed" + gameid + tableType, is_last_played_game_status).commit();
    }

    /**
     * The close and start-game flags are two separate boolean keys, and both read false until set.
     */
    public void updatePlayNowPPCloseEvent(boolean playnowPPCloseEvent) {
        sharedpreferences.edit().putBoolean("playnow_pp_close", playnowPPCloseEvent).commit();
    }

    public boolean getPlayNowPPCloseEvent() {
        getSharedPreferences();
        return sharedpreferences.getBoolean("playnow_pp_close", false);
    }

    public void updatePlayNowPPStartGameEvent(boolean playnowPPCloseEvent) {
        sharedpreferences.edit().putBoolean("playnow_pp_start_game", playnowPPCloseEvent).commit();
    }

    public boolean getPlayNowPPStartGameEvent() {
        getSharedPreferences();
        return sharedpreferences.getBoolean("playnow_pp_start_game", false);
    }


    /**
     * The user code and table id from a link are kept apart from usercode and sharedPreftableid,
     * so they never overwrite the session values.
     */
    public void updateDeepLinkUsercodeFromLink(String deeplinkusercodefromLink) {
        sharedpreferences.edit().putString("deeplinkUserCodeFromLink", deeplinkusercodefromLink).commit();
    }

    public String getDeepLinkUsercodeFromLink() {
        getSharedPreferences();
        return sharedpreferences.getString("deeplinkUserCodeFromLink", "");
    }

    public void updateDeepLinkTableIdFromLink(String tableid) {
        sharedpreferences.edit().putString("deeplinkTableIDFromLink", tableid).commit();
    }

    public String getDeepLinkTableIdFromLink() {
        getSharedPreferences();
        return sharedpreferences.getString("deeplinkTableIDFromLink", "");
    }

    /**
     * The getter defaults to "0" rather than "", so an unset guest image reads as id "0".
     */
    public void updateGuestimageid(String guestImageid) {
        sharedpreferences.edit().putString("guest_imageId", guestImageid).commit();

    }

    public String getGuestImageid() {
        return sharedpreferences.getString("guest_imageId", "0");
    }

    /**
     * Unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public void updateSendAllGifts(Boolean sendAllGifts) {
        sharedpreferences.edit().putBoolean("send_GiftALL", sendAllGifts).commit();
    }

    public boolean getSendAllGifts() {
        return sharedpreferences.getBoolean("send_GiftALL", false);
    }

    /**
     * The guest login count is kept as a string and reads "" when never set.
     */
    public String getLoginCounterValue() {
        return sharedpreferences.getString("guestlogincount", "");
    }

    public void updateLoginCounterValue(String guestlogincount) {
        sharedpreferences.edit().putString("guestlogincount", guestlogincount).commit();
    }

    /**
     * The parameter name guestlogincount is reused by the XP and LRD setters below. Each one
     * stores its argument under its own key: gamexp, lifetimexp, currentdayxp or lrdDetails.
     */
    public String getGameXPData() {
        return sharedpreferences.getString("gamexp", "");
    }

    public void updateGameXP(String guestlogincount) {
        sharedpreferences.edit().putString("gamexp", guestlogincount).commit();
    }

    public String getLifeTimeXPData() {
        return sharedpreferences.getString("lifetimexp", "");
    }

    public void updateLifeTimeXP(String guestlogincount) {
        sharedpreferences.edit().putString("lifetimexp", guestlogincount).commit();
    }

    public String getCurrentDayXPData() {
        return sharedpreferences.getString("currentdayxp", "");
    }

    public void updateCurrentDayXP(String guestlogincount) {
        sharedpreferences.edit().putString("currentdayxp", guestlogincount).commit();
    }

    public String getLRDData() {
        return sharedpreferences.getString("lrdDetails", "");
    }

    public void updateLRDData(String guestlogincount) {
        sharedpreferences.edit().putString("lrdDetails", guestlogincount).commit();
    }

    /**
     * The user_xp_pts and user_crt_xp_pts keys are separate from the gamexp, lifetimexp and
     * currentdayxp entries above.
     */
    public void updateUserXppts(String xp) {
        sharedpreferences.edit().putString("user_xp_pts", xp).commit();
    }

    public String getUserXPpts() {
        getSharedPreferences();
        return sharedpreferences.getString("user_xp_pts", "");
    }

    public void updateUsercrtXppts(String xp) {
        sharedpreferences.edit().putString("user_crt_xp_pts", xp).commit();
    }

    public String getUserCrtXPpts() {
        getSharedPreferences();
        return sharedpreferences.getString("user_crt_xp_pts", "");
    }

    /*Setting Bonus Status based on users with unique usercode*/
    public void updateUserBonusStatus(String bonusStatus, String userCode) {

        // Example: bonusStatus "done" with userCode "U42" is stored under refer_bonus_status_U42.
        // An empty user code gives the bare prefix as the key.
        sharedpreferences.edit().putString("refer_bonus_status_" + userCode,
                bonusStatus).commit();
    }

    /**
     * Returns "" when this user code has no saved status, even if other users do.
     */
    public String getUserBonusStatus(String userCode) {
        getSharedPreferences();
        return sharedpreferences.getString("refer_bonus_status_" + userCode, "");
    }

    // get And set pref for showing the gift messages
    public void updateIsGiftMsgShown(Boolean giftMSGShown) {
        // Unboxed for putBoolean, so null throws NullPointerException. The getter reports false
        // until this is set.
        sharedpreferences.edit().putBoolean("isGiftMsgShown", giftMSGShown).commit();
    }

    public boolean getIsGiftMsgShown() {
        return sharedpreferences.getBoolean("isGiftMsgShown", false);

    }


    /**
     * Writes dynamic_cartDetails, the key that getShopData reads and clearDynamicShopData blanks.
     */
    public void updateShopDataPref(String cartDetails) {
        sharedpreferences.edit().putString("dynamic_cartDetails", cartDetails).commit();
    }

    public String getShopData() {
        getSharedPreferences();
        return sharedpreferences.getString("dynamic_cartDetails", "");
    }

    /**
     * Writes an empty string instead of removing the key, so getShopData then returns "", exactly
     * as if nothing had been stored.
     */
    public void clearDynamicShopData() {
        sharedpreferences.edit().putString("dynamic_cartDetails", "").commit();
    }


    /**
     * The three launch-date keys each hold a long. Their getters return 0 when unset, which is how
     * a missing date shows.
     */
    public void updateLaunchDateDataForFbConvert(long cartDetails) {
        sharedpreferences.edit().putLong("date_firstlaunch_forFBConvert", cartDetails).commit();
    }

    public long getLaunchDateDataForFbConvert() {
        return sharedpreferences.getLong("date_firstlaunch_forFBConvert", 0);
    }

    public void updateLaunchDateData(long cartDetails) {
        sharedpreferences.edit().putLong("date_firstlaunch", cartDetails).commit();
    }

    public long getLaunchDateData() {
        return sharedpreferences.getLong("date_firstlaunch", 0);
    }

    public void updateLaunchDateDataForRateus(long cartDetails) {
        sharedpreferences.edit().putLong("date_firstlaunch_forRateus", cartDetails).commit();
    }

    public long getLaunchDateDataForRateus() {
        return sharedpreferences.getLong("date_firstlaunch_forRateus", 0);
    }


    /**
     * The getter defaults to -1, which tells a counter that was never set apart from a stored day
     * 0.
     */
    public void updateLoginDayCounter(int day) {
        sharedpreferences.edit().putInt("login_day_counter", day).commit();
    }

    public int getLoginDayCounter() {
        getSharedPreferences();
        return sharedpreferences.getInt("login_day_counter", -1);
    }

    /**
     * The music, buddy-request, sound and vibration flags all default to true, so they read as on
     * until explicitly turned off.
     */
    public void updateMusicPlayStatus(Boolean musicStatus) {
        sharedpreferences.edit().putBoolean("isPlayMusic", musicStatus).commit();
    }

    public boolean getMusicPlayStatus() {
        return sharedpreferences.getBoolean("isPlayMusic", true);
    }

    /**
     * Stored under the key isbussyReqOn; getBuddyReqStatus reads that exact spelling.
     */
    public void updateBuddyRequestStatus(Boolean buddyStatus) {
        sharedpreferences.edit().putBoolean("isbussyReqOn", buddyStatus).commit();
    }

    public boolean getBuddyReqStatus() {
        return sharedpreferences.getBoolean("isbussyReqOn", true);
    }

    /**
     * Writes a boolean under isPlaySound, the key updatePrefPlaySound fills with a String. Reading
     * it back as a boolean works only while this setter was the last to write it.
     */
    public void updateButtonClickStatus(Boolean soundStatus) {
        sharedpreferences.edit().putBoolean("isPlaySound", soundStatus).commit();
    }

    public boolean getButtonClickStatus() {
        return sharedpreferences.getBoolean("isPlaySound", true);
    }

    /**
     * The tooltip flag defaults to false while the tooltip-shown flag below defaults to true; the
     * two are independent keys.
     */
    public boolean getTableFTUETooltipFlag() {
        getSharedPreferences();
        return sharedpreferences.getBoolean("ftue_tool_tip", false);
    }

    /**
     * Calls getSharedPreferences before editing, unlike most setters. After construction this has
     * no effect.
     */
    public void updateTableFTUETooltipFlag(boolean visibility) {
        getSharedPreferences();
        sharedpreferences.edit().putBoolean("ftue_tool_tip", visibility).commit();
    }

    public boolean getTableFTUETooltipShownFlag() {
        getSharedPreferences();
        return sharedpreferences.getBoolean("ftue_tool_tip_shown", true);
    }

    public void updateTableFTUETooltipShownFlag(boolean visibility) {
        getSharedPreferences();
        sharedpreferences.edit().putBoolean("ftue_tool_tip_shown", visibility).commit();
    }

    /**
     * The key is level plus the current user code, read at call time. With code U1 the key is
     * levelU1, and after updateUserCode changes the code this pair addresses a different entry.
     */
    public void updateLevelInfo(String level) {
        sharedpreferences.edit().putString("level" + getUserCode(), level).commit();
    }

    public String getLevelInfo() {
        return sharedpreferences.getString("level" + getUserCode(), "");
    }

    /**
     * Keyed per user like the level entry: league plus getUserCode().
     */
    public void updateLeagueInfo(String league) {
        sharedpreferences.edit().putString("league" + getUserCode(), league).commit();
    }

    public String getLeagueInfo() {
        return sharedpreferences.getString("league" + getUserCode(), "");
    }

    /**
     * The dialog flags are also per user. A new user code starts with both reading false.
     */
    public void updateLeagueDialogInfo(boolean isdialogShown) {
        sharedpreferences.edit().putBoolean("leagues_dialog_status" + getUserCode(), isdialogShown).commit();
    }

    public boolean getLeagueDialogInfo() {
        return sharedpreferences.getBoolean("leagues_dialog_status" + getUserCode(), false);
    }

    public void updateLevelDialogInfo(boolean isdialogShown) {
        sharedpreferences.edit().putBoolean("levelup_dialog_status" + getUserCode(), isdialogShown).commit();
    }

    public boolean getLevelDialogInfo() {
        return sharedpreferences.getBoolean("levelup_dialog_status" + getUserCode(), false);
    }

    /**
     * Themes status is stored as text under themesStatus and reads "" when never set.
     */
    public void setThemesStatus(String themesStatus) {
        sharedpreferences.edit().putString("themesStatus", themesStatus).commit();
    }

    public String getThemesStatus() {
        getSharedPreferences();
        return sharedpreferences.getString("themesStatus", "");
    }

    /**
     * Reads slot_lock, the key setSlotslevel writes.
     */
    public String getSlotLockLevel() {
        getSharedPreferences();
        return sharedpreferences.getString("slot_lock", "");
    }

    public void setSlotslevel(String slotslevel) {
        sharedpreferences.edit().putString("slot_lock", slotslevel).commit();
    }

    /**
     * Reads isPlaySound as a boolean, exactly as getButtonClickStatus does, so the two always
     * agree.
     */
    public boolean getSoundPlayStatus() {
        return sharedpreferences.getBoolean("isPlaySound", true);
    }

    /**
     * Boolean read of isPlayVibration, the key that updatePrefPlayVibration stores as a String.
     */
    public boolean getVibrateSoundStatus() {
        return sharedpreferences.getBoolean("isPlayVibration", true);
    }

    public void updateVibrateSoundStatus(Boolean soundStatus) {
        sharedpreferences.edit().putBoolean("isPlayVibration", soundStatus).commit();
    }

    public boolean getGameClosedStatus() {
        getSharedPreferences();
        return sharedpreferences.getBoolean("is_game_closed", false);
    }

    /**
     * The game-closed and game-played flags are separate boolean keys, and both default to false.
     */
    public void setGameClosedStatus(boolean GameStatus) {
        getSharedPreferences();
        sharedpreferences.edit().putBoolean("is_game_closed", GameStatus).commit();
    }

    public boolean getIsGamePlayed() {
        getSharedPreferences();
        return sharedpreferences.getBoolean("is_game_played", false);
    }

    public void setIsGamePlayed(boolean isGamePlayed) {
        getSharedPreferences();
        sharedpreferences.edit().putBoolean("is_game_played", isGamePlayed).commit();
    }
    /**
     * The double is narrowed to int: 1234.9 stores 1234, -2.5 stores -2, NaN stores 0, and values
     * beyond int range store Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public void updateChipsBeforeGame(double chipsBeforeGame) {
        sharedpreferences.edit().putInt("chipsBeforeGame", (int)chipsBeforeGame).commit();
    }

    /**
     * Returns 0 when nothing was saved, which looks the same as a saved zero.
     */
    public int getChipsAmountBeforeGame() {
        return sharedpreferences.getInt("chipsBeforeGame", 0);
    }

    /**
     * Opens APP_DATA only when the handle is null, using whichever Context getInstance received
     * last; otherwise it does nothing.
     */
    public void getSharedPreferences() {
        if(sharedpreferences == null)
            sharedpreferences = context.getSharedPreferences("APP_DATA", context.MODE_PRIVATE);
    }
}
