/*
 * Binds the registration-end layout's views into RegistrationEndActivity's fields and routes
 * clicks on the Done button to btnClickListners. The constructor needs the content view to exist
 * already. Every lookup is required, so an id that is missing or has the wrong type fails with an
 * exception naming the field. unbind reverses this work by nulling each field and detaching the
 * click listener, and it can run only once per instance.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.valberia.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class RegistrationEndActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private RegistrationEndActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was attached to.
   */
  private View viewBtnDone;

  @UiThread
  public RegistrationEndActivity_ViewBinding(final RegistrationEndActivity target, View source) {
    this.target = target;

    View view;
    target.spState = Utils.findRequiredViewAsType(source, R.id.spState, "field 'spState'", MaterialSpinner.class);
    target.spDistrict = Utils.findRequiredViewAsType(source, R.id.spDistrict, "field 'spDistrict'", MaterialSpinner.class);
    target.mEdtBuildingAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress1, "field 'mEdtBuildingAddress'", EditText.class);
    target.mEdtStreetAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress2, "field 'mEdtStreetAddress'", EditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'mUserName'", TextView.class);
    target.mEdtReffral = Utils.findRequiredViewAsType(source, R.id.edtReffral, "field 'mEdtReffral'", EditText.class);
    target.spCountry = Utils.findRequiredViewAsType(source, R.id.spCountry, "field 'spCountry'", MaterialSpinner.class);
    target.mpConsistancySpinner = Utils.findRequiredViewAsType(source, R.id.mpConsistancySpinner, "field 'mpConsistancySpinner'", MaterialSpinner.class);
    target.mlaAssemblySpinner = Utils.findRequiredViewAsType(source, R.id.mlaAssemblySpinner, "field 'mlaAssemblySpinner'", MaterialSpinner.class);
    target.til_relationName = Utils.findRequiredViewAsType(source, R.id.til_relationName, "field 'til_relationName'", TextInputLayout.class);
    target.til_address = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'til_address'", TextInputLayout.class);
    target.til_boothNumber = Utils.findRequiredViewAsType(source, R.id.til_boothNumber, "field 'til_boothNumber'", TextInputLayout.class);
    target.edtRelationName = Utils.findRequiredViewAsType(source, R.id.edtRelationName, "field 'edtRelationName'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.edtBoothNumber = Utils.findRequiredViewAsType(source, R.id.edtBoothNumber, "field 'edtBoothNumber'", EditText.class);
    // Looked up as a plain View because only its click handler is bound, not a field.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnClickListners'");
    viewBtnDone = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap on Done reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListners(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationEndActivity target = this.target;
    // Guards against unbinding twice, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the old view hierarchy after
    // unbinding.
    target.spState = null;
    target.spDistrict = null;
    target.mEdtBuildingAddress = null;
    target.mEdtStreetAddress = null;
    target.mUserName = null;
    target.mEdtReffral = null;
    target.spCountry = null;
    target.mpConsistancySpinner = null;
    target.mlaAssemblySpinner = null;
    target.til_relationName = null;
    target.til_address = null;
    target.til_boothNumber = null;
    target.edtRelationName = null;
    target.edtAddress = null;
    target.edtBoothNumber = null;

    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
