/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: the listener the app
 * hands to DownloadRequest.
 */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
