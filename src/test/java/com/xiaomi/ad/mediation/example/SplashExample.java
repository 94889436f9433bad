/*
 * Walks through the three adapters the way an app would: it builds one activity, container and
 * config, sets what each SDK serves for position "splash", then for each adapter loads an ad,
 * prints its weight, eCPM and other DSP weights, shows it and taps one of its views. It ends with
 * two loads meant to fail, an unserved position and a missing container, whose errors onLoadError
 * prints. A fresh latch per load makes run wait for each answer before going on.
 */
package com.xiaomi.ad.mediation.example;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.loader.load.AdLoadListener;
import com.xiaomi.ad.mediation.mimo.MimoAdSplashLoaderAdapter;
import com.xiaomi.ad.mediation.splashad.MMAdSplashLoaderAdapter;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;
import com.xiaomi.ad.mediation.tencent.TencentAdSplashLoaderAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdSplashLoaderAdapter;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Loads, shows and taps a splash ad from each adapter as an app would: mvn -B -q test -Dtest=SplashExample */
@RunWith(RobolectricTestRunner.class)
public class SplashExample implements AdLoadListener<MMSplashAd>, MMSplashAd.SplashAdInteractionListener {
    private CountDownLatch answered;
    private MMSplashAd ad;

    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured log output, the AdTrack and DspLoad lines among it, to
        // standard out.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Places the container in the activity's content, so the ads are drawn inside the
        // activity.
        activity.setContentView(container);
        AdInternalConfig config = new AdInternalConfig();
        config.adPositionId = "splash";
        config.setSplashActivity(activity);
        config.setSplashContainer(container);
        // For this same array MimoAdSplashLoaderAdapterTest shows the mimo entry's 120 becoming
        // the ad's weight and eCPM, and the x entry listed as "x-42" with weight 80.
        SplashAd.serve("splash", new JSONArray("[{\"dsp\":\"mimo\",\"placementId\":\"p1\",\"weight\":120},"
                + "{\"dsp\":\"x\",\"placementId\":\"42\",\"weight\":80}]"));
        // The TencentAdSplashLoaderAdapter ad takes this 95 as its weight, as its test asserts.
        SplashAD.serve("splash", 95);
        // Price 150 in the extra info becomes both the weight and the eCPM for
        // ToutiaoAdSplashLoaderAdapter.
        TTAdSdk.serve("splash", Collections.singletonMap("price", 150));

        MMAdSplashLoaderAdapter[] adapters = {new MimoAdSplashLoaderAdapter(activity, "mimo"),
                new TencentAdSplashLoaderAdapter(activity, "media"), new ToutiaoAdSplashLoaderAdapter(activity, "media")};
        for (MMAdSplashLoaderAdapter adapter : adapters) {
            load(adapter, config);
            // Reads the ad that onLoadSuccess stored; the load helper has already waited for that
            // answer.
            System.out.println(adapter.getDspName() + " ad: weight " + ad.getWeight() + ", eCPM " + adapter.getEcpm());
            ad.getDspWeightList().forEach(w -> System.out.println("  other DSP " + w.getDsp() + ": " + w.getWeight()));
            ad.showAd(this);
            // The user taps the tencent ad, and skips the other two.
            container.getChildAt(adapter instanceof TencentAdSplashLoaderAdapter ? 0 : 1).performClick();
            // Clears the views so that the next adapter's ad again puts its own views at 0 and 1.
            container.removeAllViews();
        }
        // An unserved position; for this position MimoAdSplashLoaderAdapterTest expects error -300
        // with external code "40004".
        config.adPositionId = "nothing";
        load(adapters[0], config);
        // With the container gone, checkActivityAndContainer answers -200 without asking any SDK,
        // wherever an adapter calls it.
        config.setSplashContainer(null);
        load(adapters[1], config);
    }

    private void load(MMAdSplashLoaderAdapter adapter, AdInternalConfig config) throws InterruptedException {
        // A new latch for each load, because a CountDownLatch cannot be reset.
        answered = new CountDownLatch(1);
        adapter.load(config, this);
        // Waits up to five seconds and carries on after a timeout, whereas Recorder.load fails the
        // test.
        answered.await(5, TimeUnit.SECONDS);
    }

    @Override
    public void onLoadSuccess(List<MMSplashAd> ads) {
        // Kept for the loop in run, which reads it as soon as load returns.
        ad = ads.get(0);
        answered.countDown();
    }

    @Override
    public void onLoadError(MMAdError error) {
        System.out.println("load error " + error.errorCode + " [" + error.externalErrorCode + "] " + error.errorMessage);
        answered.countDown();
    }

    @Override
    public void onAdShow() {
        System.out.println("  shown");
    }

    @Override
    public void onAdClicked() {
        System.out.println("  clicked");
    }

    @Override
    public void onAdDismissed() {
        System.out.println("  dismissed");
    }

    @Override
    public void onError(MMAdError error) {
        System.out.println("  show error " + error.errorCode);
    }
}
