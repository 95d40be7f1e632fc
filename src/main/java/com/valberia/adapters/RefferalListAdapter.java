/*
 * Fills each referral row with the person's full name, a labelled referral code and a profile
 * picture. The picture address is a fixed base followed by the picture name. Picasso shows a
 * placeholder while the picture loads, then a 200 by 200 centre crop. Views come from
 * RefferalListHolder, and the font override is applied once per created row.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.responseModels.ProfileResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RefferalListAdapter extends RecyclerView.Adapter<RefferalListHolder> {
    private Context context;
    /**
     * The adapter keeps the caller's list by reference, so its size and contents determine the
     * rows.
     */
    private List<ProfileResponse.Data.ReferralCode> referralCodes;
    private AppPreferences prefs;

    public RefferalListAdapter(Context context, List<ProfileResponse.Data.ReferralCode> referralCodes) {
        this.context = context;
        this.referralCodes = referralCodes;
        prefs = AppPreferences.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RefferalListHolder holder, int position) {
        ProfileResponse.Data.ReferralCode code = referralCodes.get(position);

        // The name is always set, so a recycled row never keeps the previous person's name.
        holder.tvMLAName.setText(code.getFullName());
        // A null code clears whatever text the reused view already shows.
        if (code.getReferralCode() != null)
            holder.tvRefferalCode.setText(context.getString(R.string.st_referral_code) + " " + code.getReferralCode());
        else
            holder.tvRefferalCode.setText("");

        // Resizing to 200 by 200 before centerCrop fills the square without distortion, and the
        // placeholder shows until the load finishes or fails.
        Picasso.get()
                .load("https://cdn.example/profile/" + code.getUserProfilePicture())
                .placeholder(R.drawable.ic_user_pic)
                .resize(200, 200)
                .centerCrop()
                .into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return referralCodes.size();
    }

    @NonNull
    @Override
    public RefferalListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.item_refferral_list, parent, false);
        // The font path concatenates three string resources, and applying it here styles every
        // text view in the new row once.
        new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf)).applyFont((ViewGroup) convertView);
        return new RefferalListHolder(convertView);
    }
}
