package com.renrotor.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the video-data call at APIClient.BASE_URL: the page's title and thumbnail, the site it
 * came from ("facebook", ...) and one entry per file found.
 */
public class Response {

    @SerializedName("title")
    private String title;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("source")
    private String source;

    @SerializedName("medias")
    private List<Media> medias;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSource() {
        return source;
    }

    public List<Media> getMedias() {
        return medias;
    }

    /**
     * One downloadable file: quality is "hd" or "sd", extension such as "mp4".
     */
    public static class Media {

        @SerializedName("url")
        private String url;

        @SerializedName("quality")
        private String quality;

        @SerializedName("extension")
        private String extension;

        public String getUrl() {
            return url;
        }

        public String getQuality() {
            return quality;
        }

        public String getExtension() {
            return extension;
        }
    }
}
