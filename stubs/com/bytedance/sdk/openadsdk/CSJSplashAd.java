// Stand-in of the bytedance ad SDK, an ad service that is not rebuilt here.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Shows two blank views in place of ad content, and reports the show at once; tapping one reports
 * a click then a close, and tapping the other reports a skip close.
 */
public class CSJSplashAd {
    public static final int CLOSE_TYPE_SKIP = 1;
    public static final int CLOSE_TYPE_CLICK = 3;
    private final Map<String, Object> mMediaExtraInfo;
    private SplashAdListener mListener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Map<String, Object> mediaExtraInfo) {
        mMediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mMediaExtraInfo;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        View splash = new View(container.getContext());
        View skip = new View(container.getContext());
        splash.setOnClickListener(v -> {
            mListener.onSplashAdClick(this);
            mListener.onSplashAdClose(this, CLOSE_TYPE_CLICK);
        });
        skip.setOnClickListener(v -> mListener.onSplashAdClose(this, CLOSE_TYPE_SKIP));
        container.addView(splash);
        container.addView(skip);
        mListener.onSplashAdShow(this);
    }
}
