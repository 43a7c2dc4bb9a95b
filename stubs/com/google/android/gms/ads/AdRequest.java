// Stand-in for Google's AdMob SDK, which is not rebuilt here. There is no ad server: a load reports
// failure with ERROR_CODE_NO_FILL unless a test sets fill. Results are posted to the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Off by default; only a test sets it, and then every load reports loaded. */
    public static boolean fill = false;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Posts the load's result to the listener that is set when the main looper runs it. */
    static void report(Supplier<AdListener> listener) {
        post(() -> {
            if (fill) {
                listener.get().onAdLoaded();
            } else {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
