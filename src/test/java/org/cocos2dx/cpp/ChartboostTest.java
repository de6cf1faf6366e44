/*
 * Checks ChartboostProxy through Chartboost, whose delegate calls reach the native side as entries
 * in NativeCalls.CALLS. The shared start leaves a session and a cached "Default" interstitial,
 * which most tests here rely on.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravovio.ads.ChartboostProxy;
import com.chartboost.sdk.Chartboost;

import java.util.List;

import nativeside.NativeCalls;

import org.junit.Test;

public class ChartboostTest extends AppTest {
    @Test
    public void cachedInterstitialShowsAndBackPressClosesIt() {
        ChartboostProxy.showInterstitialJNI();
        ChartboostProxy.s_chartBoostDelegate.didClickInterstitial("Default");
        // The first press is taken by Chartboost, which closes the shown ad, so the activity keeps
        // running; the second finds nothing shown and finishes it.
        activity.onBackPressed();
        assertEquals(List.of("onInterstitialAdShown", "onInterstitialAdClicked", "onInterstitialAdClosed"), NativeCalls.CALLS);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showWithNoneCachedTellsNotReadyAndCaches() {
        Chartboost.CACHED.clear();
        // With nothing cached the show is refused, and a new cache request for "Default" succeeds
        // because the start's session is still live.
        ChartboostProxy.showInterstitialJNI();
        assertEquals(List.of("onInterstitialAdNotReady"), NativeCalls.CALLS);
        assertTrue(Chartboost.hasInterstitial("Default"));
    }

    @Test
    public void sessionWithEmptyAppIdFailsItsLoad() {
        Chartboost.CACHED.clear();
        // The empty id leaves no session, so the cache attempt that follows fails with
        // onInterstitialAdFailed.
        ChartboostProxy.startSession("", "signature");
        assertEquals(List.of("onInterstitialAdFailed"), NativeCalls.CALLS);
    }

    @Test
    public void cacheAtLocationAndLifecycleReachTheSdk() {
        ChartboostProxy.cacheInterstitial("Level");
        assertTrue(Chartboost.hasInterstitial("Level"));
        assertEquals("resumed", Chartboost.state);
        controller.pause();
        assertEquals("paused", Chartboost.state);
        controller.stop();
        assertEquals("stopped", Chartboost.state);
        controller.destroy();
        assertEquals("destroyed", Chartboost.state);
        assertFalse(Chartboost.session);
    }
}
