/*
 * Lets a user edit an existing chat group: it fills the form from the member data passed in the
 * launching intent, lets the user add members through a search screen, mark members for removal
 * and pick a new icon, then posts the changes. Additions and removals collect in selectedMembers,
 * keyed by user id, while members holds what the list shows. Only selectedMembers, the typed name
 * and any new icon go into the request. Results from the search screen and the photo picker both
 * come back through onActivityResult, told apart by their request codes.
 */
package com.valberia.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.R;
import com.valberia.adapters.ChatGroupCreateDeleteMemberAdaptor;
import com.valberia.base.BaseActivity;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.dao.CreateGroupDao;
import com.valberia.dao.UserDataDao;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.Constants;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.circulerrImageView.CircleImageView;
import com.squareup.picasso.Picasso;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditGroupActivity extends BaseActivity implements PermissionResultCallback {

    /**
     * Request code for the member search screen; onActivityResult uses it to tell that result
     * apart from the photo picker's 532.
     */
    public static int addMemberRequestCode = 101;
    public Button btnCreateGroup;
    public TextView txtTitleCreateGroup;
    EditText etGroupName;
    CircleImageView imgGroup;
    RecyclerView rvGroupMember;
    private PermissionUtils permissionUtils;
    private ArrayList<String> permissions = new ArrayList<>();

    private final int filePickerRequestCode = 532;
    /**
     * Last photo picker selection; it is handed back to the picker as its preselection and is
     * replaced whole on each new pick.
     */
    private ArrayList<Uri> selectedPhotos = new ArrayList<>();
    /**
     * Members shown in the list: the group's current members plus any search results whose id is
     * not already present.
     */
    private ArrayList<UserDataDao> members = new ArrayList<>();

    /**
     * Pending changes keyed by user id; a later entry for the same id overwrites the earlier one,
     * and this map alone becomes the request's members array.
     */
    public HashMap<Integer, UserDataDao> selectedMembers = new HashMap<>();

    private ChatGroupCreateDeleteMemberAdaptor memberAdapter;

    /**
     * Base64 JPEG of a newly picked icon; it stays empty, and is sent empty, unless a picked file
     * decodes.
     */
    private String groupIconBase64 = "";

    /**
     * Group being edited, read from the intent extra editMemberData; its id becomes group_id in
     * the request.
     */
    private ChatMemberListDao.MemberData memberData;

    private AppPreferences preferences;

    @Override
    public int getLayoutResId() {
        return R.layout.chat_create_group_activity;
    }

    @Override
    protected void initViews() {
        // Any exception here, such as the null that a missing editMemberData extra leaves in
        // memberData, is only printed, so the steps after it are skipped and the form stays partly
        // filled.
        try {

            permissionUtils = new PermissionUtils(this);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

            // Asks for storage and location access under request code 1; the permission callbacks
            // below are empty, so the screen carries on whatever the answer.
            permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);

            preferences = AppPreferences.create(this);

            memberData = (ChatMemberListDao.MemberData) getIntent().getSerializableExtra("editMemberData");

            txtTitleCreateGroup.setText(getString(R.string.update_group));
            btnCreateGroup.setText(getString(R.string.update_group));

            setupMemberList();
            btnCreateGroup.setVisibility(View.VISIBLE);


            if (memberData.getMembers().size() > 0)
                members.addAll(memberData.getMembers());
            etGroupName.setText(memberData.getGroupName());
            Picasso.get()
                    .load("https://cdn.example/profile/" + memberData.getGroupIcon())
                    .placeholder(R.mipmap.profile)
                    .into(imgGroup);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the form before sending: an empty name, or a list with no members, shows an alert,
     * and otherwise the update request goes out. A name of only spaces is not empty to
     * TextUtils.isEmpty, so it passes.
     */
    public void createGroup() {
        try {

            if (TextUtils.isEmpty(etGroupName.getText().toString())) {
                showErrorAlert(getString(R.string.please_enter_group_name));
            } else if (members.size() <= 0) {
                showErrorAlert(getString(R.string.please_add_member));
            } else {
                setupProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the member search screen in edit mode; its pick comes back to onActivityResult under
     * addMemberRequestCode.
     */
    public void addMember() {
        Intent intent = new Intent(this, ChatSearchMemberActivity.class);
        intent.putExtra("type", "edit");
        startActivityForResult(intent, addMemberRequestCode);
    }


    private void setupMemberList() {
        rvGroupMember.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new ChatGroupCreateDeleteMemberAdaptor(this, members);
        rvGroupMember.setAdapter(memberAdapter);
    }

    /**
     * Opens the image picker for a single photo, with camera capture allowed and the previous pick
     * preselected; the chosen Uri returns under filePickerRequestCode.
     */
    private void openPhotoPicker() {
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setSelectedFiles(selectedPhotos)
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle("Media")
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .showGifs(false)
                .enableSelectAll(false)
                .showFolderView(true)
                .enableCameraSupport(true)
                .withOrientation(-1)
                .pickPhoto(this, filePickerRequestCode);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == addMemberRequestCode && resultCode == Activity.RESULT_OK) {
                // The search screen returns a map of picked users keyed by id under GET_MEMBER;
                // null data or a missing extra throws, and the exception is only printed.
                HashMap<Integer, UserDataDao> temp = (HashMap<Integer, UserDataDao>) data.getExtras().getSerializable("GET_MEMBER");
                ArrayList<UserDataDao> newUserList = new ArrayList<>(temp.values());
                // add only members not already in the list
                for (UserDataDao userDataDao : newUserList) {
                    boolean found = false;
                    for (UserDataDao u : members) {
                        // Users are matched by id, so different users with the same name are
                        // both shown.
                        if (Objects.equals(u.getId(), userDataDao.getId()) || u.equals(userDataDao)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) members.add(userDataDao);
                }
                // Every picked user goes into selectedMembers even when already listed. For
                // example, with member 7 listed and a pick of 7 and 9, only 9 is appended to the
                // list, but both ids enter selectedMembers.
                selectedMembers.putAll(temp);
                memberAdapter.notifyDataSetChanged();
                // Shows the update button again, which addSelectedMember may have hidden.
                btnCreateGroup.setVisibility(View.VISIBLE);
            } else if (requestCode == filePickerRequestCode && resultCode == Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A fresh pick replaces the earlier selection rather than adding to it;
                        // only the first Uri is used below.
                        selectedPhotos = new ArrayList<>();
                        selectedPhotos.addAll(data.getParcelableArrayListExtra("SELECTED_PHOTOS"));
                    }
                }
                if (selectedPhotos.size() > 0) {
                    // Resolves the Uri to a file path so Glide can preview it and BitmapFactory
                    // can decode it.
                    String path = ContentUriUtils.INSTANCE.getFilePath(this, selectedPhotos.get(0));
                    Glide.with(this).load(new File(path))
                            .apply(RequestOptions.centerCropTransform().dontAnimate()
                                    .placeholder(R.drawable.icon_file_doc))
                            .thumbnail(0.5f)
                            .into(imgGroup);

                    Bitmap bmp = BitmapFactory.decodeFile(path);
                    // If the file cannot be decoded, an alert shows and groupIconBase64 keeps its
                    // earlier value, even though the preview load above has already started.
                    if (bmp == null) {
                        showErrorAlert(getString(R.string.request_failure_msg));
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Recompresses as JPEG at quality 50 whatever the source format;
                    // Base64.DEFAULT inserts line breaks into the encoded text.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    byte[] imageBytes = baos.toByteArray();
                    groupIconBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                    if (bmp != null) {
                        bmp.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public void onPermissionRationale(int requestCode) {
    }


    @Override
    public void onPermissionsResult(int requestCode, ArrayList<String> permissions) {

    }

    /**
     * Click handler shared by the back arrow and the image icon; it dispatches on the view id and
     * ignores any other view.
     */
    public void back(View view) {
        switch (view.getId()) {
            case R.id.ivBackChatCreate:
                onBackPressed();
                break;
            case R.id.ivSelectImage:
                openPhotoPicker();
                break;
        }

    }

    /**
     * Sends the update request and reports the outcome; the progress dialog is hidden on both
     * callback paths before any alert shows.
     */
    public void setupProgressDialog() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().createGroupChat(buildUpdateRequest()).enqueue(new Callback<CreateGroupDao>() {
                @Override
                public void onFailure(Call<CreateGroupDao> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }

                @Override
                public void onResponse(Call<CreateGroupDao> call, Response<CreateGroupDao> response) {
                    hideProgressDialog();
                    // Retrofit gives a null body for non-2xx HTTP responses, so those, like empty
                    // bodies, get the generic failure alert.
                    if (response.body() == null) {
                        showErrorAlert(getString(R.string.request_failure_msg));
                        return;
                    }
                    // Failure is judged by the status code inside the body: only 400, 401, 404 and
                    // 500 show the server's statusText, and any other code, such as 403, counts as
                    // success.
                    if (response.body().getStatusCode() != 400 && response.body().getStatusCode() != 401 && response.body().getStatusCode() != 500 && response.body().getStatusCode() != 404) {
                        showMessageDialog(getString(R.string.update_group_success));
                    } else {
                        showErrorAlert(response.body().getStatusText());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success dialog that back and outside taps cannot dismiss; its one button calls
     * onBackPressed, leaving the screen.
     */
    private void showMessageDialog(String msg) {

        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(msg).setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            onBackPressed();
                        }
                    }).show();
            alertDialog.setCancelable(false);
            // The button exists only after show(), so its color is set afterwards.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.txt_color));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the update body from the auth token in preferences, the group id, the typed name, a
     * members array of mid and status pairs, and the icon text. The array comes from
     * selectedMembers, not from the shown list, so unchanged members are not sent, and its order
     * follows HashMap iteration. Any exception yields null.
     */
    private JsonObject buildUpdateRequest() {

        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("api_token", preferences.getString("auth"));
            jsonObject.addProperty("group_id", memberData.getId());
            jsonObject.addProperty("group_name", etGroupName.getText().toString());

            JsonArray jsonArray = new JsonArray();


            for (Integer id : selectedMembers.keySet()) {
                UserDataDao userDataDao = selectedMembers.get(id);
                // This local members shadows the field of the same name inside the loop.
                JsonObject members = new JsonObject();
                members.addProperty("mid", userDataDao.getId());
                // status carries the user's type, which is Constants.deleteAction for users marked
                // by addSelectedMember.
                members.addProperty("status", userDataDao.getType());

                jsonArray.add(members);
            }

            jsonObject.add("members", jsonArray);
            jsonObject.addProperty("group_icon", groupIconBase64);

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Records a member for removal: unless the user's type equals Constants.createAction, the type
     * is switched to Constants.deleteAction and the user is stored by id, replacing any earlier
     * entry. A user whose type is createAction is not recorded. The update button is hidden while
     * selectedMembers is empty.
     */
    public void addSelectedMember(UserDataDao user) {
        try {
            if (!Constants.createAction.equals(user.getType())) {
                user.setType(Constants.deleteAction);
                selectedMembers.put(user.getId(), user);
            }
            if (selectedMembers.size() <= 0) {
                btnCreateGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
