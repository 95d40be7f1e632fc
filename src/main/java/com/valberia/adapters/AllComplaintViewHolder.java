/*
 * Holds the views of one complaint row; ButterKnife.bind in the constructor fills every field
 * through AllComplaintViewHolder_ViewBinding, which writes them directly and so needs them
 * non-private.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class AllComplaintViewHolder extends RecyclerView.ViewHolder {
    TextView mTime;
    ImageView ivUser;
    TextView tvName;
    TextView mComlaintNumber;
    TextView tvSubject;
    TextView tvCountComments;
    TextView tvTag;
    TextView tvDescription;
    RelativeLayout linear_container;
    TextView tvComplaintStatus;
    TextView tvHighSeverity;
    LinearLayout cardConatiner;
    ImageView ivDeleteComplaint;
    TextView tvCreateType;


    public AllComplaintViewHolder(View view) {
        super(view);
        // Binding happens once per holder, when RecyclerView creates it, not on each bind.
        ButterKnife.bind(this, view);

    }


}
