/*
 * Rebuilds the dashboard's quick-action dialog, closes the dialog this listener was given, then
 * starts CreateCompainActivity from the dashboard.
 */
package com.valberia.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenCreateComplaintListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        activity.setupProgressDialog();
        dialog.dismiss();
        activity.startActivity(new Intent(activity, CreateCompainActivity.class));
    }

    Dialog dialog;
    UserDashboardActivity activity;
}
