/*
 * Connects a WorkerProgressActivity to its layout. The constructor looks up the worker list, its
 * container, the no-data and no-network panels and three header text views by ID, and stores them
 * in the activity's fields. Taps on the back view go to clickListner. Only the back view gets a
 * listener, so it alone is kept for unbind to detach. unbind throws on a second call; otherwise it
 * nulls every bound field.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class WorkerProgressActivity_ViewBinding implements Unbinder {
  private WorkerProgressActivity target;

  private View backView;

  @UiThread
  public WorkerProgressActivity_ViewBinding(final WorkerProgressActivity target, View source) {
    this.target = target;

    View view;
    // The list is looked up under rcyWorkerList while the activity field is rcyWorker; the quoted
    // description names the field in the error thrown when the ID is missing.
    target.rcyWorker = Utils.findRequiredViewAsType(source, R.id.rcyWorkerList, "field 'rcyWorker'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", RelativeLayout.class);
    target.relative_no_data = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
    target.relative_no_network = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'relative_no_network'", RelativeLayout.class);
    target.txtTodayEpicTotal = Utils.findRequiredViewAsType(source, R.id.txtTodayEpicTotal, "field 'txtTodayEpicTotal'", TextView.class);
    target.txtTotalEpic = Utils.findRequiredViewAsType(source, R.id.txtTotalEpic, "field 'txtTotalEpic'", TextView.class);
    target.txtBoothName = Utils.findRequiredViewAsType(source, R.id.txtBoothName, "field 'txtBoothName'", TextView.class);
    // Search, the options menu and scroll loading are wired inside the activity itself; this
    // binding hooks only the back tap.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickListner'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyWorker = null;
    target.llRecycler = null;
    target.relative_no_data = null;
    target.relative_no_network = null;
    target.txtTodayEpicTotal = null;
    target.txtTotalEpic = null;
    target.txtBoothName = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
