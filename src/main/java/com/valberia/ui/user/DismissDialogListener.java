/*
 * Closes the dialog it holds when clicked, without rebuilding or navigating anywhere.
 */
package com.valberia.ui.user;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    Dialog dialog;
}
