/*
 * Binds CreateBroadCasteMessageActivity's message field and signature checkbox to layout views and
 * routes checkbox, next and back clicks to its click method. unbind nulls the fields and detaches
 * the three listeners.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class CreateBroadCasteMessageActivity_ViewBinding implements Unbinder {
  private CreateBroadCasteMessageActivity target;

  private View viewChkSignature;

  private View viewBtnNext;

  private View viewBackButton;

  @UiThread
  public CreateBroadCasteMessageActivity_ViewBinding(final CreateBroadCasteMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEdtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'mEdtMessage'", EditText.class);
    // The checkbox is looked up once to attach the click and cast once to fill the typed field.
    view = Utils.findRequiredView(source, R.id.chkSignature, "field 'chkSignature' and method 'click'");
    target.chkSignature = Utils.findRequiredViewAsType(view, R.id.chkSignature, "field 'chkSignature'", CheckBox.class);
    viewChkSignature = view;
    // The debouncing listener drops a rapid second tap, so one double tap on next does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Next and back only need click handlers, with no fields on the activity.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'click'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'click'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBroadCasteMessageActivity target = this.target;
    // target is nulled before clearing, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtMessage = null;
    target.chkSignature = null;

    // Detaching each listener drops its reference to the activity.
    viewChkSignature.setOnClickListener(null);
    viewChkSignature = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
