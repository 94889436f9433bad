/*
 * Read-only record of one DSP's weight, optionally tied to a placement id; aq builds these from
 * JSON, and the two-argument constructor leaves placementId null.
 */
package com.xiaomi.ad.mediation.internal;

public class DspWeight {
    private String dsp;
    private String placementId;
    private long weight;

    public DspWeight(String dsp, long weight) {
        this.dsp = dsp;
        this.weight = weight;
    }

    public DspWeight(String dsp, String placementId, long weight) {
        this(dsp, weight);
        this.placementId = placementId;
    }

    public String getDsp() {
        return dsp;
    }

    public String getPlacementId() {
        return placementId;
    }

    public long getWeight() {
        return weight;
    }
}
