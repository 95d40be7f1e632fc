/*
 * Stand-in for ARVI (com.arthurivanets.arvi), which no registry here serves: a list whose items play
 * video, and how it chooses the items that play.
 */
package com.arthurivanets.arvi.widget;

public interface PlayableItemsContainer {

    enum AutoplayMode {
        /** Only the item most in view plays (at least half of it shown); the others are stopped. */
        ONE_AT_A_TIME
    }

    void setAutoplayMode(AutoplayMode autoplayMode);

    /** Plays the items the autoplay mode chooses, now and after each scroll. */
    void startPlayback();

    /** Pauses every item until startPlayback() is called again. */
    void pausePlayback();

    /** Stops every item and frees its player. */
    void releasePlayback();
}
