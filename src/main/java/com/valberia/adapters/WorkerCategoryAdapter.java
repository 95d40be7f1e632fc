/*
 * Shows worker categories as a list of name rows, and tapping a row opens ProgressActivity for
 * that category. The adapter keeps the caller's list by reference. It reads the list by position
 * in onBindViewHolder and again inside each click listener, and getItemCount reports the list's
 * size.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.responseModels.WorkerCategoryResponse;
import com.valberia.workerPerformance.ProgressActivity;

import java.util.List;

public class WorkerCategoryAdapter extends RecyclerView.Adapter<WorkerCategoryAdapter.ViewHolder> {
    /**
     * Holds only the most recently bound item. Each bind overwrites it, and the click listener
     * does not read it.
     */
    WorkerCategoryResponse.Datum currentDatum;
    private List<WorkerCategoryResponse.Datum> datums;
    private Context context;

    public WorkerCategoryAdapter(Context context,
                                 List<WorkerCategoryResponse.Datum> datums) {
        this.datums = datums;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder,final int position) {
        currentDatum = datums.get(position);
        viewHolder.txtWorkerCat.setText(currentDatum.getName());
        viewHolder.llWorkerCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extras are keyed by string resources, and the id is sent as a String, so
                // the receiving activity must read them with the same keys and read the id as
                // text; for example, id 7 travels as "7".
                Intent intent=new Intent(context, ProgressActivity.class);
                intent.putExtra(context.getString(R.string.st_cat_id),String.valueOf(datums.get(position).getId()));
                intent.putExtra(context.getString(R.string.st_cat_name),datums.get(position).getName());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Inflating with a null parent leaves the row without layout parameters, which is why
            // the next step sets them to fill the list's width and wrap the content's height.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.worker_cat_row, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            // Any inflation failure still stops row creation, rethrown with the original exception
            // attached as its cause.
            throw new IllegalStateException("Unable to create worker category row", e);
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llWorkerCat;
        TextView txtWorkerCat;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }
}
