/*
 * Holds the picture and four text views of one row in the list that BroadcastListAdapter binds;
 * ButterKnife fills all five fields from itemView on construction.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.utils.circulerrImageView.CircleImageView;

public class BroadcastListVH extends RecyclerView.ViewHolder {
    CircleImageView ivImage;
    TextView tvName;
    TextView tvFrom;
    TextView tvDate;
    TextView tvMsg;

    public BroadcastListVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
