package com.valberia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

/**
 * Binds the OTP screen's views onto the activity's fields and routes clicks on the change, resend
 * and verify views to clickEvents.
 */
public class LoginOtpActivity_ViewBinding implements Unbinder {
  private LoginOtpActivity target;

  private View changeView;

  private View resendCodeView;

  private View verifyView;

  @UiThread
  public LoginOtpActivity_ViewBinding(final LoginOtpActivity target, View source) {
    this.target = target;

    View view;
    // tvChange is both a bound field and a click target. tvResendCode and btnVerify only get
    // listeners, so they are held here just for unbind.
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'clickEvents'");
    target.tvChange = Utils.findRequiredViewAsType(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
    target.mEdtOtp = Utils.findRequiredViewAsType(source, R.id.edtOtp, "field 'mEdtOtp'", EditText.class);
    target.mEdtOtp1 = Utils.findRequiredViewAsType(source, R.id.edtOtp1, "field 'mEdtOtp1'", EditText.class);
    target.mEdtOtp2 = Utils.findRequiredViewAsType(source, R.id.edtOtp2, "field 'mEdtOtp2'", EditText.class);
    target.mEdtOtp3 = Utils.findRequiredViewAsType(source, R.id.edtOtp3, "field 'mEdtOtp3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvResendCode, "method 'clickEvents'");
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerify, "method 'clickEvents'");
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOtpActivity target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChange = null;
    target.mEdtOtp = null;
    target.mEdtOtp1 = null;
    target.mEdtOtp2 = null;
    target.mEdtOtp3 = null;

    // Listeners are detached so these views no longer call into the released activity.
    changeView.setOnClickListener(null);
    changeView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
