/*
 * Collects a conference meeting's title, agenda, date and time, then creates the meeting through
 * the API. The date and time fields open picker dialogs rather than taking typed text. The date
 * picker clears the time, and the time picker refuses to fill in until a date has been chosen. On
 * submit, the four fields are checked in order. Only when all are filled and the network check
 * passes is a request built from them and sent. A successful reply opens the worker-category
 * screen with the new conference id and closes this one.
 */
package com.valberia.ui.user;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.CreateConferenceDao;
import com.valberia.responseModels.CreateConferenceResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * This activity lets the user create a conference meeting
 *
 * */
public class CreateConferenceActivity extends BaseActivity {

    // UI elements
    EditText mEdtTitle;
    EditText mEdtAgenda;
    EditText mEdtTime;
    EditText mEdtDate;
    // variable instances
    private int hour, minute;
    /**
     * Created in initViews. buildConferenceDao reads the auth token from it, so it must exist
     * before a submit.
     */
    private AppPreferences preferences;
    /**
     * The chosen day in year-month-day form, filled by the date picker. It starts empty, and the
     * time picker only parses it.
     */
    private String selectedDate="";

    /**
     * Shows the progress dialog, then sends the request asynchronously. Both callbacks hide the
     * dialog before reporting an error or moving on.
     */
    private void setupProgressDialog() {
        try {
            showProgressDialog();
            // The request body is built at this point from the current field text, so later edits
            // do not affect a request already in flight.
            RetrofitClient.getApiService().createConference(buildConferenceDao()).enqueue(new Callback<CreateConferenceResponse>() {
                @Override
                public void onResponse(Call<CreateConferenceResponse> call, Response<CreateConferenceResponse> response) {
                    hideProgressDialog();
                    // A missing or empty body is treated as a server failure, not as success.
                    if (response != null && response.body() != null) {
                        // Only status codes 400, 401, 404 and 500 count as errors, and each shows
                        // the server's message. Any other code, including a code not in this list,
                        // falls through to the success path.
                        if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                            showErrorAlert(response.body().getMessage());
                        } else {

                            // The conference id is turned into a string and passed under the key
                            // "conID". finish() then removes this screen from the back stack.
                            startActivity(new Intent(CreateConferenceActivity.this, ConferenceWorkerCategoryActivity.class).putExtra("conID", "" + response.body().getConferenceId()));
                            finish();
                        }

                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }

                }

                @Override
                public void onFailure(Call<CreateConferenceResponse> call, Throwable e) {
                    // The catch keeps a failure while showing the alert from crashing the
                    // callback.
                    try {
                        hideProgressDialog();
                        e.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the stored "auth" value and the trimmed text of all four inputs. The date sent is the
     * displayed day-month-year text, not selectedDate.
     */
    private CreateConferenceDao buildConferenceDao() {
        CreateConferenceDao createConferenceDao = new CreateConferenceDao();
        createConferenceDao.api_token = preferences.getString("auth");
        createConferenceDao.title = mEdtTitle.getText().toString().trim();
        createConferenceDao.agenda = mEdtAgenda.getText().toString().trim();
        createConferenceDao.time = mEdtTime.getText().toString().trim();
        createConferenceDao.date = mEdtDate.getText().toString().trim();
        return createConferenceDao;
    }

    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow needs a window token, and the agenda field's token serves
            // for the whole activity window.
            inputManager.hideSoftInputFromWindow(mEdtAgenda.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // listener for all views click
    public void clickListner(View view) {
        // Handles clicks for every view that the binding routes here, telling them apart by id.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSubmit:
                // focusView stays null only when all four checks pass, and that null value is what
                // allows the request to be sent.
                View focusView = null;
                // The checks run in the order title, agenda, date, time. Only the first empty
                // field is reported and focused. For example, if both title and date are empty,
                // only the title alert appears.
                if (mEdtTitle.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert("Please enter conference meeting title.");
                    focusView = mEdtTitle;
                } else if (mEdtAgenda.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert("Please enter conference meeting agenda.");
                    focusView = mEdtAgenda;
                } else if (mEdtDate.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert("Please enter conference meeting date.");
                    focusView = mEdtDate;
                } else if (mEdtTime.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert("Please enter conference meeting time.");
                    focusView = mEdtTime;
                }

                // The request goes out only when no field failed and checkNetwork(true) returns
                // true.
                if (focusView != null)
                    focusView.requestFocus();
                else if (checkNetwork(true))
                    setupProgressDialog();
                break;
            case R.id.edtStartTime:
                // The picker opens at the current hour and minute, kept in the hour and minute
                // fields.
                final Calendar c = Calendar.getInstance();
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                // The last argument, false, asks for a 12-hour display. onTimeSet still receives
                // hours from 0 to 23.
                final TimePickerDialog endTimePickerDialog = new TimePickerDialog(CreateConferenceActivity.this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, final int hours, int minutes) {
                        // Requires a date first, because choosing a date clears the time and the
                        // two must stay paired.
                        if (mEdtDate.getText().toString().trim().equalsIgnoreCase("")) {
                            Toast.makeText(CreateConferenceActivity.this, "Please select date first.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Splits today's "yyyy-MM-dd HH:mm:ss" text on whitespace, so split[0]
                            // holds only the date part.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String formattedDate = sdf.format(new Date());
                            String[] split = formattedDate.split("\\s+");
                            try {
                                // Parse the strings into Date objects

                                SimpleDateFormat sdfe = new SimpleDateFormat("yyyy-MM-dd");

                                // Both date strings are parsed in yyyy-MM-dd form. If either parse
                                // throws, the catch runs and the time field is left unchanged.
                                sdfe.parse(CreateConferenceActivity.this.selectedDate);
                                sdfe.parse(split[0] + "");


                                // Pads each part to two digits. For example, 9 and 5 become
                                // "09:05", 14 and 5 become "14:05", and 14 and 30 become "14:30".
                                if (minutes < 10) {
                                    if (hours < 10) {
                                        mEdtTime.setText("0" + hours + ":0" + minutes);

                                    } else {
                                        mEdtTime.setText(hours + ":0" + minutes);

                                    }
                                } else {
                                    if (hours < 10) {
                                        mEdtTime.setText("0" + hours + ":" + minutes);

                                    } else {
                                        mEdtTime.setText(hours + ":" + minutes);

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, hour, minute, false);
                endTimePickerDialog.show();
                break;
            // The keyboard is hidden first so that it does not cover the date dialog.
            case R.id.edtStartDate:
                hideKeyboard();
                final Calendar c2 = Calendar.getInstance();
                int year = c2.get(Calendar.YEAR);
                int month = c2.get(Calendar.MONTH);
                int day = c2.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog

                DatePickerDialog dpd = new DatePickerDialog(CreateConferenceActivity.this, R.style.datepicker,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Clears any earlier time, so that every time is picked after its
                                // date and checked against it.
                                mEdtTime.setText("");
                                // Display Selected date in textbox
                                if (dayOfMonth < 10) {

                                    // monthOfYear starts at 0, so one is added. For day 5 and
                                    // month index 2, the field shows "05-03-" followed by the
                                    // year, and selectedDate becomes the year followed by
                                    // "-03-05".
                                    if (monthOfYear + 1 < 10) {
                                        mEdtDate.setText("0" + dayOfMonth + "-0" + (monthOfYear + 1) + "-"
                                                + year);
                                        selectedDate = year + "-0" + (monthOfYear + 1) + "-" + ("0" + dayOfMonth);

                                    } else {
                                        selectedDate = year + "-" + (monthOfYear + 1) + "-" + ("0" + dayOfMonth);
                                        mEdtDate.setText("0" + dayOfMonth + "-" + (monthOfYear + 1) + "-"
                                                + year);
                                    }
                                } else {
                                    if (monthOfYear + 1 < 10) {
                                        mEdtDate.setText(dayOfMonth + "-0" + (monthOfYear + 1) + "-"
                                                + year);
                                        selectedDate = year + "-0" + (monthOfYear + 1) + "-" + (dayOfMonth);

                                    } else {
                                        selectedDate = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
                                        mEdtDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
                                                + year);
                                    }

                                }


                            }
                        }, year, month, day);
                // Days before today cannot be selected.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis());
                dpd.show();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        // The layout that BaseActivity inflates for this screen. It must contain every id bound to
        // this activity.
        return R.layout.activity_create_conference;
    }

    @Override
    protected void initViews() {
        // Sets up the preferences store that the request builder reads.
        preferences = AppPreferences.create(this);
    }
}
