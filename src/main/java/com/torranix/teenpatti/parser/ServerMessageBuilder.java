/*
 * Builds the text commands the client sends to the server, one method per command, each returning
 * a string of the form command, then '#', then a payload. Command names come from the
 * ProtocolMessages constants this class inherits, plus a few literals such as dShop, WatchVid and
 * SocialLogin. Most payload fields are joined with ':'. Connect and GuestLogin use comma-separated
 * key:value pairs, the token acknowledgements use spaces, and the invite-accept builders put '~'
 * between a referral code and an ID list. A few builders read shared state from AppDataContainer
 * and GameDataContainer, so their output depends on what the app stored there beforehand.
 */
package com.torranix.teenpatti.parser;

import android.content.Context;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.facebook.model.FbUserProfile;
import com.torranix.teenpatti.image.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ServerMessageBuilder implements ProtocolMessages {
    /**
     * Stays null until the first getInstance call; since the builder has no other fields, every
     * caller gets the same output from the one shared instance.
     */
    private static ServerMessageBuilder instance = null;

    private ServerMessageBuilder() {

    }

    public static ServerMessageBuilder getInstance() {
        // The unlocked null check lets every call after the first return without taking the lock.
        if (instance == null) {
            // The lock is the Object class object, which any code in the process can also lock on,
            // so this is a process-wide lock rather than one private to this class.
            synchronized (Object.class) {
                // Re-checking inside the lock keeps an instance that another thread stored while
                // this one waited, instead of replacing it.
                instance = (instance == null) ? (new ServerMessageBuilder()) : instance;
            }

        }
        return instance;

    }

    /**
     * Emits comma-separated key:value pairs in a fixed order: type, optional sid/osid, udid, name,
     * model, deviceVersion, clientver, apiver, then the optional extras. Device fields are read
     * from DeviceInfo at call time, and context is needed only for the device ID and app version
     * lookups.
     */
    public String buildConnect(Context context, String sid, String osid, String referralamount, String imagedata) {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(CONNECT);
        msgBuilder.append("#");
        msgBuilder.append("type");
        msgBuilder.append(":");
        msgBuilder.append(AppProperties.client);
        msgBuilder.append(",");
        // There are three outcomes. A null or empty sid sends no session fields, and a null or
        // empty osid, or one equal to sid, sends only sid. Two different values send both, so sid
        // "A" with osid "B" gives "sid:A,osid:B," while sid "A" with osid "A" gives "sid:A,".
        if (sid == null || "".equals(sid)) {
            //do nothing
        } else if (osid == null || "".equals(osid)) {
            msgBuilder.append("sid");
            msgBuilder.append(":");
            msgBuilder.append(sid);
            msgBuilder.append(",");
        } else if (osid.equals(sid)) {
            msgBuilder.append("sid");
            msgBuilder.append(":");
            msgBuilder.append(sid);
            msgBuilder.append(",");
        } else {
            msgBuilder.append("sid");
            msgBuilder.append(":");
            msgBuilder.append(sid);
            msgBuilder.append(",");
            msgBuilder.append("osid");
            msgBuilder.append(":");
            msgBuilder.append(osid);
            msgBuilder.append(",");
        }
        // The type field and every session branch end with a comma, so udid can follow directly
        // without adding one.
        String udid = DeviceInfo.getInstance().getDeviceId(context);
        msgBuilder.append("udid");
        msgBuilder.append(":");
        msgBuilder.append(udid);

        msgBuilder.append(",");
        msgBuilder.append("name");
        msgBuilder.append(":");
        msgBuilder.append(DeviceInfo.getInstance().getDeviceName());

        msgBuilder.append(",");
        msgBuilder.append("model");
        msgBuilder.append(":");
        msgBuilder.append(DeviceInfo.getInstance().getDeviceModel());

        msgBuilder.append(",");
        msgBuilder.append("deviceVersion");
        msgBuilder.append(":");
        msgBuilder.append(DeviceInfo.getInstance().getDeviceVersion());
        String clientver = DeviceInfo.getInstance().getAppVersion(context);

        msgBuilder.append(",");
        msgBuilder.append("clientver");
        msgBuilder.append(":");
        msgBuilder.append(clientver);

        msgBuilder.append(",");
        msgBuilder.append("apiver");
        msgBuilder.append(":");
        // apiver is filled by the same getAppVersion call as clientver, so both fields carry the
        // same value.
        String apiver = DeviceInfo.getInstance().getAppVersion(context);
        msgBuilder.append(apiver);
        // referralamount is appended right after the apiver value with no separator added, so any
        // delimiter it needs must already be part of the string.
        if (referralamount != null && !"".equalsIgnoreCase(referralamount)) {
            msgBuilder.append(referralamount);
        }
        // Unlike referralamount, imagedata gets a leading comma; it is then added verbatim with no
        // key of its own.
        if (imagedata != null && !"".equalsIgnoreCase(imagedata)) {

            msgBuilder.append(",");
            msgBuilder.append(imagedata);

        }



        return msgBuilder.toString();
    }

    public String buildRating(String rating, String count) {
        // Puts count before rating, the reverse of the parameter order: buildRating("4", "10")
        // yields "rating#10:4".
        return RATING + "#" + count + ":" + rating;
    }

    /**
     * Lack, ping, ProfileData, LRD and BYE all send their command with a bare '#' and an empty
     * payload.
     */
    public String buildLack() {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(ProtocolMessages.LACK);
        msgBuilder.append("#");
        return msgBuilder.toString();
    }

    public String buildPing() {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(ProtocolMessages.PING);
        msgBuilder.append("#");
        return msgBuilder.toString();
    }

    public String buildProfileData() {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(ProtocolMessages.PROFILEDATA);
        msgBuilder.append("#");
        return msgBuilder.toString();
    }


    public String buildIntInvAccept(String sessionID) {
        return INVITE_ACCEPT + "#" + sessionID;
    }

    public String buildReleaseBonus(String SessionId) {
        return RELEASEBONUS + "#" + SessionId;
    }

    public String buildDShop(String timeStamp) {
        // dShop is a literal here rather than a ProtocolMessages constant; the payload is the
        // caller's timestamp string unchanged.
        return "dShop" + "#" + timeStamp;
    }

    public String buildAmateurRewardsRequest(String sessionID) {
        return EXISTING_USER_BALANCE + "#" + sessionID;
    }

    /**
     * This Meassage is used to send free chips message to server
     *
     * @param sessionID
     * @return
     */
    public String buildFreeChips(String sessionID) {
        // The concatenation sits in a catch that logs through CommonMethods and falls back to
        // null, so callers of this and the other try-wrapped builders must handle a null result.
        try {
            return FREE_CHIPS_EXEC + "#" + sessionID;
        } catch (OutOfMemoryError ee) {
            CommonMethods.displayStackTrace(ee);
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        return null;
    }

    /**
     * for sending GVR Message to Server
     *
     * @param sessionId
     * @return
     */
    public String buildGlobalRewardsRequest(String sessionId) {
        return GPROFILE + "#" + sessionId;
    }

    /**
     * for sending ALB Message to Server
     *
     * @param sessionID
     * @return
     */
    public String buildAlb(String sessionID) {
        return LSB + "#" + sessionID;
    }

    /**
     * for sending LB Message to Server
     *
     * @param sessionID
     * @return
     */
    public String buildLb(String sessionID) {
        return POPLIST + "#" + sessionID;
    }

    /**
     * for Sending MnvDisplay to Server
     *
     * @param sessionID
     * @return
     */
    public String buildMnvDisplay(String sessionID) {
        try {
            return ShopDisplay + "#" + sessionID;
        } catch (OutOfMemoryError ee) {
            CommonMethods.displayStackTrace(ee);
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        return null;
    }

    /**
     * for sending NRU Message to server
     *
     * @param sessionID
     * @return
     */
    public String buildNru(String sessionID) {
        return NRU + "#" + sessionID;
    }

    /**
     * Sending SlotBetting info
     *
     * @param sessionID
     * @return
     */
    public String buildSlotBetting(String sessionID) {
        return SBET + "#" + sessionID;
    }


    /**
     * watch initialization
     */

    public String buildWatchInit(String Sid) {
        try {
            AppDataContainer appData =
                    AppDataContainer.getInstance();
            // Both values come from AppDataContainer, so they must be set before this call; a null
            // trigger type makes contains throw, and the catch turns that into a null result.
            String videoshowntrigger = appData.getVideoShownFrom();
            String shownTrigger = appData.getVideoTriggerType();
            StringBuilder msgBuilder = new StringBuilder();
            // A trigger type containing chips or coins sends watchInit#trigger:shownFrom and
            // ignores Sid, while anything else sends DWatchInit#Sid. For example, trigger
            // "chips_daily" shown from "lobby" gives "watchInit#chips_daily:lobby".
            if (shownTrigger.contains("chips") || shownTrigger.contains("coins")) {
                msgBuilder.append(SPIN_INIT);
                msgBuilder.append("#");
                msgBuilder.append(shownTrigger);
                msgBuilder.append(":");
                msgBuilder.append(videoshowntrigger);
            } else {
                msgBuilder.append(MOREDOWNLOADINIT);
                msgBuilder.append("#");
                msgBuilder.append(Sid);
            }
            return msgBuilder.toString();
        } catch (OutOfMemoryError outOfMemoryError) {
            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception er) {
            CommonMethods.displayStackTrace(er);
        }
        return null;
    }

    /**
     * Sending YALB info
     *
     * @param sid
     * @return
     */
    public String buildCompletedAmateurRequest(String sid) {
        return YESTALB + "#" + sid;
    }

    /**
     * Sending YLB info
     *
     * @param sid
     * @return
     */
    public String buildCompletedGlobalRequest(String sid) {
        return YESTLB + "#" + sid;
    }

    public String buildCollectBonus(String SessionId) {
        return COLLECTBONUS + "#" + SessionId;
    }

    public String leaderboardBonusMessage(String sessionID) {
        return COLLECTDOUBLEUP + "#" + sessionID;
    }




    /**
     * For sending extracted invitation codes to server with the format
     * <p>
     * ExtInvAcpt#BB894942
     *
     * @param ExecuteCode
     * @return
     */
    public String buildExtInvAccept(String ExecuteCode) {
        // Stays null when ExecuteCode is null or empty, so no message is built for an empty code
        // list.
        String ExtInvAcpt = null;
        try {
            if (ExecuteCode != null && !"".equalsIgnoreCase(ExecuteCode)) {
                StringBuilder sb = new StringBuilder();
                sb.append(EXT_INV_ACP);
                sb.append("#");
                // Splitting and re-joining with commas keeps the codes in order; String.split
                // drops trailing empty pieces, so "A,B," yields the same codes as "A,B".
                String[] separateCodes = ExecuteCode.split(",");
                for (int i = 0; i < separateCodes.length; i++) {
                    sb.append(separateCodes[i]);
                    sb.append(",");
                }
                ExtInvAcpt = sb.toString();

                if (ExtInvAcpt != null && !"".equals(ExtInvAcpt)) {
                    // Every code is followed by a comma, so cutting the last character removes the
                    // final one: "A,B" becomes "ExtInvAcpt#A,B".
                    ExtInvAcpt = ExtInvAcpt.substring(0, ExtInvAcpt.length() - 1);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ExtInvAcpt;
    }


    public String buildVidEnd(String chips, String coins) {
        // Sends chips then coins joined by ':'; buildWatchVideo reuses this for the spin-wheel
        // case.
        return VIDEO_END + "#" + chips + ":" + coins;
    }


    public String buildPurchaseInit(String chipcount, String packageid, String chipprice, String Sid, String packagetype) {

        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(PURCHASE_INIT);
        msgBuilder.append("#");
        msgBuilder.append(chipcount);
        msgBuilder.append(":");
        msgBuilder.append(packageid);
        msgBuilder.append(":");
        msgBuilder.append(chipprice);
        msgBuilder.append(":");
        msgBuilder.append(Sid);
        msgBuilder.append(":");
        msgBuilder.append(packagetype);
        // The table ID is added as a sixth field only for purchases from the game shop screen
        // (matched ignoring case), and only when that ID is non-empty. For example, 100, p1, 0.99,
        // S1 and chips at table T9 give "purchaseInit#100:p1:0.99:S1:chips:T9".
        if ("game".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen())) {
            if (GameDataContainer.getInstance().getTableID() != null && !"".equals(GameDataContainer.getInstance().getTableID())) {
                msgBuilder.append(":");
                msgBuilder.append(GameDataContainer.getInstance().getTableID());
            }
        }

        return msgBuilder.toString();
    }


    /**
     * For sending all the social invitation accepted IDs to server
     *
     * @return
     */
    public String buildSocialInvAccept(String referralCode, String FBIDs) {

        // Stays null unless FBIDs holds at least one character, so a null or empty ID list returns
        // null whatever referralCode is.
        String SocialInvAcpt = null;

        try {
            if (FBIDs != null && !"".equalsIgnoreCase(FBIDs)) {

                StringBuilder sb = new StringBuilder();
                sb.append(FACEBOOK_INV_ACP);
                sb.append("#");
                sb.append(referralCode);
                // '~' divides the referral code from the comma-separated ID list; a null
                // referralCode is appended as the text null.
                sb.append("~");
                String[] separateIDs = FBIDs.split(",");
                for (int i = 0; i < separateIDs.length; i++) {
                    sb.append(separateIDs[i]);
                    sb.append(",");
                }
                SocialInvAcpt = sb.toString();

                if (SocialInvAcpt != null && !"".equals(SocialInvAcpt)) {
                    // Drops the comma left after the last ID: referral R with IDs "1,2" gives
                    // "socialInvAcpt#R~1,2".
                    SocialInvAcpt = SocialInvAcpt.substring(0, SocialInvAcpt.length() - 1);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return SocialInvAcpt;

    }

    //OtpVer#<number>:<otp>:<carrier>

    public String buildOtpVerify(String DeviceNumber, String ReceivedOtp, String CarrierName) {
        try {
            return OTP_VERIFY + "#" + DeviceNumber + ":" + ReceivedOtp + ":" + CarrierName;
        } catch (OutOfMemoryError ee) {
            CommonMethods.displayStackTrace(ee);
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        return null;
    }

    public String buildSpinBonus(String chips, String coins) {
        return SPINBONUSRESULT + "#" + chips + ":" + coins;
    }

    public String buildMnv(String OldNumber, String CarrierName) {
        try {
            return MOBILE_NUMBER_VISIBILITY + "#" + OldNumber + ":" + CarrierName;
        } catch (OutOfMemoryError ee) {
            CommonMethods.displayStackTrace(ee);
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        return null;
    }

    public String buildResendOtp(String MobileNumber, String CarrierName) {
        try {
            return RESEND_OTP + "#" + MobileNumber + ":" + CarrierName;
        } catch (OutOfMemoryError ee) {
            CommonMethods.displayStackTrace(ee);
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        return null;
    }

    public String buildCcConvert(String ccAmt, String ChipAmt, String ccBalAmt) {
        try {
            // Fields go in the order ccAmt, ChipAmt, ccBalAmt and are sent as given, with no
            // numeric checks.
            return CCCONVERT + "#" + ccAmt + ":" + ChipAmt + ":" + ccBalAmt;
        } catch (OutOfMemoryError ee) {
            CommonMethods.displayStackTrace(ee);
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        return null;
    }

    public String referredBonusMessage(String sessionID) {
        return CLMB + "#" + sessionID;
    }

    public String buildLrd() {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(GETCHIPS);
        msgBuilder.append("#");
        return msgBuilder.toString();
    }

    public String buildWatchVideo(String totalCoins, String quizId, String units, String amount) {
        AppDataContainer appData =
                AppDataContainer.getInstance();
        // The video source stored in AppDataContainer picks the message. A null source matches
        // neither name, since equalsIgnoreCase returns false for null, and so falls through to
        // WatchVid.
        String videoshownfrom = appData.getVideoShownFrom();
        if ("WV_SPINWHEEL_INIT".equalsIgnoreCase(videoshownfrom)) {
            // The spin-wheel case ignores every parameter and sends the stored spin bonus chips
            // and coins as VidEnd#chips:coins.
            String chips = appData.getSpinBonusChips();
            String coins = appData.getSpinBonusCoins();
            return ServerMessageBuilder.getInstance().buildVidEnd(chips, coins);
        } else if ("DoubleUp".equalsIgnoreCase(videoshownfrom)) {
            // DoubleUp orders its fields amount, totalCoins, units, while the default WatchVid
            // form orders them totalCoins, quizId, units.
            return "DWatchUpdate" + "#" + amount + ":" + totalCoins + ":" + units;
        }
        return "WatchVid" + "#" + totalCoins + ":" + quizId + ":" + units;

    }


    public String buildRefreshTokenAck(String tokenId, String tokenUpdatedTime, String deviceId) {
        // Unlike most builders this joins fields with spaces and ends with the fixed tokens gps
        // and fcm, for example "RefreshTokenAck#tok t1 dev gps fcm".
        return ProtocolMessages.RefreshTokenAck + "#" + tokenId + " " + tokenUpdatedTime + " " + deviceId + " " + "gps" + " " + "fcm";

    }

//GuestLogin#name:tr,ucode:ttttt,gstId:trrrr,imgid:g,datetime:gh

    public String buildGuestLogin(String name, String ucode, String gst_Id, String imageid, String datetime) {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(GUEST_LOGIN);
        msgBuilder.append("#");
        msgBuilder.append("name");
        msgBuilder.append(":");
        msgBuilder.append(name);
        msgBuilder.append(",");
        msgBuilder.append("ucode");
        msgBuilder.append(":");
        // A null or empty ucode or gstId leaves its value blank, as in "ucode:,". name, imageid
        // and datetime have no such guard, and StringBuilder writes a null one as the text null.
        if (ucode != null && ucode.length() > 0) {
            msgBuilder.append(ucode);
        } else {
            msgBuilder.append("");
        }

        msgBuilder.append(",");
        msgBuilder.append("gstId");
        msgBuilder.append(":");
        if (gst_Id != null && gst_Id.length() > 0) {
            msgBuilder.append(gst_Id);
        } else {
            msgBuilder.append("");
        }
        msgBuilder.append(",");
        msgBuilder.append("imgid");
        msgBuilder.append(":");
        msgBuilder.append(imageid);
        msgBuilder.append(",");
        msgBuilder.append("datetime");
        msgBuilder.append(":");
        msgBuilder.append(datetime);

        return msgBuilder.toString();
    }

    public String buildPnToken(String pntoken, String pntokenUpdatedTime, String deviceId) {
        // Same space-separated layout as buildRefreshTokenAck, with the push token in place of the
        // token ID.
        return ProtocolMessages.PNTOKEN + "#" + pntoken + " " + pntokenUpdatedTime + " " + deviceId + " " + "gps" + " " + "fcm";
    }


    public String buildSocialLogin(ArrayList<FbUserProfile> fbProfileList) {
        // Reads only the first profile in the list; an empty list throws
        // IndexOutOfBoundsException, and any later entries are ignored.
        return "SocialLogin" + "#FirstName:" + fbProfileList.get(0).getFirstName()
                + ",LastName:" + fbProfileList.get(0).getLastName()
                + ",gender:" + fbProfileList.get(0).getGender()
                + ",Email-id:" + fbProfileList.get(0).getEmail()
                + ",Fbid:" + fbProfileList.get(0).getId()
                + ",Location:" + fbProfileList.get(0).getLocation()
                + ",HomeTown:" + fbProfileList.get(0).getHomeTown()
                + ",DateOfBirth:" + fbProfileList.get(0).getBirthday()
                + ",imageUrl:" + fbProfileList.get(0).getPictureUrl()
                + ",Channel:" + fbProfileList.get(0).getSource()
                + ",deviceid:" + fbProfileList.get(0).getDeviceKey()
                + ",ucode:" + fbProfileList.get(0).getGuestCode()
                + ",datetime:" + fbProfileList.get(0).getTimestamp()
                + ",age_range_min:" + fbProfileList.get(0).getAgeMin()
                + ",age_range_max:" + fbProfileList.get(0).getAgeMax();
    }

    public String buildCpp(String VipPoints, String CardId) {
        return LEVEL_REWARD + "#" + VipPoints + ":" + CardId;

    }


    /**
     * Instead of the IDs themselves, sends the value each ID maps to in fbIdsUniqueIds; fbIds must
     * be non-null, since split is called on it directly.
     */
    public String buildSocialInvAcceptFromMap(String referralCode, String fbIds, HashMap<String, String> fbIdsUniqueIds) {

        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(FACEBOOK_INV_ACP);
        msgBuilder.append("#");
        msgBuilder.append(referralCode);
        msgBuilder.append("~");

        String[] separateIDs = fbIds.split(",");
        for (int i = 0; i < separateIDs.length; i++) {

            // An ID is skipped when the map has no value for it or the value is the string "null"
            // in any case. equalsIgnoreCase(null) returns false, so the explicit null test is what
            // drops missing entries.
            if (!"null".equalsIgnoreCase(fbIdsUniqueIds.get(separateIDs[i])) && fbIdsUniqueIds.get(separateIDs[i]) != null) {
                msgBuilder.append(fbIdsUniqueIds.get(separateIDs[i]));
                msgBuilder.append(",");
            }
        }

        String SocialInvAcpt = msgBuilder.toString();

        if (SocialInvAcpt != null && !"".equals(SocialInvAcpt)) {
            // Removes the comma after the last kept value: IDs "1,2" mapped to u1 and "null" give
            // "socialInvAcpt#R~u1". When nothing is kept, the character removed is the '~'.
            SocialInvAcpt = SocialInvAcpt.substring(0, SocialInvAcpt.length() - 1);
        }

        return SocialInvAcpt;
    }


    public String buildSocialInvite(String title, String subject, ArrayList<String> socialChennelList) {

        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(SINV);
        msgBuilder.append("#");
        msgBuilder.append(title);
        msgBuilder.append(":");
        msgBuilder.append(subject);
        msgBuilder.append(":");

        // Each channel name is followed by a comma, which the trim below drops; with an empty list
        // the trim drops the ':' after subject instead. For example, title T, subject S and
        // channels [a, b] give "socialInvite#T:S:a,b".
        for (int i = 0; i < socialChennelList.size(); i++) {
            msgBuilder.append(socialChennelList.get(i));
            msgBuilder.append(",");
        }

        String socialInvite = msgBuilder.toString();

        if (socialInvite != null && !"".equals(socialInvite)) {
            socialInvite = socialInvite.substring(0, socialInvite.length() - 1);
        }

        return socialInvite;
    }

    public String buildBye() {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(ProtocolMessages.BYE);
        msgBuilder.append("#");
        return msgBuilder.toString();
    }
    public String buildRefCode(String refCode) {
        return INSTALL_REF + "#" + refCode;
    }

    public String buildSpinBonusResult(String Chips, String ChipsCurrency, String Coins, String CoinsCurrency) {
        // Four fields: chip amount and its currency, then coin amount and its currency.
        return SPINBONUSRESULT + "#" + Chips + ":" + ChipsCurrency + ":" + Coins + ":" + CoinsCurrency;
    }


    public String buildPurchaseUpdate(String sessionColorCode, String chipsCount, String venderIdentifier, String packageIdentifier, String purchaseState, String transactionIdentifier, String productIdentifier, String receipt, String purchaseType) {

        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(PURCHASE_UPDATE);
        msgBuilder.append("#");
        msgBuilder.append(sessionColorCode);
        msgBuilder.append(":");
        msgBuilder.append(chipsCount);
        msgBuilder.append(":");
        msgBuilder.append(venderIdentifier);
        msgBuilder.append(":");
        msgBuilder.append(packageIdentifier);
        // A success state (any case) sends state, transaction ID and product ID as separate
        // fields. Any other state sends the state with the receipt appended directly after it,
        // with no ':' between, as in "...:failedRCPT:type".
        if ("success".equalsIgnoreCase(purchaseState)) {
            msgBuilder.append(":");
            msgBuilder.append(purchaseState);
            msgBuilder.append(":");
            msgBuilder.append(transactionIdentifier);
            msgBuilder.append(":");
            msgBuilder.append(productIdentifier);
        } else {
            msgBuilder.append(":");
            msgBuilder.append(purchaseState);
            msgBuilder.append(receipt);
        }
        msgBuilder.append(":");
        msgBuilder.append(purchaseType);
        // Same game-screen table ID rule as buildPurchaseInit, appended after purchaseType.
        if ("game".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen())) {
            if (GameDataContainer.getInstance().getTableID() != null && !"".equals(GameDataContainer.getInstance().getTableID())) {
                msgBuilder.append(":");
                msgBuilder.append(GameDataContainer.getInstance().getTableID());
            }
        }

        return msgBuilder.toString();
    }

}
