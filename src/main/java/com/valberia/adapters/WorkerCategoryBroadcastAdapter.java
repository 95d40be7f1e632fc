/*
 * Lists worker categories for a broadcast, and tapping one opens AddBCRecieptActivity with the
 * chosen category plus the message and signature text given to the constructor. Like the plain
 * category adapter, it reads the caller's list by position when binding and again when a row is
 * clicked. It inflates the same worker_cat_row layout.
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
import com.valberia.ui.user.AddBCRecieptActivity;

import java.util.List;

public class WorkerCategoryBroadcastAdapter extends RecyclerView.Adapter<WorkerCategoryBroadcastAdapter.ViewHolder> {
    WorkerCategoryResponse.Datum currentDatum;
    private List<WorkerCategoryResponse.Datum> datums;
    private Context context;
    /**
     * The constructor replaces these defaults with whatever the caller passes, so every row
     * forwards the same message and signature.
     */
    String message="",signature="";
    public WorkerCategoryBroadcastAdapter(Context context,
                                          List<WorkerCategoryResponse.Datum> datums,String message,String signature) {
        this.datums = datums;
        this.context = context;
        this.message = message;
        this.signature = signature;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder,final int position) {

        currentDatum = datums.get(position);
        viewHolder.txtWorkerCat.setText(currentDatum.getName());
        viewHolder.llWorkerCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AddBCRecieptActivity.class);
                // All four extras use string-resource keys, and the id goes out as text, so 12
                // becomes "12".
                intent.putExtra(context.getString(R.string.st_cat_id),String.valueOf(datums.get(position).getId()));
                intent.putExtra(context.getString(R.string.st_cat_name),datums.get(position).getName());
                intent.putExtra(context.getString(R.string.st_msg),message);
                intent.putExtra(context.getString(R.string.st_chk_signature),signature);
                // With this flag, the current activity's result target moves to the new activity,
                // so a result set there goes back to whoever started the current activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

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
            // With a null parent the inflated row has no layout parameters, so they are set below
            // to full width and content height.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.worker_cat_row, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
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
