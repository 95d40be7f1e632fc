/*
 * Binds the EPIC broadcast image and the two category rows to fields of UserWorketCategoryActivity
 * and sends their clicks, plus the back button's, to click. unbind nulls the three fields and
 * removes all four listeners, and it throws if called a second time.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class UserWorketCategoryActivity_ViewBinding implements Unbinder {
  private UserWorketCategoryActivity target;

  private View imgEpicBroadcastView;

  private View llUserCatView;

  private View llWorkerCatView;

  private View backButtonView;

  @UiThread
  public UserWorketCategoryActivity_ViewBinding(final UserWorketCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The id is spelled with a double t while the field is imgEpicBroadcast; click switches on
    // this same id.
    view = Utils.findRequiredView(source, R.id.imgEpicBroadcastt, "field 'imgEpicBroadcast' and method 'click'");
    target.imgEpicBroadcast = Utils.findRequiredViewAsType(view, R.id.imgEpicBroadcastt, "field 'imgEpicBroadcast'", ImageView.class);
    imgEpicBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Like the other click sources, the row is looked up once and kept in its own field so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.llUserCat, "field 'llUserCat' and method 'click'");
    target.llUserCat = Utils.findRequiredViewAsType(view, R.id.llUserCat, "field 'llUserCat'", LinearLayout.class);
    llUserCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWorkerCat, "field 'llWorkerCat' and method 'click'");
    target.llWorkerCat = Utils.findRequiredViewAsType(view, R.id.llWorkerCat, "field 'llWorkerCat'", LinearLayout.class);
    llWorkerCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button is only a click source and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'click'");
    backButtonView = view;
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
    UserWorketCategoryActivity target = this.target;
    // Clearing target before anything else makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEpicBroadcast = null;
    target.llUserCat = null;
    target.llWorkerCat = null;

    imgEpicBroadcastView.setOnClickListener(null);
    imgEpicBroadcastView = null;
    llUserCatView.setOnClickListener(null);
    llUserCatView = null;
    llWorkerCatView.setOnClickListener(null);
    llWorkerCatView = null;
    // backButtonView is held only so its listener can be removed here.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
