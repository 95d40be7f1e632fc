/*
 * Lists the user's chats. Each time the screen resumes and checkNetwork(true) passes, loadChats
 * posts the stored auth token to getAllMemberForChat. On a good reply it puts in a new
 * ChatViewMemberRvAdapter, with this activity as its ClearSingleChatInterface. loadChats depends
 * on preferences and rvChatList, which are set in initViews.
 */
package com.valberia.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.ChatViewMemberRvAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.dao.CommonDao;
import com.valberia.interfaces.ClearSingleChatInterface;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My chats, opened from the dashboard: the user's chats from getAllMemberForChat in
 * ChatViewMemberRvAdapter (last message, unread count, a tap opens the conversation), and a
 * new-chat action that opens ChatSearchMemberActivity in its "create" mode.
 */
public class ChatListActivity extends BaseActivity implements ClearSingleChatInterface {
    private RecyclerView rvChatList;
    private AppPreferences preferences;

    @Override
    public int getLayoutResId() {
        return R.layout.chat_list_activity;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        preferences = AppPreferences.create(this);
        rvChatList = findViewById(R.id.rvChatList);
        // Without a layout manager the RecyclerView lays out no rows.
        rvChatList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ivBackChatList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnNewChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatListActivity.this, ChatSearchMemberActivity.class).putExtra("type", "create"));
            }
        });
    }

    /**
     * Loads the list each time the screen shows, so a new chat, a new last message or a cleared
     * unread count is seen on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkNetwork(true))
            loadChats();
    }

    private void loadChats() {
        CommonDao commonDao = new CommonDao();
        // The request carries only the token stored under the "auth" key.
        commonDao.api_token = preferences.getString("auth");
        // enqueue runs the call off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so the views can be touched in them.
        RetrofitClient.getApiService().getAllMemberForChat(commonDao).enqueue(new Callback<ChatMemberListDao>() {
            @Override
            public void onResponse(Call<ChatMemberListDao> call, Response<ChatMemberListDao> response) {
                ChatMemberListDao body = response.body();
                // body() is null for a non-2xx HTTP reply or an empty one. That case, and a body
                // without status_code, show the server-not-responding alert.
                if (body == null || body.getStatusCode() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                } else if (body.getStatusCode() == 400 || body.getStatusCode() == 401
                        || body.getStatusCode() == 404 || body.getStatusCode() == 500) {
                    // Only 400, 401, 404 and 500 count as errors and show the server's status
                    // text. Any other code, such as 200 or 403, falls through to building the
                    // list.
                    showErrorAlert(body.getStatusText());
                } else {
                    // A fresh adapter replaces the old one on every load. If building it throws,
                    // the error is only logged and the previous adapter stays on screen.
                    try {
                        rvChatList.setAdapter(new ChatViewMemberRvAdapter(ChatListActivity.this, body.getData(), ChatListActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChatMemberListDao> call, Throwable t) {
                // Network and parsing failures end up here, not in onResponse.
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }
}
