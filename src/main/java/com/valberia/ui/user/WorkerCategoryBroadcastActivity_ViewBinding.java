/*
 * Connects a WorkerCategoryBroadcastActivity to its layout. The constructor looks up the category
 * list and the no-network and no-data panels by ID and stores them in the activity's fields. Taps
 * on the retry and back views both go to clickEvents, which tells them apart by view ID. The
 * clickable views are held so that unbind can remove their listeners; unbind clears everything and
 * throws if called twice.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class WorkerCategoryBroadcastActivity_ViewBinding implements Unbinder {
  private WorkerCategoryBroadcastActivity target;

  private View retryView;

  private View backView;

  @UiThread
  public WorkerCategoryBroadcastActivity_ViewBinding(final WorkerCategoryBroadcastActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvWorkerCategory = Utils.findRequiredViewAsType(source, R.id.rvWorkerCategory, "field 'rvWorkerCategory'", RecyclerView.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
    retryView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerCategoryBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWorkerCategory = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
