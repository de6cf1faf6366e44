// Stand-in for AdMob's interstitial: a load completes on the main looper, and needs MobileAds
// initialised and an ad unit id; a shown ad is dismissed at once, and none shows over a destroyed
// activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = MobileAds.appId != null && adUnitId != null && !adUnitId.isEmpty();
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(1);
            }
        });
    }

    public void show() {
        if (loaded && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
