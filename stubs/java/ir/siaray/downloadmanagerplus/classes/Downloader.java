/*
 * Stand-in for ir.siaray.downloadmanagerplus, a download-manager library that no registry here
 * serves. Written for this project from its callers, with only the members the app calls.
 * getInstance gives a fresh request builder; the downloads themselves are kept by token in a
 * static map, so any later instance with the same token sees and steers the same download.
 * The transfer runs on the engine shared with the PRDownloader stand-in (com.downloader.Transfer)
 * and goes into Environment.getExternalStoragePublicDirectory(dir)/fileName. The settings meant
 * for the system download manager (notification, roaming, metered, scanning...) are accepted and
 * have no effect here.
 */
package ir.siaray.downloadmanagerplus.classes;

import android.content.Context;
import android.os.Environment;

import com.downloader.Transfer;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Downloader {

    private static final Map<String, Download> DOWNLOADS = new HashMap<>();
    private static int lastId;

    private String url;
    private String token;
    private String dir;
    private String fileName;
    private DownloadListener listener;

    private Downloader() {
    }

    public static Downloader getInstance(Context context) {
        return new Downloader();
    }

    public Downloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public Downloader setToken(String token) {
        this.token = token;
        return this;
    }

    public Downloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public Downloader setDestinationDir(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
        return this;
    }

    public Downloader setKeptAllDownload(boolean kept) {
        return this;
    }

    public Downloader setAllowedOverRoaming(boolean allowed) {
        return this;
    }

    public Downloader setAllowedOverMetered(boolean allowed) {
        return this;
    }

    public Downloader setVisibleInDownloadsUi(boolean visible) {
        return this;
    }

    public Downloader setScanningByMediaScanner(boolean scan) {
        return this;
    }

    public Downloader setDescription(String description) {
        return this;
    }

    public Downloader setNotificationTitle(String title) {
        return this;
    }

    public Downloader setNotificationVisibility(int visibility) {
        return this;
    }

    public Downloader setAllowedNetworkTypes(int types) {
        return this;
    }

    public DownloadStatus getStatus(String token) {
        Download download = DOWNLOADS.get(token);
        return download == null ? DownloadStatus.NONE : download.status;
    }

    /** Starts this token's download afresh (a previous one under the token is dropped). */
    public void start() {
        Download old = DOWNLOADS.get(token);
        if (old != null) old.transfer.stop();
        DownloadItem item = new DownloadItem();
        item.setUri(url);
        item.setTitle(fileName);
        item.setToken(token);
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), fileName);
        Download download = new Download(++lastId, item, url, file);
        download.listener = listener;
        DOWNLOADS.put(token, download);
        download.transfer.start();
    }

    public void pause() {
        Download download = find();
        if (download == null || (download.status != DownloadStatus.RUNNING && download.status != DownloadStatus.PENDING)) return;
        download.transfer.stop();
        download.status = DownloadStatus.PAUSED;
        Transfer.post(() -> {
            if (download.listener != null)
                download.listener.onPause(download.id, DownloadReason.PAUSED_BY_USER, (int) download.transfer.done, download.transfer.percent(), download.item);
        });
    }

    /** Continues a paused download from the bytes it has. */
    public void resume() {
        Download download = find();
        if (download == null || download.status != DownloadStatus.PAUSED) return;
        download.status = DownloadStatus.RUNNING;
        download.transfer.start();
    }

    /** Stops the download and deletes its partial file; a finished file is kept. */
    public void cancel(String token) {
        this.token = token;
        Download download = find();
        if (download == null) return;
        if (download.status == DownloadStatus.SUCCESSFUL) download.transfer.stop();
        else download.transfer.cancel();
        download.status = DownloadStatus.CANCELED;
        Transfer.post(() -> {
            if (download.listener != null)
                download.listener.onCancel(download.id, (int) download.transfer.done, download.item);
        });
    }

    /** Sends this token's further reports to this instance's listener. */
    public void showProgress() {
        find();
    }

    public long getDownloadedBytes() {
        Download download = DOWNLOADS.get(token);
        return download == null ? 0 : download.transfer.done;
    }

    public long getTotalBytes() {
        Download download = DOWNLOADS.get(token);
        return download == null ? 0 : Math.max(0, download.transfer.total);
    }

    public long getDownloadPercent() {
        Download download = DOWNLOADS.get(token);
        return download == null ? 0 : download.transfer.percent();
    }

    /** This token's download, now reporting to this instance's listener if it has one. */
    private Download find() {
        Download download = DOWNLOADS.get(token);
        if (download != null && listener != null) download.listener = listener;
        return download;
    }

    private static class Download implements Transfer.Listener {
        final int id;
        final DownloadItem item;
        final Transfer transfer;
        DownloadListener listener;
        DownloadStatus status = DownloadStatus.PENDING;

        Download(int id, DownloadItem item, String url, File file) {
            this.id = id;
            this.item = item;
            this.transfer = new Transfer(url, file, this);
        }

        @Override
        public void onStart() {
            status = DownloadStatus.RUNNING;
        }

        @Override
        public void onProgress(long done, long total, float kbPerSecond) {
            status = DownloadStatus.RUNNING;
            if (listener != null) listener.onRunning(total > 0 ? (int) (done * 100 / total) : 0, (int) total, (int) done, kbPerSecond, item);
        }

        @Override
        public void onComplete() {
            status = DownloadStatus.SUCCESSFUL;
            if (listener != null) listener.onComplete(id, item);
        }

        @Override
        public void onError(int httpCode, String message) {
            status = DownloadStatus.FAILED;
            if (listener != null)
                listener.onFail(id, httpCode > 0 ? DownloadReason.HTTP_ERROR : DownloadReason.CONNECTION_ERROR, (int) transfer.done, transfer.percent(), item);
        }
    }
}
