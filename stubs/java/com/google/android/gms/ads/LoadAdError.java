/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that no registry here
 * serves. Written for this project from its callers, with only the members the app calls: every ad
 * load reports "no fill" through the failure callback, on the main thread, so no ad ever shows.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Posts a "no fill" answer to the main thread, as the service answers a load later. */
    public static void postNoFill(NoFillReceiver receiver) {
        LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> receiver.onNoFill(error));
    }

    public interface NoFillReceiver {
        void onNoFill(LoadAdError error);
    }
}
