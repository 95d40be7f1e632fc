/*
 * Wires the activity's views and click handling. The constructor looks up each required view by
 * id, assigns the activity's view fields, and routes clicks from five views to target.click
 * through debouncing listeners. unbind reverses this by nulling the fields and detaching the
 * listeners. It may run only once, since a second call throws. Views are looked up with the
 * required helpers, so a layout lacking one of these ids fails at construction.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class AddEPICBroadcastActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddEPICBroadcastActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewSearch;

  private View viewUploadBoothNum;

  private View viewDone;

  private View viewCheckboxAll;

  private View viewBack;

  @UiThread
  public AddEPICBroadcastActivity_ViewBinding(final AddEPICBroadcastActivity target, View source) {
    this.target = target;

    View view;
    target.mRcy = Utils.findRequiredViewAsType(source, R.id.rcyList, "field 'mRcy'", RecyclerView.class);
    target.mRelativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'mRelativeNoData'", RelativeLayout.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.etSearchMember, "field 'mEdtSearch'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.chk_All = Utils.findRequiredViewAsType(source, R.id.chk_all, "field 'chk_All'", CheckBox.class);
    // The booth picker view serves as both the rlViewUploadTeamLead field and a click source. The
    // type-checked lookup on the same id casts it to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlViewUploadBoothNum, "field 'rlViewUploadTeamLead' and method 'click'");
    target.rlViewUploadTeamLead = Utils.findRequiredViewAsType(view, R.id.rlViewUploadBoothNum, "field 'rlViewUploadTeamLead'", RelativeLayout.class);
    viewUploadBoothNum = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.txtVUTeamLead = Utils.findRequiredViewAsType(source, R.id.txtVUTeamLead, "field 'txtVUTeamLead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_checkbox_all, "field 'linearCheckboxAll' and method 'click'");
    target.linearCheckboxAll = Utils.findRequiredViewAsType(view, R.id.linear_checkbox_all, "field 'linearCheckboxAll'", LinearLayout.class);
    viewCheckboxAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.txtSelectBooth = Utils.findRequiredViewAsType(source, R.id.txtSelectBooth, "field 'txtSelectBooth'", TextView.class);
    // Back, Done and search get no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.header_txt_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'click'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearchUser, "method 'click'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second call hits the null check and throws.
    AddEPICBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcy = null;
    target.mRelativeNoData = null;
    target.mRelativeNoNetwork = null;
    target.mEdtSearch = null;
    target.swipeRefreshLayout = null;
    target.chk_All = null;
    target.rlViewUploadTeamLead = null;
    target.txtVUTeamLead = null;
    target.linearCheckboxAll = null;
    target.txtSelectBooth = null;

    viewUploadBoothNum.setOnClickListener(null);
    viewUploadBoothNum = null;
    viewCheckboxAll.setOnClickListener(null);
    viewCheckboxAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
