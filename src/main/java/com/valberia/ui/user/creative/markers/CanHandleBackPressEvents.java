package com.valberia.ui.user.creative.markers;

/**
 * Identifies whether a fragment handles the Back press event
 */
public interface CanHandleBackPressEvents {
}
