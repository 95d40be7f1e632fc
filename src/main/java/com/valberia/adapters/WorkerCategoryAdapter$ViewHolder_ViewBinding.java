/*
 * Wires the two views of a worker category row into WorkerCategoryAdapter.ViewHolder and releases
 * them again. ButterKnife.bind in the holder's constructor finds this class by name and runs its
 * constructor, and unbind later nulls the fields.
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

public class WorkerCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkerCategoryAdapter.ViewHolder target;

  @UiThread
  public WorkerCategoryAdapter$ViewHolder_ViewBinding(WorkerCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given type, and names the field in the message.
    target.llWorkerCat = Utils.findRequiredViewAsType(source, R.id.llWorkerCat, "field 'llWorkerCat'", LinearLayout.class);
    target.txtWorkerCat = Utils.findRequiredViewAsType(source, R.id.txtWorkerCat, "field 'txtWorkerCat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWorkerCat = null;
    target.txtWorkerCat = null;
  }
}
