/*
 * Refills a weight list from a JSON array of dsp, placementId and weight objects.
 */
package com.xiaomi.ad.mediation.sdk;

import com.xiaomi.ad.mediation.internal.DspWeight;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class aq {
    /** Replaces the weights with those of the array's {"dsp", "placementId", "weight"} objects. */
    public static void a(List<DspWeight> weights, JSONArray jsonArray) {
        // Clearing first means a null array leaves the list empty and a reload drops every earlier
        // entry.
        weights.clear();
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            // Missing keys fall back through opt* to an empty string or 0, so
            // {"dsp":"x","weight":80} gives dsp "x", placementId "" and weight 80.
            weights.add(new DspWeight(item.optString("dsp"), item.optString("placementId"), item.optLong("weight")));
        }
    }
}
