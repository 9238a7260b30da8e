package com.renrotor.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /ajax/progress.php: success is 1 once the file is ready, and download_url then holds
 * its link.
 */
public class TiktokUrlModel {

    @SerializedName("success")
    private int success;

    @SerializedName("download_url")
    private String download_url;

    public int getSuccess() {
        return success;
    }

    public String getDownload_url() {
        return download_url;
    }
}
