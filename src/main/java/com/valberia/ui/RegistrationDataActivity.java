/*
 * Collects a new user's profile for registration and hands it on to RegistrationEndActivity.
 * initViews fills the mobile field from the launching intent, reads the Firebase token into
 * Utilities.deviceId, loads the gender spinner and tracks the chosen role from the radio group in
 * roleId. The date of birth comes from a date picker dialog and is kept in two forms: dateOfBirth
 * for sending and the mEdtDob text for display. When Next passes the checks in clickEvents,
 * buildRegistration copies the form into a fresh RegistrationDao held in the static
 * RegistrationDao.register. The next screen then starts with the name, uID and role as extras.
 */
package com.valberia.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.RegistrationDao;
import com.valberia.utils.Utilities;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Calendar;

public class RegistrationDataActivity extends BaseActivity {

    EditText mEdtName;

    EditText mEdtEmail;

    EditText mEdtMobile;

    EditText mEdtFb;

    EditText mEdtTwitter;

    EditText edtInstaName;

    EditText edtYTName;

    EditText mEdtDob;

    MaterialSpinner spGender;

    RadioGroup rgType;

    String[] lGender;

    /**
     * Starts at 3, the value the listener gives radioWorker, so the worker role is sent if the
     * radio group listener never fires.
     */
    private int roleId = 3;

    /**
     * Held as year-month-day with no zero padding, separate from the day-month-year text shown in
     * mEdtDob; it stays empty until a date is picked.
     */
    private String dateOfBirth = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Next check looks only at mEdtDob's text, so this field is saved and restored on its
        // own; otherwise a recreated activity could show a date yet send an empty date_of_birth.
        outState.putString("dateOfBirth", dateOfBirth);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        dateOfBirth = savedInstanceState.getString("dateOfBirth", "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_registration_data;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        populateFromIntent();
        setupProgressDialog();
        setupUserTypeListener();
    }

    /**
     * The launching intent must carry extras: mobile is read here, and uID is read later in
     * buildRegistration and clickEvents.
     */
    private void populateFromIntent() {
        Utilities.deviceId = FirebaseInstanceId.getInstance().getToken();
        mEdtMobile.setText(getIntent().getExtras().getString("mobile"));
    }

    /**
     * Only binds the lGender array to the gender spinner through spinner_item_layout; no dialog is
     * involved.
     */
    public void setupProgressDialog() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item_layout, lGender);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGender.setAdapter(adapter);
    }

    private void setupUserTypeListener() {
        // Ids other than radioUser and radioWorker leave roleId unchanged; the value is later sent
        // as role_id and passed on as the role extra.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioUser:
                        roleId = 4;
                        break;
                    case R.id.radioWorker:
                        roleId = 3;
                        break;
                }
            }
        });
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // After a date is picked, focus moves to the gender spinner. For example, 5 March 2001
            // arrives as month 2, so dateOfBirth becomes 2001-3-5 and the field shows 5-3-2001.
            mEdtDob.setFocusable(true);
            spGender.requestFocus();
            dateOfBirth = year + "-" + (month + 1) + "-" + dayOfMonth;
            mEdtDob.setText(new StringBuilder().append(dayOfMonth).append("-").append(month + 1).append ("-").append(year));
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        switch (id) {
            case 999:
                // The picker opens on today's date, and setMaxDate stops later dates from being
                // chosen, so a birth date cannot lie in the future.
                DatePickerDialog dialog = new DatePickerDialog(this,
                        R.style.DialogTheme, dateSetListener, mYear, mMonth, mDay);
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                return dialog;
        }
        return null;
    }

    /**
     * Must run only after clickEvents has validated the form, because the gender lookup below
     * relies on position 0 having been rejected; for example, spinner position 1 gives lGender[0].
     */
    private void buildRegistration() {
        RegistrationDao.register = new RegistrationDao();
        // Text fields are trimmed; email and the four social profile fields may be stored as empty
        // strings since they are not required.
        RegistrationDao.register.name = mEdtName.getText().toString().trim();
        RegistrationDao.register.user_id = getIntent().getExtras().getString("uID");
        RegistrationDao.register.email = mEdtEmail.getText().toString().trim();
        // role_id is sent as a string, for example "4" when radioUser was checked.
        RegistrationDao.register.role_id = "" + roleId;
        RegistrationDao.register.date_of_birth = dateOfBirth;
        RegistrationDao.register.twitter_profile_url = mEdtTwitter.getText().toString().trim();
        RegistrationDao.register.facebook_profile_url = mEdtFb.getText().toString().trim();
        RegistrationDao.register.instagram_profile_url = edtInstaName.getText().toString().trim();
        RegistrationDao.register.youtube_profile_url = edtYTName.getText().toString().trim();
        RegistrationDao.register.device_id = Utilities.deviceId;
        // Position 0 of the spinner is its hint, so the array index is shifted by one
        RegistrationDao.register.gender = lGender[spGender.getSelectedItemPosition() - 1];
    }

    /**
     * Next runs the checks in order and stops at the first failure, showing its message and
     * focusing that field; the gender check shows its message without moving focus.
     */
    public void clickEvents(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                if (mEdtName.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert(getResources().getString(R.string.name_empty));
                    mEdtName.requestFocus();
                } else if (mEdtMobile.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert(getResources().getString(R.string.mobile_empty));
                    mEdtMobile.requestFocus();
                } else if (mEdtMobile.getText().toString().trim().length() != 10) {
                    // The mobile number must be exactly 10 characters after trimming; the code
                    // here does not check that they are digits.
                    showErrorAlert(getResources().getString(R.string.mobile_valid));
                    mEdtMobile.requestFocus();
                } else if (!mEdtEmail.getText().toString().trim().equalsIgnoreCase("") && !Utilities.isValidEmail(mEdtEmail.getText().toString().trim())) {
                    // Email is optional: Utilities.isValidEmail is applied only when the field is
                    // not empty.
                    showErrorAlert(getResources().getString(R.string.email_valid));
                    mEdtEmail.requestFocus();
                } else if (mEdtDob.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert(getResources().getString(R.string.dob_empty));
                    mEdtDob.requestFocus();
                } else if (spGender.getSelectedItemPosition() == 0) {
                    showErrorAlert(getString(R.string.gender_empty));
                } else {
                    // RegistrationDao.register is filled before RegistrationEndActivity is
                    // started.
                    buildRegistration();
                    startActivity(new Intent(this, RegistrationEndActivity.class)
                            .putExtra("name", mEdtName.getText().toString().trim())
                            .putExtra("uID", getIntent().getExtras().getString("uID"))
                            .putExtra("role", String.valueOf(roleId))
                    );
                }
                break;
            case R.id.ivDob:
                // Opens the dialog that onCreateDialog builds for id 999.
                showDialog(999);
                break;
        }
    }
}
