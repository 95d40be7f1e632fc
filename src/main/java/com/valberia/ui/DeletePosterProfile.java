/*
 * Declares two callbacks, onDeleteItem and onDeleteFailed, each taking an item position.
 */
package com.valberia.ui;

public interface DeletePosterProfile {
    public void onDeleteItem(int position);
    public void onDeleteFailed(int position);
}
