/*
 * Shows one worker's profile. initViews reads the worker id from the launching intent and, when
 * the network check passes, calls loadProfile, which sends a request built from the stored auth
 * token and that id. The asynchronous callback hides the progress dialog and then either shows an
 * error alert or hands the response to bindProfile. bindProfile copies each present field into the
 * views and loads the profile picture. The view fields are assigned by
 * WorkerProfileActivity_ViewBinding, which also routes clicks on the back arrow and the Facebook,
 * Instagram and YouTube fields into back.
 */
package com.valberia.socialLogScore;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.CommonDao;
import com.valberia.responseModels.ProfileResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.CommonUtils;
import com.valberia.utils.RetrofitClient;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkerProfileActivity extends BaseActivity {

    /**
     * Package-private so WorkerProfileActivity_ViewBinding can assign these fields at bind time
     * and null them in unbind.
     */
    TextView tvWorkerName;
    TextView tvWorkerCategory;
    ImageView imgWorkerProfile;
    TextView txtReffralCOde;
    TextView txtWorkerMobile;
    EditText edtEmail;
    EditText edtDob;
    EditText edtReffral;
    EditText myEpicEditText;
    EditText boothNoEditText;
    EditText edtSno;
    EditText relativeNametextLayout;
    EditText relativeType;
    EditText ageEdittext;
    EditText hosueNo;
    EditText edtAddress;
    EditText pollingstationName;
    EditText facebookName;
    EditText edtTwitter;
    EditText instagramname;
    EditText youtubename;
    TextView tvWorkerGender;
    EditText edtWorkerName;
    EditText edtMLAName;
    TextInputLayout tilFacebook;
    TextInputLayout til_Insta;
    TextInputLayout til_Youtube;

    /**
     * Created in initViews, before loadProfile runs; bindProfile and setupProgressDialog both read
     * it, so neither may run earlier.
     */
    private AppPreferences appPreferences;
    /**
     * Comes from the worker_id intent extra, and is 0 when the launching intent lacks that extra.
     */
    private int workerId;
    /**
     * Stays empty when the profile has no date of birth, so edtDob is then set to an empty string.
     */
    private String formattedDob = "";

    @SuppressLint("SetTextI18n")
    private void bindProfile(ProfileResponse profileResponse) {
        tvWorkerName.setText("" + profileResponse.getData().getFullName());
         // The referrer's code is written only when the first referral entry has a non-empty code;
         // a code made only of spaces trims to empty, so the field stays enabled in that case.
         if(profileResponse.getData().getReferralCode() != null && profileResponse.getData().getReferralCode().size() > 0 && profileResponse.getData().getReferralCode().get(0).getReferralCode() != null && profileResponse.getData().getReferralCode().get(0).getReferralCode().length() > 0) {
             edtReffral.setText("" + profileResponse.getData().getReferralCode().get(0).getReferralCode());
             if (!edtReffral.getText().toString().trim().equalsIgnoreCase("")) {
                 edtReffral.setEnabled(false);
             } else {
                 edtReffral.setEnabled(true);
             }
         }
        if (profileResponse.getData().getWorkerType() != null) {
            tvWorkerCategory.setText("( " + profileResponse.getData().getWorkerType() + " )");
        }
        // A user may register without a referral code: the list is then empty.
        boolean referred = profileResponse.getData().getReferralCode() != null && profileResponse.getData().getReferralCode().size() > 0;
        // The user's own code is shown only when the stored user_role is 3, and for that role the
        // first referral entry's code is written again when one exists.
        if (profileResponse.getData().getReferralCode() != null || profileResponse.getData().getSelfReferralCode() != null) {
            if (appPreferences.getInt("user_role") == 3) {
                txtReffralCOde.setText("Referral Code : " + profileResponse.getData().getSelfReferralCode());
                if (referred)
                    edtReffral.setText(profileResponse.getData().getReferralCode().get(0).getReferralCode());
            }
        }
        txtWorkerMobile.setText("" + profileResponse.getData().getMobile());
        tvWorkerGender.setText("" + profileResponse.getData().getGender());
        edtEmail.setText("" + profileResponse.getData().getEmail());

        // A year-first date is shown as day-month-year
        if (profileResponse.getData().getDateOfBirth() != null && !profileResponse.getData().getDateOfBirth().equalsIgnoreCase("")) {
            // For example, YYYY-MM-DD splits into three parts whose first part has four
            // characters, so it is rebuilt as DD-MM-YYYY. A value whose first part has two
            // characters or fewer is shown unchanged.
            String[] splitDob = profileResponse.getData().getDateOfBirth().trim().split("-");
            if (splitDob[0].length() > 2) {
                formattedDob = splitDob[2] + "-" + splitDob[1] + "-" + splitDob[0];
            } else {
                formattedDob = profileResponse.getData().getDateOfBirth() + "";
            }
        }
        edtDob.setText("" + formattedDob);

        if (profileResponse.getData().getFacebookProfileUrl() != null)
            facebookName.setText("" + profileResponse.getData().getFacebookProfileUrl());
        if (profileResponse.getData().getTwitterProfileUrl() != null)
            edtTwitter.setText("" + profileResponse.getData().getTwitterProfileUrl());
        if (profileResponse.getData().getYoutubeProfileUrl() != null)
            youtubename.setText("" + profileResponse.getData().getYoutubeProfileUrl());
        if (profileResponse.getData().getIdCardNo() != null) {
            myEpicEditText.setText("" + profileResponse.getData().getIdCardNo());
        }
        if (profileResponse.getData() != null) {
            if (profileResponse.getData().getBoothNumber() != null)
                boothNoEditText.setText("" + profileResponse.getData().getBoothNumber());
            if (profileResponse.getData().getSno() != null) edtSno.setText("" + profileResponse.getData().getSno());
            if (profileResponse.getData().getRname() != null)
                relativeNametextLayout.setText("" + profileResponse.getData().getRname());
            if (profileResponse.getData().getRtype() != null)
                relativeType.setText("" + profileResponse.getData().getRtype());
            if (profileResponse.getData().getAge() != null)
                ageEdittext.setText("" + profileResponse.getData().getAge());
            if (profileResponse.getData().getHouseNo() != null)
                hosueNo.setText("" + profileResponse.getData().getHouseNo());
            if (profileResponse.getData().getAddress() != null)
                edtAddress.setText("" + profileResponse.getData().getAddress());
            if (profileResponse.getData().getPoolingStationName() != null)
                pollingstationName.setText("" + profileResponse.getData().getPoolingStationName());
            if (profileResponse.getData().getInstagramProfileUrl() != null)
                instagramname.setText("" + profileResponse.getData().getInstagramProfileUrl());
            if (!TextUtils.isEmpty(profileResponse.getData().getFullName())) {
                edtWorkerName.setText(profileResponse.getData().getFullName());
            }
        }
        // Uses the same referred flag as above, so the first referral entry is read only when the
        // list has one.
        if (referred && !TextUtils.isEmpty(profileResponse.getData().getReferralCode().get(0).getFullName())) {
            edtMLAName.setText(profileResponse.getData().getReferralCode().get(0).getFullName());
        }

        // The stored picture name is appended to a fixed base URL, and the placeholder drawable is
        // shown while Picasso loads the image.
        Picasso.get().load("https://cdn.example/profile/" + profileResponse.getData().getUserProfilePicture())
                .placeholder(R.drawable.ic_user_pic)
                .into(imgWorkerProfile);
    }

    /**
     * Builds the getProfile request body from the stored auth token and workerId; despite its
     * name, it shows no dialog.
     */
    private CommonDao setupProgressDialog() {
        CommonDao obj = new CommonDao();
        obj.api_token = appPreferences.getString("auth");
        obj.user_id = workerId;
        return obj;
    }

    private void loadProfile() {
        // The dialog is shown before enqueueing, and each callback hides it first, so both success
        // and failure dismiss it.
        showProgressDialog();
        // Retrofit delivers these callbacks on the Android main thread, which is why they can
        // update views and show alerts directly.
        RetrofitClient.getApiService().getProfile(setupProgressDialog()).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                hideProgressDialog();
                 if (response.body() != null) {
                     // A body status code of 400, 401, 404 or 500 shows the server's status text.
                     // Any other code binds the data, and when that code comes with null data
                     // nothing further is shown.
                     if (response.body().getStatusCode().intValue() == 400 || response.body().getStatusCode().intValue() == 401 || response.body().getStatusCode().intValue() == 500 || response.body().getStatusCode().intValue() == 404) {
                         showErrorAlert(response.body().getStatusText());
                     } else if (response.body().getData() != null) {
                         bindProfile(response.body());
                     }
                 } else {
                     // A null body, which Retrofit returns for a non-2xx HTTP response, falls back
                     // to the generic failure message.
                     showErrorAlert(getString(R.string.request_failure_msg));
                 }
            }
        });
    }

    public void back(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.facebookName:
                if(!facebookName.getText().toString().equalsIgnoreCase("")) {
                    String url =  facebookName.getText().toString().trim();
                    if (!url.startsWith("https") && !url.startsWith("http")){
                        url = "https://" + url;
                    }
                    CommonUtils.getInstance().openLink(this,url);}
                break;
            case R.id.instagramname:
                if(!instagramname.getText().toString().equalsIgnoreCase("")) {
                    String url =  instagramname.getText().toString().trim();
                    if (!url.startsWith("https") && !url.startsWith("http")){
                        url = "https://" + url;
                    }
                    CommonUtils.getInstance().openInstagram(this, url);}
                break;
            case R.id.youtubename:
                if(!youtubename.getText().toString().equalsIgnoreCase("")) {
                    String url =  youtubename.getText().toString().trim();
                    if (!url.startsWith("https") && !url.startsWith("http")){
                        url = "https://" + url;
                    }
                    CommonUtils.getInstance().openYoutube(this, url);}
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_worker_profile;
    }

    @Override
    protected void initViews() {
        appPreferences = AppPreferences.create(this);
        workerId = getIntent().getIntExtra("worker_id", 0);

        // The profile is requested only when checkNetwork(true) returns true; otherwise the views
        // keep their layout defaults.
        if (checkNetwork(true)) {
            loadProfile();
        }

        // Twitter is wired here rather than through back, and its trimmed text reaches openLink
        // without a scheme being added.
        edtTwitter.setOnClickListener(view -> {
            if(!edtTwitter.getText().toString().equalsIgnoreCase("")) {
                CommonUtils.getInstance().openLink(this ,edtTwitter .getText().toString().trim()); }
        });
    }
}
