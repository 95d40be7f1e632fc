/*
 * Shows a searchable table of workers with a row number, first name, today's count and total
 * count, and reports the summed counts to two listeners. Rows come from filteredWorkers, which
 * starts as the full list and is replaced by getFilter's results. The sums always come from the
 * full list. Both listeners must be set before the first bind, and the sums are pushed again on
 * every bind.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.responseModels.WorkerProgressListResponse.WorkerList;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;

import java.util.ArrayList;
import java.util.List;

public class NewWorkerProgressAdapter extends RecyclerView.Adapter<NewWorkerProgressAdapter.MyViewHolder> implements Filterable {
    /**
     * The full list, used as the source for filtering and for the summed counts; it is kept by
     * reference from the caller.
     */
    private List<WorkerList> workers;
    private Context context;
    private AppPreferences prefs;
    /**
     * The rows currently displayed. This is the same object as workers until a filter publishes
     * results.
     */
    private List<WorkerList> filteredWorkers;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSno;
        public TextView tvName;
        public TextView tvTodayCount;
        public TextView tvTotalCount;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public NewWorkerProgressAdapter(Context context, List<WorkerList> workers) {
        this.context = context;
        this.workers = workers;
        this.filteredWorkers = workers;
        prefs = AppPreferences.create(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.worker_progress_row, parent, false);
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(),
                context.getString(R.string.st_fonts)
                        + context.getResources().getString(R.string.font_type)
                        + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) itemView);
        return new MyViewHolder(itemView);
    }

    /**
     * Holds only the most recently bound worker and is overwritten on each bind.
     */
    WorkerList currentWorker;

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        currentWorker = filteredWorkers.get(position);
        holder.txtSno.setText("");
        holder.tvName.setText(currentWorker.getFirstName());
        if (currentWorker.getToday() != null) {
            holder.tvTodayCount.setText(currentWorker.getToday() + "");
        } else {
            holder.tvTodayCount.setText(context.getString(R.string.st_zero));
        }

        if (currentWorker.getTotal() != null) {
            holder.tvTotalCount.setText(currentWorker.getTotal() + "");
        } else {
            holder.tvTotalCount.setText(context.getString(R.string.st_zero));
        }
        // Row numbers are one-based positions in the filtered list, so position 0 shows "1" and
        // numbering restarts from 1 after filtering.
        holder.txtSno.setText((position + 1) + "");

        // The sums skip null totals and cover all workers, not just the filtered ones: totals 3,
        // null and 5 give 8. A null totalListener throws NullPointerException at the call below.
        int result = 0;
        for (int i = 0; i < workers.size(); i++) {
            if (workers.get(i).getTotal() != null) {
                result = result + workers.get(i).getTotal();
            }
        }
        totalListener.onTotalCount(result);
        int resultToday = 0;
        for (int i = 0; i < workers.size(); i++) {
            if (workers.get(i).getToday() != null) {
                resultToday = resultToday + workers.get(i).getToday();
            }
        }
        todayListener.onTodayCount(resultToday);
    }

    onDataSent totalListener;
    onDataSent1 todayListener;

    public void setTodayListener(onDataSent1 todayListener){
        this.todayListener = todayListener;
    }

    public void setTotalListener(onDataSent totalListener) {
        this.totalListener = totalListener;
    }

    public interface onDataSent {
        /**
         * The adapter ignores the returned int.
         */
        int onTotalCount(int count);
    }

    public interface onDataSent1 {
        int onTodayCount(int count);
    }

    @Override
    public int getItemCount() {
        return filteredWorkers.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs this on a background thread. A null constraint throws here, and a
                // null first name throws in the loop below.
                String charString = constraint.toString();
                List<WorkerList> shownList;
                if (charString.isEmpty()) {

                    // An empty query shows the full list object itself.
                    shownList = workers;

                } else {

                    List<WorkerList> filteredList = new ArrayList<>();
                    for (WorkerList row : workers) {

                        // match on first name, case-insensitive
                        if (row.getFirstName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shownList = filteredList;

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. It swaps the displayed list and redraws all rows, and
                // those rebinds send both sums again.
                filteredWorkers = (ArrayList<WorkerList>) results.values;
                notifyDataSetChanged();
            }
        };
    }


}
