/*
 * Lets the user search members, pick some, and then return them to the caller, hand them to a
 * group-creation screen, or create a chat group on the server at once. loadMembers builds a paged
 * request from searchText and page, then replaces or refills members and refreshes the adapter.
 * Two text watchers on the search field drive reloads: one when the field is emptied, the other
 * one second after input of two or more characters. The intent's "type" extra and the stored
 * "user_role" decide what the add button does.
 */
package com.valberia.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.R;
import com.valberia.adapters.ChatSearchMemberAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.custom.IMainActivityView;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.dao.CreateGroupDao;
import com.valberia.dao.GetAllMemberDao;
import com.valberia.dao.SearchMemberListDao;
import com.valberia.dao.UserDataDao;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;

public class ChatSearchMemberActivity extends BaseActivity implements IMainActivityView, OnLoadMoreListener {
    @BindView(R.id.etSearchMember)
    EditText etSearchMember;
    @BindView(R.id.rvSearchMember)
    RecyclerView rvSearchMember;

    /**
     * Read from the "type" extra in initViews; the add paths compare it to "edit" and "create",
     * and for those paths any other value leaves the add button doing nothing.
     */
    private String type;
    /**
     * When loadMembers finds this empty it replaces the reference with the server's list, which is
     * why the adapter must then be rebuilt; otherwise the list is cleared and refilled in place.
     */
    private List<UserDataDao> members = new ArrayList<>();
    /**
     * Picked members keyed by Integer; public so other code can fill it. Here it is only read: its
     * size gates the add button, and its entries become the members array of a create-group
     * request or the "GET_MEMBER" extra.
     */
    public HashMap<Integer, UserDataDao> selectedMembers = new HashMap<>();
    private ChatSearchMemberAdapter adapter;
    private AppPreferences preferences;

    private EndlessRecyclerViewScrollListener scrollListener;

    private boolean searchPending = false;
    /**
     * Updated on every change by the delayed watcher; buildMemberRequest sends it as the search
     * term.
     */
    private String searchText = "";
    private boolean loadingMore = false;
    /**
     * When true, buildMemberRequest restarts paging at 0. searchUser and the delayed watcher set
     * it, and it stays true for later requests.
     */
    private boolean resetPage;

