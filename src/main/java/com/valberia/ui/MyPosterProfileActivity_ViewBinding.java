/*
 * Connects MyPosterProfileActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor fills mRecyclerProfile and noDataLayout and routes clicks on the back and add views
 * to onClickData. The clickable views are kept in fields so unbind can detach their listeners, and
 * unbind also nulls the activity's fields. Calling unbind a second time throws.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class MyPosterProfileActivity_ViewBinding implements Unbinder {
  private MyPosterProfileActivity target;

  private View ivBackView;

  private View btnAddProfileView;

  @UiThread
  public MyPosterProfileActivity_ViewBinding(final MyPosterProfileActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes ButterKnife throw with the quoted
    // description.
    target.mRecyclerProfile = Utils.findRequiredViewAsType(source, R.id.recycler_my_profiles, "field 'mRecyclerProfile'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickData'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap on add normally
    // opens one create screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddProfile, "method 'onClickData'");
    btnAddProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPosterProfileActivity target = this.target;
    // The null check makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These become null, so the activity must not touch them after unbinding.
    target.mRecyclerProfile = null;
    target.noDataLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddProfileView.setOnClickListener(null);
    btnAddProfileView = null;
  }
}
