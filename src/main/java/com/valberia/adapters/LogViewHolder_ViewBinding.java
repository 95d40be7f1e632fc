/*
 * Fills LogViewHolder's two text fields from the row by id and nulls them on the first unbind.
 * Binding fails with IllegalStateException if either id is missing or is not a TextView.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class LogViewHolder_ViewBinding implements Unbinder {
  private LogViewHolder target;

  @UiThread
  public LogViewHolder_ViewBinding(LogViewHolder target, View source) {
    this.target = target;

    target.textFrom = Utils.findRequiredViewAsType(source, R.id.tvTextFrom, "field 'textFrom'", TextView.class);
    target.textTo = Utils.findRequiredViewAsType(source, R.id.tvTextTo, "field 'textTo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogViewHolder target = this.target;
    // Target is cleared before the fields, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFrom = null;
    target.textTo = null;
  }
}
