/*
 * Initializes the RDSDK ad SDK with a configured app id, then shows its splash, video and
 * interstitial ads when asked through the overridden show methods or three dispatcher events. Each
 * show request moves to the main looper and checks the init flags that the SDK callbacks set. It
 * then loads an SDK view and shows it once loaded, reporting each stage as a string record and
 * handing any failure to showNextAdv. A splash request that arrives before init reports back is
 * held in splashJson behind a 3-second timer, and whichever comes first, the init callback or the
 * timer, decides what happens to it. Removing the splash depends on mSplashCanJump, which the
 * splash ad's close callback and the splash activity's resume and pause share.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULLog;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.ULSplashActivity;
import cn.norrovia.core.myinterface.ULILifeCycle;
import cn.norrovia.core.myinterface.ULISplashLifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;
import cn.norrovia.utils.timer.schedule.Job;
import cn.norrovia.utils.timer.schedule.ScheduledManager;
import cn.norrovia.utils.timer.trigger.SimpleTrigger;
import cn.norrovia.utils.timer.trigger.Trigger;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.qy.sdk.Interfaces.ISDKinitialize;
import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.RDSDK;
import com.qy.sdk.Utils.ErrorCode;
import com.qy.sdk.rds.InterView;
import com.qy.sdk.rds.SplashView;
import com.qy.sdk.rds.VideoView;

import java.util.Date;

/**
 * Implements both lifecycle interfaces so that the splash activity and the game activity can both
 * reach this module. Of all those hooks, only the two splash resume/pause hooks and the two game
 * resume/pause hooks have bodies.
 */
public class ULQyAdv extends ULModuleBaseAdv implements ULISplashLifeCycle,ULILifeCycle {
    private static final String TAG = "ULQyAdv";
    /**
     * Set by onSplashResume and cleared by onSplashPause; calcCanJump removes the splash only when
     * it finds this already true, otherwise it just sets it.
     */
    private boolean mSplashCanJump = false;
    /**
     * isInitFinished records that init answered at all, and isInitSuccess records how. Splash
     * reads both flags, while video and interstitial read only isInitSuccess, so for those two a
     * still-pending init counts as a failure.
     */
    private boolean isInitSuccess = false;
    private boolean isInitFinished = false;
    @Override
    public void initModuleAdv() {
        // Listeners are registered before the SDK is built, so the three show events work while
        // init is still pending and then take the not-initialized paths.
        addListener();
        // A missing config key yields an empty app id rather than an exception; the builder
        // receives it unchanged.
        String appid = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_adv_qy_appid","");
        // The builder takes the splash activity held statically by ULSplashActivity, so that
        // activity must exist when this runs. The no-argument Handler binds to the calling
        // thread's Looper, and Android throws on a thread that has none.
        RDSDK.create()
                        .setActivity(ULSplashActivity.splashActivity)
                        .setAppId(appid)
                        .setChannel(null)
                        .setHandler(new Handler())
                        .setSDKInitialize(new ISDKinitialize() {
                            @Override
                            public void initSucceed(RDSDK rdsdk) {
                                ULLog.i(TAG,"initModuleAdv()----SDK初始化成功！");
                                ULLog.i(TAG, "sdk初始化状态：" + rdsdk.isReady());
                                isInitFinished = true;
                                isInitSuccess = true;
                                // A non-null splashTask means a splash request was parked by
                                // startSplashTimer and its timer has not fired yet, because the
                                // timer run sets it back to null. This branch is where a waiting
                                // splash continues.
                                if(splashTask != null){
                                    ULLog.i(TAG, "success: 定时任务内初始化成功，取消定时");
                                    // The name must match the one given to the SimpleTrigger in
                                    // startSplashTimer, or the timer would still fire and report
                                    // "init no callback" after this retry.
                                    ScheduledManager.getInstance().cancel("startSplashTimer");
                                    if (splashJson != null && ULSplashActivity.splashActivity != null) {
                                        ULLog.i(TAG, "initModuleAdv()----splashJson,ULSplashActivity.splashActivity not null");
                                        // The two flags were set just above, so the showSplashAdv
                                        // call below now takes the success branch instead of
                                        // parking the request again. Swapping that order would
                                        // start a second timer.
                                        final String advId = splashJson.get("advId").asString();
                                        final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                                        final String advEventDesc = ULTool.GetJsonVal(splashJson,"tag","");
                                        // This record marks the retried request; showSplashAdv
                                        // then posts its own branchAdvRequest record before
                                        // loading.
                                        ULAccountTask.postData(new String[]{String.valueOf(3), "", "splash", "totalAdvRequest", "", advGroupId, advId, advEventDesc, ""});
                                        showSplashAdv(splashJson);
                                    }
                                }
                            }
                            @Override
                            public void initError(ErrorCode errorCode) {
                                ULLog.e(TAG,"initModuleAdv()----SDK初始化失败，errorCode:"+errorCode);
                                isInitFinished = true;
                                isInitSuccess = false;
                                // Mirrors the success case, except that the parked splash is not
                                // retried: it goes to the next ad source, and listeners of
                                // eventShowQysdkAdvCallBack get "adv init failed".
                                if(splashTask != null){
                                    ULLog.i(TAG, "success: 定时任务内初始化失败，取消定时");
                                    ScheduledManager.getInstance().cancel("startSplashTimer");
                                    if (splashJson != null && ULSplashActivity.splashActivity != null) {
                                        final String advId = splashJson.get("advId").asString();
                                        final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                                        final String advEventDesc = ULTool.GetJsonVal(splashJson,"tag","");
                                        // The flag defaults to false when the request JSON lacks
                                        // the key, and it is passed to showNextAdv unchanged.
                                        boolean isStopDispatch = ULTool.GetJsonValBoolean(splashJson,"isStopDispatch",false);
                                        showNextAdv(advType.typeSplash, splashJson,isStopDispatch);
                                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack","adv init failed");
                                        ULAccountTask.postData(new String[]{String.valueOf(3), "", "splash", "failed", "adv init failed", advGroupId, advId, advEventDesc});
                                    }
                                }
                            }
                        })
                        .build();
    }

