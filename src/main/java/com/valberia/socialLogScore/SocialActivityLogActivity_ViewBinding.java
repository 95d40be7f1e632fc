/*
 * Connects SocialActivityLogActivity's view fields and click handling to its inflated layout. The
 * constructor looks up each required view by id, stores it in the activity's field and, for
 * clickable views, installs a debouncing listener that forwards to clickEvents. It also keeps
 * those clickable views so unbind can detach their listeners. unbind clears every field it set and
 * may run only once.
 */
package com.valberia.socialLogScore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class SocialActivityLogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees this and throws.
   */
  private SocialActivityLogActivity target;

  /**
   * These six clickable views are held so unbind can remove their listeners; the retry and back
   * views have no field in the activity, so this is their only reference here.
   */
  private View viewFromDate;

  private View viewSelectDate;

  private View viewFilterIcon;

  private View viewFilter;

  private View viewRetry;

  private View viewBack;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source,
   * naming the quoted description, so a layout lacking any of these views fails at bind time.
   */
  @UiThread
  public SocialActivityLogActivity_ViewBinding(final SocialActivityLogActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rvTask, "field 'rvTask'", RecyclerView.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llLinearData = Utils.findRequiredViewAsType(source, R.id.soialMediaLL, "field 'llLinearData'", LinearLayout.class);
    // The view is found once, then cast to TextView for the field; the same view receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.txtSelectDate, "field 'txtSelectDate' and method 'clickEvents'");
    target.txtSelectDate = Utils.findRequiredViewAsType(view, R.id.txtSelectDate, "field 'txtSelectDate'", TextView.class);
    viewSelectDate = view;
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // double tap cannot open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFromDate, "field 'txtFromDate' and method 'clickEvents'");
    target.txtFromDate = Utils.findRequiredViewAsType(view, R.id.txtFromDate, "field 'txtFromDate'", TextView.class);
    viewFromDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    target.spinnerPlatform = Utils.findRequiredViewAsType(source, R.id.spinnerPlatform, "field 'spinnerPlatform'", Spinner.class);
    target.llFilterData = Utils.findRequiredViewAsType(source, R.id.llFilterData, "field 'llFilterData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivFilterIcon, "field 'ivFilterIcon' and method 'clickEvents'");
    target.ivFilterIcon = Utils.findRequiredViewAsType(view, R.id.ivFilterIcon, "field 'ivFilterIcon'", ImageView.class);
    viewFilterIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFilter, "field 'txtFilter' and method 'clickEvents'");
    target.txtFilter = Utils.findRequiredViewAsType(view, R.id.txtFilter, "field 'txtFilter'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The retry and back views get click handling only, with no field assigned.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackIcon, "method 'clickEvents'");
    viewBack = view;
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
    SocialActivityLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;
    target.swipeRefresh = null;
    target.llLinearData = null;
    target.txtSelectDate = null;
    target.txtFromDate = null;
    target.spinnerPlatform = null;
    target.llFilterData = null;
    target.ivFilterIcon = null;
    target.txtFilter = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the activity through clickEvents.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewFromDate.setOnClickListener(null);
    viewFromDate = null;
    viewFilterIcon.setOnClickListener(null);
    viewFilterIcon = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
