/*
 * Lists MLA entries with photo, follower count and a follow or unfollow button, and the button's
 * current label decides which action a tap requests. Following is refused once five or more
 * entries are already followed. A tap sets the shared followFlag, flips the label ahead of time
 * and sends the request while a progress dialog shows. On HTTP 200 the follower count and followed
 * flag are updated and the number of followed entries is stored under "followrCount". The context
 * must be an MLAFollowActivity, since it is cast to one for network checks, dialogs and alerts.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.dao.FollowMLADao;
import com.valberia.responseModels.AllMlaResponse;
import com.valberia.responseModels.FollowMLAResponse;
import com.valberia.ui.user.MLAFollowActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowAdapter extends RecyclerView.Adapter<FollowViewHolder> {

    private Context context;
    private List<AllMlaResponse.Datum> mlas;
    /**
     * 1 means follow and 0 means unfollow. The callback reads this field when the reply arrives,
     * not a copy taken at send time.
     */
    public int followFlag;
    private AppPreferences prefs;

    public FollowAdapter(Context context, List<AllMlaResponse.Datum> mlas) {
        this.context = context;
        this.mlas = mlas;
        prefs = AppPreferences.create(this.context);
        // Runs at construction, so the stored count is refreshed and the limit alert can appear
        // before any tap.
        checkFollowLimit();
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.item_follow_mla_layout, parent, false);
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont(viewGroup);
        return new FollowViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull final FollowViewHolder holder, final int position) {
        holder.mName.setText(this.mlas.get(position).getName());
        Picasso.get().load("https://media.example/profile/" + this.mlas.get(position).getUserProfilePicture())
                .placeholder(R.drawable.ic_user_pic).into(holder.mPic);
        // Shown as the follower string followed by the followers label. It is rewritten when a
        // successful request changes the count.
        holder.mCount.setText(this.mlas.get(position).getFollowers() + " " + context.getString(R.string.followers));

        if (this.mlas.get(position).getFollowed() == 1) {
            holder.mFollow.setText(context.getResources().getString(R.string.unfollow));
            holder.mFollow.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.til_activate_Light)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                holder.mLinearItem.setBackgroundColor(context.getColor(R.color.colorAccent));
            } else {

                holder.mLinearItem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            }
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.mFollow.setText(context.getResources().getString(R.string.follow));
            holder.mFollow.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
            holder.ivSelected.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mLinearItem.setBackgroundColor(context.getColor(R.color.colorAccent));
            } else {
                holder.mLinearItem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            }
        }

        // The button shows only when getIsReferral() is 0. INVISIBLE keeps its space, so the row
        // layout does not shift.
        holder.mFollow.setVisibility(this.mlas.get(position).getIsReferral() == 0 ? View.VISIBLE : View.INVISIBLE);

        holder.mFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the label text, trimmed and compared ignoring case,
                // not from the row's followed flag.
                if (holder.mFollow.getText().toString().trim().equalsIgnoreCase(context.getResources().getString(R.string.follow))) {
                    // Only following is limited. For example, with five entries followed, a tap on
                    // a sixth shows the alert and nothing is sent; unfollowing skips this check.
                    if (!checkFollowLimit()) {
                        if (((MLAFollowActivity) context).checkNetwork(true)) {
                            holder.mFollow.setText(context.getResources().getString(R.string.unfollow));
                            followFlag = 1;
                            requestFollow(position);
                        }
                    }

                } else {
                    if (((MLAFollowActivity) context).checkNetwork(true)) {
                        holder.mFollow.setText(context.getResources().getString(R.string.follow));
                        followFlag = 0;
                        requestFollow(position);
                    }

                }
            }
        });
    }

    /**
     * Uses the position captured when the row was bound. Both callbacks hide the progress dialog
     * and redraw that row.
     */
    private void requestFollow(final int position) {
        ((MLAFollowActivity) context).showProgressDialog();
        Call<FollowMLAResponse> followMLAResponseCall = RetrofitClient.getApiService().followMLA(buildFollowDao(position, followFlag));
        followMLAResponseCall.enqueue(new Callback<FollowMLAResponse>() {
            @Override
            public void onResponse(Call<FollowMLAResponse> call, Response<FollowMLAResponse> response) {
                ((MLAFollowActivity) context).hideProgressDialog();
                // The row is redrawn from its data, so after a refused change the label shows the
                // unchanged state again.
                notifyItemChanged(position);
                // These are HTTP codes, unlike the comment adapters. Any other non-200 code only
                // hides the progress dialog and redraws the row.
                if (response.code() == 400 || response.code() == 401 || response.code() == 500 || response.code() == 404) {
                    ((MLAFollowActivity) context).showErrorAlert(context.getString(R.string.st_facing_network_issue));
                } else if (response.code() == 200) {
                    // A follower value that is not a number leaves count at 0. For example, "12"
                    // with a follow becomes 13, but "abc" with an unfollow becomes -1.
                    int count = 0;
                    try {
                        count = Integer.parseInt(mlas.get(position).getFollowers());
                    } catch (NumberFormatException ex) {
                        ex.fillInStackTrace();
                    }

                    if (followFlag == 1) {
                        count = count + 1;
                        mlas.get(position).setFollowers(count + "");
                        notifyItemChanged(position);

                    } else if (followFlag == 0) {
                        count = count - 1;
                        mlas.get(position).setFollowers(count + "");
                        notifyItemChanged(position);
                    }
                    // Set after notifyItemChanged, which only schedules the rebind, so the redrawn
                    // row shows the new flag and label.
                    mlas.get(position).setFollowed(followFlag);
                    updateFollowCount();
                }
            }

            @Override
            public void onFailure(Call<FollowMLAResponse> call, Throwable t) {
                ((MLAFollowActivity) context).hideProgressDialog();
                // The row's data was not changed, so redrawing puts back the label that was
                // flipped before the request.
                notifyItemChanged(position);
                t.printStackTrace();
                ((MLAFollowActivity) context).showErrorAlert(context.getString(R.string.request_failure_msg));

            }
        });

    }

    /**
     * Counts entries whose followed flag is 1 and stores the number as text, with no limit check.
     */
    private void updateFollowCount() {
        int count = 0;
        for (int i = 0; i < mlas.size(); i++) {
            if (mlas.get(i).getFollowed() == 1) {
                count++;
            }
        }
        prefs.putString("followrCount", count + "");
    }

    private FollowMLADao buildFollowDao(int position, int followFlag) {
        FollowMLADao followMLADao = new FollowMLADao();
        followMLADao.api_token = prefs.getString("auth");
        followMLADao.mla_id = mlas.get(position).getId();
        followMLADao.follow = followFlag;
        return followMLADao;
    }

    /**
     * Stores the current followed count and returns true, after showing the alert, when it reaches
     * 5 or more. For example, with 4 followed it returns false and the follow goes ahead.
     */
    private boolean checkFollowLimit() {
        boolean state = false;
        int count = 0;
        for (int i = 0; i < mlas.size(); i++) {
            if (mlas.get(i).getFollowed() == 1) {
                count++;
            }
        }

        prefs.putString("followrCount", count + "");
        if (count >= 5) {
            ((MLAFollowActivity) context).showErrorAlert(context.getString(R.string.max_limit_mla_following));
            state = true;
        }
        return state;
    }

    @Override
    public int getItemCount() {
        return mlas.size();
    }
}
