/*
 * Binds NotificationShow's layout views in the Butterknife way. The constructor finds each
 * required view in the given root and writes it into the activity's package-private fields. It
 * also installs debouncing click listeners that forward to click(View). unbind reverses both steps
 * and can run only once.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

/**
 * Binds NotificationShow's view fields and routes clicks on the delete-all, read-all and back
 * views to click(View).
 */
public class NotificationShow_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that is how a second unbind call is detected.
     */
    private NotificationShow target;
    /**
     * These hold the views that have listeners, so unbind can remove those listeners later.
     */
    private View ivBackView;
    private View ivDeleteAllView;
    private View txtReadAllView;

    /**
     * findRequiredView and findRequiredViewAsType fail when an id is absent or the view has the
     * wrong type, and the description string names the field in that error. The activity's
     * initViews uses swipeRefresh, so binding has to happen before it.
     */
    @UiThread
    public NotificationShow_ViewBinding(NotificationShow notificationShow, View view) {
        this.target = notificationShow;
        this.target.mRelativeNoData = Utils.findRequiredViewAsType(view, R.id.relative_no_data, "field 'mRelativeNoData'", RelativeLayout.class);
        this.target.mRelativeNoNetwork = Utils.findRequiredViewAsType(view, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
        this.target.mRcyNotification = Utils.findRequiredViewAsType(view, R.id.rcyNotificationList, "field 'mRcyNotification'", RecyclerView.class);
        this.target.rlLayout = Utils.findRequiredViewAsType(view, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
        View deleteAllView = Utils.findRequiredView(view, R.id.ivDeleteAll, "field 'ivDeleteAll' and method 'click'");
        this.target.ivDeleteAll = Utils.castView(deleteAllView, R.id.ivDeleteAll, "field 'ivDeleteAll'", TextView.class);
        this.ivDeleteAllView = deleteAllView;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start
        // two requests.
        deleteAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                notificationShow.click(view);
            }
        });
        View readAllView = Utils.findRequiredView(view, R.id.txtReadAll, "field 'txtReadAll' and method 'click'");
        this.target.txtReadAll = Utils.castView(readAllView, R.id.txtReadAll, "field 'txtReadAll'", TextView.class);
        this.txtReadAllView = readAllView;
        readAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                notificationShow.click(view);
            }
        });
        this.target.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // The back view has no field in the activity, so only its click is bound.
        View backView = Utils.findRequiredView(view, R.id.ivBack, "method 'click'");
        this.ivBackView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                notificationShow.click(view);
            }
        });
    }

    /**
     * The first call sets every bound field in the activity to null and removes the three
     * listeners. A second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        NotificationShow notificationShow = this.target;
        if (notificationShow != null) {
            this.target = null;
            notificationShow.mRelativeNoData = null;
            notificationShow.mRelativeNoNetwork = null;
            notificationShow.mRcyNotification = null;
            notificationShow.rlLayout = null;
            notificationShow.ivDeleteAll = null;
            notificationShow.txtReadAll = null;
            notificationShow.swipeRefresh = null;
            this.ivDeleteAllView.setOnClickListener(null);
            this.ivDeleteAllView = null;
            this.txtReadAllView.setOnClickListener(null);
            this.txtReadAllView = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
