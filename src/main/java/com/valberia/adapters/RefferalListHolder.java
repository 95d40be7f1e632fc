/*
 * Holds a referral row's name, code and picture views, which ButterKnife.bind fills for
 * RefferalListAdapter to set directly.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class RefferalListHolder extends RecyclerView.ViewHolder {

    TextView tvMLAName;
    TextView tvRefferalCode;
    ImageView ivImage;

    public RefferalListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
