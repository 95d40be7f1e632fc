/*
 * Wires the retry and close views of a ContentImageListingActivity to its onClickListener; unbind
 * detaches both listeners and drops the references, and a second unbind throws.
 */
package com.valberia.ui.user.creative;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class ContentImageListingActivity_ViewBinding implements Unbinder {
  private ContentImageListingActivity target;

  private View viewTvRetry;

  private View viewBtnClose;

  @UiThread
  public ContentImageListingActivity_ViewBinding(final ContentImageListingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id in source throws here, so the layout must contain both tvRetry and btnClose.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'onClickListener'");
    viewTvRetry = view;
    // Each click goes to onClickListener, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickListener'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No activity fields are cleared here because the constructor bound none.
    target = null;

    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
