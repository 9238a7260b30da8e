/*
 * Stand-in for ir.siaray.downloadmanagerplus, a download-manager library that no registry here
 * serves. Written for this project from its callers, with only the members the app calls.
 */
package ir.siaray.downloadmanagerplus.model;

public class DownloadItem {
    private String uri;
    private String title;
    private String token;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
