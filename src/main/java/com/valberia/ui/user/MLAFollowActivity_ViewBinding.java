/*
 * Binds MLAFollowActivity's grid view and sends clicks on the close and Done views to clickEvent
 * through debouncing listeners. The clicked views are kept in viewClose and viewDone so unbind can
 * remove their listeners. unbind clears target first, so a second call throws
 * IllegalStateException, and it leaves rcyMLA null.
 */
package com.valberia.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class MLAFollowActivity_ViewBinding implements Unbinder {
  private MLAFollowActivity target;

  private View viewClose;

  private View viewDone;

  @UiThread
  public MLAFollowActivity_ViewBinding(final MLAFollowActivity target, View source) {
    this.target = target;

    View view;
    // rcyMLA is the only field bound. ivClose and tvDone get listeners but no fields.
    target.rcyMLA = Utils.findRequiredViewAsType(source, R.id.rcyMLA, "field 'rcyMLA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvent'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'clickEvent'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MLAFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyMLA = null;

    // Removing the listeners drops their references to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
