/*
 * Shows card templates as images and highlights the selected one. selectItem clears the selected
 * flag on every template, sets it on one, and redraws the list. onBindViewHolder then gives each
 * row a bordered or a plain background according to that flag. Template images are loaded with
 * Picasso from a fixed base path plus the template's image name; a local drawable is used when the
 * name is null.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.dao.TemplateDataModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Default_Select_Card_Adapter extends RecyclerView.Adapter<Default_Select_Card_Adapter.MyViewHolder> {

    private List<TemplateDataModel> templates;
    private SharedPreferences.Editor editor;
    private Context context;
    private SharedPreferences preferences;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout imageContainer;
        View rootView;

        public MyViewHolder(View view) {
            super(view);
            rootView = view;
            image = (ImageView) view.findViewById(R.id.imag);
            imageContainer = (LinearLayout) view.findViewById(R.id.imageLinearLyout);
        }
    }


    public Default_Select_Card_Adapter(Context context, List<TemplateDataModel> templates) {
        this.context = context;
        this.templates = templates;
        // Opens the private SharedPreferences file named by the st_user string, and creates one
        // editor for it here.
        preferences = this.context.getSharedPreferences(this.context.getString(R.string.st_user), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * At most one template is left selected. An out-of-range position throws after every flag was
     * cleared, which leaves none selected, and the exception is only printed.
     */
    public void selectItem(int position) {

        try {
            for (int i = 0; i < templates.size(); i++) {
                templates.get(i).setImageSelected(false);
            }

            templates.get(position).setImageSelected(true);
            // Redraws every row, because both the old and the new selection change their
            // background.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TemplateDataModel template = templates.get(position);

        if (template != null) {

            // A non-null image name is appended to the base path, and Picasso loads the result
            // into the row's image.
            if (template.getImage() != null) {
                Picasso.get()
                        .load("https://content.example/card_templates/" + template.getImage()).into(holder.image);
            } else {
                // Cancels any pending load for this recycled view, so a late result cannot replace
                // the default picture.
                Picasso.get().cancelRequest(holder.image);
                holder.image.setImageDrawable(null);
                holder.image.setBackgroundResource(R.drawable.b_day);
            }
        }


        if (template.isImageSelected()) {
            // The selected template gets the customborder background; every other row gets
            // customwhite, so a recycled row shows no stale highlight.
            holder.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.customborder));
        } else {

            holder.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.customwhite));
        }
    }


    public List<TemplateDataModel> getTemplates() {
        return templates;
    }

    /**
     * Returns the template at the index; the list's own bounds check is the only one.
     */
    public TemplateDataModel getItem(int postion) {
        return templates.get(postion);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_default_select_card, parent, false);

        return new MyViewHolder(itemView);
    }
}
