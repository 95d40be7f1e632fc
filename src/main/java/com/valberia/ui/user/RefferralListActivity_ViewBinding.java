/*
 * Binds the RecyclerView into RefferralListActivity and sends debounced clicks on the ivback view
 * to its clickEvents method. unbind() clears the field and removes the listener, and throws if
 * called a second time.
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

public class RefferralListActivity_ViewBinding implements Unbinder {
  private RefferralListActivity activity;

  /**
   * The ivback view has no activity field, so this holder is the only reference unbind() can use
   * to detach its listener.
   */
  private View backHolder;

  @UiThread
  public RefferralListActivity_ViewBinding(RefferralListActivity activity, View view) {
    this.activity = activity;

    activity.rcyList = Utils.findRequiredViewAsType(view, R.id.rcyList, "field 'rcyList'", RecyclerView.class);
    View view1 = Utils.findRequiredView(view, R.id.ivback, "method 'clickEvents'");
    backHolder = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read and set to null first; a repeat call sees null and throws instead of
    // clearing twice.
    RefferralListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rcyList = null;

    backHolder.setOnClickListener(null);
    backHolder = null;
  }
}
