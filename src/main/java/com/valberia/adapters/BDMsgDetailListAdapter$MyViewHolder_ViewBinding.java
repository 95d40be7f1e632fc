/*
 * Wires the four text views of a BDMsgDetailListAdapter row holder to views found by id in a
 * source view, and later clears them again. The constructor must run first. unbind may then run
 * once, because a second call finds no target and throws IllegalStateException.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class BDMsgDetailListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BDMsgDetailListAdapter.MyViewHolder target;

  @UiThread
  public BDMsgDetailListAdapter$MyViewHolder_ViewBinding(BDMsgDetailListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not a TextView, and the quoted field
    // name goes into that failure message.
    target.txtSno = Utils.findRequiredViewAsType(source, R.id.txtSno, "field 'txtSno'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDMsgDetailListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeat call stops at the guard above.
    this.target = null;

    target.txtSno = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvStatus = null;
  }
}
