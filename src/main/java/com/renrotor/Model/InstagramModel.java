package com.renrotor.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the /allinone call: a list of videos, each with its file URL and thumbnail.
 */
public class InstagramModel {

    @SerializedName("video")
    private List<Video> video;

    public List<Video> getVideo() {
        return video;
    }

    public static class Video {

        @SerializedName("video")
        private String video;

        @SerializedName("thumbnail")
        private String thumbnail;

        public String getVideo() {
            return video;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
