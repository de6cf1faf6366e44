/*
 * Manages one AdMob banner and one interstitial for native game code through a static instance
 * that initProxy creates and the other methods reach through getInstance. initProxy must run
 * before startSession or any JNI method, since they dereference the instance and its activity.
 * View and ad work is posted with runOnUiThread, so posted steps run in the order they were
 * queued. After each closed interstitial a new one starts loading, so one can be ready for
 * showInterstitial.
 */
package com.bravovio.ads;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.cpp.AppActivity;

public class GoogleAdmobProxy
{
    private static final String TAG = GoogleAdmobProxy.class.getSimpleName();

    /**
     * Null until initProxy runs; getInstance returns it as is, so JNI calls need initProxy first.
     */
    public static GoogleAdmobProxy m_AdmobProxy = null;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private AppActivity s_activity = null;
    private String appId;

    private String interstitialKey;
    /**
     * Kept so initProxy can rebuild the banner for a new activity with the same ad unit.
     */
    private String bannerKey;

    /**
     * Each call replaces the previous banner. It is added to the bottom of the activity's content,
     * and stays empty until loadBannerRequest.
     */
    private void createBanner(String bannerKey) {
        this.bannerKey = bannerKey;
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // adView is assigned on the UI thread, so loadBannerRequest and
                // setBannerVisibility see it only when they are queued after this runnable.
                adView = new AdView(s_activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(m_AdmobProxy.bannerKey);
                s_activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }
        });
    }

    public static void createBannerJNI(String bannerKey) {
        GoogleAdmobProxy.getInstance().createBanner(bannerKey);
    }

    public static void createInterstitialJNI(String key) {
        GoogleAdmobProxy.getInstance().createInterstitial(key);
    }

    public static GoogleAdmobProxy getInstance() {
        return m_AdmobProxy;
    }

    public static void hideBannerJNI() {
        GoogleAdmobProxy.getInstance().hideBanner();
    }

    /**
     * Keeps an existing instance and replaces the activity. A recreated activity gets a new
     * interstitial and banner for the same keys, as the old ones hold the destroyed activity.
     */
    public static void initProxy(AppActivity activity) {
        if ( m_AdmobProxy == null )
        {
            m_AdmobProxy = new GoogleAdmobProxy();
        }
        // Later runnables and new ad objects use this activity.
        m_AdmobProxy.s_activity = activity;
        if ( m_AdmobProxy.mInterstitialAd != null )
        {
            m_AdmobProxy.createInterstitial(m_AdmobProxy.interstitialKey);
        }
        if ( m_AdmobProxy.adView != null )
        {
            // Saved before createBanner replaces adView, so a hidden banner stays hidden. The
            // three steps post create, load, then visibility, and run in that order.
            int visibility = m_AdmobProxy.adView.getVisibility();
            m_AdmobProxy.createBanner(m_AdmobProxy.bannerKey);
            m_AdmobProxy.loadBannerRequest();
            m_AdmobProxy.setBannerVisibility(visibility);
        }
    }
    private void loadBannerRequest() {
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    public static void loadBannerRequestJNI() {
        GoogleAdmobProxy.getInstance().loadBannerRequest();
    }
    public static void loadInterstitialRequestJNI() {
        GoogleAdmobProxy.getInstance().loadInterstitialRequest();
    }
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

    public static void setHideBannerJNI(boolean isHide) {
        GoogleAdmobProxy.getInstance().setHideBanner(isHide);
    }
    private void showBanner() {
        setBannerVisibility(View.VISIBLE);
    }
    public static void showBannerJNI() {
        GoogleAdmobProxy.getInstance().showBanner();
    }
    public static void showInterstitialJNI() {
        GoogleAdmobProxy.getInstance().showInterstitial();
    }
    /**
     * Reads the instance directly, so initProxy must have run; the app id is kept on the instance.
     */
    public static void startSession(String appId) {
        m_AdmobProxy.appId = appId;
        Log.v(TAG, "startSession() is called...");
        MobileAds.initialize(m_AdmobProxy.s_activity, m_AdmobProxy.appId);
    }
    public void createInterstitial(String key) {
        Log.v(TAG, "createInterstitial() is called...");

        interstitialKey = key;
        // The ad object is built on the calling thread, while its listener is attached on the UI
        // thread.
        mInterstitialAd = new InterstitialAd(m_AdmobProxy.s_activity);
        mInterstitialAd.setAdUnitId(m_AdmobProxy.interstitialKey);
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        GoogleAdmobProxy.onInterstitialAdClosed();
                        // Starts loading the next ad as soon as one closes.
                        loadInterstitialRequest();
                    }
                    public void onAdFailedToLoad(int errorCode) {
                        GoogleAdmobProxy.onInterstitialAdFailed();
                    }
                    public void onAdLeftApplication() {
                    }
                    // A finished load sends no native callback; only opened, closed and failed
                    // loads do.
                    public void onAdLoaded() {
                    }
                    public void onAdOpened() {
                        GoogleAdmobProxy.onInterstitialAdShown();
                    }
                });
            }
        });
        // Queued after the listener runnable, so the listener is in place before the load begins.
        loadInterstitialRequest();
    }
    public void hideBanner() {
        setBannerVisibility(View.GONE);
    }

    /**
     * Posts to the UI thread, so adView must be set by a runnable queued earlier.
     */
    private void setBannerVisibility(final int visibility) {
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(visibility);
            }
        });
    }

    /**
     * Skips the request when an ad is already loaded, so repeated calls do not restart loading.
     */
    public void loadInterstitialRequest() {
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mInterstitialAd.isLoaded()) {
                    Log.d(TAG, "The interstitial wasn't loaded yet. Now loading");
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    Log.d(TAG, "The interstitial already loaded yet.");
                }
            }
        });
    }

    /**
     * true uses GONE, which also frees the banner's layout space; false makes it VISIBLE.
     */
    public void setHideBanner(boolean isHide) {
        if (isHide) {
            hideBanner();
        } else {
            showBanner();
        }
    }
    /**
     * When no ad is loaded, native code is told it is not ready and a load starts so a later call
     * can succeed.
     */
    public void showInterstitial() {
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ( mInterstitialAd.isLoaded() ) {
                   mInterstitialAd.show();
                } else {
                    GoogleAdmobProxy.onInterstitialAdNotReady();
                    GoogleAdmobProxy.this.loadInterstitialRequest();
                }
            }
        });
    }
}
