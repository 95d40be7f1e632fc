/*
 * Binds TagEventsFragment to its layout. The constructor assigns seven required views to the
 * fragment's fields and sends clicks on the close, search and retry controls to clickEvent, which
 * tells them apart by view id. The three clickable views are kept here so unbind can remove their
 * listeners. unbind nulls every field it set and is meant to run once; a second call throws.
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

public class TagEventsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a null here makes a second unbind throw.
   */
  private TagEventsFragment target;

  private View closeView;

  private View searchView;

  private View retryView;

  @UiThread
  public TagEventsFragment_ViewBinding(final TagEventsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all seven views.
    target.mRcyFeeds = Utils.findRequiredViewAsType(source, R.id.rcyFeeds, "field 'mRcyFeeds'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.relSearchLayout = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relSearchLayout'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.relative_data = Utils.findRequiredViewAsType(source, R.id.relative_data, "field 'relative_data'", RelativeLayout.class);
    // These controls only need a listener. No fragment field holds them, so they are saved in this
    // object instead.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvent'");
    closeView = view;
    // Debounced, so rapid repeated taps reach clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'clickEvent'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvent'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can be cleared after this.target is set to null.
    TagEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyFeeds = null;
    target.swipeRefreshLayout = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;
    target.relSearchLayout = null;
    target.edtSearch = null;
    target.relative_data = null;

    // Listeners are removed through the saved views because the anonymous listeners capture the
    // fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
