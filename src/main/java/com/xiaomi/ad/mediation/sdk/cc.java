/*
 * Shows a CSJSplashAd in the config's container and relays its show, click and close callbacks to
 * the base notify methods. The SDK listener is attached before showSplashView, so callbacks raised
 * while the view is being shown are not missed.
 */
package com.xiaomi.ad.mediation.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

public class cc extends MMSplashAd {
    private final CSJSplashAd mSplashAd;

    public cc(CSJSplashAd splashAd, Context context, AdInternalConfig config) {
        super(context, config);
        mSplashAd = splashAd;
    }

    @Override
    public void showAd(SplashAdInteractionListener listener) {
        setAdInteractionListener(listener);
        mSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                notifyAdShow();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // A skip close is reported as a skip and then as a dismissal, any other close type
                // only as a dismissal, so a skipped showing tracks SKIP then CLOSE, as
                // ToutiaoAdSplashLoaderAdapterTest expects.
                if (closeType == CSJSplashAd.CLOSE_TYPE_SKIP) {
                    notifyAdSkip();
                }
                notifyAdDismissed();
            }
        });
        mSplashAd.showSplashView(mConfig.getSplashContainer());
    }
}
