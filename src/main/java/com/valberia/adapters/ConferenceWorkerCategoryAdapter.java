/*
 * Lists conference worker categories and opens ConfWorkerListActivity for the category that is
 * tapped. onBindViewHolder stores the category id as a string tag on the card and sets the name.
 * The card's click listener reads that tag back and passes it to the activity as an intent extra,
 * together with the row position and the category name. The keys of all three extras come from
 * string resources. onCreateViewHolder inflates each row and gives it the app font.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.responseModels.ConferenceWorkerCategoryResponse;
import com.valberia.ui.user.ConfWorkerListActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;

import java.util.List;

public class ConferenceWorkerCategoryAdapter extends RecyclerView.Adapter<ConferenceWorkerCategoryVH> {


    private List<ConferenceWorkerCategoryResponse.Datum> categories;
    private Context context;
    private AppPreferences preferences;
    public ConferenceWorkerCategoryAdapter(Context context, List<ConferenceWorkerCategoryResponse.Datum> categories) {
        this.context = context;
        this.categories = categories;
        preferences = AppPreferences.create(this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull final ConferenceWorkerCategoryVH holder, final int position) {
        final ConferenceWorkerCategoryResponse.Datum category = this.categories.get(position);
        // The id is kept on the view itself, so a click handler reads the category that was bound
        // last to this recycled holder.
        holder.mContainer.setTag(category.getId()+"");
        holder.mCatgoryName.setText(category.getName());

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the tag at click time; it was set in the same bind as category, so
                // both describe the same item.
                String allotedTo = holder.mContainer.getTag().toString();
                // All three extras are strings: the id from the tag, the position as text such as
                // "3", and the name, which becomes "null" if the category has none.
                context.startActivity(new Intent(context, ConfWorkerListActivity.class).putExtra(context.getString(R.string.st_alloted_id),allotedTo).putExtra(context.getString(R.string.st_pos),position+"").putExtra(context.getString(R.string.st_alloted_name),category.getName()+""));

            }
        });
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @NonNull
    @Override
    public ConferenceWorkerCategoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View row = layoutInflater.inflate(R.layout.item_worker_category_conference_layout,parent,false);
        // The font file path is built from three string resources and applied to every view in the
        // new row.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) row);
        ConferenceWorkerCategoryVH vh = new ConferenceWorkerCategoryVH(row);
        return vh;
    }

}
