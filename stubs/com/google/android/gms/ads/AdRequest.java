// Stand-in for the Google Mobile Ads SDK, which no registry here serves; only the members the app
// calls. There is no ad server here, so every load ends as offline: no fill, reported later.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Reports a failed load to whichever listener is set once the calling code has returned. */
    static void reportNoFill(final Supplier<AdListener> listenerSource) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = listenerSource.get();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
