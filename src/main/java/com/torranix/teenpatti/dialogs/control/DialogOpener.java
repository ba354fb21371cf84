package com.torranix.teenpatti.dialogs.control;

import android.content.Context;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.model.LinkInfo;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.ProductVariant;

import java.util.ArrayList;

/**
 * Entry points for opening each dialog. AppDialogOpener implements them and binds arguments by
 * position only, so its parameter names can differ from the ones declared here.
 */
public interface DialogOpener {


    void showPtRequestDialog(Context context);
    void showLeagueInfoDialog(Context context, RelativeLayout group, String str,String str1);
    void showLeaguesTourDialog(Context context, RelativeLayout group, String str, String str1, String str2);
    void showShop(Context context, String screen, String productType);
    void showSpinWheelDialog(Context context,ArrayList<String> keys,ArrayList<String> values,String spinId,String spinType,ArrayList<String> imgKeys,ArrayList<String> imgValues,RelativeLayout group);
    void showSocialConvertDialog(Context context, String screenName, RelativeLayout layout);
    void showInterstitialAdDialog(Context context, RelativeLayout layout, String screen);
    void showLeaderboardWinnerDialog(Context context, ProductVariant productVariant);
    void showPicsDialog(Context context, String[] list, String title,String text,RelativeLayout group,String flag,String from);
    void showDevicePermissionDialog(Context context, String type, boolean fromSettings);
    void showMobileRewardsDialog(Context context, RelativeLayout group,String screen, String actionType);
    /**
     * AppDialogOpener reads the fourth to sixth arguments as amount, message and bonusType. An
     * empty or null fifth argument opens nothing.
     */
    void showBonusDialog(Context context, String tag, String screenName,String autoConvertFlag, String spinId, String actionType);
    void showPlayNowDialog(Context context,ArrayList<PersonalDetails> detailsList);
    void showReferFriendsDialog(Context context, String tag);
    void showSaleDialog(Context context, String screenName, RelativeLayout layout);
    void showVerifyMobileDialog(Context context, RelativeLayout layout, String from);
    void showLobbyPTablesDialog(Context context);
    void showLobbyFreechipsDialog(Context context, RelativeLayout layout, String from);
    void showGlbEndTimerDialog(Context context, String time);
    void showSlotsMiniGameDialog(Context context, String tag, RelativeLayout layout, String from);
    void showLeagueLevelBonusDialog(Context context, String flag, String newLevel);
    void showViewPrizesDialog(Context context, ArrayList<LinkInfo> linkInfos);
    void showLobbyVariationsDialog(Context context, String screenName, RelativeLayout layout);
    /**
     * AppDialogOpener reads the second argument as a mute flag and the fourth as a plain flag.
     */
    void showLobbySettingsDialog(Context context, String screenName, RelativeLayout layout, String actionType);
    void showProfileInfoDialog(Context context, String actionType, String userName, String userUrl, String objectId, RelativeLayout group);
    /**
     * AppDialogOpener reads these three strings as fbId, fbPic and fbName, in that order.
     */
    void showPtRequestAlert(Context context, String userName, String picUrl, String requestId);
    void showAce23WebDialog(Context context, String url);
    
}
