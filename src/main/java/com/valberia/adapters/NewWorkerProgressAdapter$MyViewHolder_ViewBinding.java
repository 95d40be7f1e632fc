/*
 * Fills the four text fields of NewWorkerProgressAdapter.MyViewHolder from a worker_progress_row
 * view by id and clears them on unbind. The $ in the class name mirrors the nested holder's binary
 * name, which ButterKnife.bind uses to find this class when MyViewHolder's constructor calls it.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class NewWorkerProgressAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewWorkerProgressAdapter.MyViewHolder target;

  @UiThread
  public NewWorkerProgressAdapter$MyViewHolder_ViewBinding(NewWorkerProgressAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // not a TextView.
    target.txtSno = Utils.findRequiredViewAsType(source, R.id.txtSno, "field 'txtSno'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tvTodayCount, "field 'tvTodayCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWorkerProgressAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSno = null;
    target.tvName = null;
    target.tvTodayCount = null;
    target.tvTotalCount = null;
  }
}
