/*
 * Abstract base for splash ads. Subclasses supply showAd, while this class fixes the ad type and
 * builds a tracking record marked as selected. It forwards show, click, dismiss and error events
 * to an optional interaction listener and records VIEW, CLICK, CLOSE and SKIP through
 * trackInteraction. Every notify method tolerates a missing listener.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;
import com.xiaomi.ad.mediation.sdk.aa;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Map;

public abstract class MMSplashAd extends aa {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setAdInteractionListener is called; events before then are still tracked but
     * reach no listener.
     */
    protected SplashAdInteractionListener mAdInteractionListener;

    public interface SplashAdInteractionListener extends AdLoadAndShowInteractionListener {
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        // If PatchProxy reports the call as supported, its result is returned in place of a new
        // record.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1021, new Class[0], DspLoadAction.DspAd.class);
        if (result.isSupported) {
            return (DspLoadAction.DspAd) result.result;
        }
        DspLoadAction.DspAd ad = new DspLoadAction.DspAd();
        // Only isSelected is set; every other field keeps its default.
        ad.isSelected = true;
        return ad;
    }

    public MMSplashAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    @Override
    public String getAdType() {
        return "AD_TYPE_SPLASH_NEW";
    }

    public Map<String, Object> getMediaExtraInfo() {
        // Returns null unless a subclass overrides it, so callers must handle null.
        return null;
    }

    /**
     * Subclasses receive the listener here; callbacks go through the notify methods only after it
     * is stored in mAdInteractionListener.
     */
    public abstract void showAd(SplashAdInteractionListener splashAdInteractionListener);

    public void notifyAdShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mAdInteractionListener != null) {
            this.mAdInteractionListener.onAdShow();
        }
        // Tracking happens after the listener call and whether or not a listener is set.
        trackInteraction("VIEW");
    }

    public void notifyAdClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mAdInteractionListener != null) {
            this.mAdInteractionListener.onAdClicked();
        }
        trackInteraction("CLICK");
    }

    public void notifyAdDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mAdInteractionListener != null) {
            this.mAdInteractionListener.onAdDismissed();
        }
        trackInteraction("CLOSE");
    }

    public void notifyAdSkip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skip has no listener callback; it is only tracked.
        trackInteraction("SKIP");
    }

    public void notifyAdError(MMAdError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1025, new Class[]{MMAdError.class}, Void.TYPE).isSupported) {
            return;
        }
        // Errors are only forwarded; no interaction is tracked for them.
        if (this.mAdInteractionListener != null) {
            this.mAdInteractionListener.onError(error);
        }
    }

    public void setAdInteractionListener(SplashAdInteractionListener listener) {
        // Replaces any earlier listener; passing null silences callbacks but not tracking.
        this.mAdInteractionListener = listener;
    }
}
