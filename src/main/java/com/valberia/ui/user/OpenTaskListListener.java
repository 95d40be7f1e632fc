/*
 * Rebuilds the dashboard's quick-action dialog, closes the one this listener holds, then opens
 * TaskActivity with the boolean extra redirectType set to false.
 */
package com.valberia.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valberia.taskSocial.TaskActivity;

class OpenTaskListListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        activity.setupProgressDialog();
        dialog.dismiss();
        activity.startActivity(new Intent(activity, TaskActivity.class).putExtra("redirectType",false));
    }

    Dialog dialog;
    UserDashboardActivity activity;
}
