/*
 * Binds AllPosterFragment's fields to views and routes clicks, in the Butter Knife style. The
 * constructor looks up each required view in source, assigns it to the matching field and attaches
 * debouncing listeners that call clickEvents. unbind reverses this by nulling the fields and
 * removing the listeners. The constructor must run after the layout exists and before the fields
 * are used, and unbind works once only.
 */
package com.valberia.ui.user.ufragment;

import android.view.View;
import android.widget.EditText;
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

public class AllPosterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it as the flag that binding is still active.
   */
  private AllPosterFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewCreatePosterProfile;

  private View viewNormalPoster;

  private View viewSpecialPoster;

  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail rather than
   * leave a field null.
   */
  @UiThread
  public AllPosterFragment_ViewBinding(final AllPosterFragment target, View source) {
    this.target = target;

    View view;
    target.mRcyFeeds = Utils.findRequiredViewAsType(source, R.id.rcyFeeds, "field 'mRcyFeeds'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.relSearchLayout = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relSearchLayout'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.relative_data = Utils.findRequiredViewAsType(source, R.id.relative_data, "field 'relative_data'", RelativeLayout.class);
    // Looked up once as a plain View for the listener and again as a TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_normal_poster, "field 'tvNormalPoster' and method 'clickEvents'");
    target.tvNormalPoster = Utils.findRequiredViewAsType(view, R.id.tv_normal_poster, "field 'tvNormalPoster'", TextView.class);
    viewNormalPoster = view;
    // The debouncing listener drops rapid repeat taps before forwarding to clickEvents, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_poster, "field 'tvSpecialPoster' and method 'clickEvents'");
    target.tvSpecialPoster = Utils.findRequiredViewAsType(view, R.id.tv_special_poster, "field 'tvSpecialPoster'", TextView.class);
    viewSpecialPoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The back and create-profile views get only a click listener, with no target field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvents'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_poster_profile, "method 'clickEvents'");
    viewCreatePosterProfile = view;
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
    AllPosterFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.mRcyFeeds = null;
    target.swipeRefreshLayout = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;
    target.relSearchLayout = null;
    target.edtSearch = null;
    target.relative_data = null;
    target.tvNormalPoster = null;
    target.tvSpecialPoster = null;

    // Removing the listeners stops the views from calling into a target that has been unbound.
    viewNormalPoster.setOnClickListener(null);
    viewNormalPoster = null;
    viewSpecialPoster.setOnClickListener(null);
    viewSpecialPoster = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCreatePosterProfile.setOnClickListener(null);
    viewCreatePosterProfile = null;
  }
}
