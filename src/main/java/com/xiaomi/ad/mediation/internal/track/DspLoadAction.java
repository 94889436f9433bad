/*
 * Tracking record of one DSP load attempt: which DSP and position, any error code and message, and
 * one entry per returned ad; toString reports only how many of those entries are marked selected.
 */
package com.xiaomi.ad.mediation.internal.track;

import java.util.ArrayList;
import java.util.List;

public class DspLoadAction {
    public String dsp;
    public String adPositionId;
    public String errorCode;
    public String errorMessage;
    public final List<DspAd> ads = new ArrayList<>();

    public static class DspAd {
        public boolean isSelected;
    }

    @Override
    public String toString() {
        return "DspLoadAction{dsp=" + dsp + ", adPositionId=" + adPositionId + ", errorCode=" + errorCode
                + ", errorMessage=" + errorMessage + ", selected ads=" + ads.stream().filter(ad -> ad.isSelected).count() + "}";
    }
}
