/*
 * Lists poster profile entries, each with its name, designation, images, a horizontal strip of
 * leaders, selection state and optional social handles. Button clicks go back to the hosting
 * MyPosterProfileActivity, which serves as both context and DeletePosterProfile listener. Delete
 * and select report the row position after a network check. Edit stores the row in the static
 * editingDatum and opens CreatePosterProfileActivity in edit mode.
 */
package com.valberia.adapters;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberia.R;
import com.valberia.responseModels.MyPosterProfileListResponse.Datum;
import com.valberia.ui.CreatePosterProfileActivity;
import com.valberia.ui.DeletePosterProfile;
import com.valberia.ui.MyPosterProfileActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.circulerrImageView.CircleImageView;

import java.util.List;

public class MyPosterProfileListAdapter extends RecyclerView.Adapter<MyPosterProfileListAdapter.ViewHolder> {
    /**
     * Static hand-off slot that the edit button sets just before CreatePosterProfileActivity
     * starts. This adapter never clears it, so it keeps the last edited row.
     */
    public static Datum editingDatum;
    private LayoutInflater inflater;
    private List<Datum> datums;
    private AppPreferences prefs;
    private DeletePosterProfile deleteListener;
    private MyPosterProfileActivity activity;

    public MyPosterProfileListAdapter(MyPosterProfileActivity ctx, List<Datum> datum) {
        this.inflater = LayoutInflater.from(ctx);
        this.datums = datum;
        this.activity = ctx;
        // The activity itself is the delete listener, so MyPosterProfileActivity must implement
        // DeletePosterProfile.
        this.deleteListener = activity;
        prefs = AppPreferences.create(activity);

    }

