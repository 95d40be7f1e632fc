package com.valberia.ui.user.creative.markers;

/**
 * Identifies whether a particular layout manager contains any pre-cache specific functionality
 */
public interface HasPreCachingSupport {
}
