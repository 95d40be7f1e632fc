/*
 * Pages through a complaint's documents, one inflated slide per document, and uses each slide's
 * view as its page key. instantiateItem chooses the display by document name. Names containing the
 * st_docx string get a placeholder thumbnail that opens the file with ACTION_VIEW when tapped.
 * Other names are loaded straight into the slide as an image. destroyItem removes the same view
 * that instantiateItem added to the container.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valberia.R;
import com.valberia.responseModels.ComplaintDetailsResponse;
import com.valberia.utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CompDetailsViewPagerAdapter extends PagerAdapter {

    private List<ComplaintDetailsResponse.Document> documents;
    private Context context;
    private LayoutInflater inflater;

    public CompDetailsViewPagerAdapter(Context context, List<ComplaintDetailsResponse.Document> documents) {
        this.context = context;
        this.documents = documents;
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the slide view itself as the key, so identity is enough to match
        // a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is fetched on every call, so it is ready before the first page is built.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_complaint_vp_slider, null);

        ImageView itemVpImg = (ImageView) view.findViewById(R.id.itemVpImg);
        // A substring test, so the st_docx text may appear anywhere in the name.
        if (documents.get(position).getDocName().contains(context.getString(R.string.st_docx))) {
            Picasso.get().load("https://cdn.example/complaints/" + documents.get(position).getDocName()).placeholder(R.drawable.ic_doc_place).resize(100, 100).into(itemVpImg);
            itemVpImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // ACTION_VIEW lets the system pick an app for the document link, started from
                    // the adapter's context.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cdn.example/complaints/" + documents.get(position).getDocName()));
                    context.startActivity(intent);
                }
            });
        } else {
            // Width comes from Utilities.cardSizeW and height from the slide image's current
            // height.
            Picasso.get().load("https://cdn.example/complaints/" + documents.get(position).getDocName()).resize(Utilities.cardSizeW, itemVpImg.getHeight()).into(itemVpImg);
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
