/*
 * Connects RegistrationPendingActivity's btnExit both to its field and to clickEvents. unbind
 * undoes both and throws if it is called a second time.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class RegistrationPendingActivity_ViewBinding implements Unbinder {
  private RegistrationPendingActivity target;

  private View viewBtnExit;

  @UiThread
  public RegistrationPendingActivity_ViewBinding(final RegistrationPendingActivity target,
      View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click handler, and castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'clickEvents'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", Button.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationPendingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExit = null;

    // The listener is detached through the saved view because target.btnExit has already been
    // cleared.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
