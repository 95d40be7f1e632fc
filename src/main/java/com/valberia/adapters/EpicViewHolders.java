package com.valberia.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder exposing the epic id text view; EpicViewHolders_ViewBinding assigns mEpicID.
 */
public class EpicViewHolders extends RecyclerView.ViewHolder{
    public TextView mEpicID;

    protected EpicViewHolders() {
        super(null);
    }
}
