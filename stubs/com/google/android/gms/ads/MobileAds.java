// Stand-in for AdMob's entry point: keeps the app id that initialises it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The app id, or null before initialize. */
    public static String appId;

    public static void initialize(Context context, String applicationId) { appId = applicationId; }
}
