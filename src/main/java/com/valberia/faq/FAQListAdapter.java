/*
 * Renders each FAQ as a question, an answer, a copy-to-clipboard icon and, when the FAQ has
 * photos, a nested five-column grid backed by FAQImagesListAdapter. FAQListActivity passes its
 * faqList by reference, and each bind reads one entry, fills the texts and builds a fresh image
 * adapter for that row. The currentItem and adapter fields hold only whatever the latest bind set.
 */
package com.valberia.faq;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.utils.LinearSpacesItemDecoration;

import java.util.List;

public class FAQListAdapter extends RecyclerView.Adapter<FAQListAdapter.ViewHolder> {

    private List<FAQListResponse.Datum> faqs;
    private Context context;
    private FAQImagesListAdapter adapter;
    FAQListResponse.Datum currentItem;

    /**
     * Position as view type gives each row its own holder pool, so a row's nested grid is not
     * handed to a different FAQ on recycling.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public FAQListAdapter(Context context, List<FAQListResponse.Datum> faqs) {
        this.faqs = faqs;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            FAQListResponse.Datum currentItem = faqs.get(position);
            this.currentItem = currentItem;
            // A null or empty question or answer is skipped, so the view keeps whatever text it
            // already had.
            if (!TextUtils.isEmpty(currentItem.getQuestion()))
                holder.txtQuestion.setText(currentItem.getQuestion());

            if (!TextUtils.isEmpty(currentItem.getAnswer()))
                holder.txtAnswer.setText(currentItem.getAnswer());

            holder.imgCopyText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(holder.txtAnswer.getText());
                    Toast.makeText(context, context.getString(R.string.st_copied), Toast.LENGTH_SHORT).show();

                }
            });

            // A null photo list throws here and is caught below, leaving the row without images.
            if (currentItem.getFaqPhotos().size() > 0) {
                holder.rcyImageList.setNestedScrollingEnabled(false);
                adapter = new FAQImagesListAdapter(context, currentItem.getFaqPhotos());
               // Five thumbnails per grid row; seven photos, for example, take two rows of five
               // and two.
               int spanCount = 5;
               int spacing = context.getResources().getDimensionPixelSize(R.dimen.margin_1);
                holder.rcyImageList.setHasFixedSize(true);
                // Keeps up to 40 detached thumbnails cached so scrolling back does not rebind
                // them.
                holder.rcyImageList.setItemViewCacheSize(40);
                holder.rcyImageList.setDrawingCacheEnabled(true);
                holder.rcyImageList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // Adds the spacing decoration only once; without this check each rebind of the
                // same holder would stack another decoration and widen the gaps.
                if (holder.rcyImageList.getItemDecorationCount() == 0)
                    holder.rcyImageList.addItemDecoration(new LinearSpacesItemDecoration(spacing));



                holder.rcyImageList.setLayoutManager(new GridLayoutManager(context, spanCount));
                holder.rcyImageList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            Log.e("FAQListAdapter", "", e);
        }


    }

    public int getItemCount() {
        return faqs.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Inflated without a parent, then given match-width, wrap-height params so the row
            // fills the list's width.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faq_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);

        } catch (Exception e) {
            Log.e("FAQListAdapter", "", e);
            return null;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion;
        TextView txtAnswer;
        RecyclerView rcyImageList;
        ImageView imgCopyText;


        public ViewHolder(View itemView) {
            super(itemView);
            // Field binding is done by FAQListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
