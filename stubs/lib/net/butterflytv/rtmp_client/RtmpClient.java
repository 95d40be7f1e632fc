/*
 * Stand-in for the rtmp-client library (net.butterflytv.rtmp_client), which no registry here serves
 * and whose native RTMP code can't be had: a plain client that refuses to open, so that a stream
 * source fails the way an unreachable stream does.
 */
package net.butterflytv.rtmp_client;

import java.io.IOException;

public class RtmpClient {
    public void open(String url, boolean isPublisher) throws IOException {
        throw new IOException("RTMP is not available: " + url);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new IOException("RTMP stream is not open");
    }

    public void close() {
    }
}
