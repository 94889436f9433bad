/*
 * Fetches one splash ad from the Tencent SDK and turns the SDK's callbacks into the mediation
 * layer's load, show, click, skip and dismiss notifications. load checks the activity and
 * container, builds a SplashAD with an anonymous listener, wraps it in a bt, then calls
 * fetchAdOnly. The listener and load share mTencentSplashAd; the callbacks that use it return
 * early while it is null, and onADPresent, onADTick and onADClicked set its fields a and b, which
 * onADDismissed reads.
 */
package com.xiaomi.ad.mediation.tencent;

import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.e;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.loader.load.AdLoadListener;
import com.xiaomi.ad.mediation.sdk.bt;
import com.xiaomi.ad.mediation.splashad.MMAdSplashLoaderAdapter;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

import java.util.ArrayList;
import java.util.List;

public class TencentAdSplashLoaderAdapter extends MMAdSplashLoaderAdapter {

    private static final String TAG = "TencentAdSplashLoaderAdapter";
    private SplashAD mSplashAD;
    /**
     * Assigned near the end of load, so it stays null until then.
     */
    private bt mTencentSplashAd;

    public TencentAdSplashLoaderAdapter(Context context, String mediaId) {
        super(context, mediaId);
    }

    @Override
    public String getDspName() {
        return "tencent";
    }

    @Override
    public void load(AdInternalConfig config, AdLoadListener<MMSplashAd> adListener) {
        super.load(config, adListener);

        MLog.w(TAG, "tencent start load splash ad");

        // On a failed check, load returns without creating SDK objects, so mSplashAD and
        // mTencentSplashAd keep their previous values.
        if (!checkActivityAndContainer(config)) {
            return;
        }

        mSplashAD = new SplashAD(mConfig.getSplashActivity(), config.adPositionId, new SplashADListener() {
            @Override
            public void onADClicked() {
                MLog.d(TAG, "onADClicked 执行了");
                if (mTencentSplashAd != null) {
                    // Setting a records the click, so a later dismissal is not reported as a skip.
                    mTencentSplashAd.a = true;
                    mTencentSplashAd.notifyAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                MLog.d(TAG, "onADDismissed 执行了");

                if (mTencentSplashAd == null) {
                    return;
                }
                // Dismissed with time left and without a click: treat as skipped
                if (mTencentSplashAd.b > 500 && !mTencentSplashAd.a) {
                    mTencentSplashAd.notifyAdSkip();
                }
                // Dismissal is reported in every case, after any skip notice. For example, a last
                // tick of 3200 ms with no click sends skip then dismissed; a last tick of 400 ms
                // sends only dismissed.
                mTencentSplashAd.notifyAdDismissed();
            }

            @Override
            public void onADExposure() {
                MLog.d(TAG, "onADExposure 执行了");
            }

            @Override
            public void onADLoaded(long leftTime) {
                MLog.d(TAG, "onADLoaded 执行了");
                if (mTencentSplashAd == null) {
                    return;
                }
                mTencentSplashAd.setWeight(mSplashAD.getECPM());

                // leftTime is not used; success is reported and tracked with a one-element list.
                List<MMSplashAd> ads = new ArrayList<>();
                ads.add(mTencentSplashAd);
                notifyLoadSuccess(ads);
                trackDspLoad(ads, null, null);
            }

            @Override
            public void onADPresent() {
                MLog.d(TAG, "onADPresent 执行了");
                if (mTencentSplashAd != null) {
                    // Resetting b to 1000 and clearing a means a dismissal before any tick counts
                    // as a skip, since 1000 > 500, unless a click came first.
                    mTencentSplashAd.b = 1000;
                    mTencentSplashAd.a = false;
                    mTencentSplashAd.notifyAdShow();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (mTencentSplashAd != null) {
                    // Keeps the latest countdown value for the > 500 check in onADDismissed.
                    mTencentSplashAd.b = millisUntilFinished;
                }
            }

            @Override
            public void onNoAD(final AdError error) {
                MLog.d(TAG, "onNoAD 执行了");
                // The error is reported from a Runnable handed to e.b. The code is -100, with the
                // SDK's code as a string and its message.
                e.b.execute(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadError(new MMAdError(-100, String.valueOf(error.getErrorCode()),
                                error.getErrorMsg()));
                        trackDspLoad(null, String.valueOf(error.getErrorCode()), error.getErrorMsg());
                    }
                });
            }
        }, config.splashAdTimeOut);
        // Created after the SplashAD exists and before fetchAdOnly, so callbacks that follow the
        // fetch find it non-null.
        mTencentSplashAd = new bt(mSplashAD, mContext, config);
        mSplashAD.fetchAdOnly();
    }

}
