/*
 * Binds AddBCRecieptActivity's views by layout id into its fields and sends clicks on five views
 * to its click method. unbind reverses this by clearing the fields and detaching the listeners.
 * The constructor runs on the UI thread, and unbind may be called only once.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

public class AddBCRecieptActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddBCRecieptActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewImgEpicBroadcast;

  private View viewLinearCheckboxAll;

  private View viewDone;

  private View viewSearchUser;

  @UiThread
  public AddBCRecieptActivity_ViewBinding(final AddBCRecieptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.imgEpicBroadcastt, "field 'imgEpicBroadcast' and method 'click'");
    target.imgEpicBroadcast = Utils.castView(view, R.id.imgEpicBroadcastt, "field 'imgEpicBroadcast'", ImageView.class);
    viewImgEpicBroadcast = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap reaches click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_checkbox_all, "field 'linear_checkbox_all' and method 'click'");
    target.linear_checkbox_all = Utils.castView(view, R.id.linear_checkbox_all, "field 'linear_checkbox_all'", LinearLayout.class);
    viewLinearCheckboxAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are bound by id and type only and get no listener.
    target.mRcyList = Utils.findRequiredViewAsType(source, R.id.rcyUserList, "field 'mRcyList'", RecyclerView.class);
    target.mRelativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'mRelativeNoData'", RelativeLayout.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.etSearchMember, "field 'mEdtSearch'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.chk_All = Utils.findRequiredViewAsType(source, R.id.chk_all, "field 'chk_All'", CheckBox.class);
    target.txtSelectBooth = Utils.findRequiredViewAsType(source, R.id.txtSelectBooth, "field 'txtSelectBooth'", TextView.class);
    // Back, Done and search have no field in the activity; they are bound only to route clicks.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'click'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearchUser, "method 'click'");
    viewSearchUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBCRecieptActivity target = this.target;
    // A second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEpicBroadcast = null;
    target.linear_checkbox_all = null;
    target.mRcyList = null;
    target.mRelativeNoData = null;
    target.mRelativeNoNetwork = null;
    target.mEdtSearch = null;
    target.swipeRefreshLayout = null;
    target.chk_All = null;
    target.txtSelectBooth = null;

    // Detaching the listeners stops the released views from calling back into the activity.
    viewImgEpicBroadcast.setOnClickListener(null);
    viewImgEpicBroadcast = null;
    viewLinearCheckboxAll.setOnClickListener(null);
    viewLinearCheckboxAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewSearchUser.setOnClickListener(null);
    viewSearchUser = null;
  }
}
