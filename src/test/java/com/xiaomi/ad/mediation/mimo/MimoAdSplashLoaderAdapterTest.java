/*
 * Checks MimoAdSplashLoaderAdapter: a load answers off the main thread with one ad whose weight
 * and eCPM come from the mimo entry of the served weight array, while the other DSPs land in its
 * weight list. The ad's show callbacks reach the listener and are tracked, a reload replaces the
 * earlier weights, and after a failed reload the earlier ad answers a show with error -300.
 */
package com.xiaomi.ad.mediation.mimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Recorder;
import com.xiaomi.ad.mediation.internal.DspWeight;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MimoAdSplashLoaderAdapterTest {
    private final MimoAdSplashLoaderAdapter adapter = new MimoAdSplashLoaderAdapter(RuntimeEnvironment.getApplication(), "mimo");

    @Test
    public void loadsTheAdWithItsDspWeightsAndShowsIt() throws Exception {
        SplashAd.serve("m1", new JSONArray("[{\"dsp\":\"mimo\",\"placementId\":\"p1\",\"weight\":120},"
                + "{\"dsp\":\"x\",\"placementId\":\"42\",\"weight\":80}]"));
        AdInternalConfig config = Recorder.config("m1");
        Recorder recorder = Recorder.load(adapter, config);
        // The answer arrives on a background thread, not on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), recorder.thread);
        assertEquals(Collections.singletonList("loaded 1"), recorder.events);
        MMSplashAd ad = recorder.ad;
        assertEquals(120, ad.getWeight());
        assertEquals(120, adapter.getEcpm());
        DspWeight other = ad.getDspWeightList().get(0);
        // An entry's DSP is reported as dsp and placementId joined by "-", so x with 42 reads
        // "x-42 80".
        assertEquals("x-42 80", other.getDsp() + " " + other.getWeight());

        // A tap on the skip view gives the listener only show and dismissal, while tracking
        // records VIEW, SKIP and CLOSE.
        assertEquals(Arrays.asList("show", "dismissed"), Recorder.showAndTap(ad, config, 1));
        assertEquals(Arrays.asList("VIEW", "SKIP", "CLOSE"), Recorder.tracked());
        assertEquals(Arrays.asList("show", "clicked", "dismissed"), Recorder.showAndTap(ad, config, 0));
    }

    @Test
    public void reloadsDropEarlierWeightsAndAFailedOneBreaksTheEarlierAd() throws Exception {
        SplashAd.serve("m1", new JSONArray("[{\"dsp\":\"x\",\"weight\":80}]"));
        Recorder.load(adapter, Recorder.config("m1"));
        SplashAd.serve("m2", new JSONArray("[{\"dsp\":\"mimo\",\"weight\":50}]"));
        MMSplashAd ad = Recorder.load(adapter, Recorder.config("m2")).ad;
        // The m2 array holds only a mimo entry, and the x entry from m1 was not kept, so the list
        // is empty.
        assertEquals(Collections.emptyList(), ad.getDspWeightList());

        MMAdError error = Recorder.load(adapter, Recorder.config("nothing")).error;
        assertEquals(-300, error.errorCode);
        // The SDK's own code arrives as a string in externalErrorCode.
        assertEquals("40004", error.externalErrorCode);
        Recorder recorder = new Recorder();
        // Showing the ad from the earlier successful load now yields just an error event.
        ad.showAd(recorder);
        assertEquals(Collections.singletonList("error -300"), recorder.events);
    }
}
