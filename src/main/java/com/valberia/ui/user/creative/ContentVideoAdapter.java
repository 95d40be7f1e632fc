/*
 * Adapter that inflates item_content_video_layout for each row and wraps it in ContentAdapter's
 * ListTypeViewHolder; the row count is the size of items, which starts empty.
 */
package com.valberia.ui.user.creative;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.ContentAdapter;
import com.valberia.responseModels.content.GetContentResponse;

import java.util.ArrayList;

public class ContentVideoAdapter extends RecyclerView.Adapter {

    private ArrayList<GetContentResponse.Datum> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        // With items empty this returns 0, and RecyclerView then never calls the create or bind
        // methods.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GetContentResponse.Datum feed = this.items.get(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content_video_layout, viewGroup, false);
        // The holder comes from ContentAdapter, not from the nested ListTypeViewHolder below.
        return new ContentAdapter.ListTypeViewHolder(layoutView);
    }

    public static class ListTypeViewHolder extends RecyclerView.ViewHolder {

        protected ListTypeViewHolder() {
            super(null);
        }
    }
}
