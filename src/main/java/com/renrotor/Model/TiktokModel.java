package com.renrotor.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /ajax/download.php: whether the link was taken, and the id to poll progress.php with.
 */
public class TiktokModel {

    @SerializedName("success")
    private boolean success;

    @SerializedName("id")
    private String id;

    public boolean getSuccess() {
        return success;
    }

    public String getId() {
        return id;
    }
}
