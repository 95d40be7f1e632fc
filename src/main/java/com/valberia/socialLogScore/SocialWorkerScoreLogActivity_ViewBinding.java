/*
 * Binds the activity's views by id and routes clicks on six of them to its clickEvents method, in
 * the form of a ButterKnife binding. The constructor assigns each view field on the target and
 * keeps its own references to the clickable views. unbind later clears the target's fields and
 * removes those listeners. unbind may run only once, since the cleared target makes a second call
 * throw.
 */
package com.valberia.socialLogScore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

public class SocialWorkerScoreLogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SocialWorkerScoreLogActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View viewTxtSelectDate;

  private View viewTxtFromDate;

  private View viewIvFilterIcon;

  private View viewBackBtn;

  private View viewTvRetry;

  private View viewTxtFilter;

  /**
   * Each required lookup throws when a view id is missing or of the wrong type, and the message
   * names the field or method involved.
   */
  @UiThread
  public SocialWorkerScoreLogActivity_ViewBinding(final SocialWorkerScoreLogActivity target, View source) {
    this.target = target;

    View view;
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rvTask, "field 'rvTask'", RecyclerView.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llLinearData = Utils.findRequiredViewAsType(source, R.id.soialMediaLL, "field 'llLinearData'", LinearLayout.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.txtSelectDate, "field 'txtSelectDate' and method 'clickEvents'");
    target.txtSelectDate = Utils.castView(view, R.id.txtSelectDate, "field 'txtSelectDate'", TextView.class);
    viewTxtSelectDate = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to clickEvents,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFromDate, "field 'txtFromDate' and method 'clickEvents'");
    target.txtFromDate = Utils.castView(view, R.id.txtFromDate, "field 'txtFromDate'", TextView.class);
    viewTxtFromDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.spinnerPlatform = Utils.findRequiredViewAsType(source, R.id.spinnerPlatform, "field 'spinnerPlatform'", Spinner.class);
    target.spinnerMark = Utils.findRequiredViewAsType(source, R.id.spinnerMark, "field 'spinnerMark'", Spinner.class);
    target.llFilterData = Utils.findRequiredViewAsType(source, R.id.llFilterData, "field 'llFilterData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivFilterIcon, "field 'ivFilterIcon' and method 'clickEvents'");
    target.ivFilterIcon = Utils.castView(view, R.id.ivFilterIcon, "field 'ivFilterIcon'", ImageView.class);
    viewIvFilterIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFilter, "field 'txtFilter' and method 'clickEvents'");
    target.txtFilter = Utils.castView(view, R.id.txtFilter, "field 'txtFilter'", TextView.class);
    viewTxtFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // The retry and back buttons get click handling only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'clickEvents'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
  }

  /**
   * Clears every field the constructor set, so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SocialWorkerScoreLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated call fails at the null check.
    this.target = null;

    target.rvTask = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;
    target.swipeRefresh = null;
    target.llLinearData = null;
    target.txtSelectDate = null;
    target.txtFromDate = null;
    target.spinnerPlatform = null;
    target.spinnerMark = null;
    target.llFilterData = null;
    target.ivFilterIcon = null;
    target.txtFilter = null;
    target.rgType = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // target activity.
    viewTxtSelectDate.setOnClickListener(null);
    viewTxtSelectDate = null;
    viewTxtFromDate.setOnClickListener(null);
    viewTxtFromDate = null;
    viewIvFilterIcon.setOnClickListener(null);
    viewIvFilterIcon = null;
    viewTxtFilter.setOnClickListener(null);
    viewTxtFilter = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
