/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that no registry here
 * serves. Written for this project from its callers, with only the members the app calls: every ad
 * load reports "no fill" through the failure callback, on the main thread, so no ad ever shows.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
