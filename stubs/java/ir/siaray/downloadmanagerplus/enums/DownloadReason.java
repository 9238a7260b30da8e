/*
 * Stand-in for ir.siaray.downloadmanagerplus, a download-manager library that no registry here
 * serves. Written for this project from its callers, with only the members the app calls.
 */
package ir.siaray.downloadmanagerplus.enums;

public enum DownloadReason {
    PAUSED_BY_USER, HTTP_ERROR, CONNECTION_ERROR
}
