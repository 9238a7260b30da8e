/*
 * Stand-in for PRDownloader (com.downloader), a download library that no registry here serves.
 * Written for this project from its callers, with only the members the app calls.
 */
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
