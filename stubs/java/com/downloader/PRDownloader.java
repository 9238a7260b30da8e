/*
 * Stand-in for PRDownloader (com.downloader), a download library that no registry here serves.
 * Written for this project from its callers, with only the members the app calls.
 * Downloads run on the shared engine (Transfer); every callback comes on the main thread.
 */
package com.downloader;

import java.util.HashMap;
import java.util.Map;

public final class PRDownloader {
    private static final Map<Integer, DownloadRequest> REQUESTS = new HashMap<>();
    private static int lastId;

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.resume();
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = REQUESTS.remove(downloadId);
        if (request != null) request.cancel();
    }

    static synchronized int add(DownloadRequest request) {
        REQUESTS.put(++lastId, request);
        return lastId;
    }

    static void remove(int downloadId) {
        REQUESTS.remove(downloadId);
    }
}
