/*
 * Adapts Chartboost rewarded videos and interstitials to the framework's ad module. initModuleAdv
 * reads the app id and signature from config, starts the SDK on the splash activity, registers the
 * delegate, caches both ad kinds and subscribes to two show events. A show request stores its JSON
 * in videoJson or interJson, then on the main thread sends a request report and either shows the
 * cached ad or passes to showNextAdv with a "no ad" report. The delegate later reads those same
 * fields to call the base class's showReady, showAdv, showClicked, showClose and showFailed hooks
 * and to dispatch account-task reports, so a show call has to come before its callbacks. Lifecycle
 * methods forward to Chartboost with the game activity.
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
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * Implements ULILifeCycle so that its lifecycle methods can forward activity events to
 * Chartboost's static lifecycle calls.
 */
public class ULChartboostAdv extends ULModuleBaseAdv implements ULILifeCycle {
	private static final String TAG = "ULChartboostAdv";
	@Override
	public void initModuleAdv() {
		addListener();
		// Both credentials come from the global config JSON, and GetJsonVal returns its third
		// argument when the key is absent.
		String s_sdk_adv_chartboost_appid = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(),"s_sdk_adv_chartboost_appid", "YOUR_CHARTBOOST_APP_ID");
		String s_sdk_adv_chartboost_appsignature = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(),"s_sdk_adv_chartboost_appsignature", "YOUR_CHARTBOOST_APP_SIGNATURE");
		// The SDK is started and created on the splash activity, while the lifecycle forwarding
		// below uses the game activity from NorroViaManager.
		Chartboost.startWithAppId(ULSplashActivity.splashActivity,s_sdk_adv_chartboost_appid,s_sdk_adv_chartboost_appsignature);
		Chartboost.setShouldPrefetchVideoContent(true);
		Chartboost.setShouldRequestInterstitialsInFirstSession(true);
		Chartboost.setAutoCacheAds(true);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		// With Chartboost's own activity callbacks turned off, the SDK depends on the manual
		// onStart, onResume, onPause and onStop forwarding in this class.
		Chartboost.setActivityCallbacks(false);
		// Set before the cache requests below, whose results come back through this delegate's
		// didCache and didFailToLoad methods.
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(ULSplashActivity.splashActivity);
		Chartboost.setActivityAttrs(ULSplashActivity.splashActivity);
		// Both kinds use the single "Default" location, which is the same name the show methods
		// check with hasRewardedVideo and hasInterstitial.
		Chartboost.cacheRewardedVideo("Default");
		Chartboost.cacheInterstitial("Default");
	}

	/**
	 * Priority -1 plus stopImmediatePropagation means that once this callback runs, no later
	 * listener for the same event name sees the event. Each cast assumes event.data is a
	 * JsonValue, and any other type throws ClassCastException.
	 */
	private void addListener() {
		ULEventDispatcher.getInstance().addEventListener(
				"eventShowChartboostVideoAdv", -1,
				new ULEvent.EventCallBack() {
					@Override
					public void callEvent(ULEvent event) {
						event.stopImmediatePropagation();
						showVideoAdv((JsonValue) event.data);
					}
				});
		ULEventDispatcher.getInstance().addEventListener(
				"eventShowChartboostInterAdv", -1, new ULEvent.EventCallBack() {
					@Override
					public void callEvent(ULEvent event) {
						event.stopImmediatePropagation();
						showInterstitialAdv((JsonValue) event.data);
					}
				});
	}

	/**
	 * Disables every type except video and interstitial, which are the only kinds this module
	 * serves; the matching show methods for the disabled types are empty.
	 */
	@Override
	public void onConstructorAdv() {
		setDisableAdvPriority(advType.typeBanner, advType.typeSplash,
				advType.typeEmbedded, advType.typeGift,
				advType.typeIcon, advType.typeUrl);
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onStart() {
		// Forwarding is manual because the SDK's activity callbacks are switched off during init.
		Chartboost.onStart(NorroViaManager.getGameActivity());
	}

	@Override
	public void onResume() {
		Chartboost.onResume(NorroViaManager.getGameActivity());
	}

	@Override
	public void onPause() {
		Chartboost.onPause(NorroViaManager.getGameActivity());
	}

	@Override
	public void onStop() {
		Chartboost.onStop(NorroViaManager.getGameActivity());
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * A restart is forwarded as a start, since Chartboost gets no separate restart call here.
	 */
	@Override
	public void onRestart() {
		Chartboost.onStart(NorroViaManager.getGameActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onInitModule() {

	}

	/**
	 * SDK teardown sits here rather than in onDestroy, which is empty.
	 */
	@Override
	public void onDisposeModule() {
		Chartboost.onDestroy(NorroViaManager.getGameActivity());
	}

	@Override
	public String onJsonAPI(String paramInJson) {
		// No JSON API, channel info or RPC handling is provided; each of these three methods
		// returns null.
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
	public void showSplashAdv(JsonValue json) {

	}

	/**
	 * json must be a JSON object holding a string "advId"; asObject or asString throws otherwise.
	 * It is stored in a field because both the posted runnable and the later delegate callbacks
	 * read it, so a second request before those callbacks arrive replaces the first.
	 */
	@Override
	public void showVideoAdv(JsonValue json) {
		videoJson = json.asObject();
		// The work is posted through a Handler on the main Looper, so showVideoAdv returns before
		// the cache check or show happens.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String advId = videoJson.get("advId").asString();
				String advGroupId = getBaseAdvInfoGroupIdById(advId);
				String advEventDesc = ULTool.GetJsonVal(videoJson, "tag","");

				// Each account-task report is a string array holding, in order: a numeric code,
				// this tag, the ad kind, the stage, a message, the group id, the ad id, the "tag"
				// text and an empty last field.
				ULEventDispatcher.getInstance()
						.dispatchEventWith("eventULAccountTask",
								ULTool.getStrArray(String.valueOf(3), TAG, "video",
										"branchAdvRequest", "",advGroupId,advId,advEventDesc,""));

				// Cleared before every show so that a completion from an earlier video cannot
				// count as success for this one.
				isVideoPlayComplete = false;

				// When nothing is cached for "Default", the request passes to the next ad source,
				// a "no ad" callback event is sent, and a failed report follows.
				if(Chartboost.hasRewardedVideo("Default"))
					Chartboost.showRewardedVideo("Default");
				else {
					// isStopDispatch is false when the key is missing and is passed unchanged to
					// showNextAdv.
					boolean isStopDispatch = ULTool.GetJsonValBoolean(videoJson, "isStopDispatch", false);
					showNextAdv(advType.typeVideo, videoJson,isStopDispatch);
					ULEventDispatcher.getInstance()
							.dispatchEventWith("eventShowChartboostAdvCallBack", "no ad");
					ULEventDispatcher.getInstance()
							.dispatchEventWith("eventULAccountTask",
									ULTool.getStrArray(String.valueOf(3), TAG, "video",
											"failed", "no ad",advGroupId,advId,advEventDesc,""));
				}

			}
		});
	}

	/**
	 * The last video request; every rewarded-video delegate callback reads it for its id and tag.
	 */
	private JsonObject videoJson;

	@Override
	public void showBannerAdv(JsonValue json) {

	}

	/**
	 * Follows the same path as showVideoAdv, but has no completion flag, because an interstitial's
	 * close counts as finished.
	 */
	@Override
	public void showInterstitialAdv(JsonValue json) {
		interJson = json.asObject();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String advId = interJson.get("advId").asString();
				String advGroupId = getBaseAdvInfoGroupIdById(advId);
				String advEventDesc = ULTool.GetJsonVal(interJson, "tag","");

				ULEventDispatcher.getInstance()
						.dispatchEventWith("eventULAccountTask",
								ULTool.getStrArray(String.valueOf(3), TAG, "interstitial",
										"branchAdvRequest", "",advGroupId,advId,advEventDesc,""));

				if(Chartboost.hasInterstitial("Default"))
					Chartboost.showInterstitial("Default");
				else {
					boolean isStopDispatch = ULTool.GetJsonValBoolean(interJson, "isStopDispatch", false);
					showNextAdv(advType.typeInterstitial, interJson,isStopDispatch);
					ULEventDispatcher.getInstance()
							.dispatchEventWith("eventShowChartboostAdvCallBack", "no ad");
					ULEventDispatcher.getInstance()
							.dispatchEventWith("eventULAccountTask",
									ULTool.getStrArray(String.valueOf(3), TAG, "interstitial", "failed", "no ad",advGroupId,advId,advEventDesc,""));
				}
			}
		});

	}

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

	@Override
	public void closeAdv(JsonValue json) {

	}

	@Override
	public void onShowSuccess(advType advType) {

	}

	@Override
	public void onShowFailed(advType advType) {

	}

	@Override
	public void onShowCancel(advType advType) {

	}

	@Override
	public void onAttachedToWindow() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}
	/**
	 * The last interstitial request, read by the interstitial delegate callbacks.
	 */
	private JsonObject interJson;
	/**
	 * Set only by didCompleteRewardedVideo, cleared on each video show and read in
	 * didCloseRewardedVideo to pick success or failure.
	 */
	private boolean isVideoPlayComplete;
	/**
	 * Routes SDK events into the base-class hooks and into account-task reports, using whichever
	 * request JSON was stored last.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {
		// Always allows interstitials to be requested.
		@Override
		public boolean shouldRequestInterstitial(String location) {
			ULLog.i(TAG, "shouldRequestInterstitial");
			return true;
		}

		// Always allows rewarded videos to be displayed.
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			ULLog.i(TAG, "shouldDisplayRewardedVideo");
			return true;
		}

		// Always allows interstitials to be displayed.
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			ULLog.i(TAG, "shouldDisplayInterstitial");
			return true;
		}

		// Called after a rewarded video has been cached.
		@Override
		public void didCacheRewardedVideo(String location) {
			super.didCacheRewardedVideo(location);
			ULLog.i(TAG, "didCacheRewardedVideo:"+location);
		}

		// Called after a rewarded video has failed to load.
		// CBImpressionError e - The reason for the failure.
		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError e) {
			super.didFailToLoadRewardedVideo(location, e);
			ULLog.e(TAG, "didFailToLoadRewardedVideo:"+(e!=null?e.name():""));
		}

		// Called after a rewarded video has been dismissed.
		@Override
		public void didDismissRewardedVideo(String location) {
			super.didDismissRewardedVideo(location);
			ULLog.i(TAG, "didDismissRewardedVideo");
		}

		// Called after a rewarded video has been closed; reports success only
		// if the video was played to the end.
		@Override
		public void didCloseRewardedVideo(String location) {
			super.didCloseRewardedVideo(location);
			ULLog.i(TAG, "didCloseRewardedVideo");
			// Trace: if the user closes a video early, didCompleteRewardedVideo never fires, the
			// flag stays false from showVideoAdv, and the else branch reports "video don't play
			// complete".
			if(isVideoPlayComplete) {
				// On success the base class receives both clicked and close for the video before
				// the success report is sent.
				showClicked(advType.typeVideo, videoJson);
				showClose(advType.typeVideo, videoJson);

				String advId = videoJson.get("advId").asString();
				String advGroupId = getBaseAdvInfoGroupIdById(advId);
				String advEventDesc = ULTool.GetJsonVal(videoJson, "tag", "");
				ULEventDispatcher.getInstance().
						dispatchEventWith("eventULAccountTask",
								ULTool.getStrArray(String.valueOf(3), TAG, "video",
										"success", "",advGroupId,advId,advEventDesc,""));
			}else{
				showFailed(advType.typeVideo, videoJson);
				ULEventDispatcher.getInstance()
						.dispatchEventWith("eventShowChartboostAdvCallBack", "video don't play complete");

				String advId = videoJson.get("advId").asString();
				String advGroupId = getBaseAdvInfoGroupIdById(advId);
				String advEventDesc = ULTool.GetJsonVal(videoJson, "tag", "");

				//渠道上报
				ULEventDispatcher.getInstance()
						.dispatchEventWith("eventULAccountTask",
								ULTool.getStrArray(String.valueOf(3), TAG, "video", "failed", "video don't play complete",advGroupId,advId,advEventDesc,""));
			}
		}

		// Called after a rewarded video has been viewed completely.
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			super.didCompleteRewardedVideo(location, reward);
			ULLog.i(TAG, "didCompleteRewardedVideo");
			isVideoPlayComplete = true;
		}

		// Called before a video is displayed.
		@Override
		public void willDisplayVideo(String location) {
			super.willDisplayVideo(location);
			ULLog.i(TAG, "willDisplayVideo");
			// showReady runs before display, and showAdv runs in didDisplayRewardedVideo once the
			// video is on screen.
			showReady(advType.typeVideo, videoJson);
		}

		// Called before an interstitial is displayed.
		@Override
		public void willDisplayInterstitial(String location) {
			super.willDisplayInterstitial(location);
			ULLog.i(TAG, "willDisplayInterstitial");
			showReady(advType.typeInterstitial, interJson);
		}

		// Called after an interstitial has been dismissed.
		@Override
		public void didDismissInterstitial(String location) {
			super.didDismissInterstitial(location);
			ULLog.i(TAG, "didDismissInterstitial");
		}

		// Called after an interstitial has been closed.
		@Override
		public void didCloseInterstitial(String location) {
			super.didCloseInterstitial(location);
			ULLog.i(TAG, "didCloseInterstitial");
			// Each close of an interstitial is passed to the base class as a click followed by a
			// close.
			showClicked(advType.typeInterstitial, interJson);
			showClose(advType.typeInterstitial, interJson);
		}

		// Called after an interstitial has been clicked.
		@Override
		public void didClickInterstitial(String location) {
			super.didClickInterstitial(location);
			ULLog.i(TAG, "didClickInterstitial");
			showClicked(advType.typeInterstitial, interJson);
			// A click is reported with stage "clicked" and an empty message, using the same id
			// lookups as the show request.
			String advId = interJson.get("advId").asString();
			String advGroupId = getBaseAdvInfoGroupIdById(advId);
			String advEventDesc = ULTool.GetJsonVal(interJson, "tag","");

			ULEventDispatcher.getInstance()
					.dispatchEventWith("eventULAccountTask",
							ULTool.getStrArray(String.valueOf(3), TAG, "interstitial", "clicked", "",advGroupId,advId,advEventDesc,""));
		}

		// Called after a rewarded video view has been clicked.
		@Override
		public void didClickRewardedVideo(String location) {
			super.didClickRewardedVideo(location);
			ULLog.i(TAG, "didClickRewardedVideo");
			showClicked(advType.typeVideo, videoJson);
			String advId = videoJson.get("advId").asString();
			String advGroupId = getBaseAdvInfoGroupIdById(advId);
			String advEventDesc = ULTool.GetJsonVal(videoJson, "tag","");

			ULEventDispatcher.getInstance()
					.dispatchEventWith("eventULAccountTask",
							ULTool.getStrArray(String.valueOf(3), TAG, "video", "clicked", "",advGroupId,advId,advEventDesc,""));
		}

		@Override
		public void didDisplayRewardedVideo(String location) {
			super.didDisplayRewardedVideo(location);
			ULLog.i(TAG, "didDisplayRewardedVideo");
			// Marks the video as shown in the base class after Chartboost has displayed it.
			showAdv(advType.typeVideo, videoJson);
		};

		// Called after an interstitial has failed to load.
		// CBImpressionError e - The reason for the failure.
		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError e) {
			super.didFailToLoadInterstitial(location, e);
			// A load failure is only logged, and the show methods find the missing ad later
			// through hasInterstitial.
			ULLog.e(TAG, "didFailToLoadInterstitial:" + (e!= null?e.name():""));
		};

		// Called after a click could not be recorded.
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError e) {
			super.didFailToRecordClick(uri, e);
			ULLog.i(TAG, "didFailToRecordClick");
		};

		// Called after an interstitial has been cached.
		@Override
		public void didCacheInterstitial(String location) {
			super.didCacheInterstitial(location);
			ULLog.i(TAG, "didCacheInterstitial");
		}

		@Override
		public void didCacheInPlay(String location) {
			// In-play and initialization callbacks only pass through to the default delegate
			// behaviour.
			super.didCacheInPlay(location);
		};

		@Override
		public void didFailToLoadInPlay(String location, CBError.CBImpressionError e) {
			super.didFailToLoadInPlay(location, e);
		};

		@Override
		public void didInitialize() {
			super.didInitialize();
		}

	};
}
