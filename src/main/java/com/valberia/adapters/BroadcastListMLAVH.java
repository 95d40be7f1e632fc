/*
 * Holds the four text views of one row in the sent-and-received broadcast list, filled by
 * ButterKnife from itemView when the holder is built.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BroadcastListMLAVH extends RecyclerView.ViewHolder {
    TextView tvName;
    TextView tvfrom;
    TextView tvDate;
    TextView tvMsg;

    public BroadcastListMLAVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
