/*
 * Shows the signed-in user's profile, lets them edit it and submit it, and offers logout.
 * initViews reads the role from AppPreferences, sets which views are visible, requests storage
 * permission and starts fetchProfile, whose reply populateProfile copies into the views. Taps go
 * through back(View), which switches on the view id: the update link runs fetchPicData, whose
 * first result populatePicData writes over the voter fields, and submit runs updateProfile with
 * the request that buildUpdateProfileDao reads from the views. A chosen picture travels from
 * requestPickerPermissions through the picker screen to onActivityResult, which stores it
 * Base64-encoded in encodedImage for the next submit. The activity's methods share prefs, for the
 * auth token and role, together with encodedImage and formattedDob.
 */
package com.valberia.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.LogoutDao;
import com.valberia.dao.ProfileDao;
import com.valberia.dao.UpdateProfileDao;
import com.valberia.dao.getpic.GetPicRequest;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.ProfileResponse;
import com.valberia.responseModels.UpdateProfileResponse;
import com.valberia.responseModels.getpic.GetPicResponse;
import com.valberia.socialLogin.AddInstagramActivity;
import com.valberia.socialLogin.AddYoutubeActivity;
import com.valberia.ui.LoginActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PermissionResultCallback so that PermissionUtils, which initViews creates with this
 * activity, can report permission results back to it.
 */
public class ProfileActivity extends BaseActivity implements PermissionResultCallback {
    /**
     * myEpicEditText holds the number that fetchPicData sends for lookup and that
     * buildUpdateProfileDao sends as id_card_no.
     */
    TextView mTvName, mTvRefferalCode, mTvMobile, mTvUsrGender, myEpicEditText;
    ImageView ivUserImg;
    /**
     * These boxes are filled by populateProfile and populatePicData and read back by
     * buildUpdateProfileDao; relativeNametextLayout carries the rname value and relativeType the
     * rtype value.
     */
    EditText mEdtEmail, mEdtDOB, mEdtTwitterName,
            facebookName, instagramname, youtubename, epic, sno, relativeNametextLayout,
            relativeType, boothNoEditText, ageEdittext, hosueNo, address,
            pollingstationName, mEdtFbName, edtName, mEdtReffral;
    /**
     * Each configure link is hidden when the server marks that account as not editable, and a tap
     * on it opens the matching add-account screen through back.
     */
    TextView txtFBConfigure, txtInstagramConfigure, txtTwitterConfigure, txtYoutubeConfigure, updateTextView;
    ImageView imgLogout;
    /**
     * applyTypeface gives most of these layouts the asset font, and initViews hides til_reffral
     * and tilEPIC for role 8.
     */
    TextInputLayout
            tilPollingStation, tilSNo, tilRelativeName,
            tilBooth, tilEmail, tilDOB, tilEPIC, tilAge, tilHouse, tilAddress, tilInsta, tilFacebook, til_name,
            tilTwitter, til_Youtube, til_reffral;
    TextView tvWorkerType;
    CardView mCardOverlay;
    /**
     * applyRoleVisibility sets the visibility of the stat rows for each role; footerLayout appears
     * after any lookup reply that returns a list.
     */
    LinearLayout footerLayout, linear_total_epic, linear_today_epic, linear_followers, linear_following, linear_tweets;
    TextView tv_total_epic, tv_today_epic, tvFollowers, tvFollowing, tvTweets;
    /**
     * Holds the last profile reply passed to populateProfile.
     */
    public ProfileResponse profileResponse;
    /**
     * The birth date in day-month-year form as it is shown; it stays "" when the server sends
     * none, which leaves mEdtDOB empty, and submit then stops on the date check.
     */
    private String formattedDob = "";
    /**
     * Assigned in initViews and again in fetchPicData; the auth token is stored under "auth" and
     * the role under "user_role", and most methods read them.
     */
    private AppPreferences prefs;
    private PermissionUtils permissionUtils;
    /**
     * The two storage permissions that initViews adds and hands to PermissionUtils with request
     * code 1.
     */
    private ArrayList<String> permissionList = new ArrayList<>();
    private final int fixedCode = 532;
    private ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * encodedImage holds the Base64 JPEG from onActivityResult and stays "" until a picture is
     * picked; buildUpdateProfileDao sends it as the "file" entry of profile_pic.
     */
    private String encodedImage = "", placeholderText = "";
    private int pendingCount = 0, failureCount = 0, attemptCount = 0, totalAttempts = 0;
    /**
     * The intent extra read in initViews under the R.string.mProfile key; any value other than
     * "profile" shows the configure-account prompt.
     */
    private String sourceTag = "";


