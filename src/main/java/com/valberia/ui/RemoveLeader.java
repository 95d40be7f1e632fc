/*
 * Callback that asks the implementer to remove the entry at a given position.
 */
package com.valberia.ui;

public interface RemoveLeader {
    void removeAt(int position);
}
