/*
 * Binds the category grid RecyclerView, whose layout id is mRcyWorkerCategory, to the activity's
 * mRcyCatrgory field and routes back and done clicks to clickListner. unbind nulls the field,
 * detaches both listeners, and throws if called a second time.
 */
package com.valberia.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class ConferenceWorkerCategoryActivity_ViewBinding implements Unbinder {
  private ConferenceWorkerCategoryActivity target;

  /**
   * Kept only so unbind can detach the listeners, because neither view has a field on the
   * activity.
   */
  private View viewBackButton;

  private View viewTvDone;

  @UiThread
  public ConferenceWorkerCategoryActivity_ViewBinding(final ConferenceWorkerCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRcyCatrgory = Utils.findRequiredViewAsType(source, R.id.mRcyWorkerCategory, "field 'mRcyCatrgory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'clickListner'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
    // The id tvDOne must match the case in the activity's clickListner.
    view = Utils.findRequiredView(source, R.id.tvDOne, "method 'clickListner'");
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceWorkerCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyCatrgory = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
  }
}
