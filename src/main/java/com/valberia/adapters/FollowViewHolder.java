/*
 * Holds one follow-list row's views. The constructor hands itself to ButterKnife.bind, which runs
 * FollowViewHolder_ViewBinding to fill all six fields from the row layout.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class FollowViewHolder extends RecyclerView.ViewHolder {
    public TextView mName;
    public ImageView mPic;
    public TextView mCount;
    public TextView mFollow;
    LinearLayout mLinearItem;
    ImageView ivSelected;

    public FollowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
