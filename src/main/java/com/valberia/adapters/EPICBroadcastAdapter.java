/*
 * Lists members with a picture, name, booth number and checkbox. The selection state lives in each
 * member's isSelected flag. The adapter only mirrors that flag in the checkbox and reports taps to
 * AddEPICBroadcastActivity.onMemberCheckedChanged with the position and the new checked state, so
 * the context must be that activity. Row creation and binding both catch and print any exception;
 * creation then returns null.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.responseModels.EPICDataByMLAResponse;
import com.valberia.ui.user.AddEPICBroadcastActivity;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.circulerrImageView.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EPICBroadcastAdapter  extends RecyclerView.Adapter<EPICBroadcastAdapter.ViewHolder> {
private Context context;

    private List<EPICDataByMLAResponse.Datum> members;

    public EPICBroadcastAdapter(Context context, List<EPICDataByMLAResponse.Datum> members) {
        this.context = context;
        this.members = members;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            // Captured so the click listener reports the position this holder was bound at.
            final int pos = position;
            final EPICDataByMLAResponse.Datum member = this.members.get(position);

            holder.tvName.setText(member.getFirstName());

            // The booth number is shown in the view named tvMemberType.
            holder.tvMemberType.setText(member.getBoothNumber());


            // The picture URL is a fixed base path plus the member's file name. The image is
            // resized to 60 by 60 pixels, and a placeholder is shown while it loads.
            Picasso.get()
                    .load("https://content.example/profile/" + member.getUserProfilePicture())
                    .placeholder(R.drawable.ic_user_pic) // optional
                    .resize(60, 60)
                    .into(holder.ivUserImage);



            // Set on every bind, so a recycled checkbox does not keep another member's state.
            if (member.isSelected()) {
                holder.chkSearchMember.setChecked(true);
            } else {
                holder.chkSearchMember.setChecked(false);
            }

            // A click listener is used, so the setChecked calls above do not trigger a report; the
            // activity receives the state after the tap has toggled it.
            holder.chkSearchMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((AddEPICBroadcastActivity) context).onMemberCheckedChanged(pos,holder.chkSearchMember.isChecked());


                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Inflated without a parent, so the layout params are set below to full width and
            // content height.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_receipt_broadcast_layout, null);
            FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
            fontsOverride.applyFont((ViewGroup) view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            return new ViewHolder(view);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserImage;
        TextView tvName;

        CheckBox chkSearchMember;

        TextView tvMemberType;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                // Fills the four fields from the row; if binding fails, the error is printed and
                // the fields stay null.
                ButterKnife.bind(this, itemView);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
