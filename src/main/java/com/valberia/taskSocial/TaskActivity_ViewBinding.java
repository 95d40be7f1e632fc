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

/**
 * Binds TaskActivity's views and sends every listed click to clickEvents. Call unbind exactly
 * once, when the views go away.
 */
public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View searchIconView;

  private View searchView;

  private View retryView;

  private View backView;

  private View closeView;

  private View nationalView;

  private View stateView;

  private View districtView;

  private View blockView;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    // Reused for each click target, so the same instance gets the listener and is stored for
    // unbind.
    View view;
    target.spinnerPlatform = Utils.b(source, R.Id.spinnerPlatform, "field 'spinnerPlatform'", Spinner.class);
    target.spinnerFrom = Utils.b(source, R.Id.spinnerFrom, "field 'spinnerFrom'", Spinner.class);
    target.txtDate = Utils.b(source, R.Id.txtDate, "field 'txtDate'", TextView.class);
    target.rvTask = Utils.b(source, R.Id.rvTask, "field 'rvTask'", RecyclerView.class);
    target.rvStateTask = Utils.b(source, R.Id.rvStateTask, "field 'rvStateTask'", RecyclerView.class);
    target.rvDistrictTask = Utils.b(source, R.Id.rvDistrictTask, "field 'rvDistrictTask'", RecyclerView.class);
    target.rvBlockTask = Utils.b(source, R.Id.rvBlockTask, "field 'rvBlockTask'", RecyclerView.class);
    target.mRelativeNoNetwork = Utils.b(source, R.Id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.b(source, R.Id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.scrollView = Utils.b(source, R.Id.scrollbar, "field 'scrollView'", ScrollView.class);
    target.relative_search = Utils.b(source, R.Id.relative_search, "field 'relative_search'", RelativeLayout.class);
    // findRequiredView throws when the id is not in the layout, so every id here must exist in the
    // inflated layout.
    view = Utils.findRequiredView(source, R.Id.ivSearchIcon, "field 'ivSearchIcon' and method 'clickEvents'");
    target.ivSearchIcon = Utils.a(view, R.Id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
    searchIconView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap runs clickEvents once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    target.edtSearch = Utils.b(source, R.Id.edtComplaintSearch, "field 'edtSearch'", EditText.class);
    target.llLinearData = Utils.b(source, R.Id.soialMediaLL, "field 'llLinearData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.Id.ivSearch, "field 'ivSearch' and method 'clickEvents'");
    target.ivSearch = Utils.a(view, R.Id.ivSearch, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // These views have no field on the target. They are kept only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.Id.tvRetry, "method 'clickEvents'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.Id.ivBack, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.Id.ivClose, "method 'clickEvents'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.Id.ivNational, "method 'clickEvents'");
    nationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.Id.ivState, "method 'clickEvents'");
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.Id.ivDistrict, "method 'clickEvents'");
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.Id.ivBlock, "method 'clickEvents'");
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
    // Copies target and clears the field first, so a second unbind call reaches the exception
    // below.
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even if the activity outlives them.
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

    // Each listener captures target, so it is removed before the view reference is dropped.
    // Otherwise the view would keep the activity reachable.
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
