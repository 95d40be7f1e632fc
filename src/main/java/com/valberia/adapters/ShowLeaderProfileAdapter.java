package com.valberia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberia.R;
import com.valberia.responseModels.AllPosterResponse;
import com.valberia.responseModels.MyPosterProfileListResponse;
import com.valberia.utils.circulerrImageView.CircleImageView;

import java.util.List;

/**
 * Shows one circular image per leader. The border color comes from the first event photo of datum
 * and is the same for every row.
 */
public class ShowLeaderProfileAdapter extends RecyclerView.Adapter<ShowLeaderProfileAdapter.ViewHolder> {

    private List<MyPosterProfileListResponse.Datum.Leader> leaders;
    private LayoutInflater inflater;
    private Context context;
    AllPosterResponse.Datum datum;

    public ShowLeaderProfileAdapter(Context context, List<MyPosterProfileListResponse.Datum.Leader> leaders, AllPosterResponse.Datum datum) {
        this.inflater = LayoutInflater.from(context);
        this.leaders = leaders;
        this.context = context;
        this.datum = datum;
    }


    @NonNull
    @Override
    public ShowLeaderProfileAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_leader_items, viewGroup, false);
        return new ShowLeaderProfileAdapter.ViewHolder(view);
    }

    /*In onBindViewHolder method, we will set the data.*/
    @Override
    public void onBindViewHolder(@NonNull ShowLeaderProfileAdapter.ViewHolder viewHolder, int i) {
        MyPosterProfileListResponse.Datum.Leader leader = leaders.get(i);

        // The border is left unchanged when datum is null or has no photos, or when the color
        // string is null or unparseable (Color.parseColor throws on those).
        if (datum != null && datum.getEventPhotos() != null && datum.getEventPhotos().size() > 0) {
            String color = datum.getEventPhotos().get(0).getCircleBgColor();
            try {
                viewHolder.profileImage.setBorderColor(Color.parseColor(color));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.e("leaders ", " : " + leader.getImage());
        // The badge is hidden on every row of this list.
        viewHolder.badgeImage.setVisibility(View.GONE);
        Glide.with(context).load(leader.getImage()).into(viewHolder.profileImage);
    }

    /*We need to populate the data to the recyclerview.
    This is done by returning the size of the List to getItemCount() method.*/
    @Override
    public int getItemCount() {
        return leaders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView badgeImage;
        CircleImageView profileImage;

        ViewHolder(View itemView) {
            super(itemView);
            badgeImage = itemView.findViewById(R.id.iv1);
            profileImage = itemView.findViewById(R.id.li1);
        }
    }
}
