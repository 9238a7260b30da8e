/*
 * Stand-in for ir.siaray.downloadmanagerplus, a download-manager library that no registry here
 * serves. Written for this project from its callers, with only the members the app calls.
 */
package ir.siaray.downloadmanagerplus.enums;

public enum DownloadStatus {
    /** No download is known for the token. */
    NONE, PENDING, RUNNING, PAUSED, SUCCESSFUL, FAILED, CANCELED
}
