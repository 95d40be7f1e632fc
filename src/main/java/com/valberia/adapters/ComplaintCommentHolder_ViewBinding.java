/*
 * Connects a ComplaintCommentHolder's four TextView fields to the views of an inflated comment
 * row, and clears them again. The constructor looks up each view by resource id and assigns it to
 * the holder. unbind nulls the same fields and may run only once per binding.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class ComplaintCommentHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the binding as cleared.
   */
  private ComplaintCommentHolder target;

  @UiThread
  public ComplaintCommentHolder_ViewBinding(ComplaintCommentHolder target, View source) {
    this.target = target;

    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'tvCommentDate'", TextView.class);
    target.tvCommentBy = Utils.findRequiredViewAsType(source, R.id.tvCommentBy, "field 'tvCommentBy'", TextView.class);
    // The field tvComment is filled from the tvComments id, so the field name and the id differ
    // here.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComments, "field 'tvComment'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintCommentHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentDate = null;
    target.tvCommentBy = null;
    target.tvComment = null;
    target.tvDelete = null;
  }
}
