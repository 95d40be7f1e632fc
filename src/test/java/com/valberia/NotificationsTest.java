/*
 * Tests the notification inbox opened from the dashboard bell, against the test backend.
 * Notifications are seeded with backend.notify and the inbox is driven by taps, a reflected
 * pull-to-refresh listener, a popup menu and a confirmation dialog. Each step is checked through
 * count, which asks the backend for the list size or the unread count. list waits for the adapter
 * to hold an exact number of rows, and row scrolls so a position gets a view holder. The dashboard
 * badge is checked before the inbox opens and after it closes.
 */
package com.valberia;

import static com.valberia.DashboardTest.badge;
import static com.valberia.DashboardTest.opened;
import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.ui.NotificationShow;
import com.valberia.ui.user.ComplaintDetailsActivity;
import com.valberia.ui.user.EventDeatilsActivity;
import com.valberia.ui.user.MyNotificationActivity;
import com.valberia.ui.user.UserDashboardActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/** The notification inbox opened from the dashboard's bell: paging, refresh, taps, deletes, read all, the badge. */
public class NotificationsTest extends AppTest {
    private static NotificationShow openInbox(UserDashboardActivity dashboard) {
        dashboard.findViewById(R.id.ivNotification).performClick();
        return next(dashboard, NotificationShow.class);
    }

    private static RecyclerView list(NotificationShow inbox, int rows) {
        RecyclerView list = inbox.findViewById(R.id.rcyNotificationList);
        // Waits until the adapter holds exactly rows items. This both awaits a page load and
        // asserts its size, so 20 means one page and 25 means two.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // View holders exist only for laid-out positions, so the list is scrolled first and then
        // polled until the holder is bound.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tvMessage)).getText().toString();
    }

    /** The server's count of (unread) notifications of the user. */
    private static int count(String mobile, String endpoint) {
        JsonObject request = new JsonObject();
        request.addProperty("api_token", backend.tokenFor(mobile));
        // Page 1 with limit 100 is large enough to cover every notification these tests create, up
        // to 26.
        request.addProperty("page", 1);
        request.addProperty("limit", 100);
        JsonObject answer = backend.call(endpoint, request);
        // notificationlist answers with an array, counted by its size; unread-notification-count
        // answers with a number, returned as is.
        return answer.get("data").isJsonArray() ? answer.getAsJsonArray("data").size() : answer.get("data").getAsInt();
    }

