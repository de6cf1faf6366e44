/*
 * Wraps the static Chartboost SDK for native game code. It starts the session, forwards activity
 * lifecycle events, caches and shows interstitials at the "Default" location, and reports SDK
 * events back through native methods. initChartboostProxy must run first, since the lifecycle and
 * start calls pass the stored activity. The delegate installed by startSession maps both
 * interstitial and rewarded-video events onto the interstitial native callbacks.
 */
package com.bravovio.ads;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.cocos2dx.cpp.AppActivity;

public class ChartboostProxy {
    private static AppActivity s_activity = null;
    /**
     * Registered with the SDK in startSession. Rewarded-video clicks, closes and load failures are
     * reported as interstitial events, so native code cannot tell the two apart. Displayed,
     * dismissed and completed rewarded videos report nothing.
     */
    public static ChartboostDelegate s_chartBoostDelegate = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String location) {
            Log.d(TAG, "didCacheInterstitial at" + location);
        }
        @Override
        public void didCacheRewardedVideo(String location) {
        }
        @Override
        public void didClickInterstitial(String location) {
            onInterstitialAdClicked();
        }
        @Override
        public void didClickRewardedVideo(String location) {
            onInterstitialAdClicked();

        }
        @Override
        public void didCloseInterstitial(String location) {
            onInterstitialAdClosed();

        }
        @Override
        public void didCloseRewardedVideo(String location) {
            onInterstitialAdClosed();
        }
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {

        }
        @Override
        public void didDismissInterstitial(String location) {

        }
        @Override
        public void didDismissRewardedVideo(String location) {

        }
        @Override
        public void didDisplayInterstitial(String location) {
            Log.d(TAG, "didDisplayInterstitial at" + location);
            onInterstitialAdShown();
        }
        @Override
        public void didDisplayRewardedVideo(String location) {

        }
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Log.d(TAG, "didFailToLoadInterstitial at "+ location+":"+error.toString());
            onInterstitialAdFailed();
        }
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            onInterstitialAdFailed();
        }
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.d(TAG, "shouldDisplayInterstitial at " +location);
            // Returns the SDK's default decision, so this override only adds logging.
            return super.shouldDisplayInterstitial(location);
        }
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            return super.shouldDisplayRewardedVideo(location);
        }
        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.d(TAG, "shouldRequestInterstitial at: " +location);
            return super.shouldRequestInterstitial(location);
        }
        @Override
        public void willDisplayVideo(String location) {
        }
    };

    private static final String TAG = ChartboostProxy.class.getSimpleName();

    /**
     * Caches for the null location, unlike the "Default" location used by loadInterstitialRequest
     * and showInterstitial.
     */
    public static void cacheInterstitial() {
        Log.v(TAG, "cacheInterstitial() is called...");
        Chartboost.cacheInterstitial(null);
    }

    public static void cacheInterstitial(String location) {
        Log.v(TAG, "cacheInterstitial(\""+location+"\") is called...");
        Chartboost.cacheInterstitial(location);
    }

    /**
     * Native entry point that starts caching the "Default" interstitial.
     */
    public static void createInterstitialJNI(String adId) {
        loadInterstitialRequestJNI();
    }

    /**
     * Checks the null location, the same one cacheInterstitial() fills.
     */
    public static boolean hasCachedInterstitial() {
        Log.v(TAG, "hasCachedInterstitial() is called...");
        return Chartboost.hasInterstitial(null);
    }

    public static void initChartboostProxy(AppActivity activity) {
        s_activity = activity;
    }

    /**
     * Requests a cache only when none is ready, so repeated calls do not queue duplicate loads.
     */
    public static void loadInterstitialRequest() {
        if ( Chartboost.hasInterstitial("Default") == true ) {
            Log.d(TAG, "Already loaded");
        } else {
            Log.d(TAG, "NOT Chartboost Interstitial is ready");
            Chartboost.cacheInterstitial("Default");
        }
    }

    public static void loadInterstitialRequestJNI() {
        loadInterstitialRequest();
    }

    /**
     * Returns the SDK's answer, which tells the caller whether the SDK handled the back press.
     */
    public static boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    /**
     * Each lifecycle forwarder passes the activity stored by initChartboostProxy, so that must be
     * set first.
     */
    public static void onCreate() {
        Chartboost.onCreate(s_activity);
    }

    public static void onDestroy() {
        Chartboost.onDestroy(s_activity);
    }
    /**
     * Implemented in native code; this class calls only the clicked, closed, failed, not-ready and
     * shown callbacks.
     */
    private static native void onInterstitialAdClicked();
    private static native void onInterstitialAdClosed();
    private static native void onInterstitialAdFailed();
    private static native void onInterstitialAdNotReady();
    private static native void onInterstitialAdReceived();
    private static native void onInterstitialAdShown();
    private static native void onVideoClicked();
    private static native void onVideoClosed();
    private static native void onVideoFailedToLoad();
    private static native void onVideoFinished();
    private static native void onVideoLoaded();
    private static native void onVideoShown();

    public static void onPause() {
        Chartboost.onPause(s_activity);
    }
    public static void onResume() {
        Chartboost.onResume(s_activity);
    }
    public static void onStart() {
        Chartboost.onStart(s_activity);
    }
    public static void onStop() {
        Chartboost.onStop(s_activity);
    }

    /**
     * When nothing is cached, native code first hears that the ad is not ready, then a cache
     * request starts so a later call can show one.
     */
    public static void showInterstitial() {
        Log.v(TAG, "showInterstitial() is called...");
        if ( Chartboost.hasInterstitial("Default") == true ) {
            Chartboost.showInterstitial("Default");
        } else {
            ChartboostProxy.onInterstitialAdNotReady();
            ChartboostProxy.loadInterstitialRequest();
        }
    }

    public static void showInterstitialJNI() {
        showInterstitial();
    }

    /**
     * The delegate is set after startWithAppId and before the first cache request, so load events
     * from that request reach it.
     */
    public static void startSession(String appId, String appSignature) {
        Log.v(TAG, "startSession() is called...:"+appId + "/"+appSignature);
        Chartboost.startWithAppId(s_activity, appId, appSignature);
        Chartboost.setDelegate(s_chartBoostDelegate);
    	loadInterstitialRequestJNI();
    }
}
