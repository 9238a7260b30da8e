package com.renrotor.Model;

import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

/**
 * One row of the progress list: the link, title and token of a queued DownloadItem, plus the
 * status and percent that the row's download listener last reported.
 */
public class FileItem {

    private final String uri;
    private final String title;
    private final String token;
    private DownloadStatus downloadStatus;
    private int percent;

    public FileItem(DownloadItem downloadItem) {
        this.uri = downloadItem.getUri();
        this.title = downloadItem.getTitle();
        this.token = downloadItem.getToken();
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    /**
     * A queued link carries no size, so this is 0 until the download itself reports bytes.
     */
    public long getFileSize() {
        return 0;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
