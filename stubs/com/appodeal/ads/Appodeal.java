package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal ad service, which can't be had here: only the members the app calls.
 * It shows no ad.
 */
public class Appodeal {
    public static final int BANNER_VIEW = 64;

    public static void setBannerViewId(int bannerViewId) {
    }

    public static void show(Activity activity, int adTypes) {
    }
}
