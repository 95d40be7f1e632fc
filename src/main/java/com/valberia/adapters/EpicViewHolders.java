/*
 * Holds one RecyclerView row and, when constructed, has ButterKnife fill the public mEpicID
 * TextView from that row's view.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class EpicViewHolders extends RecyclerView.ViewHolder{
    public TextView mEpicID;

    protected EpicViewHolders(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
