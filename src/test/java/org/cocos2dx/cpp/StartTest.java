/*
 * Checks what the shared start alone leaves behind: exactly one native call, a Chartboost session
 * with "Default" cached, AdMob initialised with the app id from resources, and no account after a
 * failed silent sign-in.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravovio.funnychicken.R;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTest {
    @Test
    public void startReachesTheNativeSideAndTheAdServices() {
        // startCalls holds every native call of the start, so no ad or score callback may fire
        // there.
        assertEquals(List.of("validatePackage com.bravovio.funnychicken"), startCalls);
        assertTrue(Chartboost.session);
        assertTrue(Chartboost.hasInterstitial("Default"));
        assertEquals(activity.getString(R.string.admob_app_id), MobileAds.appId);
        assertNull(GoogleSignIn.account);
        assertTrue(ShadowLog.getLogsForTag("GameCenterManager").stream().anyMatch(log -> log.msg.equals("signInSilently(): failure")));
    }
}
