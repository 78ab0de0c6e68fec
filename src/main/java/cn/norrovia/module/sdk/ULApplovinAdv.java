/*
 * Connects the AppLovin SDK to the module's advertising framework. Events dispatched on
 * ULEventDispatcher trigger rewarded video, interstitial and banner requests, and the SDK
 * callbacks are turned back into the base class's showAdv, showClose, showClicked and showNextAdv
 * reports plus "eventULAccountTask" tracking events. initModuleAdv must run first, since it
 * registers the event listeners and initializes the SDK. Show and remove steps are posted to the
 * main looper, so the banner maps keyed by advId are changed on the UI thread. A banner occupies
 * its advId until removeBannerView drops its entries, which happens on load or display failure, on
 * hide, or on a close request.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.norrovia.core.ULLog;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.core.ULRequestManager;
import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.ULSplashActivity;
import cn.norrovia.core.myinterface.ULILifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends ULModuleBaseAdv, which supplies the ad-info lookups and result reports used below; every
 * ULILifeCycle callback here is empty.
 */
public class ULApplovinAdv extends ULModuleBaseAdv implements ULILifeCycle {

    private static final String TAG = "ULApplovinAdv";

    /**
     * Holds the most recently created banner container and is replaced on every new banner, so the
     * banner callbacks use the local copy captured at creation rather than this field.
     */
    private RelativeLayout container;
    /**
     * Full-screen container per advId; a non-null entry marks that advId as occupied and makes
     * further banner requests for it fail until the banner is removed.
     */
    private HashMap<String, RelativeLayout> bannerLayoutMap = new HashMap<>();
    /**
     * Ad view per advId, destroyed and dropped together with its container in removeBannerView.
     */
    private HashMap<String, AppLovinAdView> bannerLoaderMap = new HashMap<>();

    @Override
    public void onInitModule() {

    }

    @Override
    public void onDisposeModule() {

    }

    @Override
    public void initModuleAdv() {
        // Listeners are registered before the SDK is initialized. Initialization uses the splash
        // activity, while all ad views and dialogs created later use the game activity.
        addListener();
        AppLovinSdk.initializeSdk(ULSplashActivity.splashActivity);
    }

