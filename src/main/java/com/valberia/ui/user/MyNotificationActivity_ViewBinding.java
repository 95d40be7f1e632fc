/*
 * Binds MyNotificationActivity's list, refresh and placeholder views to its layout and routes
 * clicks on the create and back buttons to click. The constructor assigns the activity's
 * package-level fields and attaches debouncing listeners. unbind clears those fields and listeners
 * and throws if it is called twice.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class MyNotificationActivity_ViewBinding implements Unbinder {
  private MyNotificationActivity target;

  /**
   * Kept so unbind can remove the click listener it attached here.
   */
  private View viewCreateBroadcast;

  private View viewBackButton;

  @UiThread
  public MyNotificationActivity_ViewBinding(final MyNotificationActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRelativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'mRelativeNoData'", RelativeLayout.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    // The list field reads R.id.rcyUserList; a missing id, or a view of the wrong type, fails with
    // an exception naming the field.
    target.mRcyBroadcast = Utils.findRequiredViewAsType(source, R.id.rcyUserList, "field 'mRcyBroadcast'", RecyclerView.class);
    // ivCreateBroadcast is both a field and a click source: the view is found once, then cast by a
    // lookup on that same view, and it also gets the listener.
    view = Utils.findRequiredView(source, R.id.ivCreateBroadcast, "field 'ivCreateBroadcast' and method 'click'");
    target.ivCreateBroadcast = Utils.findRequiredViewAsType(view, R.id.ivCreateBroadcast, "field 'ivCreateBroadcast'", ImageView.class);
    viewCreateBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'click'");
    viewBackButton = view;
    // The back button is bound only for clicks, so it has no field in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotificationActivity target = this.target;
    // target is checked and nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRelativeNoData = null;
    target.mRelativeNoNetwork = null;
    target.mRcyBroadcast = null;
    target.ivCreateBroadcast = null;

    // Dropping the listeners releases the references to the activity that they hold through
    // target.
    viewCreateBroadcast.setOnClickListener(null);
    viewCreateBroadcast = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
