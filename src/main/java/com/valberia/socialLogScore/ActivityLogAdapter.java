/*
 * Fills RecyclerView rows from a list of activity log entries. onCreateViewHolder inflates
 * item_activity_log_layout, and the ViewHolder gets its views through ButterKnife.
 * onBindViewHolder then sets each row's date header, time, preview, message, share count and
 * network icon. Dates are formatted through ParseDateFormate, which receives the context once in
 * the constructor. Tapping the share area opens PointEarnedListActivity with the entry's task list
 * id. Tapping the row passes its social type and link to the UpperOnActivityLogInterface listener,
 * or shows a toast when the entry has no link.
 */
package com.valberia.socialLogScore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActivityLogAdapter extends RecyclerView.Adapter<ActivityLogAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference. Positions given to bind and captured in the click lambdas
     * index straight into it.
     */
    private List<ActivityLogResponse.Datum> items;
    private UpperOnActivityLogInterface itemListener;

    ActivityLogAdapter(Context context, List<ActivityLogResponse.Datum> datumList, UpperOnActivityLogInterface itemListener) {
        this.context = context;
        // This is set before any row is bound, because every bind formats dates through
        // ParseDateFormate.
        ParseDateFormate.setContext(context);
        this.items = datumList;
        this.itemListener = itemListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        ActivityLogResponse.Datum datum = items.get(i);
        String[] arr = null;
        // A non-empty social type is shown in parentheses beside the name. An empty one leaves the
        // inflated text in place.
        if (!TextUtils.isEmpty(datum.getSocialType())) {
            viewHolder.txtSocialName.setText("(" + datum.getSocialType() + ")");
        }
        if (!TextUtils.isEmpty(datum.getPostCreated())) {
            String string = datum.getPostCreated();
            // Splits on whitespace: index 0 is the day part and index 1 the time part. A value
            // with no whitespace has no index 1 and shows no time.
            arr = string.split("\\s+");
            viewHolder.txtSharedDate.setText(arr.length > 1 ? ParseDateFormate.formatDate(arr[1], 3) : "");
            // The first row always shows its day header, formatted with the argument 5.
            if (i == 0) {
                viewHolder.txtDate.setText(ParseDateFormate.formatDate(arr[0], 5));
            } else {
                // the date header is only shown when the day differs from the previous entry
                String firstSocialLog = items.get(i - 1).getPostCreated();
                // An empty previous postCreated counts as a different day.
                String[] splitedDate = TextUtils.isEmpty(firstSocialLog) ? new String[]{""} : firstSocialLog.split("\\s+");
                Log.e("print date ", splitedDate[0]);
                // Day parts are compared case-insensitively. When a day matches the previous row's
                // day, the header is hidden, so a run of same-day entries shows one header at its
                // first row.
                if (arr[0].equalsIgnoreCase(splitedDate[0])) {
                    viewHolder.txtDate.setVisibility(View.GONE);
                } else {
                    viewHolder.txtDate.setText(ParseDateFormate.formatDate(arr[0], 5));
                }
            }

        }
        // With preview data, the thumbnail takes the place of the social icon block. Without it,
        // the message area shows the link for the Instagram type and the post message for other
        // types.
        if (datum.getPostPreviewData() != null) {
            viewHolder.imgThumbnail.setVisibility(View.VISIBLE);
            viewHolder.llSocialIcon.setVisibility(View.GONE);
            // getTitle must not be null here. An empty title leaves txtSocialTitle as inflated.
            if (!datum.getPostPreviewData().getTitle().equalsIgnoreCase("")) {
                viewHolder.txtSocialTitle.setVisibility(View.VISIBLE);
                viewHolder.txtSocialTitle.setText(datum.getPostPreviewData().getTitle());
            }
            if (!TextUtils.isEmpty(datum.getPostPreviewData().getDescription())) {
                viewHolder.txtSocialMessage.setText(datum.getPostPreviewData().getDescription());
            } else {
                viewHolder.txtSocialMessage.setText(datum.getPostMessage());
            }

            // The image is chosen in order: the cover first, then the first entry of images,
            // otherwise the thumbnail is hidden and the icon block shown again. When the cover is
            // empty, images must not be null.
            if (!TextUtils.isEmpty(datum.getPostPreviewData().getCover())) {
                Picasso.get().load(datum.getPostPreviewData().getCover()).into(viewHolder.imgThumbnail);
            } else {
                if (datum.getPostPreviewData().getImages().size() == 0) {
                    viewHolder.imgThumbnail.setVisibility(View.GONE);
                    viewHolder.llSocialIcon.setVisibility(View.VISIBLE);
                } else {
                    Picasso.get().load(datum.getPostPreviewData().getImages().get(0)).into(viewHolder.imgThumbnail);
                }
            }
        } else {
            // socialType must not be null here, because equalsIgnoreCase is called on it.
            if (datum.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
                viewHolder.txtSocialMessage.setText(datum.getPostLink());
            } else {
                if (!TextUtils.isEmpty(datum.getPostMessage())) {
                    viewHolder.txtSocialMessage.setText(datum.getPostMessage());
                }
            }
        }
        if (!TextUtils.isEmpty(datum.getPostMessage())) {
            viewHolder.txtUserShared.setText("");
        }
        if (!TextUtils.isEmpty(datum.getUserName())) {
            viewHolder.txtUserName.setText(datum.getUserName());
        }

        // sharedCount is shown verbatim. When it is empty, the share area becomes INVISIBLE, which
        // keeps its space in the layout, and the count reads 0.
        if (!TextUtils.isEmpty(datum.getSharedCount())) {
            viewHolder.txtUserShared.setText(datum.getSharedCount());
        } else {
            viewHolder.llShared.setVisibility(View.INVISIBLE);
            viewHolder.txtUserShared.setText("0");
        }

        // Picks the network icon by comparing socialType case-insensitively with string resources.
        // Both Twitter resources map to the same icon. A type that matches none of them leaves the
        // image as inflated.
        if (datum.getSocialType().equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
            viewHolder.imgSocialType.setImageResource(R.mipmap.ic_facebook);
        } else if (datum.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            viewHolder.imgSocialType.setImageResource(R.mipmap.ic_instagram);
        } else if (datum.getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            viewHolder.imgSocialType.setImageResource(R.mipmap.ic_whatsapp);
        } else if (datum.getSocialType().equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))
                || datum.getSocialType().equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            viewHolder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
        } else if (datum.getSocialType().equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            viewHolder.imgSocialType.setImageResource(R.mipmap.youtube);
        } else if (datum.getSocialType().equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            viewHolder.imgSocialType.setImageResource(R.mipmap.share);
        }

        // The lambda captures i from this bind. Because each position has its own view type, a
        // holder is only bound again for the same position, so i stays correct.
        viewHolder.llShared.setOnClickListener(view -> {
            Intent intent = new Intent(context, PointEarnedListActivity.class);
            intent.putExtra(context.getString(R.string.st_task_list_id), items.get(i).getTaskListId());
            context.startActivity(intent);
        });

        // An empty or null link shows the no_url toast instead of calling the listener.
        viewHolder.itemView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(items.get(i).getPostLink())) {
                itemListener.onLogUpdate(items.get(i).getSocialType(), items.get(i).getPostLink());
            } else {
                Toast.makeText(context,context.getString(R.string.no_url),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // every position has its own view type
    @Override
    public int getItemViewType(int position) {
        // Because types are unique, RecyclerView reuses a holder only for the same position.
        // Visibility changes made during bind, which are never reset, therefore cannot carry over
        // to another row. The cost is one inflation per distinct position.
        return position;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot set to false, because RecyclerView attaches the row view
        // itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_activity_log_layout, viewGroup, false));
    }

    /**
     * The view fields are package-private so that the binding class in this package can assign
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSocialType;
        TextView txtUserShared;
        TextView txtUserName;
        TextView txtSocialMessage;
        CardView crdSocialItem;
        ImageView imgThumbnail;
        LinearLayout llSocialIcon;
        TextView txtSocialTitle;
        TextView txtDate;
        TextView txtSharedDate;
        LinearLayout llShared;
        TextView txtSocialName;

        public ViewHolder(View view) {
            super(view);
            // Fills the fields above through ActivityLogAdapter$ViewHolder_ViewBinding. A row
            // layout missing any of the required ids throws here.
            ButterKnife.bind(this, view);
        }
    }
}
