package com.renrotor.Activity.WhatsappStatus.WhatsApp.Model;

import android.net.Uri;

/**
 * One status found in the status folder or the granted tree. path is the file path below
 * Android 11 and the document URI string from Android 11 on.
 */
public class StatusModel {

    private String name;
    private Uri uri;
    private String path;
    private String filename;
    private String pack;

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }
}
