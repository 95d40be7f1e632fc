/*
 * Connects MobileRegistrationActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor sets the activity's mEdtMobile field and attaches debouncing click listeners to four
 * views, and every listener calls clickEvents, which tells the views apart by id. Each clickable
 * view is also kept in a field so unbind can detach its listener later. unbind clears everything,
 * and it may be called only once per binding.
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

public class MobileRegistrationActivity_ViewBinding implements Unbinder {
  private MobileRegistrationActivity target;

  /**
   * The four view fields exist only so unbind can remove their listeners.
   */
  private View btnSignUpView;

  private View tvLoginNowView;

  private View tvTncView;

  private View tvPrivacyView;

  @UiThread
  public MobileRegistrationActivity_ViewBinding(final MobileRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception ButterKnife throws when the id is missing or
    // the view is not an EditText.
    target.mEdtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'mEdtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'clickEvents'");
    btnSignUpView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on sign-up
    // normally produces a single clickEvents call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginNow, "method 'clickEvents'");
    tvLoginNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tnc, "method 'clickEvents'");
    tvTncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'clickEvents'");
    tvPrivacyView = view;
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
    MobileRegistrationActivity target = this.target;
    // A second unbind throws here instead of failing later on null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the activity's field stops it from holding the view after unbinding.
    target.mEdtMobile = null;

    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    tvLoginNowView.setOnClickListener(null);
    tvLoginNowView = null;
    tvTncView.setOnClickListener(null);
    tvTncView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
