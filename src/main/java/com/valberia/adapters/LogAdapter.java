/*
 * Lists log entries, putting each entry's from-user and to-user strings into a two-field row
 * inflated from view_logs.
 */
package com.valberia.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.responseModels.ComplaintDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<LogViewHolder> {

    private List<ComplaintDetailsResponse.Log> logs = new ArrayList<>();
    Context context;

    public LogAdapter(Context context, List<ComplaintDetailsResponse.Log> logs) {
        this.context = context;
        // The given list replaces the empty default and is kept by reference. Passing null makes
        // getItemCount throw.
        this.logs = logs;
    }

    @Override
    public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {

        ComplaintDetailsResponse.Log data = logs.get(position);
        // TextUtils.isEmpty treats null and "" alike. The else branch clears the field so a
        // recycled row never keeps the previous entry's name.
        if (!TextUtils.isEmpty(data.getFromUser())) {
            holder.textFrom.setText(data.getFromUser());
        } else {
            holder.textFrom.setText("");
        }
        if (!TextUtils.isEmpty(data.getToUser())) {
            holder.textTo.setText(data.getToUser());
        } else {
            holder.textTo.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the adapter's own context with attachToRoot false, leaving attachment to
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_logs, parent, false);

        return new LogViewHolder(itemView);
    }


}
