/*
 * Requests one splash ad from the SplashAd SDK object for the configured placement and reports the
 * outcome to the base adapter. load first checks the activity and container, then builds
 * full-screen ADParams from the position id and registers a listener. The listener's setDspWeight
 * hands JSON weights to aq.a with the shared mDspWeights list, and onAdLoaded later reads that
 * same list to set the wrapped ad's weight, the ecpm and its list of other DSP weights. Success
 * and failure both post a Runnable through e.b.execute, which calls notifyLoadSuccess or
 * notifyLoadError and then trackDspLoad.
 */
package com.xiaomi.ad.mediation.mimo;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.e;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.DspWeight;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.loader.load.AdLoadListener;
import com.xiaomi.ad.mediation.sdk.aq;
import com.xiaomi.ad.mediation.sdk.ay;
import com.xiaomi.ad.mediation.splashad.MMAdSplashLoaderAdapter;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MimoAdSplashLoaderAdapter extends MMAdSplashLoaderAdapter {
    private static final String TAG = MimoAdSplashLoaderAdapter.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in the constructor and reused by every load call; the same instance is wrapped
     * into each ay result.
     */
    private SplashAd mSplashAd;

    public MimoAdSplashLoaderAdapter(Context context, String name) {
        super(context, name);
        mSplashAd = new SplashAd();
    }

    @Override
    public String getDspName() {
        return "mimo";
    }

    @Override
    public void load(final AdInternalConfig config, AdLoadListener<MMSplashAd> listener) {
        // When PatchProxy reports this call as supported, the method returns without loading
        // anything.
        if (PatchProxy.proxy(new Object[]{config, listener}, this, changeQuickRedirect, false, 853, new Class[]{AdInternalConfig.class, AdLoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.load runs before the activity and container check, so the base class sees the call
        // even when no ad is requested.
        super.load(config, listener);
        Log.d(TAG, "MimoAdSplashLoaderAdapter load 执行了");
        // On a failed check, this method makes no request and fires no listener callback itself.
        if (!checkActivityAndContainer(config)) {
            return;
        }
        ADParams params = new ADParams.Builder()
                .setUpId(config.adPositionId)
                .setLayoutFullScreen(true)
                .build();

        // config is final so this anonymous listener and its Runnables can read it when the ad
        // arrives.
        mSplashAd.loadAd(params, new MediationSplashAdLoadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Left empty: nothing is reported until the load either succeeds or fails.
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoaded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 860, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                e.b.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 862, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MLog.d(TAG, "Ad loaded");
                        // The list always holds exactly one ad.
                        List<MMSplashAd> ads = new ArrayList<>();

                        ay ad = new ay(mSplashAd, mContext, config);
                        // The mimo entry sets this ad's own weight; other DSPs are attached as "dsp-placement" weights
                        for (DspWeight weight : mDspWeights) {
                            // contains, not equals, so any DSP name with "mimo" in it matches; if
                            // several match, the last one sets both the weight and the ecpm.
                            if (weight.getDsp().contains("mimo")) {
                                ad.setWeight(weight.getWeight());
                                setEcpm(weight.getWeight());
                            } else {
                                // Example: dsp "gdt" with placement "123" becomes "gdt-123",
                                // keeping the same weight value.
                                DspWeight nextWeight = new DspWeight(String.format("%s-%s", weight.getDsp(), weight.getPlacementId()), weight.getWeight());
                                ad.getDspWeightList().add(nextWeight);
                            }
                        }
                        ads.add(ad);

                        // Listeners are notified before tracking; the tracked call gets the ad
                        // list with a null code and message.
                        notifyLoadSuccess(ads);
                        trackDspLoad(ads, null, null);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 861, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                e.b.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 863, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MLog.w(TAG, "onError [" + errorCode + "] " + msg);
                        // The error code is always -300, and the SDK's code is kept as a string:
                        // errorCode 404 gives MMAdError(-300, "404", msg).
                        notifyLoadError(new MMAdError(-300, String.valueOf(errorCode), msg));
                        // Tracking gets no ad list, only the SDK's code and message.
                        trackDspLoad(null, String.valueOf(errorCode), msg);
                    }
                });
            }

            @Override
            public void setDspWeight(JSONArray jsonArray) {
                if (PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 859, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
                    return;
                }
                MLog.d(TAG, "setDspWeight jsonArray: " + jsonArray);
                // The mDspWeights list passed here is the one onAdLoaded iterates, so weights must
                // arrive before the load result to affect the ad.
                aq.a(mDspWeights, jsonArray);
            }
        });
    }
}
