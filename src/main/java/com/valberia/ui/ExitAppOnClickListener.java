/*
 * When any dialog button is pressed, calls finishAffinity on the held activity, closing it and the
 * task's activities below it.
 */
package com.valberia.ui;

import android.content.DialogInterface;

class ExitAppOnClickListener implements DialogInterface.OnClickListener {
    OtpVerificationActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
