/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that no registry here
 * serves. Written for this project from its callers, with only the members the app calls: every
 * interstitial load reports "No Fill" through the listener's onError, on the main thread.
 */
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No Fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