    @Test
    public void inboxPagesRefreshesMarksReadDeletesAndTheBadgeFollows() {
        String mobile = "9844400001";
        backend.register(mobile, "Neha Roy", 4, 1);
        // Twenty-four custom notes plus one event makes 25 unread. The event is added last and
        // later shows in row 0, so the inbox lists newest first.
        for (int i = 1; i <= 24; i++) backend.notify(mobile, "custom", String.valueOf(i), "Note " + i);
        backend.notify(mobile, "event", "5", "New event: Rally");
        ActivityController<UserDashboardActivity> dashboard = DashboardTest.dashboardAfterSignIn(backend, mobile);
        assertEquals(View.VISIBLE, badge(dashboard.get(), "25").getVisibility());
        // The dashboard is paused while the inbox is on top and resumed at the end, as when the
        // user comes back from the inbox.
        dashboard.pause();
        NotificationShow inbox = openInbox(dashboard.get());

        RecyclerView list = list(inbox, 20);
        assertEquals("New event: Rally", text(row(list, 0)));
        // Scrolling far down loads the second page, taking the list from 20 to 25 rows.
        list.scrollBy(0, 100_000);
        list(inbox, 25);

        backend.notify(mobile, "custom", "26", "Fresh news");
        // Reads SwipeRefreshLayout's private mListener field by reflection so a refresh can be
        // triggered as a pull gesture would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(inbox.findViewById(R.id.swipe_refresh), "mListener");
        pull.onRefresh();
        // A refresh reloads only the first page, so the list returns to 20 rows with the newest
        // note on top.
        list = list(inbox, 20);
        assertEquals("Fresh news", text(row(list, 0)));

        // Row 1 is now the event. Opening it must pass eId "5" and mark it read, taking unread
        // from 26 to 25.
        row(list, 1).performClick();
        assertEquals("5", opened(inbox, EventDeatilsActivity.class).getStringExtra("eId"));
        waitUntil(() -> count(mobile, "unread-notification-count") == 25);

        // Deletes row 0 ("Fresh news") through its popup menu, dropping the server list from 26 to
        // 25 and putting the event back on top.
        row(list, 0).findViewById(R.id.imgRemove).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_notification));
        waitUntil(() -> count(mobile, "notificationlist") == 25);
        RecyclerView afterDelete = list(inbox, 20);
        waitUntil(() -> text(row(afterDelete, 0)).equals("New event: Rally"));

        inbox.findViewById(R.id.txtReadAll).performClick();
        waitUntil(() -> count(mobile, "unread-notification-count") == 0);

        // Delete all only acts after the dialog's txtSave is tapped; the empty view then shows and
        // the server list is empty.
        inbox.findViewById(R.id.ivDeleteAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSave).performClick();
        waitUntil(() -> inbox.findViewById(R.id.relative_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, count(mobile, "notificationlist"));
        // A notification added after clearing must appear on refresh, and tapping it must mark it
        // read, taking unread from 1 to 0.
        backend.notify(mobile, "custom", "27", "All clear");
        pull.onRefresh();
        waitUntil(() -> text(row(list(inbox, 1), 0)).equals("All clear"));
        row(list(inbox, 1), 0).performClick();
        waitUntil(() -> count(mobile, "unread-notification-count") == 0);

        inbox.findViewById(R.id.ivBack).performClick();
        assertEquals(true, inbox.isFinishing());
        dashboard.resume();
        // With nothing unread, the resumed dashboard hides its badge.
        assertEquals(View.GONE, badge(dashboard.get(), "0").getVisibility());
    }

    @Test
    public void eachTypeOpensItsScreenAndDeleteAllWaitsForConfirmation() {
        String mobile = "9844400002";
        backend.register(mobile, "Omar Khan", 4, 1);
        backend.notify(mobile, "custom", "1", "Welcome");
        backend.notify(mobile, "instagram", "3", "Like the party post");
        backend.notify(mobile, "twitter", "2", "Retweet the rally");
        backend.notify(mobile, "broadcast", "9", "Message from your MLA");
        backend.notify(mobile, "complaint", "7", "CMP7 is now resolved");
        NotificationShow inbox = openInbox(DashboardTest.signIn(backend, mobile));
        // Newest first, the rows are complaint, broadcast, twitter, instagram and custom.
        RecyclerView list = list(inbox, 5);

        row(list, 0).performClick();
        assertEquals("7", opened(inbox, ComplaintDetailsActivity.class).getStringExtra("cID"));
        row(list, 1).performClick();
        opened(inbox, MyNotificationActivity.class);
        row(list, 2).performClick();
        // Twitter and instagram rows both open TaskActivity with redirectType false; true is the
        // default, so the extra must be present.
        assertFalse(opened(inbox, TaskActivity.class).getBooleanExtra("redirectType", true));
        row(list, 3).performClick();
        assertFalse(opened(inbox, TaskActivity.class).getBooleanExtra("redirectType", true));
        // A custom notification starts no screen, but after all five taps every notification is
        // read.
        row(list, 4).performClick();
        waitUntil(() -> count(mobile, "unread-notification-count") == 0);
        assertNull(shadowOf(inbox).getNextStartedActivity());

        inbox.findViewById(R.id.ivDeleteAll).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and deletes nothing, either at the server or in the
        // adapter.
        confirm.findViewById(R.id.txtCancel).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(5, count(mobile, "notificationlist"));
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
