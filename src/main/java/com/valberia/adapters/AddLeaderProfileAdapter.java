/*
 * Shows a list of leader avatars, each with a delete icon, and hands delete taps back to the
 * hosting activity. The context passed in serves as inflater source, Glide owner and remove
 * listener, so it must be a CreatePosterProfileActivity that also implements RemoveLeader.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberia.R;
import com.valberia.models.LeaderListModel;
import com.valberia.ui.CreatePosterProfileActivity;
import com.valberia.ui.RemoveLeader;
import com.valberia.utils.circulerrImageView.CircleImageView;

import java.util.List;

public class AddLeaderProfileAdapter extends RecyclerView.Adapter<AddLeaderProfileAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<LeaderListModel> leaders;
    private CreatePosterProfileActivity activity;
    private RemoveLeader removeLeaderListener;

    public AddLeaderProfileAdapter(Context context, List<LeaderListModel> leaders) {
        this.inflater = LayoutInflater.from(context);
        this.leaders = leaders;
        // Both casts throw ClassCastException at construction if the context is of any other type.
        this.activity = (CreatePosterProfileActivity) context;
        this.removeLeaderListener = (RemoveLeader) context;

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reads the caller's list directly, so the list and this adapter must change together for
        // positions to match.
        LeaderListModel leaderListModel = leaders.get(position);
        Glide.with(activity).load(leaderListModel.getImage()).into(holder.avatar);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound, not one looked up at tap
                // time.
                removeLeaderListener.removeAt(position);
            }
        });
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.leader_list_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return leaders.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView deleteButton;
        CircleImageView avatar;

        ViewHolder(View itemView) {
            super(itemView);
            // iv1 is the delete icon and li1 the circular avatar in leader_list_item_layout.
            deleteButton = (ImageView) itemView.findViewById(R.id.iv1);
            avatar = (CircleImageView) itemView.findViewById(R.id.li1);
        }

    }

}
