// Stand-in of the bytedance ad SDK, an ad service that is not rebuilt here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TTAdSdk {
    static final Map<String, Map<String, Object>> SERVED = new HashMap<>();

    /** Puts an ad on the code id, with the extra info that its loads report. */
    public static void serve(String codeId, Map<String, Object> mediaExtraInfo) {
        SERVED.put(codeId, mediaExtraInfo);
    }

    public static TTAdSdk getAdManager() {
        return new TTAdSdk();
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
