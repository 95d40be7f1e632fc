/*
 * Declares a package-private final class with no fields or methods.
 */
package com.valberia.ui.user.ufragment.liveVideoPlayer.flvExtractor;

final class VideoTagPayloadReader {
}
