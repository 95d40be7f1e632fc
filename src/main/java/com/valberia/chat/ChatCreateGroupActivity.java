/*
 * Lets the user name a chat group, pick an icon and send a create request for members handed in
 * through the launching Intent. initViews asks for storage and location permissions, binds the
 * member list to a RecyclerView, then loads the "GET_MEMBER" map into both the list and the
 * id-keyed map. The picker result comes back through onActivityResult, which previews the image
 * and keeps it as a Base64 JPEG string. createGroup checks the name and members, then
 * setupProgressDialog posts JSON built from membersById, the name and the icon, and shows the
 * server's answer in a dialog. The view fields are filled by the companion binding class and
 * initViews already uses them, so binding has to happen first.
 */
package com.valberia.chat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.valberia.dao.CreateGroupDao;
import com.valberia.dao.UserDataDao;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.circulerrImageView.CircleImageView;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatCreateGroupActivity extends BaseActivity implements PermissionResultCallback {

    EditText etGroupName;
    TextView txtAddMemberChatCreate;
    RecyclerView rvGroupMember;
    private AppPreferences preferences;
    private PermissionUtils permissionUtils;

    public Button btnCreateGroup;

    private ArrayList<String> permissions = new ArrayList<>();

    ImageView ivSelectImage;
    CircleImageView ivUser;

    /**
     * Shared by openImagePicker and onActivityResult so that only results from this picker launch
     * replace the selection.
     */
    private final int requestCode = 532;
    /**
     * Passed back to the picker as the preselection and read at index 0 in onActivityResult; it
     * survives across picks.
     */
    private ArrayList<Uri> selectedPhotos = new ArrayList<>();
    private ChatGroupCreateDeleteMemberAdaptor memberAdapter;
    /**
     * Stays empty until a picked image decodes, and is sent as group_icon either way.
     */
    private String groupIconBase64 = "";
    /**
     * Backs the adapter; membersById holds the same users keyed by id and is what the request
     * sends, so both are filled together in loadMembersFromIntent.
     */
    private ArrayList<UserDataDao> members = new ArrayList<>();
    public HashMap<Integer, UserDataDao> membersById = new HashMap<>();


    @Override
    public int getLayoutResId() {
        return R.layout.chat_create_group_activity;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        preferences = AppPreferences.create(ChatCreateGroupActivity.this);
        txtAddMemberChatCreate.setVisibility(View.GONE);
        permissionUtils = new PermissionUtils(this);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        // Request id 1; onPermissionGranted and onPermissionDenied both call this again with the
        // same list.
        permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);

        // The adapter must exist before loadMembersFromIntent calls notifyDataSetChanged; in the
        // other order that call throws, the exception is logged and the button is never relabelled
        // or shown.
        setupMemberRecycler();
        loadMembersFromIntent();
    }

    /**
     * Removes the entry from membersById only, so the request no longer includes it; when the map
     * becomes empty, e.g. removing the last of one member, the create button is hidden.
     */
    public void removeMember(int id) {
        try {
            if (membersById.size() > 0) {
                membersById.remove(id);
            }
            if (membersById.size() <= 0) {
                btnCreateGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the back arrow and the icon image are routed here by the binding class and told apart
     * by view id.
     */
    public void back(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.ivSelectImage) {
            openImagePicker();
        }
    }

    @Override
    public void onPermissionGranted(int i) {
        permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);
    }

    @Override
    public void onPermissionDenied(int i) {
        permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);
    }

    @Override
    public void onPermissionRationale(int i) {

    }

    @Override
    public void onPermissionsResult(int i, ArrayList<String> arrayList) {

    }

    /**
     * Checks run in order: an empty group name is reported first, and the request is sent only
     * when the members list is also non-empty.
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
     * Used for the success messages; its only button closes the screen through onBackPressed, and
     * setCancelable(false) stops a back press or outside tap from dismissing it.
     */
    private void showErrorDialog(String message) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            onBackPressed();
                        }
                    })
                    .show();
            alertDialog.setCancelable(false);
            // The positive button can only be fetched after show(), so it is recoloured after the
            // dialog appears.
            Button btnYes = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btnYes.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces {api_token, group_id: "", group_name, members: [{mid, status}], group_icon}, with
     * one members entry per key of membersById and status taken from getType; an exception is
     * logged and the partly filled object is still returned.
     */
    private JsonObject buildCreateGroupRequest() {
        JsonObject request = new JsonObject();
        try {
            request.addProperty("api_token", preferences.getString("auth"));
            request.addProperty("group_id", "");
            request.addProperty("group_name", etGroupName.getText().toString());
            JsonArray jsonArray = new JsonArray();
            Set set = membersById.keySet();
            Iterator itr = set.iterator();
            while (itr.hasNext()) {
                Integer id = (Integer) itr.next();
                UserDataDao memberDao = membersById.get(id);
                JsonObject object = new JsonObject();
                object.addProperty("mid", memberDao.getId());
                object.addProperty("status", memberDao.getType());
                jsonArray.add(object);
            }
            request.add("members", jsonArray);
            request.addProperty("group_icon", groupIconBase64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public void setupProgressDialog() {
        try {
            showProgressDialog();
            // The request body is built here, so it reflects membersById and the icon at the
            // moment of the tap.
            Call<CreateGroupDao> createGroupDaoCall = RetrofitClient.getApiService().createGroupChat(buildCreateGroupRequest());
            createGroupDaoCall.enqueue(new Callback<CreateGroupDao>() {
                @Override
                public void onResponse(Call<CreateGroupDao> call, Response<CreateGroupDao> response) {
                    hideProgressDialog();
                    // Retrofit leaves the body null for unsuccessful HTTP responses or an empty
                    // reply, which is reported as a generic failure.
                    if (response.body() == null) {
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } else if (response.body().getStatusCode() == 400 ||
                            response.body().getStatusCode() == 401 ||
                            response.body().getStatusCode() == 500 ||
                            response.body().getStatusCode() == 404) {
                        showErrorAlert(response.body().getStatusText());
                    } else {
                        // Same threshold as the button label: three members give the group
                        // message, two or fewer the chat message.
                        if (membersById.size() > 2) {
                            showErrorDialog(getString(R.string.create_group_success));
                        } else {
                            showErrorDialog(getString(R.string.create_chat_success));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateGroupDao> call, Throwable t) {
                    // Network or parsing failures end here; the progress dialog is hidden before
                    // the alert so the two do not overlap.
                    hideProgressDialog();
                    t.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupMemberRecycler() {
        rvGroupMember.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with its parent rather than on its
        // own.
        rvGroupMember.setNestedScrollingEnabled(false);
        memberAdapter = new ChatGroupCreateDeleteMemberAdaptor(this, members);
        rvGroupMember.setAdapter(memberAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is replaced only for this request code with RESULT_OK and data, so a
        // cancelled pick keeps the previous selection.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            selectedPhotos = new ArrayList<>();
            selectedPhotos.addAll(data.getParcelableArrayListExtra("SELECTED_PHOTOS"));
        }
        // Runs whenever a selection exists, including after a cancelled pick, so the earlier photo
        // is previewed and encoded again.
        if (selectedPhotos.size() > 0) {
            try {
                // Converts the content Uri to a file path for both Glide and BitmapFactory; a
                // malformed Uri is logged and the icon stays unchanged.
                String path = ContentUriUtils.INSTANCE.getFilePath(this, selectedPhotos.get(0));
                Glide.with(this).load(path).apply(RequestOptions.centerCropTransform()
                        .dontAnimate().placeholder(R.drawable.icon_file_doc)).thumbnail(0.5f).into(ivUser);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // decodeFile returns null for an unreadable or non-image file, and groupIconBase64
                // then keeps its previous value.
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG at quality 70 keeps the payload smaller; Base64.DEFAULT wraps the
                    // output with line breaks every 76 characters.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    byte[] b = baos.toByteArray();
                    groupIconBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    // Opens the photo picker for a single group icon image
    private void openImagePicker() {
        // setMaxCount(1) limits the pick to one image, which matches reading only index 0 in
        // onActivityResult.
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
                .pickPhoto(this, requestCode);
    }

    private void loadMembersFromIntent() {
        try {
            Bundle bundle = getIntent().getExtras();
            // Expects a serialized HashMap under "GET_MEMBER"; if the extras or the key are
            // missing, the resulting exception is logged, nothing is loaded and the button keeps
            // its layout state.
            HashMap<Integer, UserDataDao> map = (HashMap<Integer, UserDataDao>) bundle.getSerializable("GET_MEMBER");
            ArrayList<UserDataDao> list = new ArrayList<UserDataDao>(map.values());
            members.addAll(list);
            membersById.putAll(map);
            memberAdapter.notifyDataSetChanged();
            // Example: three members label the button "Create Group", while two label it "Create
            // Chat".
            if (membersById.size() > 2) {
                btnCreateGroup.setText("Create Group");
            } else {
                btnCreateGroup.setText("Create Chat");
            }
            btnCreateGroup.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
