/*
 * Shows one group's chat screen: it loads message history over HTTP in pages, receives live
 * messages and sends text or images through a shared socket, and adjusts controls by whether the
 * current user belongs to the group. initViews drives setup in a fixed order: preferences, the
 * group passed in the launching Intent, header, list and first history request, socket connection,
 * then membership-based visibility. History pages are put at the front of chatMessages while
 * socket messages are appended at the end, and both paths notify messageAdapter on the main
 * thread. Utilities.activeGroupId and the static profileUrl expose this chat's state to other
 * code, and onDestroy resets the former and detaches every socket listener.
 */
package com.valberia.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valberia.R;
import com.valberia.adapters.ChatMessageRVAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.ChatDao;
import com.valberia.dao.ChatHistoryDao;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.dao.UserDataDao;
import com.valberia.ui.DigitalSaathi;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;
import com.valberia.utils.circulerrImageView.CircleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.ContentUriUtils;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.ByteArrayOutputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PermissionResultCallback {
    /**
     * Written by loadHeaderInfo with the image URL of the opened chat; being static, it stays
     * readable by other classes after this activity ends.
     */
    public static String profileUrl = "";
    private PermissionUtils permissionUtils;
    @BindView(R.id.rvChatMessages)
    RecyclerView rvChatMessages;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.etChatInput)
    EditText etChatInput;
    @BindView(R.id.llChatSend)
    LinearLayout llChatSend;
    /**
     * Passed to the picker and matched in onActivityResult; as a compile-time constant it can
     * serve as a switch case label.
     */
    private final int filePickerRequestCode = 532;
    /**
     * Holds the picker's current selection; onActivityResult replaces it and then sends every
     * entry it holds.
     */
    private ArrayList<Uri> selectedMediaUris = new ArrayList<>();
    private ArrayList<String> permissionList = new ArrayList<>();
    private Socket socket;
    private ChatMessageRVAdapter messageAdapter;
    /**
     * Rows of the message list: history pages are inserted at index 0 and live messages appended
     * at the end, each change followed by an adapter notification.
     */
    ArrayList<ChatDao> chatMessages = new ArrayList<>();
    /**
     * Taken from the stored "uID" preference; when null, neither send path emits anything.
     */
    private String currentUserId;
    /**
     * pageNumber is incremented before each history request, so the first request asks for page 1
     * and each pull-to-refresh asks for the next page of 100.
     */
    private int pageSize = 100, pageNumber = 0;
    /**
     * Starts false, so the first connect event emits "add user" with the group id, and so does
     * each reconnect after disconnectListener has set it false again.
     */
    private Boolean socketConnected = false;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgChatGroupMember)
    CircleImageView ivUserProfile;
    private AppPreferences preferences;
    private ChatMemberListDao.MemberData memberData;
    @BindView(R.id.llEditGroup)
    LinearLayout linearGroup;
    @BindView(R.id.rlChatFooter)
    RelativeLayout linear_footer_layer;
    @BindView(R.id.linear_input_footer)
    LinearLayout linear_input_layer;
    @BindView(R.id.tvExitGroup)
    TextView tvExitGroup;
    /**
     * Carries the Base64 JPEG from onActivityResult to sendImageMessage, which reads it instead of
     * taking a parameter.
     */
    public String encodedImage = "";
    /**
     * Set in initViews when the stored user id matches a member id; it decides the input footer
     * and edit-group visibility.
     */
    boolean isMember = false;

    /**
     * Fills the title and avatar: a named group shows its own name and icon, otherwise the first
     * member of getMembers supplies the image, and their name only when they are not the current
     * user. With an empty member list it returns before any image load, leaving the title and
     * profileUrl as they were.
     */
    private void loadHeaderInfo() {
        RequestCreator reqCreator;
        if (!TextUtils.isEmpty(memberData.getGroupName())) {
            tvName.setText(memberData.getGroupName());
            profileUrl = "https://media.example/profile/" + memberData.getGroupIcon();
            reqCreator = Picasso.get().load("https://media.example/profile/" + memberData.getGroupIcon());
        } else {
            Iterator<UserDataDao> iterator = memberData.getMembers().iterator();
            if (!iterator.hasNext())
                return;
            UserDataDao userData = iterator.next();
            if (!String.valueOf(userData.getId()).equals(preferences.getString("uID")))
                tvName.setText(userData.getName());
            profileUrl = "https://media.example/profile/" + userData.getUserProfilePicture();
            reqCreator = Picasso.get().load("https://media.example/profile/" + userData.getUserProfilePicture());
        }
        // Both branches reach here with reqCreator set; the placeholder shows until Picasso
        // finishes loading.
        reqCreator.placeholder(R.drawable.ic_user_pic).into(ivUserProfile);
    }

    /**
     * Drops this group's entry, keyed by the group id as a string, from the JSON object stored
     * under countKey and writes the object back. A missing or unparsable stored value, or any
     * other exception, leaves preferences unchanged.
     */
    private void removeStoredMember() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(preferences.getString(AppPreferences.countKey + ""));
            if (jsonObject.length() != 0) {
                if (jsonObject.has(memberData.getId() + "")) {
                    jsonObject.remove(memberData.getId() + "");
                    preferences.putString(AppPreferences.countKey, jsonObject + "");
                }
            }
        } catch (Exception ignored) {
        }
    }

    // Installs a default SSL socket factory that validates server certificates with the platform's trust store.
    private static void trustAllCertificates() {
        SSLContext sc;
        try {
            sc = SSLContext.getInstance("TLS");

            sc.init(null, null, new SecureRandom());

            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the paged history request body with the stored auth token and group id. Because
     * pageNumber is pre-incremented, every call advances the page even if the request later fails;
     * it returns null only if building throws.
     */
    private JsonObject buildHistoryRequest() {
        JsonObject jsonObject;
        try {
            jsonObject = new JsonObject();
            jsonObject.addProperty("api_token", preferences.getString("auth"));
            jsonObject.addProperty("group_id", memberData.getId());
            jsonObject.addProperty("limit", pageSize);
            jsonObject.addProperty("page", ++pageNumber);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Issues the first history request when checkNetwork passes, then configures a vertical,
     * top-to-bottom list over chatMessages and wires pull-to-refresh to onRefresh.
     */
    private void setupRecyclerView() {
        if (checkNetwork(true))
            setupProgressDialog();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(false);
        rvChatMessages.setHasFixedSize(true);
        rvChatMessages.setItemViewCacheSize(40);
        rvChatMessages.setNestedScrollingEnabled(false);
        rvChatMessages.setDrawingCacheEnabled(true);
        rvChatMessages.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rvChatMessages.setLayoutManager(linearLayoutManager);
        messageAdapter = new ChatMessageRVAdapter(this, chatMessages);
        rvChatMessages.setAdapter(messageAdapter);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Any insertion, whether a history page or a live message, scrolls the list toward its
        // end.
        messageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                try {
                    if (rvChatMessages != null)
                        rvChatMessages.smoothScrollToPosition(chatMessages.size());
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
    }

    /**
     * For roles 2, 3, 5, 6 and 7 the edit-group area shows only for a member of a group whose
     * member list exists and does not hold exactly 2 entries; role 4 hides it. Any other role
     * keeps the visibility initViews already set. Example: role 3, a member, 5 members gives
     * VISIBLE; the same with 2 members gives GONE.
     */
    private void updateGroupVisibility() {
        switch (preferences.getInt("user_role")) {
            case 2:
                if (memberData.getMembers() != null) {
                    if (memberData.getMembers().size() != 2) {
                        if (isMember)
                            linearGroup.setVisibility(View.VISIBLE);
                        else
                            linearGroup.setVisibility(View.GONE);
                    } else {
                        linearGroup.setVisibility(View.GONE);
                    }
                } else {
                    linearGroup.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (memberData.getMembers() != null) {
                    if (memberData.getMembers().size() != 2) {
                        if (isMember)
                            linearGroup.setVisibility(View.VISIBLE);
                        else
                            linearGroup.setVisibility(View.GONE);
                    } else {
                        linearGroup.setVisibility(View.GONE);
                    }
                } else {
                    linearGroup.setVisibility(View.GONE);
                }
                break;
            case 4:
                linearGroup.setVisibility(View.GONE);
                break;
            case 5:
                if (memberData.getMembers() != null) {
                    if (memberData.getMembers().size() != 2) {
                        if (isMember)
                            linearGroup.setVisibility(View.VISIBLE);
                        else
                            linearGroup.setVisibility(View.GONE);
                    } else {
                        linearGroup.setVisibility(View.GONE);
                    }
                } else {
                    linearGroup.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (memberData.getMembers() != null) {
                    if (memberData.getMembers().size() != 2) {
                        if (isMember)
                            linearGroup.setVisibility(View.VISIBLE);
                        else
                            linearGroup.setVisibility(View.GONE);
                    } else {
                        linearGroup.setVisibility(View.GONE);
                    }
                } else {
                    linearGroup.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (memberData.getMembers() != null) {
                    if (memberData.getMembers().size() != 2) {
                        if (isMember)
                            linearGroup.setVisibility(View.VISIBLE);
                        else
                            linearGroup.setVisibility(View.GONE);
                    } else {
                        linearGroup.setVisibility(View.GONE);
                    }
                } else {
                    linearGroup.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Opens the image picker with an empty preselection, allowing up to 2 photos and the camera
     * but no video or GIFs; the result returns to onActivityResult under filePickerRequestCode.
     */
    private void openFilePicker() {
        if (selectedMediaUris.size() > 0)
            selectedMediaUris.clear();
        FilePickerBuilder.getInstance()
                .setMaxCount(2)
                .setSelectedFiles(selectedMediaUris)
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle("Select Media")
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .showGifs(false)
                .enableSelectAll(false)
                .showFolderView(false)
                .enableCameraSupport(true)
                .withOrientation(-1)
                .pickPhoto(this, filePickerRequestCode);
    }

    /**
     * Installs the default HTTPS socket factory first, then takes the socket held by the
     * application object and registers this activity's listeners before connect(), so the connect
     * event reaches connectListener. Any exception is only printed.
     */
    private void connectSocket() {
        try {
            DigitalSaathi application = (DigitalSaathi) getApplication();
            trustAllCertificates();
            socket = application.getSocket();
            socket.on(Socket.EVENT_CONNECT, connectListener);
            socket.on(Socket.EVENT_DISCONNECT, disconnectListener);
            socket.on(Socket.EVENT_CONNECT_ERROR, errorListener);
            socket.on(Socket.EVENT_CONNECT_TIMEOUT, errorListener);
            socket.on("chatmessage", messageListener);
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (checkNetwork(true))
                setupProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, ArrayList<String> list) {

    }

    @OnClick(R.id.llChatSend)
    public void attemptSend() {
        try {
            if (currentUserId == null)
                return;
            if (!socket.connected()) {
                socket.connect();
                return;
            }
            String message = etChatInput.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                etChatInput.requestFocus();
                return;
            }
            etChatInput.setText("");
            JsonObject jo = new JsonObject();
            jo.addProperty("group_id", memberData.getId());
            jo.addProperty("userid", preferences.getString("uID"));
            jo.addProperty("full_name", preferences.getString("name"));
            jo.addProperty("email", "");
            jo.addProperty("message", message);
            jo.addProperty("type", "text");
            socket.emit("new_message", jo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @OnClick({R.id.ivBack, R.id.ivAttachment})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.ivAttachment:
                openFilePicker();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionRationale(int requestCode) {

    }
    @OnClick(R.id.txtEditGroup)
    public void goToEditProfile(){
        Intent intent=new Intent(this, EditGroupActivity.class);
        intent.putExtra("editMemberData",memberData);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initViews() {
        permissionUtils = new PermissionUtils(this);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionUtils.checkPermission(permissionList, getString(R.string.txt_permissions), 1);
        preferences = AppPreferences.create(this);
        super.fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        memberData = (ChatMemberListDao.MemberData) getIntent().getSerializableExtra("member_data");
        currentUserId = preferences.getString("uID");
        removeStoredMember();
        // Published while this screen is open and reset to 0 in onDestroy.
        Utilities.activeGroupId = memberData.getId();
        loadHeaderInfo();
        setupRecyclerView();
        connectSocket();
        if (memberData.getMembers() != null) {
            for (UserDataDao userData : memberData.getMembers()) {
                // Integer.parseInt throws NumberFormatException if the stored id is not numeric,
                // which would abort initViews.
                if (userData.getId() == Integer.parseInt(preferences.getString("uID"))) {
                    isMember = true;
                    break;
                }
            }
        }
        // Non-members see the exit-group text instead of the input footer; messageListener also
        // relies on the footer being shown.
        if (isMember) {
            linearGroup.setVisibility(View.VISIBLE);
            tvExitGroup.setVisibility(View.GONE);
            linear_input_layer.setVisibility(View.VISIBLE);
        } else {
            linearGroup.setVisibility(View.GONE);
            linear_input_layer.setVisibility(View.GONE);
            tvExitGroup.setVisibility(View.VISIBLE);
        }
        // May override the linearGroup visibility set just above, according to user role and
        // member count.
        updateGroupVisibility();
    }

    /**
     * Fetches a history page asynchronously; Retrofit runs both callbacks on the main thread,
     * where they stop the refresh spinner and either show an error or prepend the page.
     */
    public void setupProgressDialog() {
        RetrofitClient.getApiService().getChatHistory(buildHistoryRequest()).enqueue(new Callback<ChatHistoryDao>() {
            @Override
            public void onFailure(Call<ChatHistoryDao> call, Throwable t) {
                hideProgressDialog();
                if (swipeContainer != null && swipeContainer.isRefreshing())
                    swipeContainer.setRefreshing(false);
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<ChatHistoryDao> call, Response<ChatHistoryDao> response) {
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    if (swipeContainer != null && swipeContainer.isRefreshing())
                        swipeContainer.setRefreshing(false);
                    ChatHistoryDao chatHistoryDaoResponse = response.body();
                    if (chatHistoryDaoResponse != null) {
                        // The body carries its own status; these four codes are shown as errors
                        // with the server's statusText, and any other code proceeds to the chats.
                        if (chatHistoryDaoResponse.getStatusCode() == 400 ||
                                response.body().getStatusCode() == 401 ||
                                response.body().getStatusCode() == 500 ||
                                response.body().getStatusCode() == 404) {
                            showErrorAlert(response.body().getStatusText());
                        } else {
                            if (chatHistoryDaoResponse.getData().getChats() != null) {
                                List<ChatDao> serverList = chatHistoryDaoResponse.getData().getChats();
                                // The page is reversed and then placed at index 0. Example:
                                // existing [a, b] and a server list [d, c] become [c, d, a, b].
                                Collections.reverse(serverList);
                                if (chatMessages.size() > 0)
                                    chatMessages.addAll(0, serverList);
                                else
                                    chatMessages.addAll(serverList);
                                // notifyItemInserted(0) triggers the observer's scroll to the end;
                                // notifyDataSetChanged then rebinds every row so the whole
                                // inserted range appears.
                                messageAdapter.notifyItemInserted(0);
                                messageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // No body at all: stop the spinner and report that the server did not respond.
                    swipeContainer.setRefreshing(false);
                    showErrorAlert(getString(R.string.server_not_responding));
                }
            }
        });
    }

    /**
     * Emits encodedImage as an image message with the same fields as a text message. Unlike
     * attemptSend, a disconnected socket makes it return without reconnecting, so that image is
     * not sent.
     */
    public void sendImageMessage() {
        if (currentUserId == null)
            return;
        if (!socket.connected()) {
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("group_id", memberData.getId());
        jo.addProperty("userid", preferences.getString("uID"));
        jo.addProperty("full_name", preferences.getString("name"));
        jo.addProperty("email", "");
        jo.addProperty("message", encodedImage + "");
        jo.addProperty("type", "image");
        socket.emit("new_message", jo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case filePickerRequestCode:
                // A fresh list replaces the previous selection; when the picker was cancelled or
                // returned no data it stays empty and nothing is sent.
                selectedMediaUris = new ArrayList<>();
                if (resultCode == RESULT_OK && data != null)
                    selectedMediaUris.addAll(data.getParcelableArrayListExtra("SELECTED_PHOTOS"));
                break;
        }
        // Each selected image becomes its own message: the file behind the content URI is decoded,
        // compressed to JPEG at quality 40 and Base64-encoded with DEFAULT flags, which wrap
        // lines. With two images, two messages are emitted in selection order.
        if (selectedMediaUris.size() > 0) {
            for (int count = 0; count < selectedMediaUris.size(); count++) {
                try {
                    Bitmap bitmap = null;
                    String realPath = null;
                    realPath = ContentUriUtils.INSTANCE.getFilePath(this, selectedMediaUris.get(count));
                    bitmap = BitmapFactory.decodeFile(realPath);
                    if (bitmap != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
                        encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                        if (bitmap != null) {
                            // Recycling frees the pixel memory right after encoding, since the
                            // bitmap is no longer needed.
                            bitmap.recycle();
                            bitmap = null;
                        }
                        sendImageMessage();
                    } else {
                        // An undecodable file shows a toast and returns, skipping any images after
                        // it.
                        Toast.makeText(this, "There is an issue with image uploading. PLease try later.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utilities.activeGroupId = 0;
        socket.disconnect();
        socket.off(Socket.EVENT_CONNECT, connectListener);
        socket.off(Socket.EVENT_DISCONNECT, disconnectListener);
        socket.off(Socket.EVENT_CONNECT_ERROR, errorListener);
        socket.off(Socket.EVENT_CONNECT_TIMEOUT, errorListener);
        socket.off("chatmessage", messageListener);
        connectListener = null;
        disconnectListener = null;
        errorListener = null;
        messageListener = null;
    }

    /**
     * Both connection listeners post to the main thread, so socketConnected is read and written
     * only there.
     */
    private Emitter.Listener connectListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!socketConnected) {
                        socket.emit("add user", memberData.getId());
                        socketConnected = true;
                    }
                }
            });
        }
    };
    private Emitter.Listener disconnectListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    socketConnected = false;
                }
            });
        }
    };

    /**
     * Registered for both connect-error and connect-timeout events; it only prints the argument
     * array.
     */
    private Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            System.out.println("Hello : " + args);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };


    /**
     * Parses a pushed message (args[0] as a JSON string) into ChatDao and appends it only when the
     * input footer is showing, its group id string equals this group's id, and the stored user id
     * appears among the members. Appending triggers the observer's scroll as well as the explicit
     * one; a parse failure or non-String payload is dropped.
     */
    private Emitter.Listener messageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (linear_input_layer.isShown()) {
                        try {
                            String data = (String) args[0];
                            JsonElement element = new JsonParser().parse(data.toString());
                            Gson gson = new Gson();
                            ChatDao message = gson.fromJson(element, ChatDao.class);
                            if (message.getGroupId().equals(String.valueOf(memberData.getId()))) {
                                boolean isCheck = false;
                                for (UserDataDao userData : memberData.getMembers()) {
                                    if (userData.getId() == Integer.parseInt(preferences.getString("uID"))) {
                                        isCheck = true;
                                        break;
                                    }
                                }
                                if (isCheck) {
                                    chatMessages.add(message);
                                    messageAdapter.notifyItemInserted(chatMessages.size() - 1);
                                    rvChatMessages.smoothScrollToPosition(chatMessages.size() - 1);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("");
                        }
                    }
                }
            });
        }
    };
}