    @Override
    public void onConstructorAdv() {
        //指定屏蔽其它模块插入的广告
        setDisableAdvPriority(advType.typeBanner, advType.typeEmbedded,advType.typeGift,advType.typeIcon,advType.typeUrl);
    }

    @Override
    public void showSplashAdv(final JsonValue json) {
        ULLog.i(TAG,"showSplashAdv-----");
        // The field is written before posting, and the runnable reads the field when it runs. If a
        // second call arrives before then, both runs use the later request. The init callbacks and
        // the timer also read this field. The JSON must be an object with a string advId, or
        // asObject or asString throws.
        splashJson = json.asObject();
        // The whole request runs on the main looper. This keeps the isInitFinished and
        // isInitSuccess checks in one order with the init callbacks, which use a Handler made on
        // the calling thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final String advId = splashJson.get("advId").asString();
                final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                final String advEventDesc = ULTool.GetJsonVal(splashJson,"tag","");
                final boolean isStopDispatch = ULTool.GetJsonValBoolean(splashJson,"isStopDispatch",false);
                // Every splash attempt posts branchAdvRequest first, so each later success or
                // failed record pairs with one request record.
                ULAccountTask.postData(new String[]{String.valueOf(3), "ULQyAdv", "splash", "branchAdvRequest", "", advGroupId, advId, advEventDesc, ""});

                // isInitFinished becomes true on either init outcome, so this branch means init has
                // not reported back yet. The request is parked on a 3-second timer rather than
                // failed, and the "adv not init" record marks only this attempt.
                if(!isInitFinished){//还未开始初始化

                    ULLog.e(TAG,"showSplashAdv : 未初始化");

                    // The parked request is retried from initSucceed, failed over from initError,
                    // or failed over by the timer after 3000 ms, whichever runs first.
                    startSplashTimer(splashJson);
                    // This failed record is posted even though the request is only parked, so an
                    // attempt that later succeeds after init still has one "adv not init" record.
                    ULAccountTask.postData(new String[]{String.valueOf(3), "ULQyAdv", "splash", "failed", "adv not init", advGroupId, advId, advEventDesc, ""});
                }else {
                    if (!isInitSuccess){//初始化失败
                        ULLog.e(TAG,"showSplashAdv : 初始化失败");

                        // A known failed init falls over at once, with no timer, because waiting
                        // could not change isInitSuccess.
                        showNextAdv(advType.typeSplash, splashJson,isStopDispatch);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", "init failed");
                        ULAccountTask.postData(new String[]{String.valueOf(3), "ULQyAdv", "splash", "failed", "adv init failed", advGroupId, advId, advEventDesc, ""});
                    }else {//初始化成功
                        // The view is bound to the splash activity, not the game activity. Its
                        // callbacks capture advId, advGroupId and advEventDesc from the posted
                        // run, so later changes to splashJson do not change what they report.
                        final SplashView splashAdv = new SplashView();
                        splashAdv.setInterface(ULSplashActivity.splashActivity, new RDInterface() {
                            @Override
                            public void onShow() {
                                ULLog.i(TAG, "showSplashAdv()-----onShow");
                                // Unlike video and interstitial, the splash onShow only posts a
                                // record and does not call the base showAdv.
                                ULAccountTask.postData(new String[]{String.valueOf(3), "ULQyAdv", "splash", "success", "", advGroupId, advId, advEventDesc, ""});
                            }

                            @Override
                            public void onClose() {
                                ULLog.i(TAG, "showSplashAdv()-----onClose");
                                // Closing the splash ad only asks calcCanJump; whether the splash
                                // goes now or at the next resume depends on mSplashCanJump.
                                calcCanJump();
                            }

                            @Override
                            public void onLoadSuccess() {
                                ULLog.i(TAG, "showSplashAdv()-----onLoadSuccess");
                                // A load success is not trusted alone: if the view still reports
                                // not ready, it is handled like onError but with the reason "adv
                                // not ready".
                                if (splashAdv.isReady()) {
                                    splashAdv.show();
                                } else {
                                    ULLog.e(TAG, "showSplashAdv()-----onLoadSuccess()-----广告还没准备就绪！！！");

                                    showNextAdv(advType.typeSplash, splashJson,isStopDispatch);
                                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", "adv not ready");
                                    ULAccountTask.postData(new String[]{String.valueOf(3), "ULQyAdv", "splash", "failed", "adv not ready", advGroupId, advId, advEventDesc, ""});
                                }
                            }

                            @Override
                            public void onClick() {
                                ULLog.i(TAG, "showSplashAdv()-----onClick");
                                ULAccountTask.postData(new String[]{String.valueOf(3), "ULQyAdv", "splash", "clicked", "", advGroupId, advId, advEventDesc, ""});
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ULLog.e(TAG, "showSplashAdv()-----onError:" + errorMsg);

                                showNextAdv(advType.typeSplash, splashJson,isStopDispatch);
                                ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", errorMsg);
                                ULAccountTask.postData(new String[]{String.valueOf(3), "ULQyAdv", "splash", "failed", "errorMsg:" + errorMsg, advGroupId, advId, advEventDesc, ""});
                            }
                        });
                        // load comes after setInterface so that the callbacks are attached before
                        // any load result can arrive.
                        splashAdv.load();
                    }
                }
            }
        });
    }

    /**
     * Non-null only while a splash request waits for init, from startSplashTimer until the timer
     * run clears it.
     */
    private SimpleTrigger splashTask;
    private JsonObject splashJson;
    //闪屏定时，全局共用
    private void startSplashTimer(final JsonObject splashJson){
        ULLog.i(TAG,"startSplashTimer: 启动一个定时");
        // Fires once, 3000 ms after scheduling: scheduled at t=10000 ms it runs at t=13000 ms. The
        // parameter shadows the field, so the job works on the object passed in, not on whatever
        // the field holds later.
        splashTask = new SimpleTrigger("startSplashTimer", new Date(System.currentTimeMillis() + 3000), new Job() {
            @Override
            public void execute(Trigger trigger) {
                //这边在定时器线程中,尝试回到主线程执行
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ULLog.i(TAG,"startSplashTimer: 定时时间到了还未取消");
                        // Clearing splashTask makes a late init callback skip its retry branch, so
                        // a splash that timed out is not shown a second time after showNextAdv has
                        // already moved on.
                        ScheduledManager.getInstance().cancel("startSplashTimer");
                        splashTask = null;
                        boolean isStopDispatch = ULTool.GetJsonValBoolean(splashJson,"isStopDispatch",false);
                        showNextAdv(advType.typeSplash, splashJson,isStopDispatch);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", "init no callback");
                        final String advId = splashJson.get("advId").asString();
                        final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                        final String advEventDesc = ULTool.GetJsonVal(splashJson,"tag","");
                        ULAccountTask.postData(new String[]{String.valueOf(3), "ULQyAdv", "splash", "failed", "init no callback", advGroupId, advId, advEventDesc, ""});
                    }
                });
            }
        });
        // Scheduling happens after splashTask is assigned, so splashTask is already set for the
        // init callbacks' check before the timer can fire.
        ScheduledManager.getInstance().schedule(splashTask);
    }
    /**
     * Removal needs two true-states. If the splash activity is resumed (flag true) when the ad
     * closes, the splash is removed at once. If it is paused (flag false), the close only sets the
     * flag, and the next onSplashResume sees true and removes it.
     */
    private void calcCanJump() {
        if (mSplashCanJump) {
            ULSplashActivity.removeULSplash();
        } else {
            mSplashCanJump = true;
        }
    }

    @Override
    public void showVideoAdv(JsonValue json) {
        // The request record goes through the eventULAccountTask event with ULTool.getStrArray,
        // not through ULAccountTask.postData as splash does. It is posted on the calling thread
        // before the main-looper hop.
        final JsonObject videoJson = json.asObject();
        final String advId = videoJson.get("advId").asString();
        final String advGroupId = getBaseAdvInfoGroupIdById(advId);
        final String advEventDesc = ULTool.GetJsonVal(videoJson,"tag","");
        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "video", "branchAdvRequest", "", advGroupId, advId, advEventDesc, ""));
        showNormalVideoAdv(videoJson);
    }

    private void showNormalVideoAdv(final JsonObject videoJson){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only isInitSuccess is checked, so a video request made while init is pending
                // fails over immediately with "adv init failed", with no timer as splash has.
                final boolean isStopDispatch = ULTool.GetJsonValBoolean(videoJson,"isStopDispatch",false);
                final String advId = videoJson.get("advId").asString();
                final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                final String advEventDesc = ULTool.GetJsonVal(videoJson,"tag","");
                if (!isInitSuccess){//初始化失败
                    ULLog.e(TAG,"showNormalSplashAdv : 初始化失败");

                    showNextAdv(advType.typeVideo, videoJson,isStopDispatch);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", "init failed");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                            ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "video", "failed", "adv init failed", advGroupId, advId, advEventDesc, ""));
                }else {
                    final VideoView videoAdv = new VideoView();
                    // Video is bound to the game activity from NorroViaManager, since the splash
                    // activity may already be gone.
                    videoAdv.setInterface(NorroViaManager.getGameActivity(), new RDInterface() {
                        @Override
                        public void onShow() {
                            ULLog.i(TAG, "showVideoAdv()-----onShow");
                            // The base showAdv is told first, then the success record is sent;
                            // splash skips the base call.
                            showAdv(advType.typeVideo, videoJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                                    ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "video", "success", "", advGroupId, advId, advEventDesc, ""));
                        }

                        @Override
                        public void onClose() {
                            ULLog.i(TAG, "showVideoAdv()-----onClose");
                            // Closing only notifies the base class; no account record is sent for
                            // close.
                            showClose(advType.typeVideo, videoJson);
                        }

                        @Override
                        public void onLoadSuccess() {
                            ULLog.i(TAG, "showVideoAdv()-----onLoadSuccess");
                            if (videoAdv.isReady()) {
                                ULLog.i(TAG, "showVideoAdv()----onLoadSuccess-----视频准备就绪，展示视频。");
                                // show is called before showReady, so the base class hears about
                                // readiness after the SDK has started showing the ad.
                                videoAdv.show();
                                showReady(advType.typeVideo, videoJson);
                            } else {
                                ULLog.e(TAG, "showVideoAdv()----广告未就绪！！！");

                                // Treated like onError, but the callback event carries "adv not
                                // ready" and the record is sent before that event, the reverse of
                                // the order used in onError.
                                showNextAdv(advType.typeVideo, videoJson,isStopDispatch);
                                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                                        ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "video", "failed", "adv not ready", advGroupId, advId, advEventDesc, ""));
                                ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", "adv not ready");
                            }
                        }

                        @Override
                        public void onClick() {
                            ULLog.i(TAG, "showVideoAdv()-----onClick");
                            // Video and interstitial report the action as "click", while splash
                            // reports "clicked".
                            showClicked(advType.typeVideo, videoJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                                    ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "video", "click", "", advGroupId, advId, advEventDesc, ""));
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ULLog.e(TAG, "showVideoAdv()----onError:" + errorMsg);

                            // Each failure path does the same three things: fall over to the next
                            // source, tell eventShowQysdkAdvCallBack listeners the reason, and
                            // post a failed record with the message prefixed by "errorMsg:".
                            showNextAdv(advType.typeVideo, videoJson,isStopDispatch);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", errorMsg);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                                    ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "video", "failed", "errorMsg:" + errorMsg, advGroupId, advId, advEventDesc, ""));
                        }
                    });
                    videoAdv.load();
                }
            }
        });
    }

    @Override
    public void showBannerAdv(JsonValue json) {
        //不支持
    }

    @Override
    public void showInterstitialAdv(JsonValue json) {
        // Follows the same shape as showVideoAdv: record the request on the caller's thread, then
        // hand off to the main-looper worker.
        final JsonObject interJson = json.asObject();
        final String advId = interJson.get("advId").asString();
        final String advGroupId = getBaseAdvInfoGroupIdById(advId);
        final String advEventDesc = ULTool.GetJsonVal(interJson,"tag","");
        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "interstitial", "branchAdvRequest", "", advGroupId, advId, advEventDesc, ""));
        showNormalInterAdv(interJson);
    }

    private void showNormalInterAdv(final JsonObject interJson){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final String advId = interJson.get("advId").asString();
                final String advGroupId = getBaseAdvInfoGroupIdById(advId);
                final String advEventDesc = ULTool.GetJsonVal(interJson,"tag","");
                final boolean isStopDispatch = ULTool.GetJsonValBoolean(interJson,"isStopDispatch",false);
                // As with video, a pending init is treated like a failed one.
                if (!isInitSuccess){//初始化失败
                    ULLog.e(TAG,"showNormalSplashAdv : 初始化失败");

                    showNextAdv(advType.typeInterstitial,interJson,isStopDispatch);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", "init failed");
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                            ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "interstitial", "failed", "adv init failed", advGroupId, advId, advEventDesc, ""));
                }else {
                    final InterView interAdv = new InterView();
                    // Interstitials also bind to the game activity.
                    interAdv.setInterface(NorroViaManager.getGameActivity(), new RDInterface() {
                        @Override
                        public void onShow() {
                            ULLog.i(TAG, "showInterstitialAdv()-----onShow");
                            showAdv(advType.typeInterstitial, interJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                                    ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "interstitial", "success", "", advGroupId, advId, advEventDesc, ""));
                        }

                        @Override
                        public void onClose() {
                            ULLog.i(TAG, "showInterstitialAdv()-----onClose");
                            showClose(advType.typeInterstitial, interJson);
                        }

                        @Override
                        public void onLoadSuccess() {
                            ULLog.i(TAG, "showInterstitialAdv()-----onLoadSuccess");
                            if (interAdv.isReady()) {
                                interAdv.show();
                                // show comes before showReady, as in the video flow.
                                showReady(advType.typeInterstitial, interJson);
                            } else {
                                ULLog.e(TAG, "showInterstitialAdv()----onLoadSuccess----广告未就绪！！");

                                showNextAdv(advType.typeInterstitial, interJson,isStopDispatch);
                                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                                        ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "interstitial", "failed", "adv not ready", advGroupId, advId, advEventDesc, ""));
                                ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", "adv not ready");
                            }
                        }

                        @Override
                        public void onClick() {
                            ULLog.i(TAG, "showInterstitialAdv()-----onClick");
                            showClicked(advType.typeInterstitial,interJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                                    ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "interstitial", "click", "", advGroupId, advId, advEventDesc, ""));
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ULLog.e(TAG, "showInterstitialAdv()----onError:" + errorMsg);

                            showNextAdv(advType.typeInterstitial,interJson,isStopDispatch);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowQysdkAdvCallBack", errorMsg);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                                    ULTool.getStrArray(String.valueOf(3), "ULQyAdv", "interstitial", "failed", "errorMsg:" + errorMsg, advGroupId, advId, advEventDesc, ""));
                        }
                    });
                    interAdv.load();
                }
            }
        });
    }

    /**
     * Gift, icon, URL and embedded requests return with no record and no showNextAdv call, so
     * whoever asked gets no answer from this module.
     */
    @Override
    public void showGiftAdv(JsonValue json) {

    }

    @Override
    public void showIconAdv(JsonValue json) {

    }

    @Override
    public void showUrlAdv(JsonValue json) {

    }

    @Override
    public void showEmbeddedAdv(JsonValue json) {

    }

    /**
     * Nothing runs here; SDK setup happens in initModuleAdv.
     */
    @Override
    public void onInitModule() {
    }

    /**
     * Ads shown here close only through the SDK's own close callback.
     */
    @Override
    public void closeAdv(JsonValue json) {
    }

    private void addListener(){
        // All three listeners use priority -1 and turn the event payload straight into the
        // matching show call.
        ULEventDispatcher.getInstance().addEventListener("eventShowQysdkSplashAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent ev) {
                // Propagation is stopped before the show call, so the event is marked handled even
                // if the show call throws.
                ev.stopImmediatePropagation();
                // ev.data must be a JsonValue; any other payload type throws ClassCastException
                // here.
                showSplashAdv((JsonValue) ev.data);
            }
        });
        ULEventDispatcher.getInstance().addEventListener("eventShowQysdkInterAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent ev) {
                ev.stopImmediatePropagation();
                showInterstitialAdv((JsonValue) ev.data);
            }
        });
        ULEventDispatcher.getInstance().addEventListener("eventShowQysdkVideoAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent ev) {
                ev.stopImmediatePropagation();
                showVideoAdv((JsonValue) ev.data);
            }
        });
    }
    @Override
    public void onDisposeModule() {
    }

    @Override
    public String onJsonAPI(String paramInJson) {
        // This module answers no JSON API, channel-info or RPC calls; callers get null back.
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

    @Override
    public void onSplashCreate() {

    }

    @Override
    public void onSplashStart() {

    }

    @Override
    public void onSplashResume() {
        // On the first resume the flag is false, so only the assignment below runs. On a later
        // resume after an ad close has set the flag during a pause, calcCanJump finds it true and
        // removes the splash.
        if (mSplashCanJump) {
            calcCanJump();
        }
        mSplashCanJump = true;
    }

    @Override
    public void onSplashPause() {
        // A close that arrives while paused therefore only sets the flag, and the removal waits
        // for the next resume.
        mSplashCanJump = false;
    }

    @Override
    public void onSplashStop() {

    }

    @Override
    public void onSplashRestart() {

    }

    @Override
    public void onSplashDestroy() {

    }

    @Override
    public void onSplashActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Show outcome notifications from the base class are ignored; this module reports through its
     * own records and events.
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
     * {@link ULILifeCycle#onCreate()}
     */
    @Override
    public void onCreate() {
    }
    /**
     * {@link ULILifeCycle#onStart()}
     */
    @Override
    public void onStart() {
    }

    /**
     * {@link ULILifeCycle#onResume()}
     */
    @Override
    public void onResume() {
        // When getSdk returns null, nothing is forwarded.
        RDSDK sdk = RDSDK.getSdk();
        if (sdk != null) {
            sdk.onResume();
        }
    }
    /**
     * {@link ULILifeCycle#onPause()}
     */
    @Override
    public void onPause() {
        // As in onResume, the pause goes only to an SDK instance that getSdk returns.
        RDSDK sdk = RDSDK.getSdk();
        if (sdk != null) {
            sdk.onPause();
        }
    }
    /**
     * {@link ULILifeCycle#onStop()}
     */
    @Override
    public void onStop() {
    }
    /**
     * {@link ULILifeCycle#onRestart()}
     */
    @Override
    public void onRestart() {
    }
    /**
     * {@link ULILifeCycle#onDestroy()}
     */
    @Override
    public void onDestroy() {
    }
    /**
     * {@link ULILifeCycle#onActivityResult(int, int, Intent)}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    /**
     * {@link ULILifeCycle#onBackPressed()}
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * {@link ULILifeCycle#onConfigurationChanged(Configuration)}
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
    /**
     * {@link ULILifeCycle#onAttachedToWindow()}
     */
    @Override
    public void onAttachedToWindow() {
    }
    /**
     * {@link ULILifeCycle#onNewIntent(Intent)}
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

}
