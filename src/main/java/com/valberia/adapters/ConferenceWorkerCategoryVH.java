/*
 * Holds the card, checkbox and name views of one conference worker category row. The constructor
 * has ButterKnife fill the three public fields from the row view, so they are set before the
 * adapter binds any data.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ConferenceWorkerCategoryVH extends RecyclerView.ViewHolder {

    public CardView mContainer;
    public CheckBox mChkSelected;
    public TextView mCatgoryName;

    public ConferenceWorkerCategoryVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

}
