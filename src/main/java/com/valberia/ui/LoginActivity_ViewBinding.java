/*
 * Binds LoginActivity's mobile field and attaches click listeners to btnGetOtp and tvSignUp, both
 * forwarding to clickEvents, which switches on the view id. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from sending two
 * OTP requests.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View btnGetOtpView;

  private View tvSignUpView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if edtMobile is missing or is not an EditText.
    target.mEdtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'mEdtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetOtp, "method 'clickEvents'");
    btnGetOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignUp, "method 'clickEvents'");
    tvSignUpView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtMobile = null;

    // Removing the listeners stops a later click from calling into the activity after unbind.
    btnGetOtpView.setOnClickListener(null);
    btnGetOtpView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
  }
}
