/*
 * Ties the game's activity to Play Games sign-in and two ad networks: after the superclass,
 * onCreate hands the activity to each bridge and starts the ad sessions with ids from string
 * resources. Chartboost then hears start, resume, pause, stop, destroy and back presses. onResume
 * retries a silent sign-in, and a sign-in screen's result returns through onActivityResult as
 * onConnected or onDisconnected.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.bravovio.GameCenterManager;
import com.bravovio.ads.ChartboostProxy;
import com.bravovio.ads.GoogleAdmobProxy;
import com.bravovio.funnychicken.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to the Play Games, Chartboost and AdMob bridges and forwards
 * its lifecycle, back presses and sign-in results to them.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onResume's signInSilently, which Android always calls after onCreate, so the
        // manager has its activity first.
        GameCenterManager.getInstance().init(this);
        ChartboostProxy.initChartboostProxy(this);
        // StartTest expects a live session and a cached "Default" interstitial once the start is
        // over; with an empty app id, ChartboostTest expects onInterstitialAdFailed instead.
        ChartboostProxy.startSession(getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));
        ChartboostProxy.onCreate();
        GoogleAdmobProxy.initProxy(this);
        GoogleAdmobProxy.startSession(getString(R.string.admob_app_id));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChartboostProxy.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChartboostProxy.onResume();
        GameCenterManager.getInstance().signInSilently();
    }

    @Override
    protected void onPause() {
        // Chartboost hears pause, stop and destroy before the superclass, and start and resume
        // after it.
        ChartboostProxy.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ChartboostProxy.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ChartboostProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Chartboost closes a shown interstitial first; only otherwise the activity handles it.
        if (!ChartboostProxy.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, such as the leaderboard screen's, go only to the superclass.
        if (requestCode == GameCenterManager.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getSignedInAccountFromIntent returns an already finished task, so its outcome is
            // read at once; a cancelled screen or null data fails it and disconnects.
            if (task.isSuccessful()) {
                GameCenterManager.getInstance().onConnected(task.getResult());
            } else {
                GameCenterManager.getInstance().onDisconnected();
            }
        }
    }
}
