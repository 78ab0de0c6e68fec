/*
 * Bridges the framework's ad-event bus to Google Mobile Ads for rewarded video, interstitial and
 * banner placements. initModuleAdv registers the event listeners, starts the ads SDK and creates
 * the single rewarded-video and interstitial objects, which then load in the background. Each show
 * request posts work to the main looper. It shows the ad if one is loaded, or otherwise hands the
 * request to the next source through showNextAdv, and then starts a fresh load. Banners are built
 * per request and tracked in three maps keyed by advId until removeBannerView tears them down, and
 * each stage is reported as an "eventULAccountTask" event carrying a nine-string payload.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULLog;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.core.ULRequestManager;
import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.ULSplashActivity;
import cn.norrovia.core.myinterface.ULILifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;

/**
 * Only video, interstitial and banner are implemented. The other show methods are empty, and of
 * the lifecycle hooks only resume and pause do anything, forwarding to the rewarded video object.
 */
public class ULAdmobAdv extends ULModuleBaseAdv implements ULILifeCycle {

    /**
     * Created once by preLoadInter and reused for every interstitial request. Its listener reads
     * interJson, so open, click and close are reported against whichever request was stored last.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created once by preLoadVideo and shared by all video requests. Its listener reads videoJson
     * in the same way as the interstitial listener reads interJson.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private static final String TAG = "ULAdmobAdv";
    /**
     * Rewarded-video ad unit id read from config in initModuleAdv. It is passed to every loadAd
     * call on mRewardedVideoAd, whereas the interstitial's unit id is set once on the object.
     */
    private String videoId;
    /**
     * JSON of the latest interstitial and video request. A second request made before the first ad
     * closes overwrites the field, so later show, click and close reports carry the newer
     * request's advId.
     */
    private JsonObject interJson, videoJson;
    /**
     * All three banner maps are keyed by advId. There can be at most one layout and one AdView per
     * advId, and removeBannerView clears all three together.
     */
    private HashMap<String, RelativeLayout> bannerLayoutMap = new HashMap<>();
    private HashMap<String, AdView> bannerLoaderMap = new HashMap<>();
    private HashMap<String, JsonObject> bannerJsonMap = new HashMap<>();
    /**
     * Holds the layout most recently created by showBannerAdv. Removal looks layouts up in
     * bannerLayoutMap, not through this field.
     */
    private RelativeLayout container;

    /**
     * Both preloads here bind the ad objects to the splash activity, so the preLoad calls later
     * made with the game activity find them non-null and do nothing. Missing config keys fall back
     * to "" through the GetJsonVal default.
     */
    @Override public void initModuleAdv() {
        addListener();
        String appId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_adv_admob_appid","");
        videoId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_adv_admob_videoid","");
        MobileAds.initialize(ULSplashActivity.splashActivity, appId);
        preLoadInter(ULSplashActivity.splashActivity);
        preLoadVideo(ULSplashActivity.splashActivity);
    }

    /**
     * Every listener is registered with priority -1. The three show listeners stop immediate
     * propagation so no later listener for the same event runs, while the "/c/closeAdv" listener
     * lets the event continue to other listeners.
     */
    private void addListener() {
        //视频回调
        ULEventDispatcher.getInstance()
                .addEventListener("eventShowAdmobVideoAdv", -1, new ULEvent.EventCallBack() {
                    @Override public void callEvent(ULEvent event) {
                        event.stopImmediatePropagation();
                        showVideoAdv((JsonValue) event.data);
                    }
                });

        //插屏回调
        ULEventDispatcher.getInstance()
                .addEventListener("eventShowAdmobInterAdv", -1, new ULEvent.EventCallBack() {
                    @Override public void callEvent(ULEvent event) {
                        event.stopImmediatePropagation();
                        showInterstitialAdv((JsonValue) event.data);
                    }
                });

        //Banner回调
        ULEventDispatcher.getInstance()
                .addEventListener("eventShowAdmobBannerAdv", -1, new ULEvent.EventCallBack() {
                    @Override public void callEvent(ULEvent event) {
                        event.stopImmediatePropagation();
                        showBannerAdv((JsonValue) event.data);
                    }
                });

        ULEventDispatcher.getInstance().addEventListener("/c/closeAdv", -1, new ULEvent.EventCallBack() {
            @Override public void callEvent(ULEvent event) {
                closeAdv((JsonValue) event.data);
            }
        });
    }

