/*
 * Base of a loaded ad: it holds the context and config it was loaded with, a weight, and a list of
 * other DSPs' weights that callers fill in place, because getDspWeightList returns the field
 * itself. Subclasses supply the ad type and the entry used in load tracking.
 */
package com.xiaomi.ad.mediation.sdk;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.DspWeight;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

import java.util.ArrayList;
import java.util.List;

public abstract class aa {
    private static final String TAG = "AdTrack";
    protected Context mContext;
    protected AdInternalConfig mConfig;
    private long mWeight;
    private final List<DspWeight> mDspWeightList = new ArrayList<>();

    public aa(Context context, AdInternalConfig config) {
        mContext = context;
        mConfig = config;
    }

    public void setWeight(long weight) {
        mWeight = weight;
    }

    public long getWeight() {
        return mWeight;
    }

    public List<DspWeight> getDspWeightList() {
        return mDspWeightList;
    }

    public abstract String getAdType();

    public abstract DspLoadAction.DspAd generateTrackAd();

    public void trackInteraction(String action) {
        // Logs "track <action> <type> <position>" under tag AdTrack, which needs a non-null
        // config; Recorder.tracked reads back the second word, the action.
        MLog.d(TAG, "track " + action + " " + getAdType() + " " + mConfig.adPositionId);
    }
}
