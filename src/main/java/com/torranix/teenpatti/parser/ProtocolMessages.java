/*
 * Holds the command names written before '#' in every message the client sends, as string
 * constants that implementing classes such as ServerMessageBuilder can use unqualified. Values are
 * case-sensitive text sent exactly as written, and a constant's name does not always match its
 * value: GETCHIPS holds LRD and SPIN_INIT holds watchInit. Some commands built by
 * ServerMessageBuilder, such as dShop, WatchVid and SocialLogin, are written there as literals
 * instead.
 */
package com.torranix.teenpatti.parser;

public interface ProtocolMessages {

    // Outgoing
    String CONNECT = "Connect";
    String LACK = "Lack";
    String PING = "ping";
    String RATING = "rating";
    String RELEASEBONUS = "ReleaseBonus";

    String INVITE_ACCEPT = "IntInvAcpt";

    String EXISTING_USER_BALANCE = "AVR";
    String FREE_CHIPS_EXEC = "FreeChips";
    String GPROFILE = "GVR";
    String LSB = "ALB";
    String POPLIST = "LB";
    String ShopDisplay = "mnvDisplay";
    String NRU = "NRU";
    String SBET = "slotBetting";
    String SINV = "socialInvite";
    String SPIN_INIT = "watchInit";
    String YESTALB = "YALB";
    String YESTLB = "YLB";
    String MOREDOWNLOADINIT = "DWatchInit";
    String COLLECTBONUS = "collectBonus";
    String COLLECTDOUBLEUP = "DWatchCollect";


    String EXT_INV_ACP = "ExtInvAcpt";
    String FACEBOOK_INV_ACP = "socialInvAcpt";
    String INSTALL_REF = "RefCode";

    String PURCHASE_INIT = "purchaseInit";

    String PURCHASE_UPDATE = "purchaseUpdate";

    String OTP_VERIFY = "OtpVer";

    String RESEND_OTP = "resendOtp";

    /**
     * Shared by buildSpinBonus and buildSpinBonusResult, which send the same command with two and
     * four payload fields respectively.
     */
    String SPINBONUSRESULT = "SpinBns";

    String CCCONVERT = "ccConvert";

    String VIDEO_END = "VidEnd";

    String CLMB = "CLMB";
    String LEVEL_REWARD = "CPP";

    String MOBILE_NUMBER_VISIBILITY = "MNV";
    String GETCHIPS = "LRD";

    String RefreshTokenAck = "RefreshTokenAck";

    String PROFILEDATA = "ProfileData";

    String PNTOKEN = "pntoken";

    String GUEST_LOGIN = "GuestLogin";

    String BYE = "BYE";

}