    /**
     * Builds a new adapter around the current members object. Call it again whenever members is
     * reassigned rather than refilled, because the old adapter keeps the old list. The clear-text
     * watcher is added once, in initViews.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvSearchMember.setLayoutManager(layoutManager);

        adapter = new ChatSearchMemberAdapter(this, members);
        rvSearchMember.setAdapter(adapter);
    }

    /**
     * Acts only when searchText holds something; an emptied field is handled by the clear-text
     * watcher instead.
     */
    @OnClick(R.id.imgSearchUser)
    public void searchUser() {
        try {
            if (!TextUtils.isEmpty(searchText)) {
                resetPage = true;
                loadMembers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With nothing selected this shows an alert. Otherwise the stored role picks the path: roles
     * 2, 5, 6 and 7 go through finishSelection, role 3 runs the same steps inline, role 4 creates
     * the group at once with no type or network check, and any other role does nothing.
     */
    @OnClick(R.id.btnSearchAddMember)
    public void addMember() {
        try {
            if (selectedMembers.size() <= 0) {
                showErrorAlert(getString(R.string.val_select_member));
            } else {
                int role = preferences.getInt("user_role");
                if (role == 2 || role == 5 || role == 6 || role == 7) {
                    finishSelection();
                } else if (role == 3) {
                    if (type.equals("edit")) {
                        Intent returnIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("GET_MEMBER", selectedMembers);
                        returnIntent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, returnIntent);
                    } else if (type.equals("create")) {
                        if (selectedMembers.size() > 1) {
                            Intent i = new Intent(this, ChatCreateGroupActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("GET_MEMBER", selectedMembers);
                            i.putExtras(bundle);
                            startActivity(i);
                        } else {
                            if (checkNetwork(true)) {
                                setupProgressDialog();
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                    finish();
                } else if (role == 4) {
                    if (selectedMembers.size() > 0) {
                        setupProgressDialog();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imgBack)
    public void back() {
        onBackPressed();
    }

    /**
     * Left empty, so a retry request has no effect on this screen.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_search_member_activty;
    }

    /**
     * preferences must be set before loadMembers, which reads the stored auth token while building
     * its request. The first request uses searchText's initial empty value, because the field is
     * read only after that request is built.
     */
    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        preferences = AppPreferences.create(this);
        setupRecyclerView();
        addSearchWatcher();
        type = getIntent().getStringExtra("type");
        if (checkNetwork(true)) {
            loadMembers();
        }
        searchText = etSearchMember.getText().toString();
        addDelayedSearchWatcher();
    }

    /**
     * Sends the request from buildCreateGroupRequest and shows a progress dialog until the reply
     * or a failure arrives.
     */
    public void setupProgressDialog() {
        try {
            showProgressDialog();

            Call<CreateGroupDao> call = RetrofitClient.getApiService().createGroupChat(buildCreateGroupRequest());
            // asynchronous call
            call.enqueue(new Callback<CreateGroupDao>() {
                @Override
                public void onResponse(Call<CreateGroupDao> call, Response<CreateGroupDao> response) {
                    hideProgressDialog();
                    CreateGroupDao information = response.body();

                    // Success needs the body's own status code to be none of 400, 401, 404 or 500
                    // and the HTTP code to be 200. An accepted body with another HTTP code only
                    // closes the dialog, a rejected status shows the body's message, and a missing
                    // body shows the server-not-responding alert.
                    if (information != null && response.body().getStatusCode() != 400 && response.body().getStatusCode() != 401 && response.body().getStatusCode() != 500 && response.body().getStatusCode() != 404) {
                        if (response.code() == 200) {
                            // Builds the entry ChatActivity opens: the group id from the reply,
                            // name and icon from the first member detail when there is one, and
                            // one UserDataDao per detail with its picture, member id and full
                            // name.
                            ChatMemberListDao.MemberData groupData = new ChatMemberListDao.MemberData();

                            groupData.setId(information.getData().getId());
                            if (information.getData().getGroupmemberdetail() != null && information.getData().getGroupmemberdetail().size() > 0) {
                                groupData.setGroupName(information.getData().getGroupmemberdetail().get(0).getFullName());
                                groupData.setGroupIcon(information.getData().getGroupmemberdetail().get(0).getUserProfilePicture());
                            }

                            List<UserDataDao> GroupMembers = new ArrayList<>();

                            if (information.getData().getGroupmemberdetail() != null) {
                                for (int m = 0; m < information.getData().getGroupmemberdetail().size(); m++) {
                                    UserDataDao member = new UserDataDao();

                                    member.setUserProfilePicture(information.getData().getGroupmemberdetail().get(m).getUserProfilePicture());
                                    member.setId(information.getData().getGroupmemberdetail().get(m).getMemberId());

                                    member.setName(information.getData().getGroupmemberdetail().get(m).getFullName());

                                    GroupMembers.add(member);
                                }
                            }

                            groupData.setMembers(GroupMembers);

                            Intent i = new Intent(ChatSearchMemberActivity.this, ChatActivity.class);
                            i.putExtra("member_data", groupData);

                            startActivity(i);
                            finish();

                        }
                    } else if (information != null) {
                        showErrorAlert(response.body().getMessage());

                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }

                }

                @Override
                public void onFailure(Call<CreateGroupDao> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    // handle execution failures like no internet connectivity
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edit mode returns selectedMembers to the caller as "GET_MEMBER" with RESULT_OK and closes.
     * Create mode sends two or more picks to ChatCreateGroupActivity and closes. With exactly one
     * pick it creates the chat directly when the network check passes, and it stays open because
     * the success callback closes it. Any other type returns without acting.
     */
    private void finishSelection() {
        if (type.equals("edit")) {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("GET_MEMBER", selectedMembers);
            returnIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, returnIntent);
        } else if (type.equals("create")) {
            if (selectedMembers.size() > 1) {
                Intent i = new Intent(this, ChatCreateGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("GET_MEMBER", selectedMembers);
                i.putExtras(bundle);
                startActivity(i);
            } else {
                if (checkNetwork(true)) {
                    setupProgressDialog();
                }
                return;
            }
        } else {
            return;
        }
        finish();
    }

    /**
     * Holds the stored auth token, empty group id, name and icon, and a members array with one
     * {mid, status} object per selected entry, status coming from getType. HashMap iteration
     * leaves the array order unfixed. If a step throws, the partly filled object is still
     * returned.
     */
    private JsonObject buildCreateGroupRequest() {
        JsonObject request = new JsonObject();
        try {
            request.addProperty("api_token", preferences.getString("auth"));

            request.addProperty("group_id", "");
            request.addProperty("group_name", "");
            request.addProperty("group_icon", "");

            JsonArray GroupMembers = new JsonArray();
            Iterator it = selectedMembers.keySet().iterator();
            while (it.hasNext()) {
                Integer key = (Integer) it.next();
                UserDataDao pair = selectedMembers.get(key);

                JsonObject member = new JsonObject();
                member.addProperty("mid", pair.getId());
                member.addProperty("status", pair.getType());
                GroupMembers.add(member);
            }
            request.add("members", GroupMembers);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Runs after members has been replaced: a non-empty list gets a fresh adapter, and an empty
     * one shows an alert.
     */
    public void showMembers() {
        try {
            if (members.size() > 0) {
                setupRecyclerView();
            } else {
                showErrorAlert("No Data found");
            }
        } catch (Exception e) {
            Log.e("", "", e);
        }
    }

    /**
     * page is sent and then incremented. The first load sends 1 and leaves 2. Once resetPage is
     * set, page becomes 0 before each request, so each request sends 0 and leaves 1.
     */
    private GetAllMemberDao buildMemberRequest() {
        GetAllMemberDao dao = new GetAllMemberDao();
        dao.api_token = preferences.getString("auth");

        dao.limit=30000;
        dao.search=searchText;
        if (resetPage) {
            page = 0;
        }
        dao.page = page++;
        return dao;
    }

    public void loadMembers() {
        try {
            showProgressDialog();
            Call<SearchMemberListDao> call = RetrofitClient.getApiService().getAllMember(buildMemberRequest());
            // asynchronous call
            call.enqueue(new Callback<SearchMemberListDao>() {
                @Override
                public void onResponse(Call<SearchMemberListDao> call, Response<SearchMemberListDao> response) {
                    hideProgressDialog();

                    if (response != null && response.body() != null)

                    {
                        if (response.body().getStatusCode() != 400 && response.body().getStatusCode() != 401 && response.body().getStatusCode() != 500 && response.body().getStatusCode() != 404) {
                            // An empty list is swapped for the response list, which needs a new
                            // adapter. A non-empty list is emptied and refilled in place, so the
                            // existing adapter stays valid and only needs notifying.
                            if (members.size()==0) {
                                members = response.body().getData();
                                showMembers();
                            } else {
                                int curSize = members.size();
                                if (scrollListener != null) {
                                    scrollListener.resetState();
                                }
                                members.clear();
                                members.addAll(response.body().getData());
                                adapter.notifyItemRangeInserted(curSize, members.size() - curSize);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showErrorAlert(response.body().getStatusText());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<SearchMemberListDao> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    // handle execution failures like no internet connectivity
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int page = 1;

    /**
     * Reloads whenever the field becomes empty, clearing the rows first so the response takes the
     * replace-and-rebuild path in loadMembers; nothing happens if the network check fails.
     */
    private void addSearchWatcher() {
        etSearchMember.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 0) {
                    if (checkNetwork(true)) {
                        members.clear();
                        adapter.notifyDataSetChanged();
                        loadMembers();
                    }
                }
            }
        });
    }

    /**
     * Every change copies the text into searchText. For empty text or two or more characters, a
     * runnable is posted for one second later, and it reads searchText only when it runs. So quick
     * edits each post one, and each one searches for the latest non-empty text. A single character
     * posts nothing.
     */
    public void addDelayedSearchWatcher() {
        etSearchMember.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                searchText = s.toString();
                int len = searchText.length();
                if (searchText.equalsIgnoreCase("") ||
                        len >= 2) {
                    // search one second after the text changed
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(searchText)) {
                                // Clearing first routes the response through the
                                // replace-and-rebuild path, and resetPage starts the search at
                                // page 0.
                                members.clear();
                                adapter.notifyDataSetChanged();
                                resetPage = true;
                                searchPending = true;
                                loadMembers();
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
