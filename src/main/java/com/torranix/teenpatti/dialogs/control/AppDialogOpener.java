package com.torranix.teenpatti.dialogs.control;

import android.content.Context;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.dialogs.BonusDialog;
import com.torranix.teenpatti.dialogs.CompulsoryGameStartDialog;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;
import com.torranix.teenpatti.dialogs.GlbEndTimerDialog;
import com.torranix.teenpatti.dialogs.InterstitialAdDialog;
import com.torranix.teenpatti.dialogs.LeaderboardWinnerDialog;
import com.torranix.teenpatti.dialogs.LeagueLevelUpDialog;
import com.torranix.teenpatti.dialogs.LeaguesTourDialog;
import com.torranix.teenpatti.dialogs.LobbySettingsDialog;
import com.torranix.teenpatti.dialogs.LobbyVariationsDialog;
import com.torranix.teenpatti.dialogs.MobileRewardsDialog;
import com.torranix.teenpatti.dialogs.PermissionDialog;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.dialogs.PrivateTableDialog;
import com.torranix.teenpatti.dialogs.ProfileInfoDialog;
import com.torranix.teenpatti.dialogs.ProfilePicsDialog;
import com.torranix.teenpatti.dialogs.PtRequestAlertDialog;
import com.torranix.teenpatti.dialogs.PtRequestDialog;
import com.torranix.teenpatti.dialogs.SlotsDialog;
import com.torranix.teenpatti.dialogs.SocialConvertDialog;
import com.torranix.teenpatti.dialogs.SpinWheelDialog;
import com.torranix.teenpatti.dialogs.VerifyMobileDialog;
import com.torranix.teenpatti.dialogs.ViewPrizesDialog;
import com.torranix.teenpatti.dialogs.WebDialog;
import com.torranix.teenpatti.game.dialogs.LeagueIntroDialog;
import com.torranix.teenpatti.h.dialogs.ReferFriendsDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.LinkInfo;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.model.ProductVariant;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.parser.ServerMessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Singleton that builds each dialog and stores it in AppDataContainer. A new call replaces the
 * reference to any dialog stored earlier in the same slot.
 */
public class AppDialogOpener implements DialogOpener {

    AppDataContainer appData = AppDataContainer.getInstance();
    ShopDataProvider shopDataProvider = ShopManager.getInstance();
    private static AppDialogOpener instance;

    private AppDialogOpener() {
    }

