/*
 * Per-load settings handed to a loader adapter: the ad position id, a splash timeout, and the
 * activity and container a splash ad needs, which checkActivityAndContainer requires to be
 * non-null and showAd implementations draw into.
 */
package com.xiaomi.ad.mediation.internal.loader;

import android.app.Activity;
import android.view.ViewGroup;

public class AdInternalConfig {
    public String adPositionId;
    public int splashAdTimeOut;
    private Activity mSplashActivity;
    private ViewGroup mSplashContainer;

    public Activity getSplashActivity() {
        return mSplashActivity;
    }

    public void setSplashActivity(Activity activity) {
        mSplashActivity = activity;
    }

    public ViewGroup getSplashContainer() {
        return mSplashContainer;
    }

    public void setSplashContainer(ViewGroup container) {
        mSplashContainer = container;
    }
}
