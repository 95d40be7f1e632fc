/*
 * Connects a WorkerCategoryActivity to its inflated layout. The constructor looks up the list, two
 * status panels and a linear layout by ID and stores them in the activity's fields. It then routes
 * taps on the retry and back views to the activity's clickEvents. The two clickable views are kept
 * in fields so that unbind can detach their listeners later. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class WorkerCategoryActivity_ViewBinding implements Unbinder {
  private WorkerCategoryActivity target;

  private View backView;

  private View retryView;

  @UiThread
  public WorkerCategoryActivity_ViewBinding(final WorkerCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvWorkerCategory = Utils.findRequiredViewAsType(source, R.id.rvWorkerCategory, "field 'rvWorkerCategory'", RecyclerView.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.llLinear = Utils.findRequiredViewAsType(source, R.id.llLinear, "field 'llLinear'", LinearLayout.class);
    // findRequiredView throws if the ID is absent from source; the quoted text names the consumer
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
    retryView = view;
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
    WorkerCategoryActivity target = this.target;
    // A second unbind fails here at once instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWorkerCategory = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;
    target.llLinear = null;

    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
