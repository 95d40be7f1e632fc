/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: why a download failed,
 * a server answer that was not 2xx or a connection/file error.
 */
package com.downloader;

public class Error {
    private final boolean serverError;
    private final String message;

    Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    public String getMessage() {
        return message;
    }
}
