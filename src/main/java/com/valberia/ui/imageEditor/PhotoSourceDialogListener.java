/*
 * Turns the pick in the photo-source dialog into an action: item 0 opens the camera and item 1 the
 * image picker on activity, which must be set before the dialog is shown.
 */
package com.valberia.ui.imageEditor;

import android.content.DialogInterface;

/*
 * Command: specifies the behavior on option selection
 */
class PhotoSourceDialogListener implements DialogInterface.OnClickListener {

    PhotoEditorActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.openCamera();
                break;

            case 1:
                activity.openImagePicker();
                break;

            default:
                return;
        }
        dialog.dismiss();
    }
}
