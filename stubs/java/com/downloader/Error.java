/*
 * Stand-in for PRDownloader (com.downloader), a download library that no registry here serves.
 * Written for this project from its callers, with only the members the app calls.
 */
package com.downloader;

public class Error {
    private final String serverErrorMessage;

    Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
