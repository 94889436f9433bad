/*
 * Splash load callbacks, including one that hands over the DSP weights as a JSON array.
 */
package com.xiaomi.ad.mediation.mimo;

import org.json.JSONArray;

public interface MediationSplashAdLoadListener {
    void onAdRequestSuccess();

    void onAdLoaded();

    void onAdLoadFailed(int errorCode, String msg);

    void setDspWeight(JSONArray jsonArray);
}