    private void addListener() {
        // The show handlers use priority -1, stop propagation before starting the request, and
        // cast event.data to JsonValue, so senders must pass a JSON value.
        ULEventDispatcher.getInstance().addEventListener("eventShowApplovinVideoAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                event.stopImmediatePropagation();
                showVideoAdv((JsonValue) event.data);
            }
        });

        ULEventDispatcher.getInstance().addEventListener("eventShowApplovinInterAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                event.stopImmediatePropagation();
                showInterstitialAdv((JsonValue) event.data);
            }
        });
        ULEventDispatcher.getInstance().addEventListener("eventShowApplovinBannerAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                event.stopImmediatePropagation();
                showBannerAdv((JsonValue) event.data);
            }
        });

        // The close handler leaves propagation alone, unlike the three show handlers, and passes
        // the request on to closeAdv.
        ULEventDispatcher.getInstance().addEventListener("/c/closeAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                closeAdv((JsonValue) event.data);
            }
        });
    }


    @Override
    public void onConstructorAdv() {
        // Splash, embedded, gift, icon and URL types are disabled, which matches the empty show
        // methods for those types below.
        setDisableAdvPriority(advType.typeSplash, advType.typeEmbedded, advType.typeGift, advType.typeIcon, advType.typeUrl);
    }

    @Override
    public void showSplashAdv(JsonValue data) {

    }

    /**
     * Creates a new rewarded interstitial per request and shows it as soon as preload returns an
     * ad. The reports are: a request event at start, showAdv on display, showClose plus "success"
     * on hide, and showClicked plus "clicked" on click; the reward callbacks only log. On load
     * failure the base class picks the next ad through showNextAdv.
     */
    @Override
    public void showVideoAdv(JsonValue data) {
        final JsonObject videoJson = data.asObject();

        // The request runs on the main looper. advId must be present in the request JSON, while
        // tag and isStopDispatch fall back to "" and false.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                final String advId = videoJson.get("advId").asString();
                final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                final String advEventDesc = ULTool.GetJsonVal(videoJson, "tag", "");
                // Tracking events are a nine-string array: "3", the module name, the ad kind, the
                // stage, a detail, the group id, advId, the tag and an empty last entry. The stage
                // here is "branchAdvRequest".
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "video", "branchAdvRequest", "", advGroupId, advId, advEventDesc, ""));
                boolean isStopDispatch = ULTool.GetJsonValBoolean(videoJson, "isStopDispatch", false);
                final AppLovinIncentivizedInterstitial videoAd = AppLovinIncentivizedInterstitial.create(NorroViaManager.getGameActivity());
                videoAd.preload(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        // The show call uses the ad handed to adReceived and attaches four
                        // listeners: reward, playback, display and click.
                        videoAd.show(appLovinAd, NorroViaManager.getGameActivity(), new AppLovinAdRewardListener() {
                            @Override
                            public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                                ULLog.i(TAG, "showVideoAdv----userRewardVerified");
                            }

                            @Override
                            public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                                ULLog.i(TAG, "showVideoAdv----userOverQuota");
                            }

                            @Override
                            public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                                ULLog.i(TAG, "showVideoAdv----userRewardRejected");
                            }

                            @Override
                            public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                                ULLog.i(TAG, "showVideoAdv----validationRequestFailed");
                            }

                            @Override
                            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showVideoAdv----userDeclinedToViewAd");
                            }
                        }, new AppLovinAdVideoPlaybackListener() {
                            @Override
                            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showVideoAdv----videoPlaybackBegan");
                            }

                            @Override
                            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                                ULLog.i(TAG, "showVideoAdv----videoPlaybackEnded");
                            }
                        }, new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showVideoAdv----adDisplayed");
                                showAdv(advType.typeVideo, videoJson);
                            }

                            @Override
                            public void adHidden(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showVideoAdv----adHidden");
                                // Success is reported when the ad is hidden, not when it is
                                // displayed or the reward is verified, so a closed video is
                                // tracked as success even after userRewardRejected.
                                showClose(advType.typeVideo, videoJson);
                                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "video", "success", "", advGroupId, advId, advEventDesc, ""));
                            }
                        }, new AppLovinAdClickListener() {
                            @Override
                            public void adClicked(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showVideoAdv----adClicked");
                                showClicked(advType.typeVideo, videoJson);
                                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "video", "clicked", "", advGroupId, advId, advEventDesc, ""));
                            }
                        });
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        ULLog.e(TAG, "showVideoAdv----failedToReceiveAd:video ad load failed:" + errorCode);
                        // isStopDispatch from the request is passed on, so the base class can
                        // decide whether another ad source is tried.
                        showNextAdv(advType.typeVideo, videoJson, isStopDispatch);
                        // The error goes out both as a plain callback string and as a "failed"
                        // tracking event with the same detail; for example, error code 5 gives
                        // "errorCode=5".
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowApplovinAdvCallBack", "errorCode=" + errorCode);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "video", "failed", "errorCode=" + errorCode, advGroupId, advId, advEventDesc, ""));

                    }
                });
            }
        });
    }

    /**
     * Request JSON by advId, written once per banner and cleared when the banner is removed.
     */
    private HashMap<String, JsonObject> bannerJsonMap = new HashMap<>();

    /**
     * Places at most one banner per advId. A second request while one is loading or shown fails at
     * once with showFailed, a callback event and a "failed" tracking event, and the stored request
     * JSON stays the first one.
     */
    @Override
    public void showBannerAdv(JsonValue data) {
        final JsonObject bannerJson = data.asObject();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                String advId = bannerJson.get("advId").asString();
                // Only the request JSON that placed the banner is kept. Later requests for the
                // same advId do not replace it until the banner is removed. closeAdv uses this
                // stored object to report failure for a banner that is still loading.
                if (bannerJsonMap.get(advId) == null) {
                    bannerJsonMap.put(advId, bannerJson);
                }
                final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                final String advEventDesc = ULTool.GetJsonVal(bannerJson, "tag", "");
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "banner", "branchAdvRequest", "", advGroupId, advId, advEventDesc, ""));
                if (bannerLayoutMap.get(advId) != null) {
                    // The same message text is logged here and dispatched as the callback event on
                    // the next lines.
                    ULLog.e(TAG, "\u00b5\u00b1\u00c7\u00b0\u00d2\u00d1\u00d3\u00d0banner\u00d5\u00b9\u00ca\u00be,\u00c7\u00eb\u00b9\u00d8\u00b1\u00d5\u00ba\u00f3\u00d6\u00d8\u00d0\u00c2\u00c7\u00eb\u00c7\u00f3");
                    showFailed(advType.typeBanner, bannerJson);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowApplovinAdvCallBack", "\u00b5\u00b1\u00c7\u00b0\u00d2\u00d1\u00d3\u00d0banner\u00d5\u00b9\u00ca\u00be,\u00c7\u00eb\u00b9\u00d8\u00b1\u00d5\u00ba\u00f3\u00d6\u00d8\u00d0\u00c2\u00c7\u00eb\u00c7\u00f3");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "banner", "failed", "已有banner展示中", advGroupId, advId, advEventDesc, ""));
                } else {

                    // A new full-screen RelativeLayout is added over the activity content for each
                    // banner, and the ad view is later pinned to its top or bottom edge.
                    container = new RelativeLayout(NorroViaManager.getGameActivity());
                    final RelativeLayout bannerContainer = container;
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    NorroViaManager.getGameActivity().addContentView(container, rl);
                    // The advId is marked occupied before loading starts, so a request arriving
                    // during loading is rejected by the check above.
                    bannerLayoutMap.put(advId, container);

                    // Gravity comes from the stored ad info for advId, not from the request.
                    // "bottom" aligns the ad to the bottom edge, and any other value, including a
                    // missing one, aligns it to the top.
                    final String gravity = ULTool.GetJsonVal(ULModuleBaseAdv.getBaseAdvInfoObjById(advId), "gravity", "");
                    final boolean isStopDispatch = ULTool.GetJsonValBoolean(bannerJson, "isStopDispatch", false);
                    // The banner-size view spans the container's width and wraps its height to the
                    // ad.
                    final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, NorroViaManager.getGameActivity());
                    bannerLoaderMap.put(advId, adView);
                    RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if ("bottom".equals(gravity)) {
                        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    } else {
                        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    }
                    adView.setLayoutParams(adViewParams);

                    adView.setAdLoadListener(new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd appLovinAd) {
                            ULLog.i(TAG, "showBannerAdv----adReceived");
                            // The ad view is attached only after an ad arrives, to this request's
                            // container. Until then the full-screen container holds no child.
                            bannerContainer.addView(adView);
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            ULLog.e(TAG, "showBannerAdv----failedToReceiveAd:banner failed to load failed :" + errorCode);
                            // Load failure frees the advId through removeBannerView with
                            // isClientCloseBanner false, so no close result is sent, and then
                            // hands over to showNextAdv.
                            removeBannerView(bannerJson, false);
                            showNextAdv(advType.typeBanner, bannerJson, isStopDispatch);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowApplovinAdvCallBack", "banner ad display failed: " + errorCode);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "banner", "failed", "banner ad display failed: " + errorCode, advGroupId, advId, advEventDesc, ""));
                        }
                    });

                    adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {
                            ULLog.i(TAG, "showBannerAdv----adDisplayed");
                            // Display, not load, is the point at which the banner is reported as
                            // shown and "success" is tracked.
                            showAdv(advType.typeBanner, bannerJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "banner", "success", "", advGroupId, advId, advEventDesc, ""));
                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            ULLog.i(TAG, "showBannerAdv----adHidden");
                            // Hiding also frees the advId, so a later request for it can create a
                            // new banner.
                            removeBannerView(bannerJson, false);
                            showClose(advType.typeBanner, bannerJson);
                        }
                    });

                    adView.setAdClickListener(new AppLovinAdClickListener() {
                        @Override
                        public void adClicked(AppLovinAd appLovinAd) {
                            ULLog.i(TAG, "showBannerAdv----adClicked");
                            showClicked(advType.typeBanner, bannerJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "banner", "clicked", "", advGroupId, advId, advEventDesc, ""));
                        }
                    });

                    adView.setAdViewEventListener(new AppLovinAdViewEventListener() {
                        @Override
                        public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
                            ULLog.i(TAG, "showBannerAdv----adOpenedFullscreen");
                        }

                        @Override
                        public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
                            ULLog.i(TAG, "showBannerAdv----adClosedFullscreen");
                        }

                        @Override
                        public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
                            ULLog.i(TAG, "showBannerAdv----adLeftApplication");
                        }

                        @Override
                        public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, AppLovinAdViewDisplayErrorCode errorCode) {
                            ULLog.e(TAG, "showBannerAdv----adFailedToDisplay:" + errorCode);
                            // Display failure is handled the same way as load failure: removal,
                            // next ad, a callback event and a "failed" tracking event.
                            removeBannerView(bannerJson, false);
                            showNextAdv(advType.typeBanner, bannerJson, isStopDispatch);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowApplovinAdvCallBack", "banner ad display failed: " + errorCode);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "banner", "failed", "banner ad display failed: " + errorCode, advGroupId, advId, advEventDesc, ""));
                        }
                    });

                    // Loading starts only after every listener is attached, so no callback from
                    // this load is missed.
                    adView.loadNextAd();
                }
            }
        });
    }

    /**
     * Tears down the banner for the request's advId on the main looper. isClientCloseBanner is
     * true only when called from closeAdv, and then a result is always reported: success when a
     * banner was removed, failed when none was found. Calls from the banner callbacks report
     * nothing. Because the work is posted, it runs after the current main-thread task, for example
     * after the callback that called it has returned.
     */
    private void removeBannerView(final JsonObject bannerJson, final boolean isClientCloseBanner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // A missing advId falls back to "", which matches no entry and leads to the else
                // branch.
                String advId = ULTool.GetJsonVal(bannerJson, "advId", "");
                RelativeLayout mBannerContainer = bannerLayoutMap.get(advId);
                AppLovinAdView bannerAd = bannerLoaderMap.get(advId);
                if (mBannerContainer != null) {
                    // Child views are cleared before the container is detached from its parent.
                    // The ad view is destroyed only when a container was found, so the map
                    // entries are dropped together.
                    mBannerContainer.removeAllViews();
                    mBannerContainer.removeAllViewsInLayout();
                    // The container was added with addContentView before its map entry was
                    // written, so while the entry exists the container has a parent to be removed
                    // from.
                    ViewGroup parent = (ViewGroup) mBannerContainer.getParent();
                    parent.removeView(mBannerContainer);
                    bannerLayoutMap.remove(advId);
                    // The stored request JSON is dropped here, so the next showBannerAdv for this
                    // advId stores its own.
                    bannerJsonMap.remove(advId);
                    if (bannerAd != null) {
                        bannerAd.destroy();
                        bannerLoaderMap.remove(advId);
                    }
                    if (isClientCloseBanner) {
                        showCloseResultSuccess(bannerJson);
                    }

                } else {
                    // With no container, a client close still gets a failed close result, while
                    // internal calls do nothing; for example, a removal after adHidden has already
                    // freed the advId.
                    if (isClientCloseBanner) {
                        ULLog.e(TAG, "\u00b5\u00b1\u00c7\u00b0\u00ce\u00debanner\u00d5\u00b9\u00ca\u00be,\u00b9\u00d8\u00b1\u00d5\u00cf\u00fb\u00cf\u00a2\u00d6\u00b1\u00bd\u00d3\u00b7\u00b5\u00bb\u00d8\u00ca\u00a7\u00b0\u00dc!");
                        showCloseResultFailed(bannerJson);
                    }
                }
            }
        });
    }

    /**
     * Loads an interstitial through the SDK ad service, then creates a dialog, attaches listeners
     * and renders the received ad. Unlike video, "success" is tracked on display, and hiding only
     * reports showClose.
     */
    @Override
    public void showInterstitialAdv(JsonValue data) {
        final JsonObject interJson = data.asObject();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                final String advId = interJson.get("advId").asString();
                final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                final String advEventDesc = ULTool.GetJsonVal(interJson, "tag", "");
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "interstitial", "branchAdvRequest", "", advGroupId, advId, advEventDesc, ""));
                boolean isStopDispatch = ULTool.GetJsonValBoolean(interJson, "isStopDispatch", false);
                AppLovinSdk.getInstance(NorroViaManager.getGameActivity()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        // A new dialog is created for each received ad. The listeners are set
                        // before showAndRender, so the display callback is not missed.
                        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(NorroViaManager.getGameActivity()), NorroViaManager.getGameActivity());

                        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showInterstitialAdv----adDisplayed");
                                showAdv(advType.typeInterstitial, interJson);
                                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "interstitial", "success", "", advGroupId, advId, advEventDesc, ""));
                            }

                            @Override
                            public void adHidden(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showInterstitialAdv----adHidden");
                                showClose(advType.typeInterstitial, interJson);
                            }
                        });

                        interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
                            @Override
                            public void adClicked(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showInterstitialAdv----adClicked");
                                showClicked(advType.typeInterstitial, interJson);
                                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "interstitial", "clicked", "", advGroupId, advId, advEventDesc, ""));
                            }
                        });

                        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                            @Override
                            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                                ULLog.i(TAG, "showInterstitialAdv----videoPlaybackBegan: video start");
                            }

                            @Override
                            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                                ULLog.i(TAG, "showInterstitialAdv----videoPlaybackEnded: video end");
                            }
                        });
                        interstitialAd.showAndRender(ad);
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        ULLog.e(TAG, "showInterstitialAdv----failedToReceiveAd:interstitial ad load failed:" + errorCode);
                        // Load failure follows the same path as video: next ad, callback string
                        // and a "failed" tracking event.
                        showNextAdv(advType.typeInterstitial, interJson, isStopDispatch);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowApplovinAdvCallBack", "errorCode=" + errorCode);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "ULApplovinAdv", "interstitial", "failed", "errorCode=" + errorCode, advGroupId, advId, advEventDesc, ""));
                    }
                });
            }
        });
    }

    /**
     * Gift, icon, URL and embedded requests do nothing, like splash above; these types are
     * disabled in onConstructorAdv.
     */
    @Override
    public void showGiftAdv(JsonValue data) {

    }

    @Override
    public void showIconAdv(JsonValue data) {

    }

    @Override
    public void showUrlAdv(JsonValue data) {

    }

    @Override
    public void showEmbeddedAdv(JsonValue data) {

    }

    /**
     * Handles close requests only for advIds whose stored type is "banner", and ignores other
     * types. If the open request for this JSON is still pending, the banner is first reported
     * failed using the request JSON stored by showBannerAdv. removeBannerView then sends the close
     * result.
     */
    @Override
    public void closeAdv(JsonValue paramInJson) {
        JsonObject advJson = paramInJson.asObject();
        String advId = ULTool.GetJsonVal(advJson, "advId", "");
        String advTypeName = getBaseAdvInfoTypeById(advId);
        if ("banner".equals(advTypeName)) {
            // The removal below is posted and runs later, so showFailed reads bannerJsonMap before
            // the entry for this advId is removed.
            if (ULRequestManager.getRequestTaskState("/c/openAdv", advJson)) {
                ULLog.e(TAG, "banner请求中被强制中断,直接返回失败");
                showFailed(advType.typeBanner, bannerJsonMap.get(advId));
            }
            removeBannerView(advJson, true);
        }
    }

    /**
     * The base class's show result hooks are unused here, because results are reported directly
     * from the SDK callbacks.
     */
    @Override
    public void onShowSuccess(advType type) {

    }

    @Override
    public void onShowFailed(advType type) {

    }

    @Override
    public void onShowCancel(advType type) {

    }

    /**
     * JSON API, channel info and RPC calls are not handled and return null.
     */
    @Override
    public String onJsonAPI(String paramInJson) {
        return null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject baseChannelInfo) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String jsonRpcCallStr) {
        return null;
    }

    /**
     * None of the lifecycle callbacks touches the banner maps or the SDK objects.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
