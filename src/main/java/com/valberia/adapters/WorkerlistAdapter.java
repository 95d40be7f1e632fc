/*
 * Shows conference workers with name, area, picture, booth number and a selection checkbox. The
 * checkbox reflects each item's isSelected value, and a tap passes the row position to
 * toggleWorker on the hosting ConfWorkerListActivity. The context given to the constructor must
 * therefore be that activity. Rows are inflated with a font override applied.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.responseModels.ConfWorkerListResponse;
import com.valberia.ui.user.ConfWorkerListActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WorkerlistAdapter extends RecyclerView.Adapter<WorkerListVH> {

    private Context context;
    private List<ConfWorkerListResponse.Datum> datums;
    private AppPreferences prefs;

    public WorkerlistAdapter(Context context, List<ConfWorkerListResponse.Datum> datumList) {
        this.context = context;
        this.datums = datumList;
        prefs = AppPreferences.create(this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkerListVH viewHolder,final int position) {
        ConfWorkerListResponse.Datum datum = datums.get(position);
        viewHolder.tvName.setText(datum.getFirstName());
        viewHolder.tvArea.setText(datum.getAssembly());
        Picasso.get().load("https://media.example/profile/" + datums.get(position).getUserProfilePicture()).placeholder(R.drawable.ic_user_pic).into(viewHolder.ivImage);
        // Only the value 1 checks the box, and every other value unchecks it. Setting both states
        // matters because a recycled row keeps the checkbox state of the item it showed before.
        if (datum.getIsSelected()==1){
            viewHolder.chkSelect.setChecked(true);
        }else{
            viewHolder.chkSelect.setChecked(false);
        }
        // The booth label is hidden when the number is null or empty and shown otherwise, but its
        // text is set in either case.
        if (datum.getBoothNumber() != null && !datum.getBoothNumber().equalsIgnoreCase(""))
            viewHolder.tvBoothNo.setVisibility(View.VISIBLE);
        else
            viewHolder.tvBoothNo.setVisibility(View.GONE);
        viewHolder.tvBoothNo.setText(context.getString(R.string.st_booth_no) + " " + datum.getBoothNumber());

        viewHolder.chkSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConfWorkerListActivity) context).toggleWorker(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @NonNull
    @Override
    public WorkerListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_conference_worker_list, parent, false);
        // The font path joins three string resources, and the font is applied to every view in the
        // new row before the holder binds.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) itemView);
        return new WorkerListVH(itemView);
    }


}
