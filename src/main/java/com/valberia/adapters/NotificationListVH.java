/*
 * Holds one notification row's message, date, time, container and remove icon. ButterKnife.bind
 * fills these package-private fields, and NotificationListAdapter reads them directly.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class NotificationListVH extends RecyclerView.ViewHolder {

    TextView tvMsg;
    TextView tvDate;
    TextView tvTime;
    RelativeLayout relative_Main;
    ImageView imgRemove;

    public NotificationListVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
