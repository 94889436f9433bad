/*
 * Receives the outcome of one load: the loaded ads on success, otherwise an error.
 */
package com.xiaomi.ad.mediation.internal.loader.load;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

public interface AdLoadListener<T> {
    void onLoadSuccess(List<T> ads);

    void onLoadError(MMAdError error);
}
