/*
 * Routes text received from the server to the handler for each kind of reply. A caller on any
 * thread passes a raw batch to dispatch, which posts the work to the Android main looper. There
 * the batch is split into lines, and each line is tested against a fixed chain of case-sensitive
 * prefixes. The first match hands the complete line, prefix included, to a singleton handler or
 * repository, and lines that match nothing are dropped. A batch that starts with LU is also cached
 * whole in MainActivity's lobby data map before any line is routed.
 */
package com.torranix.teenpatti.message.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.torranix.teenpatti.Ads.repository.AdsRepository;
import com.torranix.teenpatti.Ads.repository.YoutubeAdsLoader;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.message.api.MessageHandler;
import com.torranix.teenpatti.message.handlers.InterstitialAdHandler;
import com.torranix.teenpatti.message.handlers.ClaimReferredBonusHandler;
import com.torranix.teenpatti.message.handlers.ReferCodeAckHandler;
import com.torranix.teenpatti.message.handlers.LobbyBonusHandler;
import com.torranix.teenpatti.message.handlers.RefreshTokenHandler;
import com.torranix.teenpatti.message.handlers.LobbyDataHandler;
import com.torranix.teenpatti.message.handlers.ReleaseBonusHandler;
import com.torranix.teenpatti.message.handlers.ChatMessagesHandler;
import com.torranix.teenpatti.message.handlers.CityDetailsHandler;
import com.torranix.teenpatti.message.handlers.SuccessResponseHandler;
import com.torranix.teenpatti.message.handlers.LackDetailsHandler;
import com.torranix.teenpatti.message.handlers.LobbyInfoHandler;
import com.torranix.teenpatti.message.handlers.ReportProblemHandler;
import com.torranix.teenpatti.message.handlers.LobbyUpdateHandler;
import com.torranix.teenpatti.message.handlers.LoginHandler;
import com.torranix.teenpatti.message.handlers.SaleDataHandler;
import com.torranix.teenpatti.message.handlers.LogoutHandler;
import com.torranix.teenpatti.message.handlers.CcConvertHandler;
import com.torranix.teenpatti.message.handlers.OtpVerAckHandler;
import com.torranix.teenpatti.message.handlers.ShopDataHandler;
import com.torranix.teenpatti.message.handlers.OtpDetailHandler;
import com.torranix.teenpatti.message.handlers.SlideHandler;
import com.torranix.teenpatti.message.handlers.CcDataHandler;
import com.torranix.teenpatti.message.handlers.MnvAckHandler;
import com.torranix.teenpatti.message.handlers.SlotResultHandler;
import com.torranix.teenpatti.message.handlers.CollectBonusHandler;
import com.torranix.teenpatti.message.handlers.GameDefHandler;
import com.torranix.teenpatti.message.handlers.SpinBonusHandler;
import com.torranix.teenpatti.message.handlers.CustomMsgsHandler;
import com.torranix.teenpatti.message.handlers.NewLobbyHandler;
import com.torranix.teenpatti.message.handlers.SpinDataHandler;
import com.torranix.teenpatti.message.handlers.DealerDataHandler;
import com.torranix.teenpatti.message.handlers.PromoBonusHandler;
import com.torranix.teenpatti.message.handlers.DoubleUpFlagsHandler;
import com.torranix.teenpatti.message.handlers.TabThemesHandler;
import com.torranix.teenpatti.message.handlers.DoubleUpAckHandler;
import com.torranix.teenpatti.message.handlers.PingHandler;
import com.torranix.teenpatti.message.handlers.TipMessagesHandler;
import com.torranix.teenpatti.message.handlers.DoubleUpWatchAckHandler;
import com.torranix.teenpatti.message.handlers.PpInfoAckHandler;
import com.torranix.teenpatti.message.handlers.UpdateHandler;
import com.torranix.teenpatti.message.handlers.VerUpgradeHandler;
import com.torranix.teenpatti.message.handlers.FreeChipsHandler;
import com.torranix.teenpatti.message.handlers.VidBonusHandler;
import com.torranix.teenpatti.message.handlers.WgcHandler;
import com.torranix.teenpatti.message.handlers.GameVariationsHandler;
import com.torranix.teenpatti.message.handlers.ProfileDataHandler;
import com.torranix.teenpatti.message.handlers.GiftsHandler;
import com.torranix.teenpatti.message.handlers.PurchaseUpdateHandler;
import com.torranix.teenpatti.message.handlers.ProfileUpdateHandler;
import com.torranix.teenpatti.message.handlers.RemoveItemHandler;
import com.torranix.teenpatti.message.handlers.IapStatusHandler;
import com.torranix.teenpatti.message.handlers.AutoGameStartHandler;
import com.torranix.teenpatti.game.handlers.AnimationTimerHandler;
import com.torranix.teenpatti.game.handlers.PtRequestHandler;

