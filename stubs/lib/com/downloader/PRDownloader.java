/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: only the members the app
 * calls. download(url, dir, fileName) builds a request that, once started, fetches the URL with
 * OkHttp into dir/fileName.
 */
package com.downloader;

import okhttp3.OkHttpClient;

public final class PRDownloader {
    static final OkHttpClient CLIENT = new OkHttpClient();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
