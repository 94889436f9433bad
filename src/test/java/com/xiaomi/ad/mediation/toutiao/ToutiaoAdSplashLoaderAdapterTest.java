/*
 * Checks ToutiaoAdSplashLoaderAdapter: the ad's weight and the adapter's eCPM come from the
 * "price" entry of the served extra info, and are 0 when there is no such entry. Taps on the skip
 * view and the ad view give the expected listener and tracking events, and an unserved position
 * passes the SDK's own error code and message through on a background thread.
 */
package com.xiaomi.ad.mediation.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiaomi.ad.mediation.Recorder;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdSplashLoaderAdapterTest {
    private final ToutiaoAdSplashLoaderAdapter adapter = new ToutiaoAdSplashLoaderAdapter(RuntimeEnvironment.getApplication(), "media");

    @Test
    public void loadsTheAdWeightedByThePriceInItsExtraInfoAndShowsIt() throws Exception {
        TTAdSdk.serve("b1", Collections.singletonMap("price", 150));
        AdInternalConfig config = Recorder.config("b1");
        MMSplashAd ad = Recorder.load(adapter, config).ad;
        assertEquals(150, ad.getWeight());
        assertEquals(150, adapter.getEcpm());
        TTAdSdk.serve("b2", Collections.emptyMap());
        // Extra info with no price entry gives the new ad a weight of 0.
        assertEquals(0, Recorder.load(adapter, Recorder.config("b2")).ad.getWeight());

        assertEquals(Arrays.asList("show", "dismissed"), Recorder.showAndTap(ad, config, 1));
        assertEquals(Arrays.asList("show", "clicked", "dismissed"), Recorder.showAndTap(ad, config, 0));
        // The skip tap tracks SKIP before CLOSE, and the ad tap tracks CLICK.
        assertEquals(Arrays.asList("VIEW", "SKIP", "CLOSE", "VIEW", "CLICK", "CLOSE"), Recorder.tracked());
    }

    @Test
    public void unservedPositionGivesTheSdkErrorOnTheBackgroundThread() throws Exception {
        Recorder recorder = Recorder.load(adapter, Recorder.config("nothing"));
        assertNotSame(Looper.getMainLooper().getThread(), recorder.thread);
        // Here the SDK's code becomes errorCode itself, where the other two adapters answer -100
        // or -300.
        assertEquals(20001, recorder.error.errorCode);
        assertEquals("no ad on code id nothing", recorder.error.errorMessage);
    }
}
