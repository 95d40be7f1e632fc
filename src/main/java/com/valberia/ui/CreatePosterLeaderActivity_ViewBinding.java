/*
 * Wires CreatePosterLeaderActivity's two view fields to views found by id under source, failing if
 * either view is missing or of the wrong type. unbind clears both fields and throws
 * IllegalStateException if it is called again.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class CreatePosterLeaderActivity_ViewBinding implements Unbinder {
  private CreatePosterLeaderActivity target;

  @UiThread
  public CreatePosterLeaderActivity_ViewBinding(CreatePosterLeaderActivity target, View source) {
    this.target = target;

    target.mRecyclerLogo = Utils.findRequiredViewAsType(source, R.id.recycler_logo_listing, "field 'mRecyclerLogo'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePosterLeaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind hits the check above.
    this.target = null;

    target.mRecyclerLogo = null;
    target.noDataLayout = null;
  }
}
