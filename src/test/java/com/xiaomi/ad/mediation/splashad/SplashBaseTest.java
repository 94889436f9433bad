/*
 * Tests the MMSplashAd base through an anonymous subclass whose showAd does nothing, so each
 * notify call is driven directly. It checks which events reach the listener and which actions get
 * tracked, that a hot-patch redirect replaces exactly the methods whose numbers it claims, and
 * that ToutiaoAdSplashLoaderAdapter fails a load lacking an activity or a container with -200. The
 * redirect is static, so removePatch clears it after every test.
 */
package com.xiaomi.ad.mediation.splashad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Recorder;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdSplashLoaderAdapter;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashBaseTest {
    private final MMSplashAd ad = new MMSplashAd(RuntimeEnvironment.getApplication(), Recorder.config("pos")) {
        @Override
        public void showAd(SplashAdInteractionListener listener) {
        }
    };
    private final Recorder recorder = new Recorder();

    /**
     * A redirect that claims a single method number and makes that method yield patchResult.
     */
    private static ChangeQuickRedirect claiming(int methodNumber, Object patchResult) {
        return new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(int number) {
                return number == methodNumber;
            }

            @Override
            public Object accessDispatch(Object current, Object[] args) {
                return patchResult;
            }
        };
    }

    @After
    public void removePatch() {
        // changeQuickRedirect is static; left set, it would patch the ads of later tests too.
        MMSplashAd.changeQuickRedirect = null;
    }

    @Test
    public void interactionsReachTheListenerThenAreTracked() {
        ad.setAdInteractionListener(recorder);
        ad.notifyAdShow();
        ad.notifyAdClicked();
        // The skip is tracked but, as the next assertion shows, sends the listener no callback.
        ad.notifyAdSkip();
        ad.notifyAdDismissed();
        ad.notifyAdError(new MMAdError(-300));
        assertEquals(Arrays.asList("show", "clicked", "dismissed", "error -300"), recorder.events);
        // Five notify calls track four actions: the error reaches the listener but is not tracked.
        assertEquals(Arrays.asList("VIEW", "CLICK", "SKIP", "CLOSE"), Recorder.tracked());

        ad.setAdInteractionListener(null);
        ad.notifyAdShow();
        // With no listener the show is still tracked: the four earlier actions plus this VIEW make
        // 5.
        assertEquals(5, Recorder.tracked().size());
    }

    @Test
    public void hotPatchReplacesTheMethodsItClaims() {
        // Unpatched, the base marks its tracking entry as selected.
        assertTrue(ad.generateTrackAd().isSelected);
        DspLoadAction.DspAd patched = new DspLoadAction.DspAd();
        MMSplashAd.changeQuickRedirect = claiming(1021, patched);
        // The claimed 1021 covers generateTrackAd, so the patch's object comes back as it is.
        assertSame(patched, ad.generateTrackAd());

        MMSplashAd.changeQuickRedirect = claiming(1022, null);
        ad.setAdInteractionListener(recorder);
        // The claimed 1022 covers notifyAdShow, which now runs the patch instead, so only the
        // click reaches the listener.
        ad.notifyAdShow();
        ad.notifyAdClicked();
        assertEquals(Collections.singletonList("clicked"), recorder.events);
    }

    @Test
    public void loadWithoutActivityOrContainerAnswersMinus200AndAsksNoSdk() throws Exception {
        // A served position: a load that reached the SDK would answer with an ad at once.
        TTAdSdk.serve("served", Collections.emptyMap());
        MMAdSplashLoaderAdapter adapter = new ToutiaoAdSplashLoaderAdapter(RuntimeEnvironment.getApplication(), "media");
        AdInternalConfig noActivity = Recorder.config("served");
        noActivity.setSplashActivity(null);
        AdInternalConfig noContainer = Recorder.config("served");
        noContainer.setSplashContainer(null);
        // Either piece missing on its own is enough to get the -200 answer.
        for (AdInternalConfig config : new AdInternalConfig[]{noActivity, noContainer}) {
            Recorder recorder = Recorder.load(adapter, config);
            assertEquals(Collections.singletonList("error -200"), recorder.events);
            assertEquals("splash activity or container is null", recorder.error.errorMessage);
        }
    }
}
