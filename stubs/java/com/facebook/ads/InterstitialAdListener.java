/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that no registry here
 * serves. Written for this project from its callers, with only the members the app calls: every
 * interstitial load reports "No Fill" through the listener's onError, on the main thread.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
