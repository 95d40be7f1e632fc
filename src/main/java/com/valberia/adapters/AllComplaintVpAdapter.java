/*
 * Shows complaints as ViewPager pages, inflating a fresh item_complaint_layout view for each page,
 * filling it from the complaint at that position and opening the detail screen on tap. Pages are
 * not recycled: instantiateItem adds the view to the pager and returns it as the page key,
 * isViewFromObject compares by identity, and destroyItem removes that same view. Each method wraps
 * its work in a try/catch that prints the stack trace, so a failure yields a missing page or an
 * unchanged view instead of an exception.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valberia.R;
import com.valberia.responseModels.AllComplainResponse;
import com.valberia.ui.user.ComplaintDetailsActivity;
import com.valberia.ui.user.ufragment.UsrComplaintFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllComplaintVpAdapter extends PagerAdapter {
    private Context context;
    private List<AllComplainResponse.Datum> complaints;
    private LayoutInflater inflater;
    private UsrComplaintFragment fragment;
    private AppPreferences preferences;

    /**
     * If AppPreferences.create throws, the catch leaves preferences null while the earlier fields
     * stay set.
     */
    public AllComplaintVpAdapter(UsrComplaintFragment fragment, Context context, List<AllComplainResponse.Datum> _complaints) {
        try {
            this.context = context;
            this.complaints = _complaints;
            this.fragment = fragment;
            preferences = AppPreferences.create(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getCount() {
        // Reads the caller's list each time, so the pager must be notified when that list changes.
        return complaints.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so identity is the
        // match.
        return view == object;
    }

    private void setStatusColor(TextView statusText, Integer statusId) {
        try {

            // Switching on the Integer unboxes it, so a null status id throws, the catch prints it
            // and the background stays unchanged; ids 1 to 4 pick the cPending, cProgress, cClosed
            // and cReopen colors.
            switch (statusId) {
                case 1:
                    statusText.setBackgroundColor(context.getResources().getColor(R.color.cPending));
                    break;
                case 2:
                    statusText.setBackgroundColor(context.getResources().getColor(R.color.cProgress));
                    break;
                case 3:
                    statusText.setBackgroundColor(context.getResources().getColor(R.color.cClosed));
                    break;
                case 4:
                    statusText.setBackgroundColor(context.getResources().getColor(R.color.cReopen));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        try {

            FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
            // The inflater is fetched again for every page; inflating with a null root means the
            // item root's own layout parameters are not applied.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_complaint_layout, null);
            fontsOverride.applyFont(((ViewGroup) view));
            TextView createType = view.findViewById(R.id.tvCreateType);
            TextView highSeverity = view.findViewById(R.id.tvHighSeverity);
            ImageView ivUser = view.findViewById(R.id.ivCPImage);
            TextView tvName = view.findViewById(R.id.tvName);
            TextView tvSubject = view.findViewById(R.id.tvSubject);
            TextView tvCommentCount = view.findViewById(R.id.tvCommentCount);
            TextView tvDescription = view.findViewById(R.id.tvDescription);
            TextView tvTime = view.findViewById(R.id.tvTime);
            TextView tvComplaintNumber = view.findViewById(R.id.tvComplaintNumber);
            TextView tvTag = view.findViewById(R.id.ivTag);
            TextView tvComplaintStatus = view.findViewById(R.id.tvComplaintStatus);
            RelativeLayout linearCommentsContainer = view.findViewById(R.id.realtive_comments_container);
            LinearLayout linearComplaints = view.findViewById(R.id.linear_complaints);
            final AllComplainResponse.Datum datum = complaints.get(position);
            // With a null or empty create type the view keeps the text from the layout, since
            // every page is newly inflated.
            if (datum.getCreateType() != null && !datum.getCreateType().isEmpty()) {
                createType.setText(datum.getCreateType());
            }

            String path = "https://cdn.example/profile/" + datum.getUserProfilePicture();

            // fit resizes the image to the ImageView's measured size, so Picasso waits for layout
            // before decoding.
            Picasso.get().load(path).fit().placeholder(R.drawable.ic_user_pic).into(ivUser);
            tvName.setText(datum.getCreatedByUser());
            tvComplaintNumber.setText(context.getString(R.string.st_hash) + datum.getComplaintNo());
            tvSubject.setText(datum.getSubject());
            tvTime.setText(datum.getCreatedAt());
            // A null severity leaves the badge at its layout visibility; otherwise it is visible
            // only when it equals st_yes ignoring case.
            if (datum.getHighSeverity() != null) {
                if (datum.getHighSeverity().equalsIgnoreCase(context.getString(R.string.st_yes))) {
                    highSeverity.setVisibility(View.VISIBLE);
                } else {
                    highSeverity.setVisibility(View.GONE);
                }
            }
            tvTag.setText(datum.getFirstName());
            tvComplaintStatus.setText(datum.getStatus());
            tvDescription.setText(datum.getDescription());
            setStatusColor(tvComplaintStatus, datum.getStatusId());
            if (datum.getComments() != null && datum.getComments() > 0) {
                linearCommentsContainer.setVisibility(View.VISIBLE);
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(datum.getComments().toString());
            } else {
                linearCommentsContainer.setVisibility(View.GONE);
                tvCommentCount.setVisibility(View.GONE);
            }
            linearComplaints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the list adapter, a null create type is sent here as the text null,
                    // since string concatenation turns null into that word.
                    context.startActivity(new Intent(context, ComplaintDetailsActivity.class)
                            .putExtra(context.getString(R.string.st_cID), "" + datum.getId())
                            .putExtra("type", "" + datum.getCreateType()));

                }
            });
            ((ViewPager) container).addView(view, 0);
            // The view was added to the pager at child index 0 and is returned as the key that
            // destroyItem later removes.
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a step above threw; the pager then gets null as this page's key.
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is cast back to the View made in instantiateItem and removed from the pager.
        try {
            ((ViewPager) container).removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
