/*
 * Stand-in for com.ahmedadeltito.photoeditorsdk.ViewType of the photo editor SDK (a customised
 * fork that no registry here serves): the kinds of view the editor adds and reports.
 */
package com.ahmedadeltito.photoeditorsdk;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
