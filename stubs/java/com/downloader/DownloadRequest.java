/*
 * Stand-in for PRDownloader (com.downloader), a download library that no registry here serves.
 * Written for this project from its callers, with only the members the app calls.
 */
package com.downloader;

import java.io.File;

public class DownloadRequest implements Transfer.Listener {
    private final Transfer transfer;
    private int id;
    private boolean paused;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        transfer = new Transfer(url, new File(dirPath, fileName), this);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Returns the id that PRDownloader.pause / resume / cancel take. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        // Ids come from a running counter here; PRDownloader derives the id from url, dirPath and
        // fileName.
        id = PRDownloader.add(this);
        transfer.start();
        return id;
    }

    void pause() {
        if (paused) return;
        paused = true;
        transfer.stop();
        if (onPauseListener != null) Transfer.post(onPauseListener::onPause);
    }

    void resume() {
        if (!paused) return;
        paused = false;
        transfer.start();
    }

    void cancel() {
        transfer.cancel();
        if (onCancelListener != null) Transfer.post(onCancelListener::onCancel);
    }

    @Override
    public void onStart() {
        if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
    }

    @Override
    public void onProgress(long done, long total, float kbPerSecond) {
        if (onProgressListener != null) onProgressListener.onProgress(new Progress(done, total));
    }

    @Override
    public void onComplete() {
        PRDownloader.remove(id);
        if (onDownloadListener != null) onDownloadListener.onDownloadComplete();
    }

    @Override
    public void onError(int httpCode, String message) {
        PRDownloader.remove(id);
        // Connection and file failures also fill the server error message here; PRDownloader sets
        // it only for server errors.
        if (onDownloadListener != null) onDownloadListener.onError(new Error(message));
    }
}
