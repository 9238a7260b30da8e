/*
 * Stand-in for ir.siaray.downloadmanagerplus, a download-manager library that no registry here
 * serves. Written for this project from its callers, with only the members the app calls.
 * Every callback comes on the main thread.
 */
package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

public interface DownloadListener {
    void onComplete(int id, DownloadItem downloadItem);

    void onPause(int id, DownloadReason reason, int downloadedBytes, int progress, DownloadItem downloadItem);

    void onPending(int id, int downloadedBytes, int progress, DownloadItem downloadItem);

    void onFail(int id, DownloadReason reason, int downloadedBytes, int progress, DownloadItem downloadItem);

    void onCancel(int id, int downloadedBytes, DownloadItem downloadItem);

    void onRunning(int percent, int totalBytes, int downloadedBytes, float downloadSpeed, DownloadItem downloadItem);
}