    @Override
    public MyPosterProfileListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_my_poster_profile_list_items, parent, false);
        // The font asset path is the concatenation of three string resources. applyFont then walks
        // the inflated row, which must therefore have a ViewGroup root or the cast throws.
        FontsOverride fontsOverride = new FontsOverride(activity.getAssets(),
                activity.getString(R.string.st_fonts)
                        + activity.getResources().getString(R.string.font_type)
                        + activity.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) view);
        return new MyPosterProfileListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyPosterProfileListAdapter.ViewHolder holder, int position) {
        Datum data = datums.get(position);
        // A null or empty leader list hides the nested strip. Otherwise a fresh horizontal adapter
        // and layout manager are set on every bind, replacing whatever a recycled row held.
        if (data.getLeaders() != null && data.getLeaders().size() > 0) {

            holder.leaderRecycler.setVisibility(View.VISIBLE);
            RecyclerView.Adapter adapter = new ShowLeaderProfileAdapter(activity, data.getLeaders(), null);
            LinearLayoutManager layoutManagerDocuments = new
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            holder.leaderRecycler.setLayoutManager(layoutManagerDocuments);
            holder.leaderRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            holder.leaderRecycler.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Let the parent intercept touch events again.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning false leaves the touch unconsumed, so the nested list still
                    // handles it itself.
                    return false;
                }
            });
        } else
            holder.leaderRecycler.setVisibility(View.GONE);


        holder.tvProfileDesignation.setText(data.getDesignation());
        // Concatenation turns a null name into the text "null".
        holder.tvProfileName.setText("" + data.getName());
        Glide.with(activity).load(data.getProfileImg()).into(holder.cvProfileImage);
        // Only the first symbol's image is shown.
        if (data.getSymbols() != null && data.getSymbols().size() > 0)
            Glide.with(activity).load(data.getSymbols().get(0).getImage()).into(holder.profileLogo);

        // The leader logo is loaded only for a non-empty leaderSymbol.
        if (data.getLeaderSymbol() != null && !data.getLeaderSymbol().equalsIgnoreCase("")) {
            Glide.with(activity).load(data.getLeaderSymbol()).into(holder.leaderLogo);
        }
        // A null active value falls to the else branch and shows "Selected". "0" or "" shows
        // "Select" in the primary dark tint. Any other value, such as "1", shows "Selected" in
        // green.
        if (data.getActive() != null && (data.getActive().equalsIgnoreCase("0") || data.getActive().equalsIgnoreCase("") )) {
            holder.btnSelected.setText("Select");
            holder.btnSelected.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.colorPrimaryDark)));
        } else {
            holder.btnSelected.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.green_color_picker)));
            holder.btnSelected.setText("Selected");
        }

        // position is the index at bind time. The delete button calls onDeleteFailed with it, and
        // only when checkNetwork(true) returns true.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.checkNetwork(true))
                    deleteListener.onDeleteFailed(position);
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row travels through the static field; the intent itself carries only isEdit
                // set to the string "true".
                editingDatum = data;
                activity.startActivity(new Intent(activity, CreatePosterProfileActivity.class)
                        .putExtra("isEdit", "true"));
            }
        });
        holder.btnSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks act only when active is non-null and not "1", ignoring case. For example,
                // "0" or "" calls onDeleteItem after the network check, while null or "1" does
                // nothing.
                if (data.getActive() != null && !data.getActive().equalsIgnoreCase("1")) {
                    if (activity.checkNetwork(true))
                        deleteListener.onDeleteItem(position);
                }

            }
        });
        //share data

        if (data.getFacebook() != null && !data.getFacebook().toString().equalsIgnoreCase("")) {
            // Each social handle row is visible only for a non-null value whose text is non-empty.
            // Otherwise it is set to GONE, so recycled rows don't keep stale handles.
            holder.linearFacebook.setVisibility(View.VISIBLE);
            holder.tvFacebook.setText("" + data.getFacebook());
        } else
            holder.linearFacebook.setVisibility(View.GONE);
        if (data.getWhatsapp() != null && !data.getWhatsapp().toString().equalsIgnoreCase("")) {
            holder.linearWhatsApp.setVisibility(View.VISIBLE);
            holder.tvWhatsApp.setText("" + data.getWhatsapp());
        } else
            holder.linearWhatsApp.setVisibility(View.GONE);
        if (data.getTwitter() != null && !data.getTwitter().toString().equalsIgnoreCase("")) {
            holder.linearTwitter.setVisibility(View.VISIBLE);
            holder.tvTwitter.setText("" + data.getTwitter());
        } else
            holder.linearTwitter.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    /**
     * Inner class holding one profile row's views, looked up once by id when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView leaderLogo;
        RecyclerView leaderRecycler;
        LinearLayout leaderContainer;
        Button btnEdit, btnDelete, btnSelected;
        TextView tvWhatsApp, tvFacebook, tvTwitter;
        LinearLayout linearWhatsApp, linearFacebook, linearTwitter;
        TextView tvProfileDesignation, tvProfileName;
        CircleImageView cvProfileImage;
        CircleImageView profileLogo;

        ViewHolder(View itemView) {
            super(itemView);
            leaderLogo = itemView.findViewById(R.id.leaderLogo);
            leaderRecycler = itemView.findViewById(R.id.recycler_leader_listing);
            leaderContainer = itemView.findViewById(R.id.linear_leader_container);
            btnEdit = (Button) itemView.findViewById(R.id.btnEdit);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            btnSelected = (Button) itemView.findViewById(R.id.btnSelected);
            tvWhatsApp = (TextView) itemView.findViewById(R.id.tv_whats_app);
            tvFacebook = (TextView) itemView.findViewById(R.id.tv_facebook);
            tvTwitter = (TextView) itemView.findViewById(R.id.tv_twitter);
            linearWhatsApp = (LinearLayout) itemView.findViewById(R.id.linear_whats_app);
            linearFacebook = (LinearLayout) itemView.findViewById(R.id.linear_facebook);
            linearTwitter = (LinearLayout) itemView.findViewById(R.id.linear_twitter);
            tvProfileDesignation = itemView.findViewById(R.id.tvProfileDesignation);
            tvProfileName = itemView.findViewById(R.id.tvProfileName);
            cvProfileImage = itemView.findViewById(R.id.cvProfileImage);
            profileLogo = itemView.findViewById(R.id.profileLogo);
        }
    }
}
