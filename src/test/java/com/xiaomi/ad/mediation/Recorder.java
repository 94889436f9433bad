/*
 * Test listener that serves both as load listener and as interaction listener, appending every
 * event as a string to a list. A load answer also keeps the ad or error and the answering thread,
 * then releases a one-shot latch; load waits on it for up to five seconds and fails the test on
 * timeout. The static helpers build a Robolectric activity and container, show an ad and click one
 * of its views, and read back the actions logged under AdTrack.
 */
package com.xiaomi.ad.mediation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.loader.load.AdLoadListener;
import com.xiaomi.ad.mediation.splashad.MMAdSplashLoaderAdapter;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Records what a load and a showing report, in order. */
public class Recorder implements AdLoadListener<MMSplashAd>, MMSplashAd.SplashAdInteractionListener {
    /**
     * Copy-on-write, because load answers arrive on a background thread while the test reads on
     * the main one.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final CountDownLatch answered = new CountDownLatch(1);
    public volatile MMSplashAd ad;
    public volatile MMAdError error;
    public volatile Thread thread;

    public static AdInternalConfig config(String positionId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInternalConfig config = new AdInternalConfig();
        config.adPositionId = positionId;
        config.setSplashActivity(activity);
        config.setSplashContainer(new FrameLayout(activity));
        return config;
    }

    public static Recorder load(MMAdSplashLoaderAdapter adapter, AdInternalConfig config) throws InterruptedException {
        Recorder recorder = new Recorder();
        adapter.load(config, recorder);
        // Fails the test instead of hanging when no answer comes within five seconds.
        assertTrue(recorder.answered.await(5, TimeUnit.SECONDS));
        return recorder;
    }

    /** Shows the ad, taps its view (0) or skip view (1) and returns what the listener heard. */
    public static List<String> showAndTap(MMSplashAd ad, AdInternalConfig config, int child) {
        Recorder recorder = new Recorder();
        ad.showAd(recorder);
        // Works only if showAd has added the ad's views to the container by the time it returns.
        config.getSplashContainer().getChildAt(child).performClick();
        // Empties the container so the next showing's views are again children 0 and 1.
        config.getSplashContainer().removeAllViews();
        return recorder.events;
    }

    public static List<String> tracked() {
        // Each message reads "track <action> <type> <position>", so split(" ")[1] is the action;
        // "track VIEW t pos" gives VIEW.
        return ShadowLog.getLogsForTag("AdTrack").stream().map(log -> log.msg.split(" ")[1]).collect(Collectors.toList());
    }

    @Override
    public void onLoadSuccess(List<MMSplashAd> ads) {
        // Keeps only the first ad; the event still carries the count, e.g. "loaded 1".
        ad = ads.get(0);
        answer("loaded " + ads.size());
    }

    @Override
    public void onLoadError(MMAdError error) {
        this.error = error;
        answer("error " + error.errorCode);
    }

    private void answer(String event) {
        // Stored so that tests can check the answer did not come on the main thread.
        thread = Thread.currentThread();
        events.add(event);
        answered.countDown();
    }

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdDismissed() {
        events.add("dismissed");
    }

    @Override
    public void onError(MMAdError error) {
        events.add("error " + error.errorCode);
    }
}
