// Stand-in of the bytedance ad SDK, an ad service that is not rebuilt here.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

/**
 * Answers at once from ads put on by TTAdSdk.serve, with no network request, and ignores the
 * timeout.
 */
public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        Map<String, Object> mediaExtraInfo = TTAdSdk.SERVED.get(adSlot.codeId);
        if (mediaExtraInfo == null) {
            listener.onSplashLoadFail(new CSJAdError(20001, "no ad on code id " + adSlot.codeId));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(mediaExtraInfo);
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }
}
