package com.valberia.ui.user.ufragment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it holds. The field must be set before a click.
 */
class UsrComplaintFragment$5 implements View.OnClickListener {
    
    Dialog dialog;
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
    
}
