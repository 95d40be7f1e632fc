package com.valberia.ui.user.creative.markers;

/**
 * A marker to identify whether a particular class/component
 * has a title.
 */
public interface HasTitle {
}
