/*
 * Holds the five views of a conference worker row for WorkerlistAdapter. ButterKnife.bind fills
 * them through WorkerListVH_ViewBinding, which maps, for example, ivImage to ivCPImage and
 * chkSelect to checkbox.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.utils.circulerrImageView.CircleImageView;

public class WorkerListVH extends RecyclerView.ViewHolder {
    CircleImageView ivImage;
    TextView tvName;
    TextView tvArea;
    AppCompatCheckBox chkSelect;
    TextView tvBoothNo;

    public WorkerListVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
