/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package com.valberia.ui.user.creative.markers;

public interface CanManagePlayback {
}
