/*
 * Holds the four text views of a complaint comment row, which ButterKnife.bind fills from the row
 * view when the holder is built.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ComplaintCommentHolder extends RecyclerView.ViewHolder {

    TextView tvCommentBy;

    TextView tvComment;

    TextView tvCommentDate;

    TextView tvDelete;

    public ComplaintCommentHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

}
