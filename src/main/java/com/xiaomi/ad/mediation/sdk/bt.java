package com.xiaomi.ad.mediation.sdk;

import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

/** A tencent splash ad; the loader adapter's listener bridges its callbacks. */
public class bt extends MMSplashAd {
    /** The ad was clicked in this showing. */
    public boolean a;
    /** Milliseconds left, as the last tick said. */
    public long b;
    private final SplashAD mSplashAD;

    public bt(SplashAD splashAD, Context context, AdInternalConfig config) {
        super(context, config);
        mSplashAD = splashAD;
    }

    @Override
    public void showAd(SplashAdInteractionListener listener) {
        // Set before showing, since the adapter's bridge may call back during showAd.
        setAdInteractionListener(listener);
        // The container is read here, at show time.
        mSplashAD.showAd(mConfig.getSplashContainer());
    }
}