    /**
     * The null test is repeated inside the lock. A thread that waited on the lock then keeps the
     * instance the first thread created instead of making another. The lock is Object.class, the
     * same one the other getInstance methods here use.
     */
    public static AppDialogOpener getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new AppDialogOpener() : instance;
            }
        }
        return instance;
    }


    @Override
    public void showShop(Context context, String from, String tag) {
        appData.setShopScreen(from);
        appData.setShopType(tag);
        String userId = appData.getLoginDetailsEntity().getUserId();
        HashMap<String, ArrayList<ProductDetails>> productListMap = appData.getShopHashMap();
        String shopData = AppPrefsUtils.getInstance(context).getShopData();
        // Empty cached shop data: request it from the server
        if (shopData != null && "".equalsIgnoreCase(shopData)) {
            String convertedString = ServerMessageBuilder.getInstance().buildDShop(userId);
            // The request goes out only when MainActivity and its channel exist. Otherwise the
            // call does nothing and no shop opens.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null)
                LobbyMessageSender.sendMessage(convertedString, MainActivity.getInstance().getChannelFuture());
        } else {

            // The cached string is parsed only when the in-memory map is null or empty. A
            // non-empty map is reused even if the stored string has changed. A null cached string
            // also takes this branch.
            if (productListMap == null || (productListMap != null && productListMap.size() == 0)) {
                productListMap = ResponseParser.getInstance().parseShopData(shopData);
                appData.setShopHashMap(productListMap);

            }
            shopDataProvider.showShopDialog();
        }
    }

    @Override
    public void showSocialConvertDialog(Context context, String from, RelativeLayout layout) {
        // Assumes login details are already loaded; getLoginDetailsEntity() is dereferenced
        // directly.
        String scChips = AppDataContainer.getInstance().getLoginDetailsEntity().getOsVersion();
        AppDataContainer.getInstance().setSocialConvertDialog(new SocialConvertDialog(context, scChips, layout));
    }

    @Override
    public void showLobbyFreechipsDialog(Context context, RelativeLayout layout, String from) {
        appData.setVideoRequestFrom(from);
        AppDataContainer.getInstance().setLobbyFreechipsDialog(new FreeChipsDialog(context, layout));
    }

    @Override
    public void showGlbEndTimerDialog(Context context, String time) {
        try {
            if (time != null && !"".equalsIgnoreCase(time)) {
                // At most one timer dialog stays up. A showing one is dismissed and lobby balances
                // are refreshed before the new one is built.
                if (AppDataContainer.getInstance().getGLBEndTimerDialog() != null && AppDataContainer.getInstance().getGLBEndTimerDialog().isShowing()) {
                    AppDataContainer.getInstance().getGLBEndTimerDialog().dismiss();
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "multiplelbendtimerdialogsclose");
                    }
                }
                AppDataContainer.getInstance().setGLBEndTimerDialog(new GlbEndTimerDialog(context, time));
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void showProfileInfoDialog(Context context, String actionType, String userName, String userUrl,String objectId, RelativeLayout group) {
        // An existing profile dialog is refilled instead of a second one being built. Note that
        // populateProfile takes actionType after objectId.
        if (AppDataContainer.getInstance().getProfileInfoDialog() != null) {
            AppDataContainer.getInstance().getProfileInfoDialog().populateProfile(context, userName, userUrl, objectId,actionType, group);
        } else {
            AppDataContainer.getInstance().setProfileInfoDialog(new ProfileInfoDialog(context, 1, actionType, userName, userUrl, objectId, group));
        }
    }

    @Override
    public void showLobbySettingsDialog(Context context, String muteFlag, RelativeLayout group, String flag) {
        AppDataContainer.getInstance().setLobbySettingsDialog(new LobbySettingsDialog(context, 1, group, muteFlag, flag));
    }

    @Override
    public void showBonusDialog(Context context, String tag, String screenName, String amount, String message, String bonusType) {
        // The tag is stored as the video source only when the dialog is actually built. The origin
        // passed in is always "lobby".
        if (message != null && !"".equalsIgnoreCase(message)) {
            AppDataContainer.getInstance().setBonusDialog(new BonusDialog(context, 1, screenName, amount, message, bonusType, "lobby"));
            appData.setVideoShownFrom(tag);
        }
    }

    @Override
    public void showLobbyVariationsDialog(Context context, String tag, RelativeLayout layout) {
        AppDataContainer.getInstance().setLobbyVariationsDialog(new LobbyVariationsDialog(context, 1, layout));
    }

    @Override
    public void showLeaguesTourDialog(Context context, RelativeLayout layout, String leagueName, String screenName, String from) {
        AppDataContainer.getInstance().setLeaguesTourDialog(new LeaguesTourDialog(context, layout, leagueName, screenName, from));
    }

    @Override
    public void showReferFriendsDialog(Context context, String tag) {
        AppDataContainer.getInstance().setReferFriendsDialog(new ReferFriendsDialog(context, tag, 1));
    }

    @Override
    public void showSpinWheelDialog(Context context, ArrayList<String> keys, ArrayList<String> chipKeys, String spinId,String spinType,ArrayList<String> imgKeys,ArrayList<String> imgValues,RelativeLayout group) {
        AppDataContainer.getInstance().setSpinWheelDialog(new SpinWheelDialog(context,keys,chipKeys,spinId,spinType,imgKeys,imgValues,group));
    }

    @Override
    public void showSaleDialog(Context context, String tag, RelativeLayout layout) {
        shopDataProvider.showSaleDialog(context, tag, layout);
    }

    @Override
    public void showDevicePermissionDialog(Context context, String title, boolean isSettingsActivity) {
        AppDataContainer.getInstance().setDevicePermissionDilaog(new PermissionDialog(context, title, isSettingsActivity));
    }

    @Override
    public void showLobbyPTablesDialog(Context context) {
        // Requires LobbyActivity to exist. Nothing opens while its menu layout is null.
        if (LobbyActivity.getInstance().getMenuLayout() != null) {
            AppDataContainer.getInstance().setLobbyPTablesDialog(new PrivateTableDialog(context, LobbyActivity.getInstance().getMenuLayout()));
        }
    }

    @Override
    public void showPicsDialog(Context context, String[] list, String title,String count,RelativeLayout layout,String from,String flag) {
        AppDataContainer.getInstance().setPicsDialog(new ProfilePicsDialog(context,1,list,title,count,layout,from,flag));
    }

    @Override
    public void showViewPrizesDialog(Context context, ArrayList<LinkInfo> prizeInfoList) {
        AppDataContainer.getInstance().setViewPrizesDialog(new ViewPrizesDialog(context,prizeInfoList));
    }

    @Override
    public void showSlotsMiniGameDialog(Context context, String mode, RelativeLayout layout,String from) {
        // The lobby is marked inactive and its animations are stopped before the slots dialog is
        // built, but only when the lobby exists.
        if(LobbyActivity.getInstance() != null){
            LobbyActivity.getInstance().isActive = false;
            LobbyActivity.getInstance().stopGameAnimations("displaySlotsMiniGameDilaog");
        }
        AppDataContainer.getInstance().setSlotsDialg(new SlotsDialog(context,1,mode,layout,from));

    }

    @Override
    public void showLeaderboardWinnerDialog(Context context,ProductVariant productVariant) {
        if (productVariant != null) {
            // The brand, compared case-insensitively, picks the storage slot. A null variant, or a
            // brand other than Amateur or Global, opens nothing.
            if ("Amateur".equalsIgnoreCase(productVariant.getBrand())) {
                AppDataContainer.getInstance().setAmateurLBWinnerDialog(new LeaderboardWinnerDialog(context, productVariant, LobbyActivity.getInstance().getMenuLayout()));
            } else if ("Global".equalsIgnoreCase(productVariant.getBrand())) {
                AppDataContainer.getInstance().setGlobalLBWinnerDialog(new LeaderboardWinnerDialog(context, productVariant, LobbyActivity.getInstance().getMenuLayout()));
            }
        }
    }

    @Override
    public void showPlayNowDialog(Context context,ArrayList<PersonalDetails> personalDetailsEntityList) {
        // Requires LobbyActivity to exist and opens nothing while its menu layout is null.
        if (LobbyActivity.getInstance().getMenuLayout() != null) {
            AppDataContainer.getInstance().setPlayNowDialog(new PlayNowDialog(context,personalDetailsEntityList,LobbyActivity.getInstance().getMenuLayout()));
        }
    }

    @Override
    public void showPtRequestAlert(Context context, String fbId, String fbPic, String fbName) {
        AppDataContainer.getInstance().setPTRequestAlert(new PtRequestAlertDialog(context, 1, fbId, fbPic, fbName));
    }

    @Override
    public void showPtRequestDialog(Context context) {
        AppDataContainer.getInstance().setPtRequestDialog(new PtRequestDialog(context));
    }

    @Override
    public void showVerifyMobileDialog(Context context, RelativeLayout lobbyLayout, String from) {
        AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(context, lobbyLayout, from));
    }

    @Override
    public void showLeagueLevelBonusDialog(Context context, String levelFlag, String levelName) {
        // Only "leagueUP" and "levelUP" are stored in AppDataContainer. Every other flag,
        // including null, goes to GameDataContainer.
        if("leagueUP".equalsIgnoreCase(levelFlag) || "levelUP".equalsIgnoreCase(levelFlag)) {
            AppDataContainer.getInstance().setLeagueLevelBonusDialog(new LeagueLevelUpDialog(context, 1, levelFlag, levelName));
        }else{
            GameDataContainer.getInstance().setLeagueLevelBonusDialog(new LeagueLevelUpDialog(context, 1, levelFlag, levelName));
        }
    }

    @Override
    public void showMobileRewardsDialog(Context context, RelativeLayout layout, String amount,String actionType) {
        AppDataContainer.getInstance().setMobileRewardsDialog(new MobileRewardsDialog(context, amount, layout, actionType));
    }

    @Override
    public void showLeagueInfoDialog(Context context, RelativeLayout layout, String from, String leagueLevel) {

        AppDataContainer.getInstance().setLeagueInfoDialog(new LeagueIntroDialog(context, layout, from, leagueLevel));
    }

    /**
     * Not declared in DialogOpener, so callers must hold an AppDialogOpener to reach it.
     */
    public void showCompulsoryGameStartAlert(Context context, RelativeLayout group, String tag,ArrayList<PersonalDetails> detailsList) {
        AppDataContainer.getInstance().setCompulsoryGameStartAlert(new CompulsoryGameStartDialog(context, group, tag, detailsList));
    }

    @Override
    public void showInterstitialAdDialog(Context context, RelativeLayout layout, String from) {
        AppDataContainer.getInstance().setIntersititialAdDialog(new InterstitialAdDialog(context, layout, from));
    }

    @Override
    public void showAce23WebDialog(Context context, String url) {
        AppDataContainer.getInstance().setLobbyAce23WebDialog(new WebDialog(context, url));
    }
}
