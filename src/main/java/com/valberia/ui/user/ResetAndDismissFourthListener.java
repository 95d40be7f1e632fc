/*
 * Rebuilds the dashboard's quick-action dialog first, then dismisses the dialog this listener
 * holds; no screen is opened.
 */
package com.valberia.ui.user;

import android.app.Dialog;
import android.view.View;

class ResetAndDismissFourthListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        activity.setupProgressDialog();
        dialog.dismiss();
    }

    Dialog dialog;
    UserDashboardActivity activity;
}
