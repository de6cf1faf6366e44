// Stand-in for the game's native library: GoogleAdmobProxy's natives, recorded in NativeCalls.
package nativeside;

import com.bravovio.ads.GoogleAdmobProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each ad callback becomes an argument-free NativeCalls entry; no native code runs.
 */
@Implements(GoogleAdmobProxy.class)
public class ShadowGoogleAdmobProxy {
    @Implementation
    protected static void onInterstitialAdClosed() { NativeCalls.record("onInterstitialAdClosed"); }

    @Implementation
    protected static void onInterstitialAdFailed() { NativeCalls.record("onInterstitialAdFailed"); }

    @Implementation
    protected static void onInterstitialAdNotReady() { NativeCalls.record("onInterstitialAdNotReady"); }

    @Implementation
    protected static void onInterstitialAdShown() { NativeCalls.record("onInterstitialAdShown"); }
}
