/*
 * Wires UserDashboardActivity's toolbar, title and two icons from the inflated layout and sends
 * clicks on the notification and social task icons to clickEvents. unbind undoes all of this.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class UserDashboardActivity_ViewBinding implements Unbinder {
  private UserDashboardActivity target;

  private View ivNotificationView;

  private View ivSocialTaskListView;

  @UiThread
  public UserDashboardActivity_ViewBinding(final UserDashboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivNotification, "field 'ivNotification' and method 'clickEvents'");
    target.ivNotification = Utils.findRequiredViewAsType(view, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    ivNotificationView = view;
    // A debounced listener that passes the clicked view along, so clickEvents can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSocialTaskList, "field 'ivSocialTaskList' and method 'clickEvents'");
    target.ivSocialTaskList = Utils.findRequiredViewAsType(view, R.id.ivSocialTaskList, "field 'ivSocialTaskList'", ImageView.class);
    ivSocialTaskListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // The tvTitle field is bound to the tvToolbarTitle id, not to an id named after the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDashboardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivNotification = null;
    target.ivSocialTaskList = null;
    target.tvTitle = null;

    // Removes the listeners so these views no longer call back into the released activity.
    ivNotificationView.setOnClickListener(null);
    ivNotificationView = null;
    ivSocialTaskListView.setOnClickListener(null);
    ivSocialTaskListView = null;
  }
}
