/*
 * Wires a TaskActivity to its layout. The constructor finds each required view under the given
 * root and stores it in the activity's fields. It also gives nine clickable views a debouncing
 * listener that forwards every click to the activity's clickEvents. Those nine views are kept here
 * so unbind can later detach their listeners and clear the activity's fields. The constructor must
 * run before the activity touches any bound field, and unbind may run only once.
 */
package com.valberia.taskSocial;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private TaskActivity target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can detach it.
   */
  private View searchIconView;

  private View searchView;

  private View retryView;

  private View backView;

  private View closeView;

  private View nationalView;

  private View stateView;

  private View districtView;

  private View blockView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing under source or
   * the view has a different type, and they put the quoted description in the message. A layout
   * lacking any of these ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    View view;
    target.spinnerPlatform = Utils.findRequiredViewAsType(source, R.id.spinnerPlatform, "field 'spinnerPlatform'", Spinner.class);
    target.spinnerFrom = Utils.findRequiredViewAsType(source, R.id.spinnerFrom, "field 'spinnerFrom'", Spinner.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rvTask, "field 'rvTask'", RecyclerView.class);
    target.rvStateTask = Utils.findRequiredViewAsType(source, R.id.rvStateTask, "field 'rvStateTask'", RecyclerView.class);
    target.rvDistrictTask = Utils.findRequiredViewAsType(source, R.id.rvDistrictTask, "field 'rvDistrictTask'", RecyclerView.class);
    target.rvBlockTask = Utils.findRequiredViewAsType(source, R.id.rvBlockTask, "field 'rvBlockTask'", RecyclerView.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollbar, "field 'scrollView'", ScrollView.class);
    target.relative_search = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relative_search'", RelativeLayout.class);
    // The search icon is first fetched as a plain View for its listener and then cast to
    // ImageView; searching a view for its own id returns that view itself.
    view = Utils.findRequiredView(source, R.id.ivSearchIcon, "field 'ivSearchIcon' and method 'clickEvents'");
    target.ivSearchIcon = Utils.findRequiredViewAsType(view, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
    searchIconView = view;
    // The debouncing listener ignores clicks on any debounced view until a runnable posted at the
    // previous click has run, so a fast double tap calls clickEvents once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtComplaintSearch, "field 'edtSearch'", EditText.class);
    target.llLinearData = Utils.findRequiredViewAsType(source, R.id.soialMediaLL, "field 'llLinearData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'clickEvents'");
    target.ivSearch = Utils.findRequiredViewAsType(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The retry, back, close and level buttons below get only a listener and have no field on the
    // activity. The clicked view passed to clickEvents is all that tells them apart.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvents'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNational, "method 'clickEvents'");
    nationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivState, "method 'clickEvents'");
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDistrict, "method 'clickEvents'");
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBlock, "method 'clickEvents'");
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above fails on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the old view tree; activity code that
    // reads them afterwards gets null.
    target.spinnerPlatform = null;
    target.spinnerFrom = null;
    target.txtDate = null;
    target.rvTask = null;
    target.rvStateTask = null;
    target.rvDistrictTask = null;
    target.rvBlockTask = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;
    target.scrollView = null;
    target.relative_search = null;
    target.ivSearchIcon = null;
    target.edtSearch = null;
    target.llLinearData = null;
    target.ivSearch = null;

    // Each listener captured the activity through the constructor's target parameter, so detaching
    // it stops the view from keeping the activity reachable.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    nationalView.setOnClickListener(null);
    nationalView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    blockView.setOnClickListener(null);
    blockView = null;
  }
}
