/*
 * Lets the user create a poster profile or, when the intent's "isEdit" extra is "true", edit the
 * one held in MyPosterProfileListAdapter.editingDatum. initViews fills the form and a horizontal
 * leader list from that shared static record. Clicks arrive in onClickData, which starts the
 * image, logo and leader pickers, and their replies land in onActivityResult, which updates the
 * stored ids, images and leaderList. The picker flags must be set before a picker starts, because
 * the shared result handling reads them to pick the target view. Saving checks the form, then
 * sends every field and an optional profile image as one multipart request.
 */
package com.valberia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberia.R;
import com.valberia.adapters.AddLeaderProfileAdapter;
import com.valberia.adapters.MyPosterProfileListAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.models.LeaderListModel;
import com.valberia.responseModels.CreatePosterProfileResponse;
import com.valberia.ui.user.ImagePickerActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RestInterfaces;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.circulerrImageView.CircleImageView;

import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePosterProfileActivity extends BaseActivity implements PermissionResultCallback, RemoveLeader {
    ImageView ivProfile;
    ImageView ivPartyLogo;
    CircleImageView cvLeaderSymbol;
    EditText edtDesignation;
    EditText edtPartyName;
    EditText edtEvm;
    EditText edtWhatsapp;
    EditText edtFacebook;
    EditText edtTwitter;
    EditText edtName;
    RecyclerView recycler_leader_listing;
    RelativeLayout noDataLayout;

    private ArrayList<String> permissionList = new ArrayList<>();
    private PermissionUtils permissionUtils;
    /**
     * Request code used both to start every image picker and to match its reply in
     * onActivityResult.
     */
    private final int imagePickerRequestCode = 532;
    /**
     * Holds the most recent picked image as a new one-element list per successful pick; it is
     * copied to profileImageUri only while isPickingProfileImage is set.
     */
    private ArrayList<Uri> selectedImageUris = new ArrayList<>();
    /**
     * Leaders shown in the horizontal list and sent on save; each entry keeps the leader id in its
     * name field and the image in its designation field, and onActivityResult refuses to add past
     * 6.
     */
    private ArrayList<LeaderListModel> leaderList = new ArrayList<>();
    /**
     * Newly picked profile image; null means none, which blocks saving in create mode and leads to
     * a null image part.
     */
    private Uri profileImageUri = null;
    /**
     * Id of the chosen party logo; empty means none, which the save check rejects.
     */
    private String partyLogoId = "";
    /**
     * Id of the chosen leader symbol; it is not checked on save and may be sent empty.
     */
    private String leaderSymbolId = "";
    /**
     * True only while the profile image picker is open, so only its reply is applied to ivProfile.
     */
    private boolean isPickingProfileImage = false;
    AddLeaderProfileAdapter leaderAdapter = null;
    /**
     * Tells the shared 233 logo reply whether to fill the leader symbol or the party logo.
     */
    private boolean isPickingLeaderSymbol = false;
    /**
     * Holds "true" or "false" as text from the intent, always compared with equalsIgnoreCase.
     */
    private String editMode = "false";
    /**
     * Server id of the profile being edited; stays empty in create mode and is still sent.
     */
    private String posterProfileId = "";
    private AppPreferences appPreferences;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_poster_profile;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        appPreferences = AppPreferences.create(this);
        permissionUtils = new PermissionUtils(this);
        leaderAdapter = new AddLeaderProfileAdapter(this, leaderList);
        // The list is left hidden with the empty-state layout shown; loading leaders in edit mode
        // swaps the two once the list has entries.
        recycler_leader_listing.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        recycler_leader_listing.setVisibility(View.GONE);

        // Edit mode reads every value from the static editingDatum, so that object must be set
        // before this activity starts with isEdit "true".
        editMode = getIntent().getStringExtra("isEdit");
        if (editMode.equalsIgnoreCase("true")) {
            posterProfileId = MyPosterProfileListAdapter.editingDatum.getId() + "";

            // Each text field is filled only when the stored value is non-null and non-empty, so
            // blank values leave the field as it was.
            if (MyPosterProfileListAdapter.editingDatum.getName() != null && !MyPosterProfileListAdapter.editingDatum.getName().equalsIgnoreCase("")) {
                edtName.setText(MyPosterProfileListAdapter.editingDatum.getName() + "");
            }
            if (MyPosterProfileListAdapter.editingDatum.getDesignation() != null && !MyPosterProfileListAdapter.editingDatum.getDesignation().equalsIgnoreCase("")) {
                edtDesignation.setText(MyPosterProfileListAdapter.editingDatum.getDesignation() + "");
            }
            if (MyPosterProfileListAdapter.editingDatum.getPartyName() != null && !MyPosterProfileListAdapter.editingDatum.getPartyName().equalsIgnoreCase("")) {
                edtPartyName.setText(MyPosterProfileListAdapter.editingDatum.getPartyName() + "");
            }
            if (MyPosterProfileListAdapter.editingDatum.getEvm() != null && !MyPosterProfileListAdapter.editingDatum.getEvm().equalsIgnoreCase("")) {
                edtEvm.setText(MyPosterProfileListAdapter.editingDatum.getEvm() + "");
            }
            if (MyPosterProfileListAdapter.editingDatum.getWhatsapp() != null && !MyPosterProfileListAdapter.editingDatum.getWhatsapp().equals("")) {
                edtWhatsapp.setText(MyPosterProfileListAdapter.editingDatum.getWhatsapp() + "");
            }
            if (MyPosterProfileListAdapter.editingDatum.getFacebook() != null && !MyPosterProfileListAdapter.editingDatum.getFacebook().equals("")) {
                edtFacebook.setText(MyPosterProfileListAdapter.editingDatum.getFacebook() + "");
            }
            if (MyPosterProfileListAdapter.editingDatum.getTwitter() != null && !MyPosterProfileListAdapter.editingDatum.getTwitter().equals("")) {
                edtTwitter.setText(MyPosterProfileListAdapter.editingDatum.getTwitter() + "");
            }
            if (MyPosterProfileListAdapter.editingDatum.getProfileImg() != null && !MyPosterProfileListAdapter.editingDatum.getProfileImg().equalsIgnoreCase("")) {
                Glide.with(this).load(MyPosterProfileListAdapter.editingDatum.getProfileImg() + "").into(ivProfile);
            }
            // Only the first symbol is used; its id becomes partyLogoId so an edit can be saved
            // without choosing the logo again.
            if (MyPosterProfileListAdapter.editingDatum.getSymbols() != null && MyPosterProfileListAdapter.editingDatum.getSymbols().size() > 0) {
                this.partyLogoId = MyPosterProfileListAdapter.editingDatum.getSymbols().get(0).getId() + "";
                Glide.with(this).load(MyPosterProfileListAdapter.editingDatum.getSymbols().get(0).getImage()).into(ivPartyLogo);
            }
            if (MyPosterProfileListAdapter.editingDatum.getLeaders() != null && MyPosterProfileListAdapter.editingDatum.getLeaders().size() > 0) {
                // Rebuilds the list in the same id-in-name, image-in-designation form that the 244
                // reply uses, so saving sends the same ids either way.
                for (int i = 0; i < MyPosterProfileListAdapter.editingDatum.getLeaders().size(); i++) {
                    LeaderListModel leaderListModel = new LeaderListModel();
                    leaderListModel.setName(MyPosterProfileListAdapter.editingDatum.getLeaders().get(i).getId() + "");
                    leaderListModel.setDesignation(MyPosterProfileListAdapter.editingDatum.getLeaders().get(i).getImage() + "");
                    leaderList.add(leaderListModel);
                }
                if (leaderList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    recycler_leader_listing.setVisibility(View.VISIBLE);
                }
                leaderAdapter.notifyDataSetChanged();
            }

            // The id comes from the first leaderSymbolData entry, while the picture is loaded from
            // getLeaderSymbol.
            if (MyPosterProfileListAdapter.editingDatum.getLeaderSymbolData() != null && MyPosterProfileListAdapter.editingDatum.getLeaderSymbolData().size() > 0) {
                this.leaderSymbolId = MyPosterProfileListAdapter.editingDatum.getLeaderSymbolData().get(0).getId() + "";
                Glide.with(this).load(MyPosterProfileListAdapter.editingDatum.getLeaderSymbol()).into(cvLeaderSymbol);
            }

        }

        // The adapter wraps the same leaderList object, so leaders added above show once it is
        // attached here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_leader_listing.setLayoutManager(linearLayoutManager);
        recycler_leader_listing.setAdapter(leaderAdapter);
        leaderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any exception is printed and swallowed, which leaves the form as it was.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // The picked Uri comes in the "path" extra; it is applied to the profile image
                // after the switch.
                case imagePickerRequestCode:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        selectedImageUris = new ArrayList<>();
                        Uri uri = data.getParcelableExtra("path");
                        selectedImageUris.add(uri);
                    }
                    break;

                // The logo picker must answer with result code 233 and "id" and "logo" extras;
                // isPickingLeaderSymbol decides which view and id receive them.
                case 233:
                    if (resultCode != 233 || data == null) break;
                    if (isPickingLeaderSymbol) {
                        leaderSymbolId = data.getStringExtra("id");
                        Glide.with(this).load(data.getStringExtra("logo")).into(cvLeaderSymbol);
                    } else {
                        partyLogoId = data.getStringExtra("id");
                        Glide.with(this).load(data.getStringExtra("logo")).into(ivPartyLogo);
                    }
                    break;
                // Any result code except 0, which Android uses for RESULT_CANCELED, counts as an
                // added leader.
                case 244:
                    if (resultCode != 0) {
                        // With sizes 0 to 5 the leader is added; at 6 a toast refuses it and the
                        // method returns, so this path never grows the list past 6.
                        if (leaderList.size() == 6) {
                            Toast.makeText(this, "You can not add leader profile more then 6.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        LeaderListModel listModel = new LeaderListModel();
                        listModel.setName(data.getStringExtra("id"));
                        listModel.setDesignation(data.getStringExtra("logo"));
                        leaderList.add(listModel);
                        noDataLayout.setVisibility(View.GONE);
                        recycler_leader_listing.setVisibility(View.VISIBLE);
                        leaderAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            // Runs after every reply but acts only when the profile picker was the one started;
            // clearing the flag stops a later logo or leader reply from applying the same image
            // again.
            if (selectedImageUris != null && selectedImageUris.size() > 0 && isPickingProfileImage) {
                isPickingProfileImage = false;
                profileImageUri = selectedImageUris.get(0);
                Glide.with(this).load(profileImageUri).into(ivProfile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Handle click events
     * */
    void onClickData(View view) {
        // Each branch sets the picker flags before it starts a picker, because the replies are
        // routed by those flags.
        switch (view.getId()) {
            case R.id.btnAddImage:
                isPickingProfileImage = true;
                showImagePickerOptions();
                break;
            // Clearing the Uri means a save in create mode is blocked again until a new image is
            // picked.
            case R.id.btnRemoveProfileImage:
                isPickingProfileImage = false;
                profileImageUri = null;
                ivProfile.setImageDrawable(null);
                break;
            // Clearing both flags sends the 233 reply to the party logo and keeps a stale profile
            // flag from reapplying the last picked image.
            case R.id.btnAddPartyLogo:
                isPickingLeaderSymbol = false;
                isPickingProfileImage = false;
                startActivityForResult(new Intent(this, PosterProfileLogoActivity.class), 233);
                break;
            case R.id.btnRemoveLogo:
                partyLogoId = "";
                ivPartyLogo.setImageDrawable(null);
                break;
            case R.id.ivAddSymbol:
                isPickingLeaderSymbol = true;
                startActivityForResult(new Intent(this, PosterProfileLogoActivity.class), 233);
                break;
            case R.id.tv_save:
                // Checks run in order and only the first failure is shown; an empty message means
                // all passed. Party name and EVM are not checked. WhatsApp is optional: blank
                // passes, "98765" fails with length 5, and any 10 characters pass.
                String strMessage = "";
                if (profileImageUri == null && editMode.equalsIgnoreCase("false")) {
                    strMessage = "Please select profile image";
                } else if (partyLogoId.equalsIgnoreCase("")) {
                    strMessage = "Please select party logo";
                } else if (edtName.getText().toString().trim().equalsIgnoreCase("")) {
                    strMessage = "Please enter your name.";
                } else if (edtDesignation.getText().toString().trim().equalsIgnoreCase("")) {
                    strMessage = "Please enter your area or designation";
                } else if (edtFacebook.getText().toString().trim().equalsIgnoreCase("")) {
                    strMessage = "Please enter your facebook username";
                } else if (edtTwitter.getText().toString().trim().equalsIgnoreCase("")) {
                    strMessage = "Please enter your twitter username.";
                } else if (!edtWhatsapp.getText().toString().trim().equalsIgnoreCase("") && edtWhatsapp.getText().toString().trim().length() != 10) {
                    strMessage = "Please enter valid whats app number";
                }
                if (strMessage.length() > 0) {
                    Toast.makeText(this, strMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // The request is sent only when checkNetwork(true) reports a connection.
                    if (checkNetwork(true))
                        setupProgressDialog();
                }
                break;
            case R.id.btnAddLeaderProfile:
                // The leader screen's reply is handled by case 244 in onActivityResult.
                startActivityForResult(new Intent(this, CreatePosterLeaderActivity.class).putExtra("position", "1"), 244);
                break;
            case R.id.ivBack:
                finish();
                break;

        }
    }

    /**
     * Shows the progress dialog, wraps each value as a text/plain part and enqueues the create or
     * update call; the dialog is hidden on a response, a failure, or an exception while the
     * request is built.
     */
    private void setupProgressDialog() {
        try {
            showProgressDialog();
            RestInterfaces restInterfaces = RetrofitClient.getApiService();
            // The auth token is read from the stored preferences under "auth".
            RequestBody authKey = RequestBody.create(MediaType.parse("text/plain"), appPreferences.getString("auth"));
            RequestBody posterProfileIds = RequestBody.create(MediaType.parse("text/plain"), posterProfileId);
            RequestBody partyLogoIds = RequestBody.create(MediaType.parse("text/plain"), partyLogoId);
            RequestBody designations = RequestBody.create(MediaType.parse("text/plain"), edtDesignation.getText().toString().trim());
            RequestBody partyName = RequestBody.create(MediaType.parse("text/plain"), edtPartyName.getText().toString().trim());
            RequestBody evm = RequestBody.create(MediaType.parse("text/plain"), edtEvm.getText().toString().trim());
            RequestBody whatsUp = RequestBody.create(MediaType.parse("text/plain"), edtWhatsapp.getText().toString().trim());
            RequestBody facebook = RequestBody.create(MediaType.parse("text/plain"), edtFacebook.getText().toString().trim());
            RequestBody twitter = RequestBody.create(MediaType.parse("text/plain"), edtTwitter.getText().toString().trim());
            RequestBody logoSymbolId = RequestBody.create(MediaType.parse("text/plain"), leaderSymbolId);
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), edtName.getText().toString().trim());
            // Joins each leader id, stored in the name field, with commas and none at the end; for
            // example leaders "4", "9" and "12" give "4,9,12", and an empty list gives "".
            String leaderDatas = "";
            for (int i = 0; i < leaderList.size(); i++) {
                leaderDatas += "" + leaderList.get(i).getName();
                if (!(leaderList.size() == (i + 1))) {
                    leaderDatas += ",";
                }
            }
            RequestBody leaderData = RequestBody.create(MediaType.parse("text/plain"), leaderDatas);
            File file = null;
            String catImageFileName = "";
            if (profileImageUri != null) {
                // The content Uri is resolved to a file path so the image can be sent as a file
                // body.
                String filePath = ContentUriUtils.INSTANCE.getFilePath(CreatePosterProfileActivity.this, profileImageUri);
                file = new File(filePath);
                catImageFileName = file.getName();
            } else {
                // With no new image a File with an empty path is built only to create the body,
                // and the image part passed to the call is null.
                file = new File("");
            }
            RequestBody catImageFileBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part profileImage = profileImageUri == null ? null : MultipartBody.Part.createFormData("profile", catImageFileName, catImageFileBody);
            Call<CreatePosterProfileResponse> call = restInterfaces.createPosterProfile(posterProfileIds, name, authKey, leaderData, partyLogoIds, designations, partyName, evm, whatsUp, facebook, twitter, logoSymbolId,
                    profileImage);
            call.enqueue(new Callback<CreatePosterProfileResponse>() {
                @Override
                public void onResponse(Call<CreatePosterProfileResponse> call, Response<CreatePosterProfileResponse> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        // Status 400, 401, 404 or 500 shows the server message; 200 shows it as a
                        // toast and closes the screen; any other status only hides the dialog.
                        if (response.body().getStatus() == 400 || response.body().getStatus() == 401 ||
                                response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                            showErrorAlert(response.body().getMessage());
                        } else if (response.body().getStatus() == 200) {
                            Toast.makeText(CreatePosterProfileActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so those
                        // also reach this message.
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<CreatePosterProfileResponse> call, Throwable t) {
                    // Network or parse failures hide the dialog and show a generic error;
                    // exceptions raised while doing so are swallowed.
                    try {
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Opens camera for image.
     */
    private void openCamera() {
        // Option 0 is what the camera choice sends; the 1:1 ratio is not locked and the result is
        // capped at 1000 by 1000.
        Intent intent = new Intent(CreatePosterProfileActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, imagePickerRequestCode);
    }

    /**
     * Open gallery for image.
     */
    private void openGallery() {
        // Option 1 is what the gallery choice sends; unlike the camera, no size cap is set.
        Intent intent = new Intent(CreatePosterProfileActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, imagePickerRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to permissionUtils as well as to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows the image source options.
     */
    private void showImagePickerOptions() {
        // Each choice starts ImagePickerActivity with the shared request code, so every reply goes
        // through the same image branch.
        ImagePickerActivity.show(this, new ImagePickerActivity.PickerOptionListener() {

            @Override
            public void onCameraSelected() {
                openCamera();
            }
            @Override
            public void onGallerySelected() {
                openGallery();
            }
            @Override
            public void onDefaultSelected() {
                Intent intent = new Intent(CreatePosterProfileActivity.this, ImagePickerActivity.class);
                // Option 2 is what the default choice sends, with the same ratio settings and no
                // size cap.
                intent.putExtra("image_picker_option", 2);
                intent.putExtra("lock_aspect_ratio", false);
                intent.putExtra("aspect_ratio_x", 1);
                intent.putExtra("aspect_ratio_Y", 1);
                startActivityForResult(intent, imagePickerRequestCode);
            }
        });
    }

    @Override
    public void onPermissionsResult(int requestCode, ArrayList<String> permissionArray) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Both granting and denying run the check again on permissionList with request code 1.
        try {
            permissionUtils.checkPermission(permissionList, getString(R.string.txt_permissions), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        try {
            permissionUtils.checkPermission(permissionList, getString(R.string.txt_permissions), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionRationale(int requestCode) {

    }

    /**
     * RemoveLeader callback; position must be a valid index in leaderList. When the last leader is
     * removed, the empty-state layout replaces the list.
     */
    @Override
    public void removeAt(int position) {
        if (leaderList.size() > 0) {
            leaderList.remove(position);
            leaderAdapter.notifyItemRemoved(position);
            leaderAdapter.notifyDataSetChanged();
        }
        if (leaderList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recycler_leader_listing.setVisibility(View.GONE);
        }
    }
}
