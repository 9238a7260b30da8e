/*
 * Stand-in for PRDownloader (com.downloader), a download library that no registry here serves.
 * Written for this project from its callers, with only the members the app calls.
 */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
