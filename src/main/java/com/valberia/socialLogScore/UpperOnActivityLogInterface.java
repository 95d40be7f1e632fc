/*
 * Declares one callback that takes two strings, a screen and a score.
 */
package com.valberia.socialLogScore;

public interface UpperOnActivityLogInterface {
    void onLogUpdate(String screen, String score);
}
