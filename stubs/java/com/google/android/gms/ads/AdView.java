/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that no registry here
 * serves. Written for this project from its callers, with only the members the app calls: every ad
 * load reports "no fill" through the failure callback, on the main thread, so no ad ever shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot that stays empty: its loads get no fill. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
        LoadAdError.postNoFill(error -> { });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
