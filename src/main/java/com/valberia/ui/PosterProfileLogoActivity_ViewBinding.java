/*
 * Binds PosterProfileLogoActivity's list view and empty-state layout to its fields and forwards
 * debounced back-button taps to clickListener. unbind may run once and clears those fields and the
 * back button's listener.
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

public class PosterProfileLogoActivity_ViewBinding implements Unbinder {
  private PosterProfileLogoActivity target;

  private View backView;

  @UiThread
  public PosterProfileLogoActivity_ViewBinding(final PosterProfileLogoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerLogo = Utils.findRequiredViewAsType(source, R.id.recycler_logo_listing, "field 'mRecyclerLogo'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataLayout'", RelativeLayout.class);
    // The back button has no field in the activity; backView keeps it only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'clickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickListener(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterProfileLogoActivity target = this.target;
    // A second call throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLogo = null;
    target.noDataLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
