/*
 * Feeds ExoPlayer raw bytes from an RTMP stream. The factory makes a new source on each
 * createDataSource call, and open connects the client to the DataSpec's URI and reports an unknown
 * length. Read copies bytes straight from the client, and close shuts the client down. Open must
 * come before read, and the URI is recorded only after a successful connect.
 */
package com.valberia.ui.user.ufragment.liveVideoPlayer;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

import net.butterflytv.rtmp_client.RtmpClient;

public class RtmpDataSource implements DataSource {
  public static class RtmpDataSourceFactory implements Factory {
    @Override public DataSource createDataSource() {
      return new RtmpDataSource();
    }
  }

  private final RtmpClient client;
  private Uri uri;

  public RtmpDataSource() {
    this.client = new RtmpClient();
  }

  @Override public void addTransferListener(TransferListener transferListener) {

  }

  @Override public void close() throws IOException {
    client.close();
  }

  @Override public Uri getUri() {
    return uri;
  }

  @Override public long open(DataSpec dataSpec) throws IOException {
    String dataStr = dataSpec.uri.toString();
    try {
      client.open(dataStr, false);
      uri = dataSpec.uri;
      return C.LENGTH_UNSET;

    } catch (Exception e) {
      e.printStackTrace();
      // Any failure is wrapped as an IOException, the only checked exception open declares, so the
      // player treats a failed connect as a load error.
      throw new IOException(e);
    }
  }

  @Override public int read(byte[] bytes, int offset, int length) throws IOException {
    return client.read(bytes, offset, length);
  }
}
