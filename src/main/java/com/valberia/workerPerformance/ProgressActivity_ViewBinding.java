/*
 * Wires the progress screen's views and click handlers for its activity. Each view used by the
 * activity is looked up by id in the root view and stored into a field of the activity, and ten
 * clickable views get a debouncing listener that forwards the tapped view to the activity's
 * clickEvents method. The clickable views are also kept here so that unbind() can detach their
 * listeners and clear the activity's view fields. The constructor must run before the activity
 * reads any bound field, and unbind() may be called only once.
 */
package com.valberia.workerPerformance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class ProgressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; cleared by unbind() so that a second unbind can be detected.
   */
  private ProgressActivity target;

  /**
   * Each of these private fields keeps a clickable view so unbind() can remove its listener, even
   * for views with no matching field in the activity.
   */
  private View linearSocialView;

  private View linearAllView;

  private View llTotalCountView;

  private View ivSearchView;

  private View txtSelectDateView;

  private View txtFromDateView;

  private View ivFilterIconView;

  private View txtFilterView;

  private View backView;

  private View tvRetryView;

  @UiThread
  public ProgressActivity_ViewBinding(ProgressActivity target, View source) {
    this.target = target;

    View view;
    // Two-step lookup: the first call fails if the id is missing, the second casts the same view
    // to the field's type and fails if the type does not match.
    view = Utils.findRequiredView(source, R.id.linearSocial, "field 'linearSocial' and method 'clickEvents'");
    target.linearSocial = Utils.findRequiredViewAsType(view, R.id.linearSocial, "field 'linearSocial'", LinearLayout.class);
    linearSocialView = view;
    // DebouncingOnClickListener drops a quick repeat click before forwarding; every clickable view
    // sends the tapped view to clickEvents, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // Same pattern as above: store the field, keep the view for unbinding, and route clicks to
    // clickEvents.
    view = Utils.findRequiredView(source, R.id.linearAll, "field 'linearAll' and method 'clickEvents'");
    target.linearAll = Utils.findRequiredViewAsType(view, R.id.linearAll, "field 'linearAll'", LinearLayout.class);
    linearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // Display-only views that need a field but no click handler, looked up directly in the root
    // view.
    target.tvSocialMedia = Utils.findRequiredViewAsType(source, R.id.tvSocialMedia, "field 'tvSocialMedia'", TextView.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.txtBoothName = Utils.findRequiredViewAsType(source, R.id.txtBoothName, "field 'txtBoothName'", TextView.class);
    target.txtHeaderName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtHeaderName'", TextView.class);
    target.rcySocialWorkerList = Utils.findRequiredViewAsType(source, R.id.rcySocialWorkerList, "field 'rcySocialWorkerList'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", RelativeLayout.class);
    target.relative_no_data = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
    target.relative_no_network = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'relative_no_network'", RelativeLayout.class);
    target.txtSocialMedia = Utils.findRequiredViewAsType(source, R.id.txtSocialMedia, "field 'txtSocialMedia'", TextView.class);
    // The total-count row is clickable as well as referenced as a field.
    view = Utils.findRequiredView(source, R.id.llTotalCount, "field 'llTotalCount' and method 'clickEvents'");
    target.llTotalCount = Utils.findRequiredViewAsType(view, R.id.llTotalCount, "field 'llTotalCount'", LinearLayout.class);
    llTotalCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // The search text field has no listener here; the search is started from the search icon bound
    // next.
    target.edtEPICSearch = Utils.findRequiredViewAsType(source, R.id.edtEPICSearch, "field 'edtEPICSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'clickEvents'");
    target.ivSearch = Utils.findRequiredViewAsType(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // Count and profile text views for the social, all and hierarchy sections, looked up by id in
    // the root view.
    target.txtTodayEpicTotal = Utils.findRequiredViewAsType(source, R.id.txtTodayEpicTotal, "field 'txtTodayEpicTotal'", TextView.class);
    target.txtTotalEpic = Utils.findRequiredViewAsType(source, R.id.txtTotalEpic, "field 'txtTotalEpic'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.txtProfileSocial = Utils.findRequiredViewAsType(source, R.id.txtProfileSocial, "field 'txtProfileSocial'", TextView.class);
    target.txtNameSocial = Utils.findRequiredViewAsType(source, R.id.txtNameSocial, "field 'txtNameSocial'", TextView.class);
    target.txtTodaySocial = Utils.findRequiredViewAsType(source, R.id.txtTodaySocial, "field 'txtTodaySocial'", TextView.class);
    target.txtTotalSocial = Utils.findRequiredViewAsType(source, R.id.txtTotalSocial, "field 'txtTotalSocial'", TextView.class);
    target.txtAllTotal = Utils.findRequiredViewAsType(source, R.id.txtAllTotal, "field 'txtAllTotal'", TextView.class);
    target.txtTodayHie = Utils.findRequiredViewAsType(source, R.id.txtTodayHie, "field 'txtTodayHie'", TextView.class);
    target.txtTotalHie = Utils.findRequiredViewAsType(source, R.id.txtTotalHie, "field 'txtTotalHie'", TextView.class);
    // Both date text views are clickable and both route to clickEvents, which must tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.txtSelectDate, "field 'txtSelectDate' and method 'clickEvents'");
    target.txtSelectDate = Utils.findRequiredViewAsType(view, R.id.txtSelectDate, "field 'txtSelectDate'", TextView.class);
    txtSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFromDate, "field 'txtFromDate' and method 'clickEvents'");
    target.txtFromDate = Utils.findRequiredViewAsType(view, R.id.txtFromDate, "field 'txtFromDate'", TextView.class);
    txtFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // The filter icon and the filter text are bound separately, each with its own listener, so
    // either one can be tapped.
    view = Utils.findRequiredView(source, R.id.ivFilterIcon, "field 'ivFilterIcon' and method 'clickEvents'");
    target.ivFilterIcon = Utils.findRequiredViewAsType(view, R.id.ivFilterIcon, "field 'ivFilterIcon'", ImageView.class);
    ivFilterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFilter, "field 'txtFilter' and method 'clickEvents'");
    target.txtFilter = Utils.findRequiredViewAsType(view, R.id.txtFilter, "field 'txtFilter'", TextView.class);
    txtFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // The date filter row and the search container are only stored, with no handler attached.
    target.llDateFilter = Utils.findRequiredViewAsType(source, R.id.llDateFilter, "field 'llDateFilter'", LinearLayout.class);
    target.relative_search = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relative_search'", RelativeLayout.class);
    // The back arrow has a click handler but no field in the activity; it is kept only in backView
    // so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // The retry text is bound only for its click, like the back arrow.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
  }

  /**
   * Clears the activity's references to the views, then detaches every listener set in the
   * constructor, so no click can reach the activity afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProgressActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearSocial = null;
    target.linearAll = null;
    target.tvSocialMedia = null;
    target.txtAll = null;
    target.spinner = null;
    target.txtBoothName = null;
    target.txtHeaderName = null;
    target.rcySocialWorkerList = null;
    target.llRecycler = null;
    target.relative_no_data = null;
    target.relative_no_network = null;
    target.txtSocialMedia = null;
    target.llTotalCount = null;
    target.edtEPICSearch = null;
    target.ivSearch = null;
    target.txtTodayEpicTotal = null;
    target.txtTotalEpic = null;
    target.imgInfo = null;
    target.txtProfileSocial = null;
    target.txtNameSocial = null;
    target.txtTodaySocial = null;
    target.txtTotalSocial = null;
    target.txtAllTotal = null;
    target.txtTodayHie = null;
    target.txtTotalHie = null;
    target.txtSelectDate = null;
    target.txtFromDate = null;
    target.ivFilterIcon = null;
    target.txtFilter = null;
    target.llDateFilter = null;
    target.relative_search = null;

    // Each kept view has its listener removed before the reference is dropped; the private view
    // fields are all set in the constructor, so none is null at this point.
    linearSocialView.setOnClickListener(null);
    linearSocialView = null;
    linearAllView.setOnClickListener(null);
    linearAllView = null;
    llTotalCountView.setOnClickListener(null);
    llTotalCountView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    txtSelectDateView.setOnClickListener(null);
    txtSelectDateView = null;
    txtFromDateView.setOnClickListener(null);
    txtFromDateView = null;
    ivFilterIconView.setOnClickListener(null);
    ivFilterIconView = null;
    txtFilterView.setOnClickListener(null);
    txtFilterView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
