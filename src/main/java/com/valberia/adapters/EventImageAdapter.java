/*
 * Pages event images in a ViewPager. Each page inflates a slider item and loads a fixed media base
 * URL plus the photo name with Picasso. Names that contain the st_docx text get a document
 * placeholder at 100 by 100 and open the file URL in an external viewer when tapped. Other images
 * are sized to the screen width. Each page view is also its own key object.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valberia.R;
import com.valberia.responseModels.EventDetailsResponse;
import com.valberia.utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventImageAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<EventDetailsResponse.Image> images;

    public EventImageAdapter(Context context, List<EventDetailsResponse.Image> imageURL) {
        this.context = context;
        this.images = imageURL;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout attributes are not applied. The view is
        // added to the container below.
        View myImageLayout = inflater.inflate(R.layout.item_complaint_vp_slider, null);
        final ImageView myImage = myImageLayout.findViewById(R.id.itemVpImg);
        if (this.images.get(position).getPhotoName().contains(context.getString(R.string.st_docx))) {
            Picasso.get().load("https://media.example/events/" + images.get(position).getPhotoName())
                    .placeholder(R.drawable.ic_doc_place).resize(100, 100).into(myImage);
            myImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent r=new Intent(Intent.ACTION_VIEW,Uri.parse("https://media.example/events/" + images.get(position).getPhotoName()));
                    context.startActivity(r);
                }
            });

        } else {
            // The view has not been laid out here, so getHeight() is usually 0. Picasso treats a
            // zero dimension as scaled to keep the aspect ratio.
            Picasso.get().load("https://media.example/events/" + images.get(position).getPhotoName())
                    .resize(Utilities.screenWidth, myImage.getHeight()).into(myImage);
        }
        ((ViewPager) container).addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        ((ViewPager) container).removeView((View) view);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
