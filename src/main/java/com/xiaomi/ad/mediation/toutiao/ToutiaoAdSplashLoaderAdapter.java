/*
 * Loads a splash ad through the ByteDance CSJ SDK for the mediation layer. The constructor creates
 * one TTAdNative and a main-looper Handler that are reused for every load. load checks the
 * activity and container, builds an AdSlot with bv.a, and issues loadSplashAd through
 * AndroidUtils.runOnMainThread, so results arrive only through the listener. On success, the ad is
 * stored, its eCPM is taken from its media extra info, and it is wrapped in a cc that goes to
 * notifyLoadSuccess. Load and render failures are both reported through notifyLoadError and
 * trackDspLoad from a Runnable handed to e.b.
 */
package com.xiaomi.ad.mediation.toutiao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiaomi.ad.common.util.AndroidUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.e;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.loader.load.AdLoadListener;
import com.xiaomi.ad.mediation.sdk.bv;
import com.xiaomi.ad.mediation.sdk.cc;
import com.xiaomi.ad.mediation.splashad.MMAdSplashLoaderAdapter;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoAdSplashLoaderAdapter extends MMAdSplashLoaderAdapter {

    private static final String TAG = "ToutiaoAdSplashLoaderAdapter";

    private CSJSplashAd mTtSplashAd;
    private TTAdNative mTTAdNative;
    /**
     * Bound to the main looper so that runOnMainThread can post the SDK request onto the UI
     * thread.
     */
    private Handler mMainHandler;

    public ToutiaoAdSplashLoaderAdapter(Context context, String mediaId) {
        super(context, mediaId);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getDspName() {
        return "bytedance";
    }

    @Override
    public void load(final AdInternalConfig config, AdLoadListener<MMSplashAd> adListener) {
        super.load(config, adListener);
        Log.d(TAG, "ToutiaoAdSplashAdapter load 执行了");

        if (!checkActivityAndContainer(config)) {
            return;
        }

        // Built on the calling thread and captured as final, so the Runnable below can use it.
        final AdSlot adSlot = bv.a(mContext, config, "AD_TYPE_SPLASH_NEW");

        AndroidUtils.runOnMainThread(mMainHandler, new Runnable() {
            @Override
            public void run() {
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        // Assigned before the null check, so a null result also replaces any ad
                        // kept from an earlier load.
                        mTtSplashAd = ad;
                        MLog.d(TAG, "onSplashAdLoad");

                        // A success callback without an ad is treated as error -100, tracked with
                        // a fixed message.
                        if (ad == null) {
                            MLog.w(TAG, "onSplashAdLoad empty ad");
                            notifyLoadError(new MMAdError(-100));

                            trackDspLoad(null, String.valueOf(-100), "SplashAdLoad empty ad");
                            return;
                        }

                        List<MMSplashAd> adList = new ArrayList<>();
                        // The value from bv.a is cast to long, stored in mEcpm, and then reused as
                        // the cc wrapper's weight.
                        mEcpm = (long) bv.a(mTtSplashAd.getMediaExtraInfo());
                        cc splashAd = new cc(mTtSplashAd, mContext, config);
                        splashAd.setWeight(mEcpm);

                        adList.add(splashAd);

                        // Success is reported with a one-element list, then tracked with the same
                        // list and null error fields.
                        notifyLoadSuccess(adList);
                        trackDspLoad(adList, null, null);
                    }

                    @Override
                    public void onSplashLoadFail(final CSJAdError error) {
                        // Handled in a Runnable given to e.b. The SDK's code becomes the MMAdError
                        // code, with an empty second argument and the SDK's message.
                        e.b.execute(new Runnable() {
                            @Override
                            public void run() {
                                MLog.e(TAG, "onError " + error.getCode() + " " + error.getMsg());
                                notifyLoadError(new MMAdError(error.getCode(), "", error.getMsg()));
                                trackDspLoad(null, String.valueOf(error.getCode()), error.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {

                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, final CSJAdError error) {
                        // A render failure is reported exactly like a load failure, with the same
                        // code, message and tracking call.
                        e.b.execute(new Runnable() {
                            @Override
                            public void run() {
                                MLog.e(TAG, "onError " + error.getCode() + " " + error.getMsg());
                                notifyLoadError(new MMAdError(error.getCode(), "", error.getMsg()));
                                trackDspLoad(null, String.valueOf(error.getCode()), error.getMsg());
                            }
                        });
                    }
                }, config.splashAdTimeOut);
            }
        });
    }
}
