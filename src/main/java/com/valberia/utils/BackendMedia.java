package com.valberia.utils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A media file's address for the downloads the app makes itself (URLConnection): with the
 * backend.url setting, as in RetrofitClient, the file is asked of that server instead of the
 * media host.
 */
public final class BackendMedia {
    private BackendMedia() {
    }

    public static URL url(String address) throws MalformedURLException {
        URL url = new URL(address);
        String backend = System.getProperty("backend.url");
        if (backend == null)
            return url;
        URL server = new URL(backend);
        return new URL(server.getProtocol(), server.getHost(), server.getPort(), url.getFile());
    }
}
