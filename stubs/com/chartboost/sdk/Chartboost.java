// Stand-in for the Chartboost SDK: a session, the cached interstitial locations, the one shown,
// and the lifecycle state last reported.
package com.chartboost.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    public static final Set<String> CACHED = new HashSet<>();
    public static boolean session;
    public static String shown;
    public static String state;
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        session = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }

    /**
     * Completes at once, calling the delegate before returning, unlike the Chartboost SDK, which
     * fetches the ad over the network and reports later.
     */
    public static void cacheInterstitial(String location) {
        if (!delegate.shouldRequestInterstitial(location)) {
            return;
        }
        if (!session) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            return;
        }
        CACHED.add(location);
        delegate.didCacheInterstitial(location);
    }

    public static boolean hasInterstitial(String location) { return CACHED.contains(location); }

    public static void showInterstitial(String location) {
        if (delegate.shouldDisplayInterstitial(location)) {
            CACHED.remove(location);
            shown = location;
            delegate.didDisplayInterstitial(location);
        }
    }

    /** Closes a shown interstitial and says so; false when none is shown. */
    public static boolean onBackPressed() {
        String location = shown;
        if (location == null) {
            return false;
        }
        shown = null;
        delegate.didCloseInterstitial(location);
        delegate.didDismissInterstitial(location);
        return true;
    }

    public static void onCreate(Activity activity) { state = "created"; }

    public static void onStart(Activity activity) { state = "started"; }

    public static void onResume(Activity activity) { state = "resumed"; }

    public static void onPause(Activity activity) { state = "paused"; }

    public static void onStop(Activity activity) { state = "stopped"; }

    public static void onDestroy(Activity activity) {
        state = "destroyed";
        session = false;
    }
}
