/*
 * Binds RegistrationDataActivity's ten form views to its fields by id, sends debounced taps on the
 * Next button and the date icon to clickEvents, and loads the gender string array from resources
 * into lGender. The Next button and date icon have no activity fields; they are kept here only so
 * unbind can detach their listeners. unbind may run once and clears the form view fields and both
 * listeners, while lGender stays set.
 */
package com.valberia.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class RegistrationDataActivity_ViewBinding implements Unbinder {
  private RegistrationDataActivity target;

  private View nextView;

  private View dobIconView;

  @UiThread
  public RegistrationDataActivity_ViewBinding(final RegistrationDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change that drops or retypes one of these views fails when the activity is bound.
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", EditText.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'mEdtEmail'", EditText.class);
    target.mEdtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'mEdtMobile'", EditText.class);
    target.mEdtFb = Utils.findRequiredViewAsType(source, R.id.edtFbName, "field 'mEdtFb'", EditText.class);
    target.mEdtTwitter = Utils.findRequiredViewAsType(source, R.id.edtTwitterName, "field 'mEdtTwitter'", EditText.class);
    target.edtInstaName = Utils.findRequiredViewAsType(source, R.id.edtInstaName, "field 'edtInstaName'", EditText.class);
    target.edtYTName = Utils.findRequiredViewAsType(source, R.id.edtYTName, "field 'edtYTName'", EditText.class);
    target.mEdtDob = Utils.findRequiredViewAsType(source, R.id.edtDob, "field 'mEdtDob'", EditText.class);
    // spGender must be a MaterialSpinner, whose hint takes position 0; this is why the activity
    // subtracts one when indexing lGender.
    target.spGender = Utils.findRequiredViewAsType(source, R.id.spGender, "field 'spGender'", MaterialSpinner.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_usertype, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'clickEvents'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDob, "method 'clickEvents'");
    dobIconView = view;
    // Both clickable views share the activity's clickEvents handler, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
    // The array is read through the source view's context; the activity uses it both to fill the
    // spinner and to map the selected position back to a gender string.
    Context context = source.getContext();
    target.lGender = context.getResources().getStringArray(R.array.gender);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationDataActivity target = this.target;
    // Setting target to null before clearing the fields makes a repeated unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtEmail = null;
    target.mEdtMobile = null;
    target.mEdtFb = null;
    target.mEdtTwitter = null;
    target.edtInstaName = null;
    target.edtYTName = null;
    target.mEdtDob = null;
    target.spGender = null;
    target.rgType = null;

    nextView.setOnClickListener(null);
    nextView = null;
    dobIconView.setOnClickListener(null);
    dobIconView = null;
  }
}
