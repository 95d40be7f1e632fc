/*
 * Holds a log row's from and to text views, which ButterKnife.bind fills through
 * LogViewHolder_ViewBinding.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class LogViewHolder extends RecyclerView.ViewHolder {
    TextView textFrom;
    TextView textTo;

    public LogViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