    /**
     * Roles 2, 5, 6 and 7 show the followers, following and tweets rows and hide both count rows.
     * Role 3 shows following plus the today and total counts, and role 4 shows only following.
     * These roles also hide tvWorkerType; any other role returns early and leaves the layout as it
     * is.
     */
    private void applyRoleVisibility() {
        switch (prefs.getInt("user_role")) {
            case 2:
                linear_followers.setVisibility(View.VISIBLE);
                linear_following.setVisibility(View.VISIBLE);
                linear_tweets.setVisibility(View.VISIBLE);
                linear_today_epic.setVisibility(View.GONE);
                linear_total_epic.setVisibility(View.GONE);
                break;
            case 3:
                linear_followers.setVisibility(View.GONE);
                linear_following.setVisibility(View.VISIBLE);
                linear_tweets.setVisibility(View.GONE);
                linear_today_epic.setVisibility(View.VISIBLE);
                linear_total_epic.setVisibility(View.VISIBLE);
                break;
            case 4:
                linear_followers.setVisibility(View.GONE);
                linear_following.setVisibility(View.VISIBLE);
                linear_tweets.setVisibility(View.GONE);
                linear_today_epic.setVisibility(View.GONE);
                linear_total_epic.setVisibility(View.GONE);
                break;
            case 5:
            case 6:
            case 7:
                linear_followers.setVisibility(View.VISIBLE);
                linear_following.setVisibility(View.VISIBLE);
                linear_tweets.setVisibility(View.VISIBLE);
                linear_today_epic.setVisibility(View.GONE);
                linear_total_epic.setVisibility(View.GONE);
                break;
            default:
                // Returning here skips the hiding of tvWorkerType below, so for an unlisted role
                // it keeps its layout visibility.
                return;
        }
        tvWorkerType.setVisibility(View.GONE);
    }

