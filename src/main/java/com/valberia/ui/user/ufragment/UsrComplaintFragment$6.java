package com.valberia.ui.user.ufragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valberia.ui.user.MLAFollowActivity;

class UsrComplaintFragment$6 implements View.OnClickListener {
    
    Dialog dialog;
    
    UsrComplaintFragment fragment;
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The dialog is dismissed first. "dashboard" is passed as the string "false", not a
        // boolean.
        this.fragment.startActivity(new Intent(this.fragment, MLAFollowActivity.class).putExtra("dashboard", "false"));
    }
    
}
