// Stand-in of the mimo ad SDK, an ad service that is not rebuilt here.
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.mimo.MediationSplashAdLoadListener;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads only ads put on a position by serve, reporting request success, the served DSP weights and
 * the load at once; showing adds two blank views whose taps report a click or a skip, each
 * followed by dismissal.
 */
public class SplashAd {
    private static final Map<String, JSONArray> SERVED = new HashMap<>();
    private boolean mLoaded;

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }

    /** Puts an ad on the position, carrying the DSP weights that its loads report. */
    public static void serve(String upId, JSONArray dspWeights) {
        SERVED.put(upId, dspWeights);
    }

    public void loadAd(ADParams params, MediationSplashAdLoadListener listener) {
        JSONArray weights = SERVED.get(params.upId);
        mLoaded = weights != null;
        if (!mLoaded) {
            listener.onAdLoadFailed(40004, "no ad on position " + params.upId);
            return;
        }
        listener.onAdRequestSuccess();
        listener.setDspWeight(weights);
        listener.onAdLoaded();
    }

    public void showAd(ViewGroup container, SplashAdInteractionListener listener) {
        if (!mLoaded) {
            listener.onAdRenderFail(40005, "no ad loaded");
            return;
        }
        View ad = new View(container.getContext());
        View skip = new View(container.getContext());
        ad.setOnClickListener(v -> {
            listener.onAdClick();
            listener.onAdDismissed();
        });
        skip.setOnClickListener(v -> {
            listener.onAdSkip();
            listener.onAdDismissed();
        });
        container.addView(ad);
        container.addView(skip);
        listener.onAdShow();
    }
}
