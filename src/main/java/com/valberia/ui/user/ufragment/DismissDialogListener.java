package com.valberia.ui.user.ufragment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it holds.
 * The dialog field must be assigned before the first click, or onClick throws on null.
 */
class DismissDialogListener implements View.OnClickListener {
    Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
