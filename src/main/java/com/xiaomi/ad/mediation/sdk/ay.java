/*
 * Shows a splash ad through the SDK SplashAd it wraps, inside the config's container, and turns
 * each SDK callback into the matching notify call of the base class; a render failure becomes
 * error -300 carrying the SDK's code as a string. The listener is set before the SDK is asked to
 * show, so callbacks raised during that call already reach it.
 */
package com.xiaomi.ad.mediation.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

/** A mimo splash ad: shows what its SplashAd last loaded. */
public class ay extends MMSplashAd {
    private final SplashAd mSplashAd;

    public ay(SplashAd splashAd, Context context, AdInternalConfig config) {
        super(context, config);
        mSplashAd = splashAd;
    }

    @Override
    public void showAd(SplashAdInteractionListener listener) {
        setAdInteractionListener(listener);
        mSplashAd.showAd(mConfig.getSplashContainer(), new SplashAd.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyAdShow();
            }

            @Override
            public void onAdClick() {
                notifyAdClicked();
            }

            @Override
            public void onAdSkip() {
                // A skip is tracked as SKIP but, as SplashBaseTest asserts, sends the listener no
                // callback of its own; the dismissal that follows does.
                notifyAdSkip();
            }

            @Override
            public void onAdDismissed() {
                notifyAdDismissed();
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
                // SDK code 2 with message m becomes MMAdError(-300, "2", m);
                // MimoAdSplashLoaderAdapterTest sees this as the single event "error -300".
                notifyAdError(new MMAdError(-300, String.valueOf(code), msg));
            }
        });
    }
}
