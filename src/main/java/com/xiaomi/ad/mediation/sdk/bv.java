package com.xiaomi.ad.mediation.sdk;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.Map;

public class bv {
    /** The slot of the config's position, accepting an image of the screen's size in pixels. */
    public static AdSlot a(Context context, AdInternalConfig config, String adType) {
        // Pixels, not dp: the whole screen is the accepted image size.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSlot.Builder()
                .setCodeId(config.adPositionId)
                .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
                .build();
    }

    /** The eCPM in the "price" entry of an ad's extra info, 0 when there is none. */
    public static double a(Map<String, Object> mediaExtraInfo) {
        Object price = mediaExtraInfo == null ? null : mediaExtraInfo.get("price");
        // Any Number counts, so an Integer 150 gives 150.0; a price stored as a string gives 0.
        return price instanceof Number ? ((Number) price).doubleValue() : 0;
    }
}
