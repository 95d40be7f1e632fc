/*
 * Binds the views of the events screen to EventsFragment's fields and routes five buttons to its
 * clickEvent method, which tells them apart by view id. The constructor must run before
 * EventsFragment reads those fields. unbind reverses it by nulling the fields and removing the
 * click listeners.
 */
package com.valberia.ui.user.ufragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  private View viewCreateEvents;

  private View viewClose;

  private View viewSearch;

  private View viewRetry;

  private View viewBack;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or has
   * the wrong view type. A layout that drops one of these ids therefore fails here, at bind time,
   * rather than on first use.
   */
  @UiThread
  public EventsFragment_ViewBinding(final EventsFragment target, View source) {
    this.target = target;

    View view;
    target.mRcyFeeds = Utils.findRequiredViewAsType(source, R.id.rcyFeeds, "field 'mRcyFeeds'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.relSearchLayout = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relSearchLayout'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.relative_data = Utils.findRequiredViewAsType(source, R.id.relative_data, "field 'relative_data'", RelativeLayout.class);
    // Each button is kept in a field so unbind can clear its listener. DebouncingOnClickListener
    // drops clicks that come in quick succession, so a double tap on create does not start
    // CreateEventActivity twice.
    view = Utils.findRequiredView(source, R.id.tvCreateEvents, "method 'clickEvent'");
    viewCreateEvents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvent'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'clickEvent'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvent'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEvent'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  /**
   * Can be called only once: target is nulled first, so a second call throws IllegalStateException
   * instead of touching cleared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    EventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyFeeds = null;
    target.swipeRefreshLayout = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;
    target.relSearchLayout = null;
    target.edtSearch = null;
    target.relative_data = null;

    // Removing the listeners drops the anonymous classes' references to the target, so these views
    // no longer keep it reachable.
    viewCreateEvents.setOnClickListener(null);
    viewCreateEvents = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
