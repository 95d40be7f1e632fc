/*
 * Declares a package-private final subclass of TagPayloadReader that adds no members.
 */
package com.valberia.ui.user.ufragment.liveVideoPlayer.flvExtractor;

final class ScriptTagPayloadReader extends TagPayloadReader {
}
