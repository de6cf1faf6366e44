/*
 * Drives GoogleAdmobProxy's JNI entry points as the native game would, reading callbacks from
 * NativeCalls.CALLS and the banner from the content view's last child. InterstitialAd here
 * finishes a load only when the main looper is idled and dismisses a shown ad at once, so where
 * idle() falls decides whether a show succeeds or reports not ready.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bravovio.ads.GoogleAdmobProxy;
import com.google.android.gms.ads.AdView;

import java.util.List;

import nativeside.NativeCalls;

import org.junit.Test;

public class AdmobTest extends AppTest {
    @Test
    public void interstitialShowsClosesAndLoadsTheNext() {
        GoogleAdmobProxy.createInterstitialJNI("interstitial-key");
        idle();
        GoogleAdmobProxy.showInterstitialJNI();
        // The first ad was dismissed inside the previous call and nothing has loaded since without
        // idling, so this gives onInterstitialAdNotReady; after the next idle a show succeeds
        // again.
        GoogleAdmobProxy.showInterstitialJNI();
        idle();
        GoogleAdmobProxy.showInterstitialJNI();
        assertEquals(List.of("onInterstitialAdShown", "onInterstitialAdClosed", "onInterstitialAdNotReady",
                "onInterstitialAdShown", "onInterstitialAdClosed"), NativeCalls.CALLS);
    }

    @Test
    public void recreatedActivityGetsTheInterstitialAndBanner() {
        GoogleAdmobProxy.createInterstitialJNI("interstitial-key");
        GoogleAdmobProxy.createBannerJNI("banner-key");
        GoogleAdmobProxy.loadBannerRequestJNI();
        GoogleAdmobProxy.hideBannerJNI();
        idle();
        // InterstitialAd never shows over a destroyed activity, so the expected Shown and Closed
        // pair below means the interstitial now belongs to the recreated one.
        activity = controller.recreate().get();
        idle();
        NativeCalls.CALLS.clear();
        GoogleAdmobProxy.showInterstitialJNI();
        assertEquals(List.of("onInterstitialAdShown", "onInterstitialAdClosed"), NativeCalls.CALLS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner must keep its key, its loaded flag and its hidden state across the
        // recreation.
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("banner-key", banner.adUnitId);
        assertTrue(banner.loaded);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void emptyKeyFailsTheLoad() {
        // A load with an empty ad unit id always fails here.
        GoogleAdmobProxy.createInterstitialJNI("");
        idle();
        assertEquals(List.of("onInterstitialAdFailed"), NativeCalls.CALLS);
    }

    @Test
    public void bannerIsAddedLoadedShownAndHidden() {
        GoogleAdmobProxy.createBannerJNI("banner-key");
        GoogleAdmobProxy.loadBannerRequestJNI();
        // No idle is needed: the banner must be added and loaded by the time these calls return.
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("banner-key", banner.adUnitId);
        assertTrue(banner.loaded);
        GoogleAdmobProxy.hideBannerJNI();
        assertEquals(View.GONE, banner.getVisibility());
        GoogleAdmobProxy.showBannerJNI();
        assertEquals(View.VISIBLE, banner.getVisibility());
        GoogleAdmobProxy.setHideBannerJNI(true);
        assertEquals(View.GONE, banner.getVisibility());
        GoogleAdmobProxy.setHideBannerJNI(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
