/*
 * Checks that a TencentAdSplashLoaderAdapter ad takes the served eCPM as its weight, that a
 * dismissal is tracked as a skip only when the skip view is tapped in a showing without a click,
 * and that an unserved position fails with -100 and the SDK's code as a string.
 */
package com.xiaomi.ad.mediation.tencent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.ads.splash.SplashAD;
import com.xiaomi.ad.mediation.Recorder;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TencentAdSplashLoaderAdapterTest {
    private final TencentAdSplashLoaderAdapter adapter = new TencentAdSplashLoaderAdapter(RuntimeEnvironment.getApplication(), "media");

    @Test
    public void loadsTheAdWeightedByItsEcpmAndOnlyAnEarlyUnclickedDismissalIsASkip() throws Exception {
        SplashAD.serve("t1", 95);
        AdInternalConfig config = Recorder.config("t1");
        MMSplashAd ad = Recorder.load(adapter, config).ad;
        assertEquals(95, ad.getWeight());

        assertEquals(Arrays.asList("show", "clicked", "dismissed"), Recorder.showAndTap(ad, config, 0));
        // A new showing forgets the earlier click.
        assertEquals(Arrays.asList("show", "dismissed"), Recorder.showAndTap(ad, config, 1));
        ad.showAd(new Recorder());
        // Lets the splash run out without any tap, so its close is tracked with no SKIP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Three showings: tapped (CLICK), skipped (SKIP) and timed out, each ending in CLOSE.
        assertEquals(Arrays.asList("VIEW", "CLICK", "CLOSE", "VIEW", "SKIP", "CLOSE", "VIEW", "CLOSE"), Recorder.tracked());
    }

    @Test
    public void unservedPositionGivesMinus100WithTheSdkCode() throws Exception {
        Recorder recorder = Recorder.load(adapter, Recorder.config("nothing"));
        assertEquals(-100, recorder.error.errorCode);
        assertEquals("5004", recorder.error.externalErrorCode);
    }
}