    /**
     * Copies the reply into the views and stores the name in prefs. The name is set before the
     * try, so a failure there reaches the caller's catch. Inside the try, any exception stops the
     * filling at that point: views set earlier keep their new values and later ones keep their old
     * text.
     */
    private void populateProfile(ProfileResponse profile) {
        profileResponse = profile;
        mTvName.setText(profile.getData().getFullName() + "");
        try {
            // The referral entry box appears only for role 3, where the first entry of the
            // referral list is put into it.
            if (prefs.getInt("user_role") != 3) {
                mEdtReffral.setVisibility(View.GONE);
                til_reffral.setVisibility(View.GONE);
            } else {
                if (profile.getData().getReferralCode() != null && profile.getData().getReferralCode().size() > 0) {
                    if (profile.getData().getReferralCode().get(0).getReferralCode() != null && profile.getData().getReferralCode().get(0).getReferralCode().length() > 0) {
                        mEdtReffral.setText(profile.getData().getReferralCode().get(0).getReferralCode() + "");
                        // The check runs on trimmed text, so a code of "  " passes the length test
                        // above but trims to "", and the box stays editable; any code with real
                        // characters locks it.
                        if (!mEdtReffral.getText().toString().trim().equalsIgnoreCase("")) {
                            mEdtReffral.setEnabled(false);
                        } else {
                            mEdtReffral.setEnabled(true);
                        }
                    }
                }
            }
            // The same "name" key is rewritten after a successful update and cleared on logout.
            prefs.putString("name", profile.getData().getFullName() + "");
            if (profile.getData().getWorkerType() != null) {
                tvWorkerType.setText("( " + profile.getData().getWorkerType() + " )");
            }

            // The tap listener is set whenever either code is present and opens the referral list
            // screen with the whole list. Roles 2 and 3 show the user's own code, roles 4 to 8
            // blank the text, and other roles leave it unchanged.
            if (profile.getData().getReferralCode() != null || profile.getData().getSelfReferralCode() != null) {
                mTvRefferalCode.setOnClickListener(v -> startActivity(new Intent(this, RefferralListActivity.class).putExtra("data", (java.io.Serializable) profile.getData().getReferralCode())));
                switch (prefs.getInt("user_role")) {
                    case 2:
                        mTvRefferalCode.setText("Referral Code : " + profile.getData().getSelfReferralCode());
                        tvTweets.setText(profile.getData().getTweets() + "");
                        break;
                    case 3:
                        mTvRefferalCode.setText("Referral Code : " + profile.getData().getSelfReferralCode());
                        // Catching the index error here means an empty referral list does not end
                        // the rest of populateProfile.
                        try {
                            mEdtReffral.setText(profile.getData().getReferralCode().get(0).getReferralCode());
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        mTvRefferalCode.setText("");
                        break;
                    case 5:
                        mTvRefferalCode.setText("");
                        break;
                    case 6:
                        mTvRefferalCode.setText("");
                        break;
                    case 7:
                        mTvRefferalCode.setText("");
                        break;
                    case 8:
                        mTvRefferalCode.setText("");
                        break;
                }
            }
            if (profile.getData().getTodayCount() != null) {
                tv_today_epic.setText(profile.getData().getTodayCount() + "");
            }
            if (profile.getData().getTotalCount() != null) {
                tv_total_epic.setText(profile.getData().getTotalCount() + "");
            }
            // String concatenation turns each value into text, and a null value into the text
            // "null".
            mTvMobile.setText("Mobile: " + profile.getData().getMobile());
            mTvUsrGender.setText(profile.getData().getGender() + "");
            mEdtEmail.setText(profile.getData().getEmail() + "");
            // A flag of 0 locks the field and hides its configure link; any other value leaves
            // both as they were.
            if (profile.getData().getFacebookEditable() == 0) {
                facebookName.setEnabled(false);
                txtFBConfigure.setVisibility(View.GONE);
            }
            if (profile.getData().getInstagramEditable() == 0) {
                instagramname.setEnabled(false);
                txtInstagramConfigure.setVisibility(View.GONE);
            }
            if (profile.getData().getTwitterEditable() == 0) {
                mEdtTwitterName.setEnabled(false);
                txtTwitterConfigure.setVisibility(View.GONE);
            }
            if (profile.getData().getYoutubeEditable() == 0) {
                youtubename.setEnabled(false);
                txtYoutubeConfigure.setVisibility(View.GONE);
            }
            if (profile.getData().getDateOfBirth() != null && !profile.getData().getDateOfBirth().equalsIgnoreCase("")) {
                // server sends yyyy-mm-dd, shown as dd-mm-yyyy
                String[] str = profile.getData().getDateOfBirth().trim().split("-");
                // Example: "1992-03-05" splits into "1992", "03" and "05"; the first part is
                // longer than 2 characters, so the result is "05-03-1992". A date whose first part
                // has 2 characters or fewer is shown as the server sent it.
                if (str[0].length() > 2) {
                    formattedDob = str[2] + "-" + str[1] + "-" + str[0];
                } else {

                    formattedDob = profile.getData().getDateOfBirth() + "";
                }
            }
            // This runs even when the reply has no date, so the box shows formattedDob as it
            // already stood.
            mEdtDOB.setText(formattedDob + "");

            if (profile.getData().getFacebookProfileUrl() != null) {
                facebookName.setText(profile.getData().getFacebookProfileUrl() + "");
            }
            if (profile.getData().getTwitterProfileUrl() != null) {
                mEdtTwitterName.setText(profile.getData().getTwitterProfileUrl() + "");
            }
            if (profile.getData().getYoutubeProfileUrl() != null) {
                youtubename.setText(profile.getData().getYoutubeProfileUrl() + "");
            }

            if (profile.getData().getIdCardNo() != null) {
                myEpicEditText.setText(profile.getData().getIdCardNo() + "");
            }
            // Unlike the fields around them, these counts are written with no null check.
            tvFollowers.setText(profile.getData().getFollowers() + "");
            tvFollowing.setText(profile.getData().getFollowing() + "");
            tvTweets.setText(profile.getData().getTweets() + "");
            if (profile != null && profile.getData() != null) {

                // Each voter field is written only when the reply has a value, so text already in
                // the box stays when the value is null.
                if (profile.getData().getBoothNumber() != null) {
                    boothNoEditText.setText(profile.getData().getBoothNumber() + "");
                }
                if (profile.getData().getSno() != null) {
                    sno.setText(profile.getData().getSno() + "");
                }
                if (profile.getData().getRname() != null) {
                    relativeNametextLayout.setText(profile.getData().getRname() + "");
                }
                if (profile.getData().getRtype() != null) {
                    relativeType.setText(profile.getData().getRtype() + "");
                }
                if (profile.getData().getAge() != null) {
                    ageEdittext.setText(profile.getData().getAge() + "");
                }
                if (profile.getData().getHouseNo() != null) {
                    hosueNo.setText(profile.getData().getHouseNo() + "");
                }
                if (profile.getData().getAddress() != null) {
                    address.setText(profile.getData().getAddress() + "");
                }
                if (profile.getData().getPoolingStationName() != null) {
                    pollingstationName.setText(profile.getData().getPoolingStationName() + "");
                }
                if (profile.getData().getInstagramProfileUrl() != null) {
                    instagramname.setText(profile.getData().getInstagramProfileUrl() + "");
                }
                // The name box is written only when the name is non-empty, so a blank name from
                // the server does not clear what the box shows.
                if (!TextUtils.isEmpty(profile.getData().getFullName())) {
                    edtName.setText(profile.getData().getFullName());
                }


            }
            // Picasso loads the picture from the stored file name appended to a fixed base address
            // and shows the default user icon until the image arrives.
            Picasso.get()
                    .load("https://cdn.example/profile/" + profile.getData().getUserProfilePicture())
                    .placeholder(R.drawable.ic_user_pic)

                    .into(ivUserImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first entry is read, and fetchPicData calls this only after it has checked that the
     * list is non-empty. As in populateProfile, each box is overwritten only when the lookup has a
     * value for it, so text the user typed survives null values.
     */
    private void populatePicData(List<GetPicResponse.Datum> list) {
        GetPicResponse.Datum datum = list.get(0);
        if (datum.getBoothNumber() != null) {
            boothNoEditText.setText(datum.getBoothNumber() + "");
        }
        if (datum.getSno() != null) {
            sno.setText(datum.getSno() + "");
        }
        if (datum.getRName() != null) {
            relativeNametextLayout.setText(datum.getRName() + "");
        }
        if (datum.getRType() != null) {
            relativeType.setText(datum.getRType() + "");
        }
        if (datum.getAge() != null) {
            ageEdittext.setText(datum.getAge() + "");
        }
        if (datum.getHouseNo() != null) {
            hosueNo.setText(datum.getHouseNo() + "");
        }
        if (datum.getAddress() != null) {
            address.setText(datum.getAddress() + "");
        }
        if (datum.getPoolingStationName() != null) {
            pollingstationName.setText(datum.getPoolingStationName() + "");
        }
        if (datum.getFbUsername() != null) {
            facebookName.setText(datum.getFbUsername() + "");
        }
        if (datum.getTwitterUsername() != null) {
            mEdtTwitterName.setText(datum.getTwitterUsername() + "");
        }
        if (datum.getInstaUsername() != null) {
            instagramname.setText(datum.getInstaUsername() + "");
        }
        if (!TextUtils.isEmpty(datum.getFullName())) {
            edtName.setText(datum.getFullName());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initViews() {
        // The font is applied before prefs exists, and prefs must be created before the role
        // checks and applyRoleVisibility below, which read "user_role".
        applyTypeface();
        super.fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        prefs = AppPreferences.create(this);
        // Role 8 gets no overlay card, referral box or tilEPIC field.
        if (prefs.getInt("user_role") == 8) {
            mCardOverlay.setVisibility(View.GONE);
            til_reffral.setVisibility(View.GONE);
            tilEPIC.setVisibility(View.GONE);
        }
        // The prompt appears unless the caller marked this start as "profile".
        sourceTag = getIntent().getStringExtra(getString(R.string.mProfile));
        Log.e("activity_come", sourceTag);
        if (!sourceTag.equals("profile")) {
            setupProgressDialog();
        }
        applyRoleVisibility();

        permissionUtils = new PermissionUtils(this);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // PermissionUtils requests the storage permissions with request code 1 and reports the
        // result through this class's callback methods.
        permissionUtils.checkPermission(permissionList, getString(R.string.txt_permissions), 1);
        super.fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        // The profile is fetched only when checkNetwork(true) returns true.
        if (checkNetwork(true)) {
            fetchProfile();
        }
    }

    /**
     * Builds a themed, cancelable alert asking the user to configure a social account; its single
     * Ok button cancels it.
     */
    public void setupProgressDialog() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        alertDialogBuilder.setMessage("Please Configure your social account to use this Application.");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Ok", (di, i) -> {
            di.cancel();
        });

        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Dexter requests camera and write-storage together. When a rationale is due it continues the
     * request without showing one, and the picker options appear only when every requested
     * permission is granted.
     */
    public void requestPickerPermissions() {
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {

                        }
                    }

                }).check();
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionRationale(int requestCode) {

    }

    /**
     * A translucent full-screen dialog that can't be cancelled, so only its Yes or No closes it.
     * Yes starts the logout request and dismisses at once, before any reply. An exception while
     * building the dialog is printed and the dialog is left as it stands.
     */
    public void showLogoutDialog() {

        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.layout_confirmation_post_delete);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            TextView tvNo = (TextView) dialog.findViewById(R.id.tv_no);
            TextView tvYes = (TextView) dialog.findViewById(R.id.tv_yes);
            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            txtMessage.setText("Are you sure? You want to logout from this Application?");

            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logout();
                    dialog.dismiss();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the number typed in myEpicEditText, passing the auth token, the fixed numbers 50
     * and 1, and blank strings for the other arguments. A reply with null data only hides the
     * progress dialog. An empty list shows a toast, shows the footer and clears the number;
     * otherwise populatePicData fills the boxes.
     */
    private void fetchPicData() {
        showProgressDialog();
        prefs = AppPreferences.create(this);
        GetPicRequest request = new GetPicRequest(
                prefs.getString("auth"),
                myEpicEditText.getText().toString(),
                50,
                "",
                "",
                1,
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        );
        Call<GetPicResponse> call = RetrofitClient.getApiService().getPic(request);
        call.enqueue(new Callback<GetPicResponse>() {
            @Override
            public void onResponse(Call<GetPicResponse> call, Response<GetPicResponse> response) {
                hideProgressDialog();
                if (response == null || response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }
                // Only these four status codes count as errors; any other code goes on to read the
                // data.
                if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                    showErrorAlert(response.body().getStatusText());
                    return;
                }

                if (response.body().getData() != null) {
                    if (response.body().getData().size() == 0) {
                        Toast.makeText(ProfileActivity.this, R.string.st_no_data, Toast.LENGTH_SHORT).show();
                        footerLayout.setVisibility(View.VISIBLE);
                        myEpicEditText.setText("");
                        return;
                    }

                    populatePicData(response.body().getData());
                    footerLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetPicResponse> call, Throwable t) {
                hideProgressDialog();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    private LogoutDao buildLogoutDao() {
        // This sends the current token with Utilities.deviceId. logout clears both after a 200 or
        // 403 reply.
        LogoutDao LogoutDao = new LogoutDao();
        LogoutDao.api_token = prefs.getString("auth");
        LogoutDao.device_id = Utilities.deviceId;
        return LogoutDao;
    }

    /**
     * The profile request carries only the stored auth token.
     */
    private ProfileDao buildProfileDao() {
        ProfileDao ProfileDao = new ProfileDao();
        ProfileDao.api_token = prefs.getString("auth");
        return ProfileDao;
    }

    /**
     * Shows progress, which both callbacks hide. A reply with null data does nothing more, because
     * the status check sits inside the data check. After filling the views it asks for camera
     * permission with request code 100, the code that onRequestPermissionsResult checks.
     */
    private void fetchProfile() {

        showProgressDialog();
        Call<ProfileResponse> call = RetrofitClient.getApiService().getUserProfile(buildProfileDao());
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    hideProgressDialog();
                    if (response == null || response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                        return;
                    }
                    if (response.body().getData() != null) {
                        if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                            showErrorAlert(response.body().getStatusText());
                            return;
                        }
                        if (response.body() != null) {
                            populateProfile(response.body());
                        }
                        try {
                            if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 100);
                            }
                        } catch (NoSuchMethodError e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    /**
     * The soft keyboard is hidden by window token, and mEdtEmail is in this screen's window, so
     * its token hides the keyboard whichever box had focus.
     */
    private void hideKeyboard() {
        InputMethodManager input = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(mEdtEmail.getWindowToken(), 0);

    }

    /**
     * Option 0 opens the camera path of the picker with a locked 1:1 crop and a bitmap of at most
     * 1000 by 1000. Request code 100 is the one onActivityResult accepts.
     */
    private void openCameraPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);


        startActivityForResult(intent, 100);
    }

    /**
     * Option 1 opens the gallery path with the same 1:1 crop; no size limit is passed here.
     */
    private void openGalleryPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);


        startActivityForResult(intent, 100);
    }

    /**
     * On 200 it shows the server message, clears the session keys and profile_completion_status,
     * and opens login. On 403 it clears the same keys except profile_completion_status, shows no
     * message and opens login. Any other code shows the server message and keeps the session.
     */
    private void logout() {
        showProgressDialog();
        Call<CommonResponse> call = RetrofitClient.getApiService().logout(buildLogoutDao());
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Intent intent;
                hideProgressDialog();
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    showSuccessAlert(response.body().getMessage());
                    Utilities.deviceId = "";
                    prefs.putString("name", "");
                    prefs.putString("auth", "");
                    prefs.putString("followrCount", "");
                    prefs.putInt("user_role", 0);
                    prefs.putString("mobile", "");
                    prefs.putString("notification", "");
                    prefs.putBoolean("profile_completion_status", false);
                    intent = new Intent(ProfileActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // back from login does not return to a logged-out screen.
                    finishAffinity();
                } else if (response.body().getStatusCode() == 403) {
                    Utilities.deviceId = "";
                    prefs.putString("name", "");
                    prefs.putString("auth", "");
                    prefs.putString("followrCount", "");
                    prefs.putInt("user_role", 0);
                    prefs.putString("mobile", "");
                    prefs.putString("notification", "");
                    intent = new Intent(ProfileActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    showErrorAlert(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

        });
    }

    /**
     * A single click handler for the screen that chooses the action by the clicked view's id.
     */
    public void back(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSelectImage:
                requestPickerPermissions();
                break;
            case R.id.updateTextView:
                // The lookup needs a non-blank number and then a network check before fetchPicData
                // runs.
                if (myEpicEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, R.string.st_enter_epic, Toast.LENGTH_SHORT).show();
                } else if (checkNetwork(true)) {
                    fetchPicData();
                }
                break;

            case R.id.btnSubmit:
                // Email is optional, but a non-blank one must pass Utilities.isValidEmail; if it
                // fails, focus moves to the box and submit stops. Next come the network check and
                // then the date check: a date is required, and the check does not trim the text.
                if (!mEdtEmail.getText().toString().trim().equalsIgnoreCase("")) {
                    if (!Utilities.isValidEmail(mEdtEmail.getText().toString().trim())) {
                        showErrorAlert(getString(R.string.st_enter_valid_emailid));
                        mEdtEmail.requestFocus();
                        break;
                    }
                }
                if (checkNetwork(true)) {
                    if (mEdtDOB.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), R.string.st_enter_dob, Toast.LENGTH_SHORT).show();
                    } else {
                        updateProfile();
                    }

                }
                break;
            case R.id.imgLogout:
                showLogoutDialog();
                break;
            // Each configure link passes an extra with the value "profile", marking this screen as
            // the caller.
            case R.id.txtFBConfigure:
                intent = new Intent(getApplicationContext(), AddFacebookActivity.class)
                        .putExtra("fb", "profile");
                startActivity(intent);
                break;

            case R.id.txtTwitterConfigure:
                intent = new Intent(getApplicationContext(), AddTwitterActivity.class);
                intent.putExtra("twtr", "profile");
                startActivity(intent);
                break;

            case R.id.txtInstagramConfigure:
                intent = new Intent(getApplicationContext(), AddInstagramActivity.class);
                intent.putExtra("insta", "profile");
                startActivity(intent);
                break;

            case R.id.txtYoutubeConfigure:
                intent = new Intent(getApplicationContext(), AddYoutubeActivity.class);
                intent.putExtra("gmail", "profile");
                intent.putExtra("gm", "continuePro");
                startActivity(intent);
                break;
            // The date picker opens at today's date.
            case R.id.edtDob:
                hideKeyboard();
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = (DatePickerDialog) new DatePickerDialog(this, R.style.datepicker, new DatePickerDialog.
                        OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mEdtDOB.setText("");
                        // monthOfYear is zero-based, hence the +1. Day and month are
                        // zero-padded, so 5 March 1992 becomes "05-03-1992". buildUpdateProfileDao
                        // reverses that form to year-month-day because its first part is short.
                        mEdtDOB.setText((dayOfMonth < 10 ? "0" : "") + dayOfMonth + "-" + (monthOfYear + 1 < 10 ? "0" : "") + (monthOfYear + 1) + "-" + year);

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;


        }
    }


