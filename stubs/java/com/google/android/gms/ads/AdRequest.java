/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that no registry here
 * serves. Written for this project from its callers, with only the members the app calls: every ad
 * load reports "no fill" through the failure callback, on the main thread, so no ad ever shows.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
