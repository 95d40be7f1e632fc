/*
 * Binds a list of notification records to rows and routes taps on each row. For each row, the bind
 * step fills NotificationListVH's views with the message text before its first "-", bolds it when
 * the read status is "0", and splits the creation timestamp into a date and a time for
 * ParseDateFormate. Tapping a row first reports the notification id to the item-click listener. It
 * then opens a screen chosen by the notification type. The remove icon opens a popup whose clear
 * entry hands the row position and id to the clear listener. The constructor must run before any
 * bind, because it gives ParseDateFormate the context it formats with.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.interfaces.ClearSingleNotificationInterface;
import com.valberia.responseModels.NotificationListResponse;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.ui.user.ComplaintDetailsActivity;
import com.valberia.ui.user.EventDeatilsActivity;
import com.valberia.ui.user.MyNotificationActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;

import java.util.List;

/**
 * The adapter keeps the caller's list by reference, so the caller's changes to it appear in the
 * rows once the adapter is notified.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListVH> {
    private Context context;
    List<NotificationListResponse.Datum> notifications;
    OnItemClickListner itemClickListener;
    ClearSingleNotificationInterface clearListener;
    private AppPreferences prefs;

    /**
     * This field is shared by every bind and holds only the pieces of the message bound most
     * recently.
     */
    String[] messageParts = null;

    public NotificationListAdapter(Context context, List<NotificationListResponse.Datum> notifications, OnItemClickListner itemClickListener, ClearSingleNotificationInterface clearListener) {
        this.context = context;
        this.notifications = notifications;
        this.itemClickListener = itemClickListener;
        this.clearListener = clearListener;
        prefs = AppPreferences.create(context);
        // formatDate is called statically during binding, so the context has to be set here before
        // the first row binds.
        ParseDateFormate.setContext(context);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationListVH holder, int position) {
        NotificationListResponse.Datum msg = notifications.get(position);
        // Any exception while binding, such as a null field or a badly shaped date, is printed.
        // The remaining steps for that row are then skipped, so the view keeps only what was bound
        // before the failure.
        try {
            // A recycled holder still carries the previous row's text and listeners. They are
            // cleared first so that an exception later in this block leaves blank text and no
            // stale click targets.
            holder.tvMsg.setText("");
            holder.tvDate.setText("");
            holder.tvTime.setText("");
            holder.relative_Main.setOnClickListener(null);
            holder.imgRemove.setOnClickListener(null);

            // A null read status throws here, and the catch below then skips the rest of the row,
            // so the text stays blank. The typeface call keeps the current font family and only
            // changes its style.
            if (msg.getReadStatus().equalsIgnoreCase("0")) {
                holder.tvMsg.setTypeface(holder.tvMsg.getTypeface(), Typeface.BOLD);
            } else {
                holder.tvMsg.setTypeface(Typeface.create(holder.tvMsg.getTypeface(), Typeface.NORMAL));
            }

            // only the part before the first "-" is shown
            messageParts = msg.getMsg().split("-");
            // For example, "Rally-Today" shows "Rally". A message with no "-" yields a single
            // piece, so the whole message is shown.
            holder.tvMsg.setText(messageParts == null ? msg.getMsg() : messageParts[0]);

            String[] dateTime = msg.getCreatedAt().split(" ");
            holder.tvDate.setText(ParseDateFormate.formatDate(dateTime[0], 2));
            holder.tvTime.setText(ParseDateFormate.formatDate(dateTime[1], 3));

            holder.relative_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told about the tap before any screen opens, whatever the
                    // type turns out to be.
                    itemClickListener.onItemClick(notifications.get(position).getNotificationId());
                    msg.getMsg().split("-");

                    Intent intent = null;
                    // The literal "twitter" is checked before the resource strings. Broadcast and
                    // streaming start their screens at once, and event and complaint pass the
                    // record's type id as an extra. The social types all open TaskActivity with
                    // redirectType false. A type matching none of these still reaches the listener
                    // but opens nothing.
                    if (!msg.getType().getType().equalsIgnoreCase("twitter")) {
                        if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_broadcast))) {
                            context.startActivity(new Intent(context, MyNotificationActivity.class));
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_streaming))) {
                            context.startActivity(new Intent(context, UserDashboardActivity.class));
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_event))) {
                            intent = new Intent(context, EventDeatilsActivity.class);
                            intent.putExtra(context.getString(R.string.st_eId), msg.getType().getId());
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_complaint))) {
                            intent = new Intent(context, ComplaintDetailsActivity.class);
                            intent.putExtra(context.getString(R.string.st_cID), msg.getType().getId());
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_facebook))) {
                            intent = new Intent(context, TaskActivity.class);
                            intent.putExtra("redirectType", false);
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_instagram))) {
                            intent = new Intent(context, TaskActivity.class);
                            intent.putExtra("redirectType", false);
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_whatsapp))) {
                            intent = new Intent(context, TaskActivity.class);
                            intent.putExtra("redirectType", false);
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_twitter_trend))) {
                            intent = new Intent(context, TaskActivity.class);
                            intent.putExtra("redirectType", false);
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_youtube))) {
                            intent = new Intent(context, TaskActivity.class);
                            intent.putExtra("redirectType", false);
                        } else if (msg.getType().getType().equalsIgnoreCase(context.getString(R.string.st_other_small))) {
                            intent = new Intent(context, TaskActivity.class);
                            intent.putExtra("redirectType", false);
                        }
                    } else {
                        intent = new Intent(context, TaskActivity.class);
                        intent.putExtra("redirectType", false);
                    }

                    // The intent stays null for broadcast, streaming and any unmatched type.
                    if (intent != null)
                        context.startActivity(intent);
                }
            });

            // The row position is the one captured when this row was bound, and it is looked up
            // again in the list only when the menu entry is chosen.
            holder.imgRemove.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(context, holder.imgRemove);
                popup.inflate(R.menu.menu_clear_notification);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_notification) {
                            clearListener.onSingleChatCleared(position, notifications.get(position).getNotificationId());
                        }
                        // Returning false reports that the menu click was not consumed.
                        return false;
                    }
                });
                popup.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes as soon as the caller changes that
        // list.
        return notifications.size();
    }

    @NonNull
    @Override
    public NotificationListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.notification_list_layout, parent, false);
        // The font asset path is the concatenation of three string resources. The font is applied
        // to the whole row tree once per created view, not on each bind.
        new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf)).applyFont((ViewGroup) convertView);
        return new NotificationListVH(convertView);
    }

    /**
     * The click callback receives only the notification id, not the position or the record.
     */
    public interface OnItemClickListner {
        void onItemClick(int notificationId);
    }
}
