/*
 * Drives the form for creating an event: on start it checks permissions, clears any previously
 * chosen location and, when online, fetches the category and Mla lists that fill the two spinners.
 * Dates and times come from picker dialogs that store their values in fields, photos come from a
 * file picker whose result is shown in a grid, and the address is read back from Utilities in
 * onResume. Pressing submit runs an ordered chain of checks and then submitEvent, which sends one
 * multipart request. On success it fires a separate notification request for the new event id and
 * closes the screen. Spinner positions map to list indices minus one, because position 0 counts as
 * no selection.
 */
package com.valberia.ui.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.ImageAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.CommonDao;
import com.valberia.dao.CreateEventDao;
import com.valberia.dao.EventNotificationDao;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.CreateEventResponse;
import com.valberia.responseModels.EventCategoryResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;

import butterknife.BindView;
import butterknife.OnClick;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.ContentUriUtils;

import fr.ganfra.materialspinner.MaterialSpinner;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateEventActivity extends BaseActivity implements PermissionResultCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.tvEventLocation)
    TextView tvEventLocation;
    @BindView(R.id.edtSubject)
    EditText mEdtSubject;
    @BindView(R.id.edtDescription)
    EditText mEdtDescription;
    @BindView(R.id.spCategory)
    MaterialSpinner spCategory;
    @BindView(R.id.spTagMLA)
    MaterialSpinner spTagMLA;
    @BindView(R.id.rcyPick)
    RecyclerView rcyImgPick;
    @BindView(R.id.edtStartDate)
    EditText edtStartDate;
    @BindView(R.id.edtEndDate)
    EditText edtEndDate;
    @BindView(R.id.edtStartTime)
    EditText edtStartTime;
    @BindView(R.id.edtEndTime)
    EditText edtEndTime;
    @BindView(R.id.rg_usertype)
    RadioGroup rgType;
    @BindView(R.id.edtOtherName)
    EditText edtOtherName;
    @BindView(R.id.edtOtherEPIC)
    EditText edtOtherEPIC;
    @BindView(R.id.edtOtherMobile)
    EditText edtOtherMobile;
    @BindView(R.id.linear_other_relation)
    LinearLayout liner_Other_container;
    @BindView(R.id.relative_no_network)
    RelativeLayout noNetworkLayout;
    @BindView(R.id.relative_main)
    RelativeLayout realtive_main;
    /**
     * Created in initViews; the permission callbacks below run their checks again through it.
     */
    private PermissionUtils permissionUtils;
    /**
     * Filled with four permissions in initViews and passed unchanged to every permission check,
     * always with request code 1.
     */
    private ArrayList<String> permissionList = new ArrayList<>();

    private AppPreferences appPreferences;
    /**
     * The list the image grid shows. showSelectedImages replaces it with a fresh copy on each
     * call, so it never shares an instance with selectedPhotoUris.
     */
    private ArrayList<Uri> displayedImages = new ArrayList<>();
    /**
     * The photos that submitEvent uploads. openFilePicker passes this list back as the
     * pre-selected set, and only an accepted picker result replaces it.
     */
    private ArrayList<Uri> selectedPhotoUris = new ArrayList<Uri>();
    private CreateEventDao createEventDao;
    /**
     * Replaced by the server response in loadEventCategories. Entry i belongs to spinner position
     * i + 1, so the selected position minus one gives the index; for example, position 3 reads
     * entry 2.
     */
    private List<EventCategoryResponse.Mla> mlaList = new ArrayList<>();
    /**
     * Indexed the same way as mlaList, with a one-position offset for the spinner's empty slot.
     */
    private List<EventCategoryResponse.Category> categoryList = new ArrayList<EventCategoryResponse.Category>();
    /**
     * startMonth is kept 1-based, as the user sees it, not as Calendar's 0-based month. startHour
     * and startMinute stay 0 until a start time is picked, and the end-time picker opens at these
     * values.
     */
    private int startDay = 0, startMonth, startYear, startHour, startMinute;
    /**
     * endMonth and endYear only seed the end-date dialog with today's date. endDay is overwritten
     * with the picked day.
     */
    int endDay, endMonth, endYear;
    /**
     * Sent to the server as unpadded year-month-day strings built from picker values; for example,
     * monthOfYear 2 and day 7 end in "-3-7". endDate is reset to empty each time a new start date
     * is picked.
     */
    private String startDate = "", endDate = "";
    /**
     * Set to "Self" or "Other" by the radio group. It decides whether the other-person fields are
     * checked on submit and whether they are sent.
     */
    private String beneficiaryType = "Self";


    /**
     * Rebuilds the three-column grid with a new ImageAdapter on each call instead of updating the
     * old one. A null list leaves the grid empty, and nested scrolling is turned off.
     */
    private void showSelectedImages(ArrayList<Uri> photos) {
        try {
            displayedImages = new ArrayList<>();
            if (photos != null) {
                displayedImages.addAll(photos);
            }

            rcyImgPick.setLayoutManager(new GridLayoutManager(CreateEventActivity.this, 3));
            rcyImgPick.setNestedScrollingEnabled(false);
            ImageAdapter adapter = new ImageAdapter(this, displayedImages);
            rcyImgPick.setAdapter(adapter);
            rcyImgPick.setItemAnimator(new DefaultItemAnimator());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String errorMessage;

        @Override
        protected String doInBackground(String... params) {
            try {
                setupProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
            }
            return errorMessage;
        }

        @Override
        protected void onPreExecute() {
            //start progress loader
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                if (checkNetwork(true)) {
                    submitEvent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called once the event exists, right before the screen finishes. A 200 status shows nothing,
     * a missing body shows the server-not-responding alert, any other status shows the server's
     * message, and a transport failure shows the generic failure alert.
     */
    private void sendEventNotification(String eventId) {
        try {
            RetrofitClient.getApiService().sendEventNotification(createEventNotificationDao(eventId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    if (response == null || response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                    } else if (response.body() != null && response.body().getStatusCode() == 200) {
                        // notification sent, nothing to show
                    } else {
                        showErrorAlert(response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable e) {
                    try {
                        e.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupProgressDialog() {
        try {
            ArrayList<HashMap<String, String>> mTagIDs = new ArrayList<>();
            HashMap<String, String> mTag = new HashMap<>();
            mTag.put("id", "" + mlaList.get(spTagMLA.getSelectedItemPosition() - 1).getId());
            mTagIDs.add(mTag);
            createEventDao = new CreateEventDao();
            createEventDao.api_token = appPreferences.getString("auth");
            createEventDao.detail = mEdtDescription.getText().toString().trim();
            createEventDao.tag_ids = mTagIDs;
            createEventDao.type = "1";
            createEventDao.latitude = "" + Utilities.selectedLatLng.latitude;
            createEventDao.longitude = "" + Utilities.selectedLatLng.longitude;
            createEventDao.event_name = mEdtSubject.getText().toString().trim();
            createEventDao.category_id = "" + categoryList.get(spCategory.getSelectedItemPosition() - 1).getId();

            ArrayList<HashMap<String, Object>> mEventImages = new ArrayList<>();
            for (int i = 0; i < displayedImages.size(); i++) {
                try {
                    HashMap<String, Object> mImage = new HashMap<>();
                    String selectedPath = ContentUriUtils.INSTANCE.getFilePath(CreateEventActivity.this, displayedImages.get(i));
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedPath);
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bs);
                    String encoded = Base64.encodeToString(bs.toByteArray(), Base64.DEFAULT);
                    mImage.put("file", encoded);
                    mEventImages.add(mImage);
                    if (bitmap != null)
                        bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            createEventDao.photos = mEventImages;
            createEventDao.end_date = endDate;
            createEventDao.start_date = startDate;
            createEventDao.start_time = edtStartTime.getText().toString().trim();
            createEventDao.end_time = edtEndTime.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one text part per form value plus one file part per selected photo, then posts them
     * all in a single createEvent call. The progress dialog shown at the start is hidden in both
     * callbacks. If an exception occurs while parts are being built, for example a photo Uri with
     * no resolvable path, nothing is sent; the dialog is hidden and the generic failure alert is
     * shown instead.
     */
    private void submitEvent() {
        try {
            showProgressDialog();

            String otherName = "";
            String otherEPIC = "";
            String otherMobileNumber = "";
            // For "Self" the three other-person parts are sent as empty strings, so values typed
            // before switching back to "Self" are not submitted.
            if (beneficiaryType.equalsIgnoreCase("Self")) {
                otherName = "";
                otherEPIC = "";
                otherMobileNumber = "";
            } else {
                otherName = edtOtherName.getText().toString().trim();
                otherEPIC = edtOtherEPIC.getText().toString().trim();
                otherMobileNumber = edtOtherMobile.getText().toString().trim();
            }
            RequestBody requestEventName = RequestBody.create(MediaType.parse("text/plain"), mEdtSubject.getText().toString().trim());
            RequestBody requestAuthToken = RequestBody.create(MediaType.parse("text/plain"), appPreferences.getString("auth"));
            // Same offset as in validation: position 0 was rejected earlier, so the selected
            // position minus one indexes categoryList.
            RequestBody requestCategoryID = RequestBody.create(MediaType.parse("text/plain"), "" + categoryList.get(spCategory.getSelectedItemPosition() - 1).getId());
            RequestBody requestDescription = RequestBody.create(MediaType.parse("text/plain"), mEdtDescription.getText().toString().trim());
            RequestBody requestStartDate = RequestBody.create(MediaType.parse("text/plain"), startDate);
            RequestBody requestMLAID;
            // For user_role 5 or 8 the Mla spinner is hidden and was not checked on submit, so an
            // empty id is sent instead of indexing mlaList.
            if (appPreferences.getInt("user_role") == 5 || appPreferences.getInt("user_role") == 8) {
                requestMLAID = RequestBody.create(MediaType.parse("text/plain"), "");
            } else {
                requestMLAID = RequestBody.create(MediaType.parse("text/plain"), "" + mlaList.get(spTagMLA.getSelectedItemPosition() - 1).getId());
            }
            // Coordinates come from the static Utilities.selectedLatitude and selectedLongitude
            // fields, not from Utilities.selectedLatLng.
            RequestBody requestLatitude = RequestBody.create(MediaType.parse("text/plain"), "" + Utilities.selectedLatitude);
            RequestBody requestLongitude = RequestBody.create(MediaType.parse("text/plain"), "" + Utilities.selectedLongitude);

            // The address-type part is always the constant "1".
            RequestBody requestAddressType = RequestBody.create(MediaType.parse("text/plain"), "1");
            RequestBody requestStartTime = RequestBody.create(MediaType.parse("text/plain"), edtStartTime.getText().toString().trim());
            RequestBody requestEndDate = RequestBody.create(MediaType.parse("text/plain"), endDate);
            RequestBody requestEndTime = RequestBody.create(MediaType.parse("text/plain"), edtEndTime.getText().toString().trim());
            // Carries the exact text "Self" or "Other" set by the radio listener in initViews.
            RequestBody requestPTypes = RequestBody.create(MediaType.parse("text/plain"), beneficiaryType);
            RequestBody requestOtherPName = RequestBody.create(MediaType.parse("text/plain"), otherName);
            RequestBody requestOtherPEPIC = RequestBody.create(MediaType.parse("text/plain"), otherEPIC);
            RequestBody requestOtherPNumber = RequestBody.create(MediaType.parse("text/plain"), otherMobileNumber);
            RequestBody requestEventLocation = RequestBody.create(MediaType.parse("text/plain"), tvEventLocation.getText().toString().trim());
            List<MultipartBody.Part> images = new ArrayList<>();

            // Each photo is resolved to a file path, compressed with Compressor into a new file,
            // and attached under the repeated field name "photos[]" using the compressed file's
            // name, so the server receives an array of files.
            for (int i = 0; i < selectedPhotoUris.size(); i++) {
                String selectedPath = ContentUriUtils.INSTANCE.getFilePath(CreateEventActivity.this, selectedPhotoUris.get(i));
                File imageFile = new File(selectedPath);
                File mImage = new Compressor(CreateEventActivity.this).compressToFile(imageFile);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mImage);
                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body = MultipartBody.Part.createFormData("photos[]", mImage.getName(), requestFile);
                images.add(body);
            }

            // The argument order must match the createEvent declaration in the API service. The
            // event location part comes last, after the image list.
            RetrofitClient.getApiService().createEvent(requestAuthToken, requestEventName, requestCategoryID
                    , requestDescription, requestStartDate, requestMLAID, requestLatitude, requestLongitude
                    , requestAddressType, requestStartTime, requestEndDate, requestEndTime, requestPTypes, requestOtherPName, requestOtherPEPIC
                    , requestOtherPNumber, images, requestEventLocation).enqueue(new Callback<CreateEventResponse>() {
                @Override
                public void onResponse(Call<CreateEventResponse> call, Response<CreateEventResponse> response) {
                    try {
                        hideProgressDialog();
                        // A missing body is reported as no server response. Any status other than
                        // 200 shows the message the server returned.
                        if (response == null || response.body() == null) {
                            showErrorAlert(getString(R.string.server_not_responding));
                        } else if (response.body() != null && response.body().getStatusCode() == 200) {
                            // On success the screen confirms, starts the notification request for
                            // the returned event id, and then finishes; the notification result is
                            // not awaited.
                            Toast.makeText(CreateEventActivity.this, R.string.st_event_create, Toast.LENGTH_SHORT).show();
                            sendEventNotification(response.body().getEventId());
                            finish();
                        } else {
                            showErrorAlert(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CreateEventResponse> call, Throwable e) {
                    try {
                        hideProgressDialog();
                        e.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
            showErrorAlert(getString(R.string.request_failure_msg));
        }
    }

    /**
     * Fetches the categories and the Mla list with the stored auth token. Only statuses 400, 401,
     * 404 and 500 count as errors, so any other status, 200 included, replaces both lists and
     * refills the spinners.
     */
    private void loadEventCategories() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().eventCategory(createCommonDao()).enqueue(new Callback<EventCategoryResponse>() {
                @Override
                public void onResponse(Call<EventCategoryResponse> call, Response<EventCategoryResponse> response) {
                    hideProgressDialog();
                    if (response == null || response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                    } else if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                        showErrorAlert(response.body().getMessage());
                    } else {
                        // The old lists are cleared only when both hold items, and the field
                        // references are then pointed at the lists from the response.
                        if (mlaList.size() > 0 && categoryList.size() > 0) {
                            mlaList.clear();
                            categoryList.clear();
                        }
                        mlaList = response.body().getMla();
                        categoryList = response.body().getCategory();
                        populateSpinners();
                    }
                }

                @Override
                public void onFailure(Call<EventCategoryResponse> call, Throwable e) {
                    hideProgressDialog();
                    e.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the stored auth token for requests that need nothing else. It returns null if reading
     * the preference throws.
     */
    private CommonDao createCommonDao() {
        try {
            CommonDao commonDao = new CommonDao();
            commonDao.api_token = appPreferences.getString("auth");
            return commonDao;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Attaches adapters after loadEventCategories has replaced the lists. For user_role 5 or 8 the
     * Mla spinner is hidden and gets no adapter; the category spinner is always filled.
     */
    private void populateSpinners() {
        try {
            if (appPreferences.getInt("user_role") == 5 || appPreferences.getInt("user_role") == 8) {
                spTagMLA.setVisibility(View.GONE);
            } else {
                spTagMLA.setVisibility(View.VISIBLE);
                ArrayAdapter<EventCategoryResponse.Mla> mlaArrayAdapter = new ArrayAdapter<EventCategoryResponse.Mla>(CreateEventActivity.this, R.layout.spinner_item_layout, mlaList);
                mlaArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spTagMLA.setAdapter(mlaArrayAdapter);
            }

            ArrayAdapter<EventCategoryResponse.Category> categoryArrayAdapter = new ArrayAdapter<EventCategoryResponse.Category>(CreateEventActivity.this, R.layout.spinner_item_layout, categoryList);
            categoryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCategory.setAdapter(categoryArrayAdapter);
            // Touching the category spinner hides the soft keyboard first. Returning false lets
            // the spinner still handle the touch and open its list.
            spCategory.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty; no per-permission handling is done here.
     */
    @Override
    public void onPermissionsResult(int requestCode, ArrayList<String> permissionName) {

    }

    /**
     * Both the granted and the denied callback run the same check again with the full list and
     * request code 1.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        permissionUtils.checkPermission(permissionList, getString(R.string.txt_permissions), 1);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        permissionUtils.checkPermission(permissionList, getString(R.string.txt_permissions), 1);
    }

    /**
     * Empty; no rationale is shown from this callback.
     */
    @Override
    public void onPermissionRationale(int requestCode) {

    }

    /**
     * The base activity inflates this layout.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_event;
    }

    /**
     * Sets up preferences, permissions, the location reset and the radio listener before
     * refreshScreen, because loadEventCategories and populateSpinners read appPreferences.
     */
    @Override
    protected void initViews() {
        try {
            super.fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
            appPreferences = AppPreferences.create(this);
            permissionUtils = new PermissionUtils(CreateEventActivity.this);
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
            permissionList.add("android.permission.ACCESS_FINE_LOCATION");
            permissionUtils.checkPermission(permissionList, getString(R.string.txt_permissions), 1);

            // Clears any location left over from an earlier screen. As a result, the location
            // check on submit fails until a location is chosen during this visit.
            Utilities.selectedAddress = "";
            Utilities.selectedLatLng = null;

            // Switching to "Other" shows the name, EPIC and mobile fields, which then become
            // required on submit; "Self" hides them again.
            rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioSelf: {
                            liner_Other_container.setVisibility(View.GONE);
                            beneficiaryType = "Self";
                            break;
                        }
                        case R.id.radioOther: {
                            liner_Other_container.setVisibility(View.VISIBLE);
                            beneficiaryType = "Other";
                            break;
                        }
                    }
                }
            });

            refreshScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard using the description field's window token. That token belongs to
     * the whole window, so any focused field's keyboard is dismissed.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mEdtDescription.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 532 matches the code openFilePicker passes to the picker. Only an OK result
     * with data replaces the selection; otherwise the grid is redrawn from the previous selection,
     * which stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 532 && resultCode == RESULT_OK && data != null) {
                selectedPhotoUris = new ArrayList<>();
                selectedPhotoUris.addAll(data.getParcelableArrayListExtra("SELECTED_PHOTOS"));
            }

            showSelectedImages(selectedPhotoUris);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for every clickable view in the form, chosen by view id.
     */
    @OnClick({R.id.ivBack, R.id.btnSubmit, R.id.edtStartDate, R.id.edtStartTime, R.id.edtEndDate
            , R.id.edtEndTime, R.id.tvUpload, R.id.tvRetry, R.id.txtLocation,R.id.ivAddLocation})
    public void clickLisnter(View view) {
        try {
            DatePickerDialog datePickerDialog;
            Calendar calendar;
            switch (view.getId()) {
                // The location screen is started without expecting a result; the chosen address
                // comes back through onResume.
                case R.id.ivAddLocation:
                    Intent intent=new Intent(CreateEventActivity.this, AddComplaintLocationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ivBack:
                    onBackPressed();
                    break;
                // Checks run in a fixed order, and the first empty or invalid field shows its
                // message and stops submission. The Mla check is skipped for user_role 5 or 8.
                // After all shared checks pass, "Self" submits at once, while "Other" also needs a
                // name, an EPIC value and a mobile number that is exactly 10 characters after
                // trimming, so 9 or 11 are rejected.
                case R.id.btnSubmit: {
                    if (mEdtSubject.getText().toString().trim().equalsIgnoreCase("")) {
                        mEdtSubject.requestFocus();
                        showErrorAlert("Please enter event name");
                    } else if (mEdtDescription.getText().toString().trim().equalsIgnoreCase("")) {
                        mEdtDescription.requestFocus();
                        showErrorAlert("Please enter event description");
                    } else if (spCategory.getSelectedItemPosition() == 0) {
                        showErrorAlert("Please select category type");
                    } else if (spTagMLA.getSelectedItemPosition() == 0 && appPreferences.getInt("user_role") != 5 && appPreferences.getInt("user_role") != 8) {
                        showErrorAlert("Please select invities");
                    } else if (edtStartDate.getText().toString().trim().equalsIgnoreCase("")) {
                        edtStartDate.requestFocus();
                        showErrorAlert("Please select event start date");
                    } else if (edtEndDate.getText().toString().trim().equalsIgnoreCase("")) {
                        edtEndDate.requestFocus();
                        showErrorAlert("Please select event end date");
                    } else if (edtStartTime.getText().toString().trim().equalsIgnoreCase("")) {
                        edtStartTime.requestFocus();
                        showErrorAlert("Please select event start time");
                    } else if (edtEndTime.getText().toString().trim().equalsIgnoreCase("")) {
                        edtEndTime.requestFocus();
                        showErrorAlert("Please select event end time");
                    } else if (tvEventLocation.getText().toString().trim().equalsIgnoreCase("")) {
                        showErrorAlert("Please add event location");
                    } else {
                        if (beneficiaryType.equalsIgnoreCase("Self")) {
                            // submitEvent is called only when checkNetwork reports a connection.
                            if (checkNetwork(true)) {
                                submitEvent();
                            }
                        } else {
                            if (edtOtherName.getText().toString().trim().equalsIgnoreCase("")) {
                                edtOtherName.requestFocus();
                                showErrorAlert("Please enter name");
                            } else if (edtOtherEPIC.getText().toString().trim().equalsIgnoreCase("")) {
                                edtOtherEPIC.requestFocus();
                                showErrorAlert("Please enter EPIC number");
                            } else if (edtOtherMobile.getText().toString().trim().equalsIgnoreCase("")) {
                                edtOtherMobile.requestFocus();
                                showErrorAlert("Please enter mobile number");
                            } else if (edtOtherMobile.getText().toString().trim().length() == 10) {
                                if (checkNetwork(true)) {
                                    submitEvent();
                                }
                            } else {
                                edtOtherMobile.requestFocus();
                                showErrorAlert("Please enter valid mobile number");
                            }
                        }
                    }
                }

                break;
                // The start date cannot be before today. Picking one clears the end date so that
                // it cannot sit before the new start. The text field shows day-month-year, while
                // startDate holds year-month-day for the server.
                case R.id.edtStartDate: {
                    hideKeyboard();
                    calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    datePickerDialog = new DatePickerDialog(this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            edtEndDate.setText("");
                            endDate = "";
                            startYear = year;
                            startDay = dayOfMonth;
                            startMonth = monthOfYear + 1;
                            startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            edtStartDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                    }, year, month, day);
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
                break;
                case R.id.edtStartTime:
                    // The time pickers open only when both dates are set.
                    if (edtStartDate.getText().toString().equalsIgnoreCase("") || edtEndDate.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please Select both the date", Toast.LENGTH_SHORT).show();
                    } else {
                        calendar = Calendar.getInstance();
                        int pickerHour = calendar.get(Calendar.HOUR_OF_DAY);
                        int pickerMinute = calendar.get(Calendar.MINUTE);
                        // Choosing a new start time clears any end time, which was checked against
                        // the old start.
                        edtEndTime.setText("");
                        // false selects the 12-hour picker. The callback still receives hourOfDay
                        // from 0 to 23, and the field shows it unpadded, for example 9:5.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                startHour = hourOfDay;
                                startMinute = minute;
                                edtStartTime.setText(hourOfDay + ":" + minute);
                            }
                        }, pickerHour, pickerMinute, false);
                        timePickerDialog.show();
                    }
                    break;
                // An end date can only be picked once a start date exists, because startYear,
                // startMonth and startDay set the dialog's minimum.
                case R.id.edtEndDate: {
                    hideKeyboard();
                    if (edtStartDate.getText().toString().trim().equalsIgnoreCase("")) {
                        showErrorAlert("Please select event start date");
                    } else {
                        calendar = Calendar.getInstance();
                        endYear = calendar.get(Calendar.YEAR);
                        endMonth = calendar.get(Calendar.MONTH);
                        endDay = calendar.get(Calendar.DAY_OF_MONTH);
                        datePickerDialog = new DatePickerDialog(this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The end-time field is cleared when the picked day of the month
                                // equals the start day.
                                endDay = dayOfMonth;
                                if (startDay == endDay) {
                                    edtEndTime.setText("");
                                }
                                endDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                edtEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, endYear, endMonth, endDay);

                        //for min end date is same as start date
                        calendar = Calendar.getInstance();
                        // startMonth is stored 1-based, so one is taken off to get Calendar's
                        // 0-based month; a start picked with monthOfYear 2 is stored as 3 and set
                        // back as 2.
                        calendar.set(startYear, startMonth - 1, startDay);
                        long millis = calendar.getTimeInMillis();
                        datePickerDialog.getDatePicker().setMinDate(millis);
                        datePickerDialog.show();
                    }
                }
                break;
                // Opens at the stored start time so the chosen end time can be compared with
                // startHour and startMinute.
                case R.id.edtEndTime:

                    if (edtStartDate.getText().toString().equalsIgnoreCase("") || edtEndDate.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please Select both the date", Toast.LENGTH_SHORT).show();
                    } else {

                        TimePickerDialog tpd = new TimePickerDialog(this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // When the dates differ, any end time is accepted, because the
                                // minute test in both inner branches always holds. When they
                                // match, an hour before the start hour is rejected, the start hour
                                // is kept only with later minutes, and a later hour is kept if the
                                // date is not today or the hour is after the current hour.
                                if (hourOfDay <= startHour) {
                                    if (hourOfDay == startHour) {
                                        if (startDate.equals(endDate) && minute <= startMinute) {
                                            edtEndTime.setText("");
                                            Toast.makeText(CreateEventActivity.this, "Please select different date", Toast.LENGTH_SHORT).show();
                                        } else if (minute > startMinute || minute < startMinute || minute == startMinute) {
                                            edtEndTime.setText(hourOfDay + ":" + minute);
                                        } else {
                                            Toast.makeText(CreateEventActivity.this, "Please select valid time", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (hourOfDay < startHour) {
                                        if (startDate.equals(endDate)) {
                                            Toast.makeText(CreateEventActivity.this, "Please select future time", Toast.LENGTH_SHORT).show();
                                        } else if (startDate.equals(endDate)) {
                                            edtEndTime.setText("");
                                            Toast.makeText(CreateEventActivity.this, "Please select different date", Toast.LENGTH_SHORT).show();
                                        } else if (minute > startMinute || minute < startMinute || minute == startMinute) {
                                            edtEndTime.setText(hourOfDay + ":" + minute);
                                        } else {
                                            Toast.makeText(CreateEventActivity.this, "Please select valid time", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Calendar currentTime = Calendar.getInstance();
                                    // Built in the same unpadded year-month-day format as endDate,
                                    // so a plain string comparison shows whether the end date is
                                    // today.
                                    String today = currentTime.get(Calendar.YEAR) + "-" + (currentTime.get(Calendar.MONTH) + 1) + "-" + currentTime.get(Calendar.DAY_OF_MONTH);
                                    if (!startDate.equals(endDate)) {
                                        edtEndTime.setText(hourOfDay + ":" + minute);
                                    } else if (!today.equals(endDate) || currentTime.get(Calendar.HOUR_OF_DAY) < hourOfDay) {
                                        edtEndTime.setText(hourOfDay + ":" + minute);
                                    } else {
                                        Toast.makeText(CreateEventActivity.this, "Please select future time", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, startHour, startMinute, false);
                        tpd.updateTime(startHour, startMinute);
                        tpd.show();
                    }
                    break;
                // The chosen photos arrive later in onActivityResult.
                case R.id.tvUpload: {
                    openFilePicker();
                }
                break;
                // Tries the network check and the category load again from the no-network view.
                case R.id.tvRetry: {
                    refreshScreen();
                }
                break;
                // Opens the same location screen as the add-location icon.
                case R.id.txtLocation:

                    Intent intent1=new Intent(CreateEventActivity.this, AddComplaintLocationActivity.class);
                    startActivity(intent1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the form and loads categories only when checkNetwork passes; otherwise only the
     * no-network view with its retry control stays visible.
     */
    private void refreshScreen() {
        try {
            if (checkNetwork(true)) {
                noNetworkLayout.setVisibility(View.GONE);
                realtive_main.setVisibility(View.VISIBLE);
                loadEventCategories();
            } else {
                realtive_main.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFilePicker() {
        try {
            // opens the media picker; the result comes back in onActivityResult with request code 532
            FilePickerBuilder.getInstance()
                    .setMaxCount(10)
                    .setSelectedFiles(selectedPhotoUris)
                    .setActivityTheme(R.style.LibAppTheme)
                    .setActivityTitle("Select Media")
                    .enableVideoPicker(false)
                    .enableImagePicker(true)
                    .showGifs(false)
                    .enableSelectAll(false)
                    .showFolderView(true)
                    .enableCameraSupport(true)
                    .withOrientation(-1)
                    .pickPhoto(CreateEventActivity.this, 532);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers to the normal back behaviour; any exception is only logged.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on return from the location screen, copying the chosen address into the location field
     * that the submit checks require to be non-empty.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            tvEventLocation.setText(Utilities.selectedAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the notification request body from the stored auth token and the event id returned by
     * createEvent.
     */
    public EventNotificationDao createEventNotificationDao(String eventId) {
        EventNotificationDao notificationDao = new EventNotificationDao();
        notificationDao.api_token = appPreferences.getString("auth");
        notificationDao.event_id = eventId;
        return notificationDao;
    }
}
