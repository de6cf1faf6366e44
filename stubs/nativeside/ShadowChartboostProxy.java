// Stand-in for the game's native library: ChartboostProxy's natives, recorded in NativeCalls.
package nativeside;

import com.bravovio.ads.ChartboostProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Unlike the game's native library, these only record the call; nothing reaches the C++ game code.
 */
@Implements(ChartboostProxy.class)
public class ShadowChartboostProxy {
    @Implementation
    protected static void onInterstitialAdClicked() { NativeCalls.record("onInterstitialAdClicked"); }

    @Implementation
    protected static void onInterstitialAdClosed() { NativeCalls.record("onInterstitialAdClosed"); }

    @Implementation
    protected static void onInterstitialAdFailed() { NativeCalls.record("onInterstitialAdFailed"); }

    @Implementation
    protected static void onInterstitialAdNotReady() { NativeCalls.record("onInterstitialAdNotReady"); }

    @Implementation
    protected static void onInterstitialAdShown() { NativeCalls.record("onInterstitialAdShown"); }
}
