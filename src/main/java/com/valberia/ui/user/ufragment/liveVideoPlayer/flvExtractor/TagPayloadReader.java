package com.valberia.ui.user.ufragment.liveVideoPlayer.flvExtractor;

import com.google.android.exoplayer2.ParserException;

/* package */ abstract class TagPayloadReader {

  /**
   * Thrown when the format of the stream is not supported.
   */
  public static final class UnsupportedFormatException extends ParserException {}
}
