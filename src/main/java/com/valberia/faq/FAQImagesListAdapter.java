/*
 * Shows one FAQ's photos as thumbnails that Picasso loads from a fixed base URL plus each photo
 * name; tapping a thumbnail opens ZoomActivity with that same URL. FAQListAdapter builds one of
 * these per answer that has photos, and the list passed in is used directly, not copied.
 */
package com.valberia.faq;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.ui.user.ZoomActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FAQImagesListAdapter extends RecyclerView.Adapter<FAQImagesListAdapter.ViewHolder> {

    Context context;
    private List<FAQListResponse.Datum.FaqPhoto> photos;

    public FAQImagesListAdapter(Context context, List<FAQListResponse.Datum.FaqPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type, so a holder
        // created for one position is not reused for another.
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Picasso loads asynchronously into the holder's ImageView; the URL is rebuilt from the
        // photo name on each bind.
        Picasso.get().load("https://cdn.example/faq/" + photos.get(position).getPhotoName()).into(holder.imgFaq);
        holder.imgFaq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The full URL goes to ZoomActivity under the key from R.string.st_img, with a
                // boolean true under the key from R.string.st_yourBoolName.
                String img = "https://cdn.example/faq/" + photos.get(position).getPhotoName();
                Intent imageIntent = new Intent(context, ZoomActivity.class);
                imageIntent.putExtra(context.getString(R.string.st_img), img);
                imageIntent.putExtra(context.getString(R.string.st_yourBoolName), true);
                context.startActivity(imageIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Inflated with no parent, so the root's own layout params are dropped; the next step
            // sets the width to match the list and the height to wrap the image.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faq_images, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);

        } catch (Exception e) {
            Log.e("FAQImagesListAdapter", "", e);
            return null;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFaq;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills imgFaq through FAQImagesListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
