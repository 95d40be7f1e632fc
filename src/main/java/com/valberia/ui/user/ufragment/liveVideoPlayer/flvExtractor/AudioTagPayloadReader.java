package com.valberia.ui.user.ufragment.liveVideoPlayer.flvExtractor;

/* package */ final class AudioTagPayloadReader {
}
