/*
 * Shows each worker's name, today's and total counts and profile picture, and narrows the list by
 * first name. It keeps two list references: allWorkers, the full list from the caller, and
 * filteredWorkers, which the rows and the item count read from. Both start as the same object. The
 * filter builds a subset from allWorkers, and publishResults swaps it into filteredWorkers and
 * redraws every row.
 */
package com.valberia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.responseModels.WorkerProgressResponse;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.circulerrImageView.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WorkerProgressAdapter extends RecyclerView.Adapter<WorkerProgressAdapter.MyViewHolder> implements Filterable {
    private List<WorkerProgressResponse.WorkerList> allWorkers;
    /**
     * Every position passed to onBindViewHolder indexes this list, not allWorkers.
     */
    private List<WorkerProgressResponse.WorkerList> filteredWorkers;
    private Context context;

    public WorkerProgressAdapter(Context context, List<WorkerProgressResponse.WorkerList> workers) {
        this.context = context;
        this.allWorkers = workers;
        this.filteredWorkers = workers;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivImage;
        public TextView tvName;
        public TextView tvTodayCount;
        public TextView tvTotalCount;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WorkerProgressResponse.WorkerList workerList = filteredWorkers.get(position);
        holder.tvName.setText(workerList.getFirstName());
        // A null count falls back to the zero string resource after the label, rather than
        // printing the word null.
        if (workerList.getToday() != null)
            holder.tvTodayCount.setText(context.getString(R.string.st_today_count) + " " + workerList.getToday());
        else
            holder.tvTodayCount.setText(context.getString(R.string.st_today_count) + " " + context.getString(R.string.st_zero));

        if (workerList.getTotal() != null)
            holder.tvTotalCount.setText(context.getString(R.string.st_total_count) + " " + workerList.getTotal());
        else
            holder.tvTotalCount.setText(context.getString(R.string.st_total_count) + " " + context.getString(R.string.st_zero));

        // Picture names are appended to a fixed base URL, and the placeholder shows while the
        // image loads.
        if (workerList.getProfilePicture() != null) {
            Picasso.get().load("https://media.example/profile/" + workerList.getProfilePicture()).placeholder(R.drawable.ic_user_pic).into(holder.ivImage);
        } else {
            // A recycled holder may still have a load pending from an earlier worker. Cancelling
            // it keeps that image from replacing the default picture set on the next line.
            Picasso.get().cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.ic_user_pic);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs this method on a worker thread, so it only reads allWorkers and
                // builds a new list instead of changing the adapter's fields.
                String charString = charSequence.toString();
                List<WorkerProgressResponse.WorkerList> resultList;

                if (charString.isEmpty()) {

                    // An empty query shows every worker. The result then refers to the very
                    // same list object as allWorkers.
                    resultList = allWorkers;
                } else {
                    // Keep workers whose first name contains the query, ignoring case
                    List<WorkerProgressResponse.WorkerList> filteredList = new ArrayList<>();
                    for (WorkerProgressResponse.WorkerList worker : allWorkers) {
                        // Both sides are lowercased, so the query "an" keeps "Anita" and "Johan"
                        // but drops "Ravi".
                        if (worker.getFirstName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(worker);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This runs on the UI thread after filtering, and the swap plus
                // notifyDataSetChanged make getItemCount and onBindViewHolder read the new list.
                filteredWorkers = (ArrayList<WorkerProgressResponse.WorkerList>) results.values;
                notifyDataSetChanged();
            }
        };

    }

    @Override
    public int getItemCount() {
        return filteredWorkers.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_worker_progress_layout, parent, false);
        // The font asset path joins three string resources, and the font is applied to the whole
        // inflated row before the holder binds its views.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) itemView);
        return new MyViewHolder(itemView);
    }
}
