// Stand-in of the tencent ad SDK, an ad service that is not rebuilt here.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads only positions given an eCPM through serve and ignores the timeout; showing adds two blank
 * views and posts ticks from 4000 down to 0 ms, one second apart, dismissing after the last, while
 * either tap cancels the ticks and dismisses.
 */
public class SplashAD {
    private static final Map<String, Integer> SERVED = new HashMap<>();
    private final String mPosId;
    private final SplashADListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int timeout) {
        mPosId = posId;
        mListener = listener;
    }

    /** Puts an ad with the given eCPM on the position. */
    public static void serve(String posId, int ecpm) {
        SERVED.put(posId, ecpm);
    }

    public void fetchAdOnly() {
        if (SERVED.containsKey(mPosId)) {
            mListener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
        } else {
            mListener.onNoAD(new AdError(5004, "no ad on position " + mPosId));
        }
    }

    public int getECPM() {
        return SERVED.get(mPosId);
    }

    public void showAd(ViewGroup container) {
        View ad = new View(container.getContext());
        View skip = new View(container.getContext());
        ad.setOnClickListener(v -> {
            mHandler.removeCallbacksAndMessages(null);
            mListener.onADClicked();
            mListener.onADDismissed();
        });
        skip.setOnClickListener(v -> {
            mHandler.removeCallbacksAndMessages(null);
            mListener.onADDismissed();
        });
        container.addView(ad);
        container.addView(skip);
        mListener.onADPresent();
        mListener.onADExposure();
        for (long left = 4000; left >= 0; left -= 1000) {
            long tick = left;
            mHandler.postDelayed(() -> {
                mListener.onADTick(tick);
                if (tick == 0) {
                    mListener.onADDismissed();
                }
            }, 5000 - left);
        }
    }
}
