/*
 * Rebuilds the dashboard's quick-action dialog, closes the dialog this listener was given, then
 * starts WritePostActivity from the dashboard.
 */
package com.valberia.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenWritePostListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        activity.setupProgressDialog();
        dialog.dismiss();
        activity.startActivity(new Intent(activity, WritePostActivity.class));
    }

    UserDashboardActivity activity;
    Dialog dialog;
}