    /**
     * The five types named here are exactly the ones whose show methods in this class are empty.
     */
    public void onConstructorAdv() {
        //设置不参与分渠排序的广告
        setDisableAdvPriority(advType.typeSplash, advType.typeUrl, advType.typeIcon, advType.typeGift, advType.typeEmbedded);
    }

    @Override public void showSplashAdv(JsonValue data) {

    }

    /**
     * videoJson is assigned on the caller's thread before the post, so the posted task and later
     * listener callbacks read whichever request was stored last.
     */
    @Override public void showVideoAdv(JsonValue data) {
        videoJson = data.asObject();
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override public void run() {
                String advId = videoJson.get("advId").asString();
                String advGroupId = getBaseAdvInfoGroupIdById(advId);
                String advEventDesc = ULTool.GetJsonVal(videoJson,"tag","");
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","video","branchAdvRequest","",advGroupId,advId,advEventDesc,""));
                boolean isStopDispatch = ULTool.GetJsonValBoolean(videoJson, "isStopDispatch", false);
                // If initModuleAdv already created the object, this does nothing. Otherwise it
                // creates the object with the game activity and starts its first load, so isLoaded
                // below is false for this request.
                preLoadVideo(NorroViaManager.getGameActivity());
                // When an ad is ready it is shown, and success is reported later from
                // onRewardedVideoAdClosed, not here. When none is ready, showNextAdv passes the
                // request on with its isStopDispatch flag, and a callback event and a "failed"
                // report follow.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    ULLog.e(TAG, "The video wasn't loaded yet.");
                    showNextAdv(advType.typeVideo,videoJson,isStopDispatch);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowAdmobAdvCallBack","The video wasn't loaded yet.");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","video","failed","The video wasn't loaded yet.",advGroupId,advId,advEventDesc,""));
                }

                // A load is started after every request, whether an ad was just shown or not, so a
                // later request can find one ready.
                AdRequest adRequest = new AdRequest.Builder().build();
                mRewardedVideoAd.loadAd(videoId, adRequest);
            }
        });
    }

    /**
     * Creates the one RewardedVideoAd instance lazily. A non-null instance makes this a no-op, so
     * the listener is attached only once.
     */
    private void preLoadVideo(Activity context) {
        // Use an activity context to get the rewarded video instance.
        if (mRewardedVideoAd == null) {

            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

                // Load success is only logged; readiness is checked with isLoaded when a request
                // arrives.
                @Override public void onRewardedVideoAdLoaded() {
                    ULLog.i(TAG, "showVideoAdv----" + "onRewardedVideoAdLoaded");
                }

                @Override public void onRewardedVideoAdOpened() {
                    ULLog.i(TAG, "showVideoAdv----" + "onRewardedVideoAdOpened");

                }

                @Override public void onRewardedVideoStarted() {
                    ULLog.i(TAG, "showVideoAdv----" + "onRewardedVideoStarted");
                    // The show is counted when playback starts, not when the ad opens.
                    showAdv(advType.typeVideo, videoJson);
                }

                // Closing is reported as "success" whether or not onRewarded fired, since
                // onRewarded below only logs.
                @Override public void onRewardedVideoAdClosed() {
                    ULLog.i(TAG, "showVideoAdv----" + "onRewardedVideoAdClosed");
                    showClose(advType.typeVideo, videoJson);
                    String advId = videoJson.get("advId").asString();
                    String advGroupId = getBaseAdvInfoGroupIdById(advId);
                    String advEventDesc = ULTool.GetJsonVal(videoJson,"tag","");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","video","success","",advGroupId,advId,advEventDesc,""));
                }

                @Override public void onRewarded(RewardItem rewardItem) {
                    ULLog.i(TAG, "showVideoAdv----" + "onRewarded");
                }

                // Leaving the app is treated as the click for this format, both for showClicked
                // and for the "clicked" report.
                @Override public void onRewardedVideoAdLeftApplication() {
                    ULLog.i(TAG, "showVideoAdv----" + "onRewardedVideoAdLeftApplication");
                    showClicked(advType.typeVideo, videoJson);
                    String advId = videoJson.get("advId").asString();
                    String advGroupId = getBaseAdvInfoGroupIdById(advId);
                    String advEventDesc = ULTool.GetJsonVal(videoJson,"tag","");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","video","clicked","",advGroupId,advId,advEventDesc,""));
                }

                // A failed load is only logged. The next showVideoAdv then finds nothing loaded,
                // falls through to showNextAdv and starts another load.
                @Override public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    ULLog.e(TAG, "showVideoAdv----" + "onRewardedVideoAdLoaded:" + "The video loaded failed:" + getErrorMsg(errorCode));
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            mRewardedVideoAd.loadAd(videoId, adRequest);

        }
    }

    /**
     * The posted task remembers the JSON, reports the request and refuses if a banner for this
     * advId is already up. Otherwise it builds a full-screen container, attaches an AdView and
     * loads it, and success or failure is answered later from the AdView listener.
     */
    @Override public void showBannerAdv(JsonValue data) {
        final JsonObject bannerJson = data.asObject();
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override public void run() {
                String advId = bannerJson.get("advId").asString();
                // The JSON of the request that placed the banner is kept until the banner is
                // removed. closeAdv uses it to report failure for an interrupted request.
                if (bannerJsonMap.get(advId) == null) {
                    bannerJsonMap.put(advId, bannerJson);
                }
                String advGroupId = getBaseAdvInfoGroupIdById(advId);
                String advEventDesc = ULTool.GetJsonVal(bannerJson,"tag","");
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","banner","branchAdvRequest","",advGroupId,advId,advEventDesc,""));

                // With two requests for advId "a", the second finds the layout, fails at once and
                // leaves the first banner showing. bannerJsonMap still holds the first request's
                // JSON because of the put-if-absent above.
                if (bannerLayoutMap.get(advId) != null) {
                    ULLog.e(TAG, "当前已有banner展示,请关闭后重新请求");
                    showFailed(advType.typeBanner, bannerJson);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowAdmobAdvCallBack","当前已有banner展示,请关闭后重新请求");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","banner","failed","已有banner展示",advGroupId,advId,advEventDesc,""));
                    return;
                }
                // gravity comes from the ad's base info, not from the request. Only "bottom" docks
                // the banner at the bottom; any other value, including the "" default, docks it at
                // the top.
                String gravity = ULTool.GetJsonVal(getBaseAdvInfoObjById(advId),"gravity","");
                // The container fills the content area and is added over the game's views. The
                // banner inside it has WRAP_CONTENT height.
                container = new RelativeLayout(NorroViaManager.getGameActivity());
                RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                NorroViaManager.getGameActivity().addContentView(container, containerParam);
                // The layout and AdView are entered in the maps before loading, so a close that
                // arrives while the load is pending can find and remove them.
                bannerLayoutMap.put(advId, container);
                boolean isStopDispatch = ULTool.GetJsonValBoolean(bannerJson, "isStopDispatch", false);
                // The listener captures advId, advGroupId, advEventDesc and isStopDispatch from
                // this run, so its reports stay tied to this request even if another banner
                // request follows.
                final AdView adView = new AdView(NorroViaManager.getGameActivity());
                bannerLoaderMap.put(advId, adView);
                // SMART_BANNER sizes the banner to the screen width.
                adView.setAdSize(AdSize.SMART_BANNER);
                String bannerId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_adv_admob_bannerid","");
                adView.setAdUnitId(bannerId);
                adView.setAdListener(new AdListener() {
                    // A shown banner refreshes itself: only the first load answers the request.
                    private boolean shown;

                    @Override public void onAdLoaded() {
                        ULLog.i(TAG, "showBannerAdv----" + "onAdLoaded");
                        if (shown) return;
                        shown = true;
                        showAdv(advType.typeBanner, bannerJson);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","banner","success","",advGroupId,advId,advEventDesc,""));
                    }

                    // Only a failure before the first successful load removes the view and passes
                    // the request to showNextAdv. removeBannerView is called with false, so it
                    // sends no close result.
                    @Override public void onAdFailedToLoad(int errorCode) {
                        ULLog.e(TAG, "showBannerAdv----" + "onAdFailedToLoad:" + "The banner loaded failed:" + getErrorMsg(errorCode));
                        // A failed refresh leaves the shown banner in place.
                        if (shown) return;
                        removeBannerView(bannerJson, false);
                        showNextAdv(advType.typeBanner,bannerJson,isStopDispatch);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowAdmobAdvCallBack","The banner loaded failed:" + getErrorMsg(errorCode));
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","banner","failed","The banner loaded failed:" + getErrorMsg(errorCode),advGroupId,advId,advEventDesc,""));
                    }

                    @Override public void onAdOpened() {
                        ULLog.i(TAG, "showBannerAdv----" + "onAdOpened");
                    }

                    // As with video, leaving the app counts as the click.
                    @Override public void onAdLeftApplication() {
                        ULLog.i(TAG, "showBannerAdv----" + "onAdLeftApplication");
                        showClicked(advType.typeBanner, bannerJson);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","banner","clicked","",advGroupId,advId,advEventDesc,""));
                    }

                    // The user is back from the ad's landing page: the banner stays.
                    @Override public void onAdClosed() {
                        ULLog.i(TAG, "showBannerAdv----" + "onAdClosed");

                    }
                });
                RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if ("bottom".equals(gravity)) {
                    adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
                } else {
                    adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
                }
                adView.setLayoutParams(adViewParams);
                container.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        });
    }

    /**
     * The removal is posted to the main looper even when called from it, so it runs after the
     * current task. With isClientCloseBanner true, the caller gets a close result: success if a
     * layout existed for the advId, failure otherwise. With false, nothing is reported, and JSON
     * without an advId looks up "" and finds no layout.
     */
    private void removeBannerView(final JsonObject bannerJson, final boolean isClientCloseBanner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override public void run() {
                String advId = ULTool.GetJsonVal(bannerJson,"advId","");
                RelativeLayout mBannerContainer = bannerLayoutMap.get(advId);
                AdView bannerAd = bannerLoaderMap.get(advId);
                if (mBannerContainer != null) {
                    // The views are removed and the container detached from its parent before the
                    // map entries are cleared, which lets a new banner for this advId be
                    // requested.
                    mBannerContainer.removeAllViews();
                    mBannerContainer.removeAllViewsInLayout();
                    ViewGroup parent = (ViewGroup) mBannerContainer.getParent();
                    parent.removeView(mBannerContainer);
                    bannerLayoutMap.remove(advId);
                    bannerJsonMap.remove(advId);
                    if (bannerAd != null) {
                        // destroy is called only when a container was also found for the advId.
                        bannerAd.destroy();
                        bannerLoaderMap.remove(advId);
                    }

                    if (isClientCloseBanner) {
                        showCloseResultSuccess(bannerJson);
                    }

                } else if (isClientCloseBanner) {
                    ULLog.e(TAG, "当前无banner展示,关闭消息直接返回失败!");
                    showCloseResultFailed(bannerJson);
                }
            }
        });
    }

    /**
     * Empty, as are showIconAdv, showUrlAdv, showEmbeddedAdv and showSplashAdv, so a request for
     * those types reaches no callback from this class.
     */
    @Override public void showGiftAdv(JsonValue data) {

    }

    @Override public void showIconAdv(JsonValue data) {

    }

    /**
     * Follows the same flow as showVideoAdv, but the interstitial is counted as shown and
     * successful in onAdOpened. A request with no loaded ad goes to showNextAdv.
     */
    @Override public void showInterstitialAdv(JsonValue data) {
        interJson = data.asObject();
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override public void run() {
                String advId = interJson.get("advId").asString();
                String advGroupId = getBaseAdvInfoGroupIdById(advId);
                String advEventDesc = ULTool.GetJsonVal(interJson,"tag","");
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","interstitial","branchAdvRequest","",advGroupId,advId,advEventDesc,""));
                boolean isStopDispatch = ULTool.GetJsonValBoolean(interJson, "isStopDispatch", false);
                // A no-op once initModuleAdv has created the object; otherwise it creates the
                // object with the game activity and begins its first load.
                preLoadInter(NorroViaManager.getGameActivity());
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    ULLog.e(TAG, "The interstitial wasn't loaded yet.");
                    showNextAdv(advType.typeInterstitial,interJson,isStopDispatch);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowAdmobAdvCallBack","The interstitial wasn't loaded yet.");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","interstitial","failed","The interstitial wasn't loaded yet.",advGroupId,advId,advEventDesc,""));
                }
                // The unit id was fixed in preLoadInter, so loadAd takes only the request. A new
                // load starts after every request.
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    /**
     * Creates the InterstitialAd once, with the configured unit id and listener; later calls do
     * nothing.
     */
    private void preLoadInter(Activity context) {
        if (mInterstitialAd == null) {
            String interId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_adv_admob_interid","");
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(interId);
            mInterstitialAd.setAdListener(new AdListener() {

                // Unlike video, success is reported on open, and close only calls showClose.
                @Override public void onAdOpened() {
                    ULLog.i(TAG, "showInterstitialAdv----" + "onAdOpened");
                    showAdv(advType.typeInterstitial, interJson);
                    String advId = interJson.get("advId").asString();
                    String advGroupId = getBaseAdvInfoGroupIdById(advId);
                    String advEventDesc = ULTool.GetJsonVal(interJson,"tag","");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","interstitial","success","",advGroupId,advId,advEventDesc,""));
                }

                @Override public void onAdLoaded() {
                    ULLog.i(TAG, "showInterstitialAdv----" + "onAdLoaded");

                }

                // The failure is only logged; recovery relies on the load issued by the next
                // showInterstitialAdv.
                @Override public void onAdFailedToLoad(int errorCode) {
                    ULLog.e(TAG, "showInterstitialAdv----" + "onAdLoaded:" + "The interstitial loaded failed:" + getErrorMsg(errorCode));
                }

                @Override public void onAdLeftApplication() {
                    ULLog.i(TAG, "showInterstitialAdv----" + "onAdLeftApplication");
                    showClicked(advType.typeInterstitial, interJson);
                    String advId = interJson.get("advId").asString();
                    String advGroupId = getBaseAdvInfoGroupIdById(advId);
                    String advEventDesc = ULTool.GetJsonVal(interJson,"tag","");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"ULAdmobAdv","interstitial","clicked","",advGroupId,advId,advEventDesc,""));
                }

                @Override public void onAdClosed() {
                    ULLog.i(TAG, "showInterstitialAdv----" + "onAdClosed");
                    showClose(advType.typeInterstitial, interJson);
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Maps three request error codes to Chinese messages: invalid request or mismatched ad unit,
     * network error, and no fill. Any other code falls to the default "server did not respond"
     * text.
     */
    private String getErrorMsg(int errorCode) {
        String errorMsg;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorMsg = "广告请求无效，请检查广告位是否匹配";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorMsg = "网络连接异常";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorMsg = "缺少广告资源，无广告返回";
                break;
            default:
                errorMsg = "服务器无响应";
        }
        return errorMsg;
    }

    @Override public void showUrlAdv(JsonValue data) {

    }

    @Override public void showEmbeddedAdv(JsonValue data) {

    }

    /**
     * The ad type comes from base info looked up by advId. Only "banner" is handled, and other
     * types are ignored by this module.
     */
    @Override public void closeAdv(JsonValue data) {
        final JsonObject advJson = data.asObject();
        String advId = ULTool.GetJsonVal(advJson, "advId", "");
        String advTypeName = getBaseAdvInfoTypeById(advId);

        if ("banner".equals(advTypeName)) {

            // When the request manager still shows a "/c/openAdv" task for this JSON, the open
            // request is failed using the JSON stored by showBannerAdv. removeBannerView then
            // still sends a close result: success if showBannerAdv had already put a layout in the
            // map, failure if not.
            if (ULRequestManager.getRequestTaskState("/c/openAdv", advJson)) {
                ULLog.e(TAG, "banner请求中被强制中断,直接返回失败");
                showFailed(advType.typeBanner, bannerJsonMap.get(advId));
            }

            removeBannerView(advJson, true);
        }
    }

    @Override public void onInitModule() {

    }

    @Override public void onDisposeModule() {

    }

    /**
     * This module handles no JSON API or RPC calls, and these query hooks return null.
     */
    @Override public String onJsonAPI(String jsonData) {
        return null;
    }

    /**
     * The show-result hooks are empty; results go out through showAdv, showFailed, showClose and
     * showNextAdv.
     */
    @Override public void onShowSuccess(advType advType) {

    }

    @Override public void onShowFailed(advType advType) {

    }

    @Override public void onShowCancel(advType advType) {

    }

    @Override public JsonObject onResultChannelInfo(JsonObject backData) {
        return null;
    }


    @Override public String onJsonRpcCall(String jsonRpcJsonString) {
        return null;
    }

    /**
     * Lifecycle hooks other than onResume and onPause do nothing here.
     */
    @Override public void onCreate() {

    }

    @Override public void onStart() {

    }

    /**
     * Forwarded only once preLoadVideo has created the object; before that, the null check skips
     * the call.
     */
    @Override public void onResume() {
        if (mRewardedVideoAd != null) mRewardedVideoAd.resume();
    }

    @Override public void onPause() {
        if (mRewardedVideoAd != null) mRewardedVideoAd.pause();
    }

    @Override public void onStop() {

    }

    @Override public void onRestart() {

    }

    @Override public void onDestroy() {

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override public void onBackPressed() {

    }

    @Override public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override public void onAttachedToWindow() {

    }

    @Override public void onNewIntent(Intent intent) {

    }
}
