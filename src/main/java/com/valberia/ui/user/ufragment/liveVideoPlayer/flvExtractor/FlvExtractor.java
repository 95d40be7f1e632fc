/*
 * Declares a public final class with no fields or methods.
 */
package com.valberia.ui.user.ufragment.liveVideoPlayer.flvExtractor;

public final class FlvExtractor {
}
