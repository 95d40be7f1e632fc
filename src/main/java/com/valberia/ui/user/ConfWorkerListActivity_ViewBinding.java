/*
 * Connects ConfWorkerListActivity's view fields to layout views by id and routes clicks on the
 * select-all checkbox, the select-all row, done, retry and back to its clickListner. unbind
 * reverses this by nulling the fields and detaching every listener.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class ConfWorkerListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and a null value marks the bindings as already cleared.
   */
  private ConfWorkerListActivity target;

  /**
   * These view references are kept so unbind can detach the listeners. Retry and back have no
   * field on the activity, so these fields are the only references to those views.
   */
  private View viewChkSelectAll;

  private View viewLinearSelectAll;

  private View viewTvDone;

  private View viewTvRetry;

  private View viewBackButton;

  @UiThread
  public ConfWorkerListActivity_ViewBinding(final ConfWorkerListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is absent from source, and the quoted text names
    // the field in the error.
    target.mRcyWorkerList = Utils.findRequiredViewAsType(source, R.id.mRcyWorkerList, "field 'mRcyWorkerList'", RecyclerView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    // The same view is found once to attach a click and cast once to fill the typed field.
    view = Utils.findRequiredView(source, R.id.chk_select_all, "field 'chkSelectAll' and method 'clickListner'");
    target.chkSelectAll = Utils.findRequiredViewAsType(view, R.id.chk_select_all, "field 'chkSelectAll'", CheckBox.class);
    viewChkSelectAll = view;
    // The debouncing listener drops a rapid second tap, so clickListner is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_select_all, "field 'mLinearSelectedAll' and method 'clickListner'");
    target.mLinearSelectedAll = Utils.findRequiredViewAsType(view, R.id.linear_select_all, "field 'mLinearSelectedAll'", LinearLayout.class);
    viewLinearSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'clickListner'");
    target.tvDone = Utils.findRequiredViewAsType(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
    target.mRelativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'mRelativeNoData'", RelativeLayout.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    // Retry only needs a click handler, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickListner'");
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'clickListner'");
    viewBackButton = view;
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
    ConfWorkerListActivity target = this.target;
    // target is nulled before clearing, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyWorkerList = null;
    target.tvCategoryName = null;
    target.chkSelectAll = null;
    target.mLinearSelectedAll = null;
    target.tvDone = null;
    target.mRelativeNoData = null;
    target.mRelativeNoNetwork = null;

    // Detaching the listeners drops their references to the activity.
    viewChkSelectAll.setOnClickListener(null);
    viewChkSelectAll = null;
    viewLinearSelectAll.setOnClickListener(null);
    viewLinearSelectAll = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