    /**
     * Choosing the default option opens the gallery, the same as choosing gallery.
     */
    private void showImagePickerOptions() {

        ImagePickerActivity.show(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onCameraSelected() {
                openCameraPicker();
            }

            @Override
            public void onGallerySelected() {
                openGalleryPicker();
            }

            @Override
            public void onDefaultSelected() {
                openGalleryPicker();
            }
        });
    }

    /**
     * Builds the update request from the current views. For every text field both branches give
     * the trimmed text, so a blank box goes as "". marriage_anniversary, relation_with_worker and
     * category are always "", and the picture goes as the "file" entry, which is "" when none was
     * picked.
     */
    private UpdateProfileDao buildUpdateProfileDao() {
        UpdateProfileDao updateProfileDao = new UpdateProfileDao();
        HashMap<String, String> profilePic = new HashMap<String, String>();
        profilePic.put("file", encodedImage + "");
        updateProfileDao.api_token = prefs.getString("auth");
        try {
            // When the date box is empty, dob is not assigned here.
            if (!mEdtDOB.getText().toString().equalsIgnoreCase("")) {
                // shown as dd-mm-yyyy, sent as yyyy-mm-dd
                String[] str = mEdtDOB.getText().toString().trim().split("-");
                // Example: "05-03-1992" splits into "05", "03" and "1992"; the first part has at
                // most 2 characters, so the request gets "1992-03-05". Text whose first part is
                // longer is sent trimmed and unchanged, and a split that throws is caught and
                // leaves dob unassigned.
                if (str[0].length() <= 2) {
                    updateProfileDao.dob = str[2] + "-" + str[1] + "-" + str[0];
                } else {

                    updateProfileDao.dob = mEdtDOB.getText().toString().trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateProfileDao.profile_pic = profilePic;
        updateProfileDao.marriage_anniversary = "";
        if (!edtName.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.full_name = edtName.getText().toString().trim();
        } else {
            updateProfileDao.full_name = "";
        }
        if (!mEdtEmail.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.email = mEdtEmail.getText().toString().trim();
        } else {
            updateProfileDao.email = "";
        }
        if (!sno.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.sno = sno.getText().toString().trim();
        } else {
            updateProfileDao.sno = "";
        }
        if (!relativeNametextLayout.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.rname = relativeNametextLayout.getText().toString().trim();
        } else {
            updateProfileDao.rname = "";
        }
        if (!relativeType.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.rtype = relativeType.getText().toString().trim();
        } else {
            updateProfileDao.rtype = "";
        }
        if (!boothNoEditText.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.booth_number = boothNoEditText.getText().toString().trim();
        } else {
            updateProfileDao.booth_number = "";
        }
        if (!ageEdittext.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.age = ageEdittext.getText().toString().trim();
        } else {
            updateProfileDao.age = "";
        }
        if (!hosueNo.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.house_no = hosueNo.getText().toString().trim();
        } else {
            updateProfileDao.house_no = "";
        }
        if (!address.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.address = address.getText().toString().trim();
        } else {
            updateProfileDao.address = "";
        }
        if (!pollingstationName.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.pooling_station_name = pollingstationName.getText().toString().trim();
        } else {
            updateProfileDao.pooling_station_name = "";
        }
        if (!mEdtTwitterName.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.twitter_profile_url = mEdtTwitterName.getText().toString().trim();
        } else {
            updateProfileDao.twitter_profile_url = "";
        }
        if (!instagramname.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.instagram_profile_url = instagramname.getText().toString().trim();
        } else {
            updateProfileDao.instagram_profile_url = "";
        }
        if (!myEpicEditText.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.id_card_no = myEpicEditText.getText().toString().trim();
        } else {
            updateProfileDao.id_card_no = "";
        }
        if (!facebookName.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.facebook_profile_url = facebookName.getText().toString().trim();
        } else {
            updateProfileDao.facebook_profile_url = "";
        }
        if (!youtubename.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.youtube_profile_url = youtubename.getText().toString().trim();
        } else {
            updateProfileDao.youtube_profile_url = "";
        }
        if (!mEdtReffral.getText().toString().trim().equalsIgnoreCase("")) {
            updateProfileDao.referral_code = mEdtReffral.getText().toString().trim();
        } else {
            updateProfileDao.referral_code = "";
        }
        updateProfileDao.relation_with_worker = "";
        updateProfileDao.category = "";
        return updateProfileDao;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A missing body gives a short toast here rather than an alert. On success it stores the
     * returned picture name, the trimmed name and the completion flag. The screen closes only when
     * the server reports the social profile complete; otherwise it stays open and asks for the
     * remaining accounts.
     */
    private void updateProfile() {
        showProgressDialog();
        Call<UpdateProfileResponse> call = RetrofitClient.getApiService().updateProfile(buildUpdateProfileDao());
        call.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                hideProgressDialog();
                if (response == null || response.body() == null) {
                    Toast.makeText(ProfileActivity.this, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                    showErrorAlert(response.body().getMessage());
                    return;
                }

                if (response.body() != null) {
                    prefs.putString("user_image", response.body().getProfilePicture());
                    prefs.putString("name", "" + edtName.getText().toString().trim());
                    prefs.putBoolean("profile_completion_status", response.body().getSocialProfileCompletionStatus());
                    if (response.body().getSocialProfileCompletionStatus()) {
                        Toast.makeText(ProfileActivity.this, R.string.st_profileupdate, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please fill your all social account details", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

        });
    }

    /**
     * The font file name comes from the font_type string resource, so a value such as X loads
     * fonts/X.ttf from the assets.
     */
    private void applyTypeface() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + getResources().getString(R.string.font_type) + ".ttf");
        tilEPIC.setTypeface(tf);
        tilRelativeName.setTypeface(tf);
        tilBooth.setTypeface(tf);
        tilEmail.setTypeface(tf);
        tilDOB.setTypeface(tf);
        tilPollingStation.setTypeface(tf);
        tilSNo.setTypeface(tf);
        tilAge.setTypeface(tf);
        tilHouse.setTypeface(tf);
        tilAddress.setTypeface(tf);
        tilFacebook.setTypeface(tf);
        tilInsta.setTypeface(tf);
        tilTwitter.setTypeface(tf);
        tilAddress.setTypeface(tf);
    }

    /**
     * Accepts only request code 100 with RESULT_OK, and reads the cropped image's Uri from the
     * "path" extra. If the IOException is thrown, encodedImage keeps its earlier value and the
     * preview does not change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            Uri uri = data.getParcelableExtra("path");
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is compressed as a JPEG at quality 40, out of 100, and Base64.DEFAULT
                // breaks the encoded text into lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                byte[] byteArray = stream.toByteArray();
                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

                // show the picked image
                Picasso.get()
                        .load(uri.toString())
                        .placeholder(R.drawable.ic_user_pic)
                        .into(ivUserImg);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 100 is the camera request that fetchProfile makes after the profile loads.
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            }
        }
    }

    /**
     * Runs each time the screen comes back, so for role 3 the referral box is locked again even if
     * populateProfile left it editable; for other roles it is enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (prefs.getInt("user_role") == 3) {
            mEdtReffral.setEnabled(false);
        } else {
            mEdtReffral.setEnabled(true);
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, ArrayList<String> permissionList) {

    }


}
