/*
 * Lists members as selectable rows for the receipt-adding screen, each with a profile picture,
 * first name, type and checkbox. onCreateViewHolder inflates the layout, applies the configured
 * font and sets full-width params. onBindViewHolder fills the views from the datum at that
 * position and reports checkbox clicks to the hosting AddBCRecieptActivity through setItemChecked.
 * The checkbox drawn on screen comes from each datum's isSelected, so the activity must keep that
 * flag in step with the clicks it receives, or rebound rows show stale state.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.responseModels.BMAddReceiptResponse;
import com.valberia.ui.user.AddBCRecieptActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.circulerrImageView.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BMAddReceiptAdapter extends RecyclerView.Adapter<BMAddReceiptAdapter.ViewHolder>{
    private List<BMAddReceiptResponse.Datum> datums;
    private Context context;
    private AppPreferences preferences;

    public BMAddReceiptAdapter(Context context, List<BMAddReceiptResponse.Datum> datums) {
        this.context = context;
        this.datums = datums;
        preferences = AppPreferences.create(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        try {
            // Inflated with no parent, the row gets no layout params from the RecyclerView, so the
            // lines below set MATCH_PARENT width and WRAP_CONTENT height by hand.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_receipt_broadcast_layout, null);
            final FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) +
                    context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
            fontsOverride.applyFont((ViewGroup) v);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(lp);
            viewHolder = new ViewHolder(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            BMAddReceiptResponse.Datum model = datums.get(position);
            holder.tvName.setText(model.getFirstName());
            holder.tvMemberType.setText(model.getType());
            // The picture address is a fixed base plus the datum's profile picture name.
            // ic_user_pic shows until the image loads, and the result is scaled to 60 by 60
            // pixels.
            Picasso.get().load("https://images.example/profile/" + model.getUserProfilePicture())
                    .placeholder(R.drawable.ic_user_pic)
                    .resize(60, 60)
                    .into(holder.ivUserImage);
            // The box is set in both directions because holders are reused: a row that last showed
            // a checked member must be unchecked for an unselected one.
            if (model.isSelected()) {
                holder.chkSearchMember.setChecked(true);
            } else {
                holder.chkSearchMember.setChecked(false);
            }

            // The listener reads isChecked after the click has toggled it, so the activity
            // receives the new state for the position captured at bind time. The context must be
            // an AddBCRecieptActivity for the cast to succeed.
            holder.chkSearchMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddBCRecieptActivity) context).setItemChecked(position, holder.chkSearchMember.isChecked());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserImage;
        TextView tvName;
        CheckBox chkSearchMember;
        TextView tvMemberType;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
