/*
 * Binds the category name text and its clickable container into
 * WorkerCategoryBroadcastAdapter.ViewHolder, using the same row ids as the plain category adapter.
 * ButterKnife.bind in the holder's constructor runs this constructor, and unbind clears the
 * fields.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class WorkerCategoryBroadcastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkerCategoryBroadcastAdapter.ViewHolder target;

  @UiThread
  public WorkerCategoryBroadcastAdapter$ViewHolder_ViewBinding(
      WorkerCategoryBroadcastAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llWorkerCat = Utils.findRequiredViewAsType(source, R.id.llWorkerCat, "field 'llWorkerCat'", LinearLayout.class);
    target.txtWorkerCat = Utils.findRequiredViewAsType(source, R.id.txtWorkerCat, "field 'txtWorkerCat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerCategoryBroadcastAdapter.ViewHolder target = this.target;
    // Reading and nulling target first lets unbind run once per binding, so any later call throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWorkerCat = null;
    target.txtWorkerCat = null;
  }
}
