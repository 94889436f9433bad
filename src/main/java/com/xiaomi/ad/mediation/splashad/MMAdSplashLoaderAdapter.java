/*
 * Base of a DSP splash loader. load stores the config and listener that the later notify and
 * tracking calls rely on, so a subclass's load has to run it before reporting anything. The notify
 * methods forward to that listener and quietly drop results when none is set. Subclasses name
 * their DSP and may record an eCPM, and trackDspLoad logs one DspLoadAction per load attempt under
 * tag DspLoad.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.DspWeight;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.loader.load.AdLoadListener;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

import java.util.ArrayList;
import java.util.List;

public abstract class MMAdSplashLoaderAdapter {
    private static final String TAG = "DspLoad";
    protected Context mContext;
    protected AdInternalConfig mConfig;
    protected final List<DspWeight> mDspWeights = new ArrayList<>();
    protected long mEcpm;
    private AdLoadListener<MMSplashAd> mListener;

    public MMAdSplashLoaderAdapter(Context context, String name) {
        mContext = context;
    }

    public abstract String getDspName();

    public void load(AdInternalConfig config, AdLoadListener<MMSplashAd> listener) {
        mConfig = config;
        mListener = listener;
    }

    /** False, after reporting -200 to the listener, when the splash activity or container is missing. */
    protected boolean checkActivityAndContainer(AdInternalConfig config) {
        // Both must be present; when false is returned the error has already gone to the listener,
        // so a caller that stops there answers exactly once.
        if (config.getSplashActivity() != null && config.getSplashContainer() != null) {
            return true;
        }
        notifyLoadError(new MMAdError(-200, "", "splash activity or container is null"));
        return false;
    }

    public void setEcpm(long ecpm) {
        mEcpm = ecpm;
    }

    public long getEcpm() {
        return mEcpm;
    }

    protected void notifyLoadSuccess(List<MMSplashAd> ads) {
        // With a null listener, because load has not run yet or was passed null, the result is
        // dropped without error.
        if (mListener != null) {
            mListener.onLoadSuccess(ads);
        }
    }

    protected void notifyLoadError(MMAdError error) {
        if (mListener != null) {
            mListener.onLoadError(error);
        }
    }

    /**
     * ads may be null for a failed load; otherwise each ad adds its generateTrackAd entry, and the
     * logged text counts the entries marked selected.
     */
    protected void trackDspLoad(List<MMSplashAd> ads, String errorCode, String errorMessage) {
        DspLoadAction action = new DspLoadAction();
        action.dsp = getDspName();
        // Reads mConfig, so calling this before load has stored a config throws
        // NullPointerException.
        action.adPositionId = mConfig.adPositionId;
        action.errorCode = errorCode;
        action.errorMessage = errorMessage;
        if (ads != null) {
            for (MMSplashAd ad : ads) {
                action.ads.add(ad.generateTrackAd());
            }
        }
        MLog.d(TAG, "track load " + action);
    }
}
