/*
 * Runs a task inline when the caller is already on the main looper's thread, and otherwise posts
 * it to the given handler to run later.
 */
package com.xiaomi.ad.common.util;

import android.os.Handler;
import android.os.Looper;

public class AndroidUtils {
    public static void runOnMainThread(Handler handler, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
