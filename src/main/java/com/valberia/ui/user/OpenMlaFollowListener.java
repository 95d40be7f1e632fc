/*
 * Closes its dialog without rebuilding it, then opens MLAFollowActivity with the string extra
 * "dashboard" set to "false".
 */
package com.valberia.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenMlaFollowListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MLAFollowActivity.class).putExtra("dashboard","false"));
    }

    Dialog dialog;
    UserDashboardActivity activity;
}
