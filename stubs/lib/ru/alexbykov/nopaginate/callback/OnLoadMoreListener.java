/*
 * Stand-in for the nopaginate library (ru.alexbykov.nopaginate), which no registry here serves:
 * the listener that is asked to load again after a failed page.
 */
package ru.alexbykov.nopaginate.callback;

public interface OnLoadMoreListener {
    void onRetry();
}
