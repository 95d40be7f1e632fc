/*
 * Binds the two head text views of the category screen and routes clicks on four views, including
 * back and hierarchy entries with no field, to the activity's clickEvent method. The clickable
 * views are kept here so that unbind() can remove their listeners and clear the activity's fields;
 * unbind() may be called only once.
 */
package com.valberia.workerPerformance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class SelectCategoryActivityLog_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind() so that a repeated unbind can be detected.
   */
  private SelectCategoryActivityLog target;

  /**
   * These private fields keep each clickable view only so that unbind() can detach its listener
   * later.
   */
  private View txtNationalHeadView;

  private View txtStateHeadView;

  private View backView;

  private View txtHierarchyWiseView;

  @UiThread
  public SelectCategoryActivityLog_ViewBinding(SelectCategoryActivityLog target, View source) {
    this.target = target;

    View view;
    // The view is first found by id, which fails if it is missing, and then cast to TextView for
    // the field; the same view also gets the click handler.
    view = Utils.findRequiredView(source, R.id.txtNationalHead, "field 'txtNationalHead' and method 'clickEvent'");
    target.txtNationalHead = Utils.findRequiredViewAsType(view, R.id.txtNationalHead, "field 'txtNationalHead'", TextView.class);
    txtNationalHeadView = view;
    // Debounced clicks pass the tapped view on to clickEvent, which chooses what to do by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtStateHead, "field 'txtStateHead' and method 'clickEvent'");
    target.txtStateHead = Utils.findRequiredViewAsType(view, R.id.txtStateHead, "field 'txtStateHead'", TextView.class);
    txtStateHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The back and hierarchy entries have no field in the activity; they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHierarchyWise, "method 'clickEvent'");
    txtHierarchyWiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  /**
   * Clears the two view fields on the activity first and then removes all four click listeners, so
   * no click can reach it after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryActivityLog target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNationalHead = null;
    target.txtStateHead = null;

    // Each stored view was set in the constructor, so none is null here; each listener is removed
    // before the reference is dropped.
    txtNationalHeadView.setOnClickListener(null);
    txtNationalHeadView = null;
    txtStateHeadView.setOnClickListener(null);
    txtStateHeadView = null;
    backView.setOnClickListener(null);
    backView = null;
    txtHierarchyWiseView.setOnClickListener(null);
    txtHierarchyWiseView = null;
  }
}
