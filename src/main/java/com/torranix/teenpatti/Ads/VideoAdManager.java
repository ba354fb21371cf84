/*
 * Runs two ad chains for the game: rewarded video through tryVideoAd and native ads through
 * tryNativeAd. Each chain walks a server-supplied list of network names by index. When a network
 * is switched off, not ready or fails, its handler increments videoAdIndex or nativeAdIndex and
 * calls the try method again. Running past the end of the list stops the chain; for video it also
 * shows an error toast. One shared instance from getInstance sets up the networks on the main
 * looper, and scheduleAdRefresh restarts the native chain from index 0 on a timer. Completed
 * rewarded videos from AdMob, Unity and MBridge each report the watch to the server.
 */
package com.torranix.teenpatti.Ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.torranix.teenpatti.Ads.dialogs.VideoInitProgressDialog;
import com.torranix.teenpatti.Ads.entities.AdsBanner;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.YoutubeAdItem;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class VideoAdManager {

    /**
     * Shared instance created by getInstance; nothing in this class resets it.
     */
    public static VideoAdManager instance;

    /**
     * Current positions in the video and native network lists. Each failure path increments one
     * and passes it back to tryVideoAd or tryNativeAd; the two chains do not touch each other's
     * index.
     */
    public int videoAdIndex = 0, nativeAdIndex = 0;

    /**
     * Activity given to the constructor; tryNativeAd loads AdMob native with this one, whatever
     * context started the chain.
     */
    static Activity activity;
    /**
     * Handler of the current native refresh loop; scheduleAdRefresh clears its pending work before
     * replacing it, so a new call cancels the earlier scheduled refresh.
     */
    public static Handler handler;

    /**
     * Built by initAdMobNative only while AdMob native is switched on; loadAdMobNative treats null
     * as "skip to the next network".
     */
    AdLoader adMobNativeLoader;


    AppDataContainer appData;
    //RewardedVideo
    private static RewardedVideoAd rewardedVideoAd;

    //mIntegral
    private MBRewardVideoHandler mIntegralRewardHandler;


    /**
     * Server switches read per network: isShowRewarded gates AdMob video, isShowSkip Unity,
     * isShowNotice MBridge video, isShowYoutube YouTube, isShowInterstitial AdMob native and
     * isShowNative MBridge native.
     */
    AdsDetailsEntity adsDetails;
    /**
     * Handler from the latest loadMIntegralNative call; screens receive it along with each MBridge
     * campaign.
     */
    public static MBNativeHandler nativeHandler;
    /**
     * IDs played in the current YouTube round; cleared when the round's list empties and is
     * refilled.
     */
    ArrayList<String> watchedVideoIds = new ArrayList<String>();
    /**
     * Replaced by loadYoutubeAds with the item whose ad ID is "demo"; until then an empty item.
     */
    YoutubeAdItem demoVideoAd = new YoutubeAdItem();

    public static ThemeImageLoader imageLoader;

    private String unityPlacementId = "rewardedVideo";

    /**
     * Set by MBridge's onLoadSuccess and cleared by its video-load, end-card, show and close
     * callbacks. showMIntegralRewarded shows the ad when either this flag or the handler's isReady
     * is true.
     */
    boolean mIntegralRewardReady = false;
    public boolean adsEnabled = true;
    public int unusedCounter = 0;

    /**
     * End of the video chain: tells the user no video can be played. A null context shows nothing.
     */
    public static void showErrorToast(Context aContext) {
        if (aContext != null) {
            Toast.makeText(aContext, aContext.getResources().getString(R.string.unable_to_watch_video), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Keeps anything loadYoutubeAds throws, including OutOfMemoryError, inside this call, so the
     * constructor's posted runnable still goes on to the Unity and AdMob setup.
     */
    private void prepareYoutubeAds() {
        try {
            loadYoutubeAds();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * MBridge step of the video chain. It needs a handler from loadMIntegralRewarded and MBridge
     * video switched on; otherwise it moves to the next index.
     */
    private void showMIntegralRewarded(Context aContext) {
        try {

            if (mIntegralRewardHandler != null && adsDetails.isShowNotice()) {

                // With nothing ready it starts a load for a later request and falls through to the
                // next network at once, so the current request never waits on this load.
                if (!mIntegralRewardHandler.isReady() && !mIntegralRewardReady) {
                    mIntegralRewardHandler.load();
                    videoAdIndex++;
                    tryVideoAd(aContext, videoAdIndex);
                } else {
                    mIntegralRewardHandler.show(AppProperties.mIntegral_RewardedID);
                }
            } else {
                videoAdIndex++;
                tryVideoAd(aContext, videoAdIndex);
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Unity step of the video chain: plays the placement only while Unity is switched on and
     * ready, and moves to the next index in every other case. UnityAds.show needs aContext to be
     * an Activity.
     */
    private void showUnityAd(Context aContext) {
        try {
            if (adsDetails.isShowSkip()) {
                if (UnityAds.isReady(unityPlacementId)) {
                    UnityAds.show((Activity) aContext, unityPlacementId);
                } else {
                    videoAdIndex++;
                    tryVideoAd(aContext, videoAdIndex);
                }

            } else {
                videoAdIndex++;
                tryVideoAd(aContext, videoAdIndex);
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Sets up Unity Ads, with one listener, only while Unity is switched on in adsDetails. The
     * listener closes the progress dialog on error and on start, and on finish reports the watch
     * to the server.
     */
    private void initUnityAds(final Activity aContext) {
        try {
            AppDataContainer appData = AppDataContainer.getInstance();
            boolean isUnityEnabled = false;

            if (adsDetails != null) {
                isUnityEnabled = adsDetails.isShowSkip();
            }

            if (isUnityEnabled) {

                IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        CommonMethods.displaylog("videoAds_unityStartError" + s);
                        dismissVideoProgress();

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        // The watch is reported whatever the finish state is.
                        CommonMethods.displaylog("videoAds_onUnityAdsFinish..." + s);
                        try {
                            dismissVideoProgress();

                            // The spin wheel dialog dims its double button first, before the server report.
                            if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getSpinWheelDialog() != null) {
                                AppDataContainer.getInstance().getSpinWheelDialog().disableDoubleButton();
                            }

                            // Same report steps as AdMob's onRewarded and MBridge's onAdClose. Map
                            // the source screen to a label and read the trigger type. Build the
                            // watch-video message with the network name and send it only when
                            // MainActivity exists. Then record the source and clear the trigger
                            // type so a later report does not reuse it.
                            String videoShownFrom = getVideoSourceLabel(aContext);
                            AppDataContainer appData = AppDataContainer.getInstance();
                            String videoTriggerType = "";
                            if (appData != null) {
                                videoTriggerType = appData.getVideoTriggerType();
                            }
                            String userCode = AppPrefsUtils.getInstance(aContext).getUserCode();

                            String requestString = ServerMessageBuilder.getInstance().buildWatchVideo(videoTriggerType, videoShownFrom, "unity", userCode);
                            if (MainActivity.getInstance() != null) {
                                LobbyMessageSender.sendMessage(requestString, MainActivity.getInstance().getChannelFuture());
                            }
                            appData.setVideoWatchedSrc("unity");
                            appData.setVideoTriggerType("");
                        } catch (OutOfMemoryError | Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }


                    }

                    @Override
                    public void onUnityAdsReady(String s) {
                        CommonMethods.displaylog("videoAds_unityReady..." + s);
                    }

                    @Override
                    public void onUnityAdsStart(String s) {
                        CommonMethods.displaylog("videoAds_unityStart..." + s);
                        // Playback has begun, so the progress dialog and the lobby's bonus dialog
                        // are closed.
                        dismissVideoProgress();
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().dismissBonusDialog();
                        }
                    }
                };
                String unityGameID = AppProperties.unityAdGameId;
                UnityAds.initialize(aContext, unityGameID, unityAdsListener, AppProperties.isUnityDebugMode);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Creates the manager on the first call; later calls ignore their argument and return the
     * existing instance. The constructor catches its own failures, so an instance is assigned even
     * when its setup partly failed.
     */
    public static VideoAdManager getInstance(Activity aContext) {
        try {
            if (instance == null) {
                synchronized (Object.class) {
                    instance = instance == null ? new VideoAdManager(aContext) : instance;
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return instance;
    }

    /**
     * Reads the ad switches and resets both indexes. It then posts YouTube, Unity, AdMob native
     * and AdMob rewarded setup to the main looper, so they run after the constructor returns, in
     * that order. MBridge is not set up here: initMIntegralSdk, loadMIntegralRewarded and
     * loadMIntegralNative are separate calls.
     */
    public VideoAdManager(final Activity aContext) {
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // The show and load methods use this captured entity, while tryNativeAd reads the
            // entity from the container again on every call.
            adsDetails = AppDataContainer.getInstance().getAdsDetailsEntity();

            nativeAdIndex = 0;
            videoAdIndex = 0;
            activity = aContext;
            appData = AppDataContainer.getInstance();
            // Marks the first load as "init"; the refresh task in scheduleAdRefresh switches it to
            // "refresh".
            appData.setAdsReloadType("init");
            // A local Handler, separate from the static refresh handler field.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    prepareYoutubeAds();
                    initUnityAds(aContext);
                    initAdMobNative(aContext);
                    initAdMobRewarded(aContext);

                }
            });

            imageLoader = new ThemeImageLoader(aContext);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    public static void ignoreCoordinates(double aLat, double aLong) {
    }

    /**
     * Registers the AdMob rewarded listener only while rewarded video is switched on. It does not
     * request an ad: loadAdMobRewarded must run before the first show, and the close callback
     * requests the next one.
     */
    public void initAdMobRewarded(final Activity aContext) {

        try {

            if (adsDetails != null && adsDetails.isShowRewarded()) {

                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(aContext);
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        CommonMethods.displaylog("admob_onRewardedVideoAdLoaded");
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {

                        dismissVideoProgress();
                        CommonMethods.displaylog("admob_onRewardedVideoAdOpened");

                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        dismissVideoProgress();
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().dismissBonusDialog();
                        }
                        CommonMethods.displaylog("admob_onRewardedVideoStarted");

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {

                        // Requesting again on close lets the next pass of the video chain find a
                        // loaded ad.
                        loadAdMobRewarded();
                        CommonMethods.displaylog("admob_onRewardedVideoAdClosed");

                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        try {

                            dismissVideoProgress();
                            String videoShownFrom = getVideoSourceLabel(activity);
                            AppDataContainer appData = AppDataContainer.getInstance();
                            String videoTriggerType = "";
                            if (appData != null) {
                                videoTriggerType = appData.getVideoTriggerType();
                            }
                            String userCode = AppPrefsUtils.getInstance(aContext).getUserCode();

                            String requestString = ServerMessageBuilder.getInstance().buildWatchVideo(videoTriggerType, videoShownFrom, "admob", userCode);
                            if (MainActivity.getInstance() != null) {
                                LobbyMessageSender.sendMessage(requestString, MainActivity.getInstance().getChannelFuture());
                            }
                            appData.setVideoWatchedSrc("admob");
                            appData.setVideoTriggerType("");
                        } catch (OutOfMemoryError | Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                        dismissVideoProgress();
                        CommonMethods.displaylog("admob_onRewardedVideoAdLeftApplication");

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {
                        CommonMethods.displaylog("admob_onRewardedVideoAdFailedToLoad");
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        dismissVideoProgress();
                        CommonMethods.displaylog("admob_onRewardedVideoCompleted");
                    }
                });

            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }

    /**
     * YouTube step of the video chain. It plays a random ID from the round's list while that list
     * is non-empty and the watch count is below the maximum; otherwise it moves to the next
     * network.
     */
    public void showYoutubeVideo(Activity aContext) {
        try {
            boolean isYoutubeEnabled = adsDetails.isShowYoutube();


            if (isYoutubeEnabled) {

                AppDataContainer appData = AppDataContainer.getInstance();
                if (AppDataContainer.getTempVideosIds() != null && AppDataContainer.getTempVideosIds().size() > 0
                        && AppDataContainer.getYoutubeVideoWatchCnt() < AppDataContainer.getYoutubeVideosMaxLimit()) {

                    dismissVideoProgress();
                    String videoCode = "";
                    String url = "";
                    // The same random index picks both the ID and the URL.
                    int videoRandIndex = pickRandomVideoIndex(AppDataContainer.getTempVideosIds());
                    ArrayList<String> videoCodeList = AppDataContainer.getTempVideosIds();
                    ArrayList<String> urlList = AppDataContainer.getYoutubeUrls();
                    if (videoCodeList != null) {
                        videoCode = videoCodeList.get(videoRandIndex);
                    }
                    if (urlList != null) {
                        url = urlList.get(videoRandIndex);
                    }

                    // Blank or literal "null" IDs are neither launched nor removed from the round.
                    if (videoCode != null && !"".equalsIgnoreCase(videoCode) && !"null".equalsIgnoreCase(videoCode)) {
                        aContext.startActivity(
                                new Intent(aContext, YouTubeActivity.class).putExtra("video_id", videoCode).
                                        putExtra("url", url).putExtra("from", "Ads"));
                        // Each played ID leaves the round's list. With 3 IDs, three calls play
                        // three different IDs, and the third call refills the list with all 3.
                        videoCodeList.remove(videoRandIndex);
                        watchedVideoIds.add(videoCode);
                    }
                    // Every video was played once: start over with the full list
                    if (videoCodeList.size() == 0) {
                        videoCodeList.addAll(AppDataContainer.getYoutubeVideoIds());
                        watchedVideoIds.clear();
                    }

                } else {
                    videoAdIndex++;
                    tryVideoAd(aContext, videoAdIndex);
                }

            } else {
                videoAdIndex++;
                tryVideoAd(aContext, videoAdIndex);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }


    /**
     * Plays the last entry of the demo item: the loop overwrites videoCode and url on each pass,
     * so with IDs [a, b] it launches b. An empty ID list leaves videoCode empty and shows the
     * toast instead.
     */
    public void showDemoVideo(Activity activity) {
        String videoCode = "";
        String url = "";
        try {
            for (int i = 0; i < demoVideoAd.getVideoIds().size(); i++) {
                videoCode = demoVideoAd.getVideoIds().get(i);
                url = demoVideoAd.getVideoTitles().get(i);
            }

            if (videoCode == null || "".equalsIgnoreCase(videoCode) || "null".equalsIgnoreCase(videoCode)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.unable_to_watch_video), Toast.LENGTH_SHORT).show();
            } else {
                activity.startActivity(
                        new Intent(activity, YouTubeActivity.class).putExtra("video_id", videoCode).putExtra("url", url));
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Closes the progress dialog that tryVideoAd stores, if it is showing. Every network's open,
     * start, error and reward path calls this.
     */
    public void dismissVideoProgress() {
        try {
            if (AppDataContainer.getInstance() != null) {
                if (AppDataContainer.getInstance().getVideoInitProgressDialog() != null) {
                    if (AppDataContainer.getInstance().getVideoInitProgressDialog().isShowing()) {
                        AppDataContainer.getInstance().getVideoInitProgressDialog().dismiss();
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Sets up the Mobile Ads SDK with the lobby's app context. When AdMob native is switched on,
     * it builds the loader whose callbacks either hand each ad to the lobby and game screens or
     * advance the native chain. The loader is only built here; loadAdMobNative makes the requests.
     */
    public void initAdMobNative(final Activity aContext) {
        try {


            MobileAds.initialize(LobbyActivity.appContext, AppProperties.adMobAppID);


            if (adsDetails != null && adsDetails.isShowInterstitial()) {
                adMobNativeLoader = new AdLoader.Builder(aContext, AppProperties.admobNativeAdUnit).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                        CommonMethods.displaylog("admob_onUnifiedNativeAdLoaded");

                        try {
                            // The switch is checked again when the ad arrives, so an ad that lands
                            // after the switch is turned off is dropped.
                            if (adsDetails != null && adsDetails.isShowInterstitial()) {
                                if (LobbyActivity.getInstance() != null) {
                                    // The lobby's ad image and overlay are hidden before the
                                    // native ad is shown.
                                    LobbyActivity.getInstance().adImageView.setVisibility(View.GONE);
                                }
                                if (LobbyActivity.getInstance() != null) {
                                    LobbyActivity.getInstance().overlayLayout.setVisibility(View.GONE);
                                }
                                if (LobbyActivity.getInstance() != null) {
                                    LobbyActivity.getInstance().showNativeAd(unifiedNativeAd, aContext);
                                }
                                if (GameActivity.getInstance() != null) {
                                    GameActivity.getInstance().showNativeAd(unifiedNativeAd, GameActivity.instance);
                                }

                            }
                        } catch (OutOfMemoryError | Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }


                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        CommonMethods.displaylog("admob_adclicked");
                        try {
                            if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
                                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "admobDialog");
                            }
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                        super.onAdClicked();

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failed load moves to the next native network, passing the source
                        // screen recorded by the last tryNativeAd.
                        nativeAdIndex++;
                        tryNativeAd(nativeAdIndex, aContext, appData.getNativeAdsShownFrom());
                        CommonMethods.displaylog("admob_configureonAdFailedToLoad..." + i);

                    }

                    @Override
                    public void onAdOpened() {
                        CommonMethods.displaylog("admob_adopened");
                        super.onAdOpened();

                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }


    /**
     * Creates a new MBridge reward handler and starts its first load while MBridge video is
     * switched on; each call replaces the earlier handler and listener. onShowFail advances the
     * video chain and onAdClose reports the watch.
     */
    public void loadMIntegralRewarded(final Activity aContext) {
        try {

            if (adsDetails != null && adsDetails.isShowNotice()) {
                mIntegralRewardHandler = new MBRewardVideoHandler(aContext, AppProperties.mIntegral_RewardPlacementID, AppProperties.mIntegral_RewardedID);
                mIntegralRewardHandler.setRewardVideoListener(new RewardVideoListener() {
                    @Override
                    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {

                        CommonMethods.displaylog("mintegralRewardedvideo_videosuccess" + mBridgeIds.getPlacementId());
                        mIntegralRewardReady = false;
                    }

                    @Override
                    public void onLoadSuccess(MBridgeIds mBridgeIds) {
                        CommonMethods.displaylog("mintegralRewardedvideo_loadsuccess" + mBridgeIds.getPlacementId());
                        mIntegralRewardReady = true;


                    }

                    @Override
                    public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {

                        CommonMethods.displaylog("mintegralRewardedvideo_videoLoadFail.." + s);
                        mIntegralRewardReady = false;

                    }

                    @Override
                    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                        CommonMethods.displaylog("mintegralRewarded_advideoClicked" + mBridgeIds.getPlacementId());
                    }

                    @Override
                    public void onVideoComplete(MBridgeIds mBridgeIds) {

                        CommonMethods.displaylog("mintegralRewarded_advideocomplete" + mBridgeIds.getPlacementId());

                    }

                    @Override
                    public void onEndcardShow(MBridgeIds mBridgeIds) {
                        CommonMethods.displaylog("mintegralRewarded_advideoonEndcardShow" + mBridgeIds.getPlacementId());

                        mIntegralRewardReady = false;
                    }

                    @Override
                    public void onShowFail(MBridgeIds mBridgeIds, String s) {
                        CommonMethods.displaylog("mintegralRewardedvideo_onshowfail" + s);
                        videoAdIndex++;
                        tryVideoAd(aContext, videoAdIndex);

                    }

                    @Override
                    public void onAdShow(MBridgeIds mBridgeIds) {

                        CommonMethods.displaylog("mintegralRewardedvideo_adshow");
                        mIntegralRewardReady = false;
                        dismissVideoProgress();
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().dismissBonusDialog();
                        }

                    }

                    @Override
                    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                        // The watch is reported on every close, whatever rewardInfo holds.
                        CommonMethods.displaylog("mintegralRewardedvideo_adclose" + mBridgeIds.getPlacementId());
                        mIntegralRewardReady = false;


                        String videoShownFrom = getVideoSourceLabel(aContext);
                        AppDataContainer appData = AppDataContainer.getInstance();
                        String videoTriggerType = "";
                        if (appData != null) {
                            videoTriggerType = appData.getVideoTriggerType();
                        }
                        String userCode = AppPrefsUtils.getInstance(aContext).getUserCode();

                        String requestString = ServerMessageBuilder.getInstance().buildWatchVideo(videoTriggerType, videoShownFrom, "mintegral", userCode);
                        if (MainActivity.getInstance() != null) {
                            LobbyMessageSender.sendMessage(requestString, MainActivity.getInstance().getChannelFuture());
                        }
                        // The recorded source and the cleared trigger type follow the same steps
                        // as the AdMob and Unity reports.
                        appData.setVideoWatchedSrc("mintegral");
                        appData.setVideoTriggerType("");

                    }
                });
                mIntegralRewardHandler.load();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }

    /**
     * Requests a rewarded ad only after initAdMobRewarded has created the ad object and while
     * rewarded video is on; the result arrives in the listener set there.
     */
    public void loadAdMobRewarded() {
        try {
            if (rewardedVideoAd != null && adsDetails.isShowRewarded()) {
                rewardedVideoAd.loadAd(AppProperties.adMobApp_RewardedAdUnit, new AdRequest.Builder().build());
            }

        } catch (OutOfMemoryError | Exception e) {
            // Unlike the other methods, this prints the stack trace directly instead of going
            // through CommonMethods.
            e.printStackTrace();
        }

    }

    /**
     * Starts the MBridge SDK with the app ID and key. Success and failure are only logged, so the
     * MBridge loads do not wait on this init.
     */
    public void initMIntegralSdk(final Activity aContext) {
        try {
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
            Map<String, String> map = sdk.getMBConfigurationMap(AppProperties.mIntegral_AppID, AppProperties.mIntegral_key);
            sdk.init(map, aContext, new SDKInitStatusListener() {
                @Override
                public void onInitFail(String s) {
                    CommonMethods.displaylog("initFail:" + s);
                }

                @Override
                public void onInitSuccess() {

                    CommonMethods.displaylog("initSuccess");
                }
            });

            ignoreCoordinates(33.0121, 22.001);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }


    /**
     * Maps the stored source-screen name to the label sent in the watch report, comparing
     * case-insensitively against resource strings. For example, a stored name equal to the
     * GameActivity string yields the "game" string. An unmatched name gives "", and a null name
     * throws inside the try, which also returns "".
     */
    public static String getVideoSourceLabel(Context activity) {
        String sourceLabel = "";
        try {
            String videoShownFrom = AppDataContainer.getInstance().getVideoShownFrom();
            if (videoShownFrom.equalsIgnoreCase(activity.getResources().getString(R.string.LeaderboardDialog))) {
                sourceLabel = activity.getResources().getString(R.string.leaderboard);
            } else if (videoShownFrom.equalsIgnoreCase(activity.getResources().getString(R.string.bonus_screen))) {
                sourceLabel = activity.getResources().getString(R.string.bonus);
            } else if (videoShownFrom.equalsIgnoreCase(activity.getResources().getString(R.string.LobbyActivity))) {
                sourceLabel = activity.getResources().getString(R.string.screen_back);
            } else if (videoShownFrom.equalsIgnoreCase(activity.getResources().getString(R.string.GameActivity))) {
                sourceLabel = activity.getResources().getString(R.string.game);
            } else if (videoShownFrom.equalsIgnoreCase(activity.getResources().getString(R.string.SlotsMachineDialog))) {
                sourceLabel = activity.getResources().getString(R.string.JackPotWheel);
            } else if (videoShownFrom.equalsIgnoreCase(activity.getResources().getString(R.string.SlotItemsWinDialog))) {
                sourceLabel = activity.getResources().getString(R.string.slot_items_win);
            }
            return sourceLabel;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            return "";
        }
    }

    /**
     * AdMob step of the video chain: shows a loaded ad. With no loaded ad it requests one for a
     * later call and moves on at once. A missing ad object or a disabled switch also moves on.
     */
    public void showAdMobRewarded(Context aContext) {
        try {

            if (adsDetails.isShowRewarded()) {
                if (rewardedVideoAd != null) {
                    if (rewardedVideoAd.isLoaded()) {
                        rewardedVideoAd.show();
                    } else {
                        loadAdMobRewarded();
                        videoAdIndex++;
                        tryVideoAd(aContext, videoAdIndex);
                    }
                } else {
                    videoAdIndex++;
                    tryVideoAd(aContext, videoAdIndex);
                }
            } else {
                videoAdIndex++;
                tryVideoAd(aContext, videoAdIndex);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Builds a fresh native handler on each call, replacing the static one, and asks for
     * mIntegral_adNum ads. It attaches MIntegralNativeListener for results and a tracking listener
     * that only logs, then loads. With native switched off nothing loads and the index is not
     * advanced here.
     */
    public void loadMIntegralNative(final Activity aContext) {
        try {
            if (adsDetails.isShowNative()) {
                Map<String, Object> properties = MBNativeHandler.getNativeProperties(AppProperties.mIntegral_NativePlacementID, AppProperties.mIntegral_NativeID);
                properties.put("ad_num", AppProperties.mIntegral_adNum);
                nativeHandler = new MBNativeHandler(properties, aContext);
                nativeHandler.setAdListener(new MIntegralNativeListener(this, aContext));
                nativeHandler.setTrackingListener(new NativeListener.NativeTrackingListener() {
                    @Override
                    public boolean onInterceptDefaultLoadingDialog() {
                        CommonMethods.displaylog("mIntegral_onInterceptDefaultLoadingDialog");
                        return false;
                    }

                    @Override
                    public void onShowLoading(Campaign campaign) {
                        CommonMethods.displaylog("mIntegral_onshowLoad" + campaign);
                    }

                    @Override
                    public void onDismissLoading(Campaign campaign) {
                        CommonMethods.displaylog("mIntegral_onDismissLoading" + campaign);
                    }

                    @Override
                    public void onStartRedirection(Campaign campaign, String s) {
                        CommonMethods.displaylog("mIntegral_onStartRedirection" + campaign);
                    }

                    @Override
                    public void onFinishRedirection(Campaign campaign, String s) {
                        CommonMethods.displaylog("mIntegral_onFinishRedirection" + campaign);
                    }

                    @Override
                    public void onRedirectionFailed(Campaign campaign, String s) {
                        CommonMethods.displaylog("mIntegral_onRedirectionFailed" + campaign);
                    }

                    @Override
                    public void onDownloadProgress(int i) {
                        CommonMethods.displaylog("mIntegral_onDownloadProgress" + i);
                    }

                    @Override
                    public void onDownloadStart(Campaign campaign) {
                        CommonMethods.displaylog("mIntegral_onDownloadStart" + campaign);
                    }

                    @Override
                    public void onDownloadFinish(Campaign campaign) {
                        CommonMethods.displaylog("mIntegral_onDownloadFinish" + campaign);
                    }
                });
                nativeHandler.load();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }

    public void loadAdMobNative(final Activity aContext) {
        try {
            // Makes one AdMob native request when the loader exists and the switch is on;
            // otherwise it advances the native chain. Results return through the listeners built
            // in initAdMobNative.
            if (adMobNativeLoader != null && adsDetails.isShowInterstitial()) {
                adMobNativeLoader.loadAd(new AdRequest.Builder().build());
            } else {
                nativeAdIndex++;
                tryNativeAd(nativeAdIndex, aContext, appData.getNativeAdsShownFrom());
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }


    /**
     * Cancels all pending work on the old handler and makes a new one. It stores the handler as
     * the lobby's or the game's by aSource; any value other than "lobby" counts as game. It then
     * posts a delayed task that restarts the native chain at index 0 and calls this method again.
     */
    public void scheduleAdRefresh(final String aSource, final Context aContext) {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // new Handler() binds to the calling thread's Looper, so the first call must come from
            // a thread that has one; the repeats run on that same thread.
            handler = new Handler();
            if ("lobby".equalsIgnoreCase(aSource)) {
                appData.adsLobbyHandler = handler;
            } else {
                appData.adsGameHandler = handler;
            }

            // Reloads the native ads every 65 seconds and schedules the next run
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The index, enabled flag and availability flags are reset before the
                        // restart, and the reload is marked as a refresh.
                        nativeAdIndex = 0;
                        adsEnabled = true;
                        appData.setInmobiAvailable(false);
                        appData.setGreedyAvailable(false);
                        appData.setAdsReloadType("refresh");
                        tryNativeAd(0, aContext, appData.getNativeAdsShownFrom());
                        scheduleAdRefresh(aSource, aContext);
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            }, 65000);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Native chain step: records the source screen, then picks by the case-insensitive network
     * name at aCurrentAdIndex: "adMob", "mIntegral" or "adRotator". A disabled or unknown entry
     * calls itself with the next index, and an index at or past the end of the list stops the
     * chain. Example: with list [adMob, mIntegral], AdMob native off and MBridge native on, index
     * 0 moves to 1, which loads MBridge native when the lobby exists.
     */
    public void tryNativeAd(int aCurrentAdIndex, Context aContext, String from) {
        try {
            if (LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().overlayLayout.setVisibility(View.GONE);
            }

            // Stored so the asynchronous failure handlers can pass the same source when they
            // retry.
            appData.setNativeAdsShownFrom(from);
            AppDataContainer appData = AppDataContainer.getInstance();
            ArrayList<String> nativeAdsList = appData.getNativeAdsList();
            AdsDetailsEntity adsEntity = appData.getAdsDetailsEntity();
            for (int k = 0; k < nativeAdsList.size(); k++) {
                String adName = nativeAdsList.get(k);
            }

            // The ad rotator also needs the location-permission check and manage-external-storage
            // permission to pass.
            boolean hasLocationPermission = CommonMethods.getIsPermissionGranted(aContext);
            boolean hasStoragePermission = CommonMethods.hasManageExternalStoragePermission();


            // Stored so the asynchronous failure handlers continue from this position.
            nativeAdIndex = aCurrentAdIndex;
            if (nativeAdsList != null && nativeAdsList.size() > 0 && nativeAdsList.size() > nativeAdIndex && adsEntity != null) {
                if ("adMob".equalsIgnoreCase(nativeAdsList.get(aCurrentAdIndex))) {

                    if (adsEntity.isShowInterstitial()) {
                        loadAdMobNative(activity);
                    } else {
                        nativeAdIndex++;
                        tryNativeAd(nativeAdIndex, aContext, from);
                    }

                } else if ("mIntegral".equalsIgnoreCase(nativeAdsList.get(aCurrentAdIndex))) {
                    if (adsEntity.isShowNative()) {
                        if (LobbyActivity.getInstance() != null) {
                            // MBridge native loads with the lobby as its context; with no lobby
                            // nothing loads and the index stays where it is.
                            loadMIntegralNative(LobbyActivity.getInstance());
                        }
                    } else {
                        nativeAdIndex++;
                        tryNativeAd(nativeAdIndex, aContext, from);
                    }


                } else if ("adRotator".equalsIgnoreCase(nativeAdsList.get(aCurrentAdIndex))) {

                    if (adsEntity != null && adsEntity.isShowVideo() && hasLocationPermission && hasStoragePermission) {
                        // The rotator clears the other networks' availability flags and asks the
                        // lobby to show its own ad on each open surface: the slots dialog, the
                        // game, the lobby and the free-chips dialog (only while the login status
                        // is "false").
                        AppDataContainer.setmIntegralAvailable(false);
                        AppDataContainer.setGreedyAvailable(false);
                        AppDataContainer.setInmobiAvailable(false);

                        if (AppDataContainer.getInstance().getSlotsDialog() != null && AppDataContainer.getInstance().getSlotsDialog().isShowing()) {
                            LobbyActivity.getInstance().showAd(aContext, LobbyActivity.instance, "slots", adsEnabled);
                        }
                        if (GameActivity.getInstance() != null) {
                            LobbyActivity.getInstance().showAd(aContext, LobbyActivity.instance, "game", adsEnabled);
                        }
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().showAd(aContext, LobbyActivity.instance, "lobby", adsEnabled);
                        }
                        if (AppDataContainer.getInstance().getLobbyFreechipsDialog() != null && AppDataContainer.getInstance().getLobbyFreechipsDialog().isShowing() &&
                                AppDataContainer.getInstance().getLoginDetailsEntity().getStatus() != null && "false".equalsIgnoreCase(AppDataContainer.getInstance().getLoginDetailsEntity().getStatus())) {
                            LobbyActivity.getInstance().showAd(aContext, LobbyActivity.instance, "mobileverify", adsEnabled);
                        }

                    } else {
                        // When the rotator can't run, the lobby popup and the game's native ad are
                        // cleared before moving on.
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().hidePopup();
                        }
                        if (GameActivity.getInstance() != null) {
                            GameActivity.getInstance().clearNativeAd();
                        }
                        nativeAdIndex++;
                        tryNativeAd(nativeAdIndex, aContext, from);
                    }
                } else {
                    nativeAdIndex++;
                    tryNativeAd(nativeAdIndex, aContext, from);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Video chain step. Index 0 sends a watch-init message. Every step stores a new progress
     * dialog, closes the sale dialog and picks by the name at the index: "admob", "youTube",
     * "unity" or "mIntegral". Each show method plays an ad or calls back here with index + 1, and
     * an unknown name or running past the end shows the error toast. Example: with [admob, unity]
     * and no AdMob ad loaded, index 0 requests one and calls index 1; a ready Unity ad plays,
     * otherwise index 2 shows the toast.
     */
    public void tryVideoAd(Context aContext, int aCurrentAdIndex) {
        try {
            videoAdIndex = aCurrentAdIndex;
            AppDataContainer.getInstance().showA23InterstitialAd = false;

            AppDataContainer appData = AppDataContainer.getInstance();
            if (aCurrentAdIndex == 0) {
                String userCode = AppPrefsUtils.getInstance(aContext).getUserCode();
                String requestString = ServerMessageBuilder.getInstance().buildWatchInit(userCode);
                if (MainActivity.getInstance() != null) {
                    LobbyMessageSender.sendMessage(requestString, MainActivity.getInstance().getChannelFuture());

                }
            }
            // This method only stores the dialog; dismissVideoProgress closes it once a network
            // opens, starts or fails.
            appData.setVideoInitProgressDialog(new VideoInitProgressDialog(aContext));
            if (appData.getSaleDilaog() != null) {
                if (appData.getSaleDilaog().isShowing()) {
                    appData.getSaleDilaog().dismiss();
                }
            }

            // The size checks send an empty list, or an index past its end, to the toast branch.
            if (appData.getVideoAdsList() != null && appData.getVideoAdsList().size() > 0 && appData.getVideoAdsList().size() > aCurrentAdIndex) {
                if ("admob".equalsIgnoreCase(appData.getVideoAdsList().get(aCurrentAdIndex))) {
                    showAdMobRewarded(aContext);
                } else if ("youTube".equalsIgnoreCase(appData.getVideoAdsList().get(aCurrentAdIndex))) {
                    showYoutubeVideo((Activity) aContext);
                } else if ("unity".equalsIgnoreCase(appData.getVideoAdsList().get(aCurrentAdIndex))) {
                    showUnityAd(aContext);
                } else if ("mIntegral".equalsIgnoreCase(appData.getVideoAdsList().get(aCurrentAdIndex))) {
                    showMIntegralRewarded(aContext);
                } else {
                    dismissVideoProgress();
                    showErrorToast(aContext);
                }
            } else {
                dismissVideoProgress();
                showErrorToast(aContext);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Returns a uniform index in [0, size). An empty list makes nextInt throw; the catch logs it
     * and returns 0. showYoutubeVideo only calls this with a non-empty list.
     */
    private int pickRandomVideoIndex(ArrayList<String> videosList) {
        int randomIndex = 0;
        try {
            Random rand = new Random();
            randomIndex = rand.nextInt(videosList.size());
            String videoCode = videosList.get(randomIndex);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return randomIndex;
    }

    /**
     * True only when the list is non-null and non-empty and every banner's click URL names an
     * installed package. A null banner leaves false in its slot, so the result is false too.
     * Example: with three banners and the second not installed, the loop stops at index 1 with
     * false. An empty or null list returns false.
     */
    public boolean areAllAdRotatorsReady(Context context) {
        boolean flag = false;
        try {
            ArrayList<AdsBanner> list = AppDataContainer.getInstance().getAdRotatorList();
            boolean[] flagArray = new boolean[0];
            if (list != null) {
                flagArray = new boolean[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    AdsBanner param = list.get(i);
                    if (param != null) {
                        flagArray[i] = isAppInstalled(context, param.getClickUrl());
                    }
                }

                // Each slot that passes sets flag to true, and the first false slot resets it and
                // stops the loop, so only an all-true array returns true.
                for (int j = 0; j < flagArray.length; j++) {
                    if (!flagArray[j]) {
                        flag = false;
                        break;
                    } else {

                        flag = true;
                    }
                }
            }
            return flag;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
            return false;
        }
    }

    public boolean isAppInstalled(Context context, String applicationID) {
        try {
            return isPackageInstalled(applicationID, context.getPackageManager());
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
            return false;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which gives
     * false.
     */
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Scans the server's YouTube items by ad ID. An "ads" item sets the video IDs, the URLs and
     * the maximum watch count (taken from getPosition), and starts a new round list. A "demo" item
     * becomes demoVideoAd. With several "ads" items the last one wins.
     */
    public void loadYoutubeAds() {
        try {
            YoutubeAdItem adItem = new YoutubeAdItem();
            AppDataContainer appData = AppDataContainer.getInstance();
            ArrayList<YoutubeAdItem> adVideosList = AppDataContainer.getInstance().getYoutubeAdsList();
            if (adVideosList != null && adVideosList.size() > 0) {

                try {
                    for (int j = 0; j < adVideosList.size(); j++) {
                        adItem = adVideosList.get(j);
                        if (adItem.getAdId() != null && "ads".equalsIgnoreCase(adItem.getAdId())) {
                            AppDataContainer.setYoutubeVideoIds(adItem.getVideoIds());
                            AppDataContainer.setYoutubeUrls(adItem.getVideoTitles());
                            AppDataContainer.youtubeVideosMaxLimit = adItem.getPosition();
                            // The current round's list is emptied before the new ID list is set as
                            // the round.
                            AppDataContainer.getTempVideosIds().clear();
                            AppDataContainer.setTempVideosIds(AppDataContainer.getYoutubeVideoIds());
                        } else if (adItem.getAdId() != null && "help".equalsIgnoreCase(adItem.getAdId())) {
                            // help videos are not handled here
                        } else if (adItem.getAdId() != null && "demo".equalsIgnoreCase(adItem.getAdId())) {
                            demoVideoAd = adItem;
                        }
                    }
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }
}