/**
 * Holds no state besides the singleton instance, so routing depends only on each line's prefix.
 */
public class MessageRouter implements MessageHandler {

    /**
     * Private so that getInstance is the only way to obtain a router.
     */
    private MessageRouter(){};
    /**
     * Set lazily by getInstance and then returned on every later call.
     */
    static MessageRouter instance;
    /**
     * Returns the single router and creates it on first use; once the instance exists, the outer
     * null test skips locking.
     */
    public static MessageRouter getInstance() {
        if (instance == null) {
            // Locks on Object.class, the same monitor every getInstance in these handler classes
            // uses, so creating any one of these singletons waits on the others.
            synchronized (Object.class) {
                // The second null test inside the lock stops two threads that both passed the
                // outer test from each building a router.
                instance = (instance == null) ? new MessageRouter() : instance;
            }
        }
        return instance;
    }

    /**
     * Returns at once and routing happens later on the main thread, so no handler side effect is
     * visible yet when this returns. A null message throws NullPointerException inside run on the
     * main thread, not in the caller.
     */
    public void dispatch(String message) {
        // A new Handler on the main looper for each call, so every handler and the UI code it
        // reaches run on the main thread, and batches are processed in the order they were posted.
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                // Tests the whole unsplit batch, so only a batch whose first line starts with LU
                // is cached, and the cached value keeps every line of that batch. The key is
                // replaced, so the map holds only the newest such batch. No branch below matches
                // LU, so those lines are cached but not routed.
                if (message.startsWith("LU")) {
                    MainActivity.getInstance().lobbyDataMap.remove("LU");
                    MainActivity.getInstance().lobbyDataMap.put("LU", message);
                }
                // String.split drops trailing empty strings, so a batch ending in a newline adds
                // no extra entry, while blank lines in the middle stay as empty strings that match
                // no prefix. Example: "LD#x\nping\n" gives ["LD#x", "ping"].
                String[] messages = message.split("\n");
                // Lines are handled strictly in batch order, so a later line of a batch runs after
                // the earlier lines' handlers have finished.
                for (int i = 0; i < messages.length; i++) {
                    String responseString = messages[i];
                    // Each branch uses startsWith and the chain stops at the first hit, so a new
                    // prefix that begins with an existing one must be placed above it or it will
                    // never be reached.
                    if (responseString.startsWith("LD#")) {
                        LobbyDataHandler.getInstance().handleLobbyData(responseString);
                    } else if (responseString.startsWith("ping")) {
                        PingHandler.getInstance().handleResponse(responseString);
                    } else if (responseString.startsWith("GLS#")) {
                        LoginHandler.getInstance().loginUser(responseString);
                    } else if (responseString.startsWith("Login#s")) {
                        LoginHandler.getInstance().loginUser(responseString);
                    } else if (responseString.startsWith("Lack#")) {
                        LackDetailsHandler.getInstance().handleLackDetails(responseString);
                    } else if (responseString.startsWith("update#")) {
                        UpdateHandler.getInstance().updateBalance(responseString);
                    } else if (responseString.startsWith("CHAT_MESSAGES#")) {
                        ChatMessagesHandler.getInstance().handleChatMessages(responseString);
                    } else if (responseString.startsWith("IAPStatus#")) {
                        IapStatusHandler.getInstance().handleIapStatus(responseString);
                    } else if (responseString.startsWith("ratingAck#")) {
                        RemoveItemHandler.getInstance().removeItem(responseString);
                    } else if (responseString.startsWith("ReleaseBonus#")) {
                        ReleaseBonusHandler.getInstance().handleReleaseBonus(responseString);
                    } else if (responseString.startsWith("CollectA#")) {
                        CollectBonusHandler.getInstance().handleResponse(responseString);
                    } else if (responseString.startsWith("ReferCodeAck#")) {
                        ReferCodeAckHandler.getInstance().handleReferCodeAck(responseString);
                    } else if (responseString.startsWith("ClaimBonusAck#")) {
                        LobbyUpdateHandler.getInstance().handleLobbyUpdate(responseString);
                    } else if (responseString.startsWith("ClaimYourRefferedBonus#")) {
                        ClaimReferredBonusHandler.getInstance().handleClaimReferredBonus(responseString);
                    } else if (responseString.startsWith("REBonus#")) {
                        LobbyInfoHandler.getInstance().handleLobbyInfo(responseString);
                    } else if (responseString.startsWith("Logout")) {
                        LogoutHandler.getInstance().logout(responseString);
                    } else if (responseString.startsWith("PROFILE_DATA#")) {
                        ProfileDataHandler.getInstance().updateProfile(responseString);
                    } else if (responseString.startsWith("CPP#")) {
                        ProfileUpdateHandler.getInstance().updateProfile(responseString);
                    } else if (responseString.startsWith("ShopData")) {
                        ShopDataHandler.getInstance().updateShopData(responseString);
                    } else if (responseString.startsWith("LtShopData#")) {
                        ShopDataHandler.getInstance().updateShopData(responseString);
                    } else if (responseString.startsWith("ReportA#")) {
                        ReportProblemHandler.getInstance().handleReportProblemReply(responseString);
                    }else if (responseString.startsWith("verUpgrade#")) {
                        VerUpgradeHandler.getInstance().handleAutoLogin(responseString);
                    } else if (responseString.startsWith("PPInfoAck#")) {
                        PpInfoAckHandler.getInstance().loadPlayerInfo(responseString);
                    }else if (responseString.startsWith("SpinData#")) {
                        SpinDataHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("SpinBnsA#")) {
                        SpinBonusHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("slotResult#")) {
                        SlotResultHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("AnimationTimers#")) {
                        AnimationTimerHandler.getInstance().handleMessage(responseString);
                    }else if (responseString.startsWith("NRUA#")) {
                        SuccessResponseHandler.getInstance().handleSuccessResponse(responseString);
                    }else if (responseString.startsWith("LBA#DLB")) {
                        LobbyBonusHandler.getInstance().handleBonusAnnouncement(responseString);
                    }else if (responseString.startsWith("LBA#ALB")) {
                        LobbyBonusHandler.getInstance().handleBonusAnnouncement(responseString);
                    }else if (responseString.startsWith("LBA#FLB")) {
                        LobbyBonusHandler.getInstance().handleBonusAnnouncement(responseString);
                    }else if (responseString.startsWith("LRDAck#")) {
                        CityDetailsHandler.getInstance().onLrdReceived(responseString);
                    }else if (responseString.startsWith("GLBEnd#")) {
                        LobbyBonusHandler.getInstance().handleBonusEnd(responseString);
                    }else if (responseString.startsWith("GLBBonus#")) {
                        LobbyBonusHandler.getInstance().handleBonus(responseString);
                    }else if (responseString.startsWith("GVRA#")) {
                        LobbyBonusHandler.getInstance().handleVariations(responseString);
                    }else if (responseString.startsWith("ALBEnd#")) {
                        LobbyBonusHandler.getInstance().handleBonusEnd(responseString);
                    }else if (responseString.startsWith("ALBBonus#")) {
                        LobbyBonusHandler.getInstance().handleBonus(responseString);
                    }else if (responseString.startsWith("AVRA#")) {
                        LobbyBonusHandler.getInstance().handleVariations(responseString);
                    }else if (responseString.startsWith("PTRequest#")) {
                        PtRequestHandler.getInstance().updatePtRequests(responseString);
                    }else if (responseString.startsWith("TIP_MESSAGES#")) {
                        TipMessagesHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("DEALER_DATA#")) {
                        DealerDataHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("VidBnsA#")) {
                        VidBonusHandler.getInstance().handleSpecialEvent(responseString);
                    }else if (responseString.startsWith("AddsSwitch#")){
                        AdsRepository.getInstance().fetchAdsDetails(responseString);
                    }else if (responseString.startsWith("WatchVidAck#")){
                        AdsRepository.getInstance().fetchWatchVideoAck(responseString);
                    }else if (responseString.startsWith("Sale#")){
                        SaleDataHandler.getInstance().handleSaleData(responseString);
                    }else if (responseString.startsWith("GameVariations#")){
                        GameVariationsHandler.getInstance().loadGameVariations(responseString);
                    }else if (responseString.startsWith("TABLE_GIFTS#")){
                        GiftsHandler.getInstance().loadGiftDetails(responseString);
                    }else if (responseString.startsWith("ANIMATED_GIFTS#")){
                        GiftsHandler.getInstance().loadAnimatedGifts(responseString);
                    }else if (responseString.startsWith("LBA#YGLB")){
                        LobbyBonusHandler.getInstance().handleYourLobbyBonus(responseString);
                    }else if (responseString.startsWith("LBA#YALB")){
                        LobbyBonusHandler.getInstance().handleYourLobbyBonus(responseString);
                    }else if (responseString.startsWith("LBA#YFLB")) {
                        LobbyBonusHandler.getInstance().handleYourLobbyBonus(responseString);
                    }else if(responseString.startsWith("CustomMsgs#")){
                        CustomMsgsHandler.getInstance().handleResponse(responseString);
                    }else if(responseString.startsWith("TabThemes")){
                        TabThemesHandler.getInstance().handleResponse(responseString);
                    }else if(responseString.startsWith("CCData#")){
                        CcDataHandler.getInstance().handleResponse(responseString);
                    }else if(responseString.startsWith("ccConvertA#")){
                        CcConvertHandler.getInstance().handleResponse(responseString);
                    }else if(responseString.startsWith("YoutubeVids#")){
                        YoutubeAdsLoader.getInstance().loadYoutubeAds(responseString);
                    }else if(responseString.startsWith("FreeChipsA#")) {
                        FreeChipsHandler.getInstance().updateFreeChipsText(responseString);
                    } else if (responseString.startsWith("RefreshToken#")) {
                        RefreshTokenHandler.getInstance().handleRefreshToken(responseString);
                    }else if (responseString.startsWith("ALBWinner#")) {
                            LobbyBonusHandler.getInstance().handleBonusWinner(responseString);
                     }else if (responseString.startsWith("LBWinner#")) {
                        LobbyBonusHandler.getInstance().handleBonusWinner(responseString);
                    }else if (responseString.startsWith("NewLobby#")) {
                        NewLobbyHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("AdRotator#")) {
                        AdsRepository.getInstance().fetchAds(responseString);
                    }else if (responseString.startsWith("GDef#")) {
                        GameDefHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("PBonus#")) {
                        PromoBonusHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("Slide#")) {
                        SlideHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("DoubleUpFlags#")) {
                        DoubleUpFlagsHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("DUpdateAck#")) {
                          DoubleUpAckHandler.getInstance().handleResponse(responseString);
                    }else if (responseString.startsWith("DWatchCollectAck#")) {
                          DoubleUpWatchAckHandler.getInstance().loadLobbyItem(responseString);
                    }else if (responseString.startsWith("purchaseUpdateAck#")) {
                        PurchaseUpdateHandler.getInstance().handlePurchaseAck(responseString);
                    }else if (responseString.startsWith("WGC#")) {
                        WgcHandler.getInstance().sendSessionRequest(responseString);
                    }else if (responseString.startsWith("InvalidGuestAccount")) {
                        LoginHandler.getInstance().trackInvalidGuest(responseString);
                    }else if (responseString.startsWith("UXSwitch#")) {
                        // Referenced by its full class name, since no import covers UserEventLog.
                        com.torranix.teenpatti.common.UserEventLog.getInstance().handleUserUXSwitch(responseString);
                    }else if (responseString.startsWith("AutoGameStart#")) {
                        AutoGameStartHandler.getInstance().handleAutoGameStart(responseString);
                    } else if (responseString.startsWith("OtpDet#")) {
                        OtpDetailHandler.getInstance().handleResponse(responseString);
                    } else if (responseString.startsWith("MnvAck#")) {
                        MnvAckHandler.getInstance().handleResponse(responseString);
                    } else if (responseString.startsWith("OtpVerAck#")) {
                        OtpVerAckHandler.getInstance().handleResponse(responseString);
                    } else if (responseString.startsWith("AceAdd#")) {
                        InterstitialAdHandler.getInstance().setInterstitialAds(responseString);
                    }
                }
            }
        });
    }
}
