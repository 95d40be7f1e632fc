/*
 * Stand-in for ARVI (com.arthurivanets.arvi), which no registry here serves: the playback settings
 * that the list hands to each playable item (whether a video starts again when it ends).
 */
package com.arthurivanets.arvi;

public final class Config {
    private final boolean looping;

    private Config(Builder builder) {
        this.looping = builder.looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public static final class Builder {
        private boolean looping;

        public Builder looping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
