package com.xiaomi.ad.common.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A single thread, so handed results run one at a time, in order.
 */
public class e {
    /** The one background thread that load results are handed to. */
    public static final Executor b = Executors.newSingleThreadExecutor();
}
