/*
 * Gives each test a freshly started AppActivity. Every static that the ad, sign-in and leaderboard
 * classes keep is reset, because statics outlive a test in the same JVM. The start's native calls
 * are then set aside.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravovio.ads.GoogleAdmobProxy;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.ArrayList;
import java.util.List;

import nativeside.NativeCalls;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts AppActivity as a fresh install would: no account, an empty board, nothing cached. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    /** The native calls of the start; NativeCalls.CALLS then holds only the test's own. */
    protected List<String> startCalls;

    @Before
    public void start() {
        GoogleSignIn.account = null;
        LeaderboardsClient.BOARDS.clear();
        Chartboost.CACHED.clear();
        Chartboost.shown = null;
        MobileAds.appId = null;
        GoogleAdmobProxy.m_AdmobProxy = null;
        NativeCalls.CALLS.clear();
        // setup() runs create, start and resume and makes the activity visible, so onResume's
        // silent sign-in has already been tried.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Idling first lets work that the start posted to the looper add its native calls to
        // startCalls rather than to the test's list.
        idle();
        startCalls = new ArrayList<>(NativeCalls.CALLS);
        NativeCalls.CALLS.clear();
    }

    protected static void idle() {
        // Runs the tasks that are due now on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
