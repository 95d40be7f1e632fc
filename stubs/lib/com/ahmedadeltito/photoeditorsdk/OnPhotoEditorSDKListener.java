/*
 * Stand-in for com.ahmedadeltito.photoeditorsdk.OnPhotoEditorSDKListener of the photo editor SDK
 * (a customised fork that no registry here serves): what the editor reports to its screen.
 */
package com.ahmedadeltito.photoeditorsdk;

public interface OnPhotoEditorSDKListener {

    /** A text on the image was tapped to be edited; it has been taken off the image. */
    void onEditTextChangeListener(String text, int colorCode);

    /** A view (text, image or brush stroke) was added; the count is of all added views. */
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    /** A view was removed (undo, delete, edit, clear); the count is of those left. */
    void onRemoveViewListener(int numberOfAddedViews);

    /** The user started moving a view or drawing a stroke. */
    void onStartViewChangeListener(ViewType viewType);

    /** The user stopped moving a view or drawing a stroke. */
    void onStopViewChangeListener(ViewType viewType);
}
