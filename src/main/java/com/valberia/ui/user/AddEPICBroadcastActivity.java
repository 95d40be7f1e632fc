/*
 * Lets the user pick recipients for a broadcast message. It fetches booth numbers once. It then
 * pages through a member list filtered by the booth list and the search text. Finally it posts the
 * message with either the chosen member ids or an all-members flag. Every list load goes through
 * loadEpicData, and buildListDao increments page on each request, so callers reset page to 0 and
 * clear items first to make the response replace the list rather than extend it. Selection state
 * lives on each item and is mirrored in chk_All, txtSelectBooth and allmembers.
 */
package com.valberia.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.adapters.EPICBroadcastAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.BCEpicByMlaDao;
import com.valberia.dao.EPICBroadcastDao;
import com.valberia.dao.WorkerCategoryDao;
import com.valberia.dialogBox.DialogEPICBroadcastList;
import com.valberia.interfaces.EPICBroadcastCallBack;
import com.valberia.responseModels.BCNotificationEPICByMLAResponse;
import com.valberia.responseModels.EPICDataByMLAResponse;
import com.valberia.responseModels.MLABoothNumberResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getLayoutResId and initViews override BaseActivity hooks. The view fields are assigned by
 * AddEPICBroadcastActivity_ViewBinding, so they are null until binding runs and null again after
 * unbind.
 */
public class AddEPICBroadcastActivity extends BaseActivity implements EPICBroadcastCallBack {

    /**
     * Static, so it is shared by every instance and reachable from other classes. Both request
     * builders store this same list object, not a copy, and it is cleared in onStop and when the
     * booth picker opens.
     */
    public static ArrayList<String> booth_num = new ArrayList<>();
    AppPreferences preferences;
    EditText mEdtSearch;
    TextView txtSelectBooth;
    CheckBox chk_All;
    LinearLayout linearCheckboxAll;
    RelativeLayout mRelativeNoData, mRelativeNoNetwork, rlViewUploadTeamLead;
    RecyclerView mRcy;
    SwipeRefreshLayout swipeRefreshLayout;
    DialogEPICBroadcastList boothDialog;
    TextView txtVUTeamLead;
    private EPICBroadcastAdapter adapter;
    private List<EPICDataByMLAResponse.Datum> items = new ArrayList<>();
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Last page requested. buildListDao adds 1 before each call, so resetting page to 0 makes the
     * next request fetch page 1.
     */
    public int page = 0;
    /**
     * Search text sent with both the list and broadcast requests. The watcher updates it on every
     * keystroke, even when no reload is scheduled.
     */
    String search = "";
    /**
     * Runs the delayed search reload. searchRunnable holds the pending reload so that a newer
     * keystroke can cancel it.
     */
    private final Handler searchHandler = new Handler();
    private Runnable searchRunnable;
    /**
     * Recipient list built on Done: one map per selected item, holding the key user_id. It stays
     * null until Done is first pressed.
     */
    private ArrayList<HashMap<String, String>> members = null;
    /**
     * "1" means broadcast to all matched members; "0" means only the ids in members.
     */
    String allmembers = "0";
    private List<MLABoothNumberResponse.Datum> boothList = new ArrayList<>();
    /**
     * Total user count from the last successful list response. It is shown as the selection count
     * when select-all is on, even if fewer items are loaded.
     */
    int total=0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_epic_broadcast;
    }

    @Override
    protected void initViews() {
        preferences = AppPreferences.create(this);
        // Booth numbers are loaded once, here. The member list is loaded from onResume.
        if (checkNetwork(true)) {
            loadBoothNumbers();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (checkNetwork(true)) {
                    // Pull-to-refresh drops the search and restarts at page 1. Detaching the
                    // adapter blanks the rows until loadEpicData builds a new one.
                    page = 0;
                    search = "";
                    if (items.size() > 0) {
                        items.clear();
                        mRcy.setAdapter(null);
                    }
                    txtSelectBooth.setText(" 0");
                    chk_All.setChecked(false);
                    loadEpicData();
                }
            }
        });
        // Seeds search from any text already in the field before the watcher starts tracking
        // changes.
        search = mEdtSearch.getText().toString().trim();
        setupSearchWatcher();
    }

    // reload the list for the selected booths
    public void setupProgressDialog() {
        // When the booth dialog reports cancellation, the booth filter is emptied before the
        // reload is sent.
        if (DialogEPICBroadcastList.cancelled) {
            booth_num.clear();
        }
        items.clear();
        mRcy.setAdapter(null);
        loadEpicData();
    }

    // search watcher
    public void setupSearchWatcher() {
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search = s.toString();
                int length = search.length();
                // Only empty text or text of at least two characters triggers a reload. A single
                // character updates search but schedules nothing.
                if (search.equalsIgnoreCase("") || length >= 2) {
                    // Cancels the earlier pending reload, so fast typing yields one request, run
                    // 1000 ms after the last qualifying keystroke.
                    if (searchRunnable != null) {
                        searchHandler.removeCallbacks(searchRunnable);
                    }
                    searchRunnable = new Runnable() {
                        public void run() {
                            page = 0;
                            if (items.size() > 0) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (checkNetwork(true)) {
                                loadEpicData();
                            }
                        }
                    };
                    searchHandler.postDelayed(searchRunnable, 1000);
                }
            }
        });
    }

    /**
     * Marks every loaded item and sets the counter to total, the server's count of matched users,
     * or to 0. With no items loaded, the counter text is left unchanged.
     */
    private void setAllSelected(boolean select) {
        /*
         * select or deselect all items and notify adapter
         */
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(select);
            if (select) {
                txtSelectBooth.setText(" " + String.valueOf(total));
            } else {
                txtSelectBooth.setText(" " + "0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog and posts the broadcast asynchronously. On status 200 it returns
     * RESULT_OK to the caller and closes the screen. Any other status, or a missing body, shows an
     * error and keeps the screen open.
     */
    private void submitBroadcast() {
        try {
            showProgressDialog();
            Call<BCNotificationEPICByMLAResponse> call = RetrofitClient.getApiService().getBroadcastEPICDataMLA(buildBroadcastDao());
            call.enqueue(new Callback<BCNotificationEPICByMLAResponse>() {
                @Override
                public void onResponse(Call<BCNotificationEPICByMLAResponse> call, Response<BCNotificationEPICByMLAResponse> response) {
                    try {
                        hideProgressDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().getStatusCode() == 200) {
                                showSuccessAlert(response.body().getMessage());
                                Intent resultIntent = new Intent();
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            }else {
                                showErrorAlert(response.body().getMessage());
                            }
                        } else {
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<BCNotificationEPICByMLAResponse> call, Throwable t) {
                    try {
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message text and signature flag come from the launching intent's extras "msg" and
     * "chkSignature". The booth filter and search are the same values used to list members, so the
     * request carries the filter the user is looking at.
     */
    private BCEpicByMlaDao buildBroadcastDao() {
        BCEpicByMlaDao dao = new BCEpicByMlaDao();
        dao.api_token = preferences.getString("auth");
        dao.members = members;
        dao.allmembers = allmembers;
        dao.message = getIntent().getExtras().getString("msg");
        dao.booth_number = booth_num;
        dao.search = search;
        dao.is_signature = getIntent().getExtras().getString("chkSignature");
        return dao;
    }

    /**
     * Requests the next page through buildListDao. If items is empty, the response replaces it and
     * a fresh adapter and scroll listener are built. Otherwise the page is appended and, if
     * select-all is on, the new rows are selected as well. A status other than 200 shows the
     * server's status text.
     */
    private void loadEpicData() {
        try {
            swipeRefreshLayout.setRefreshing(true);
            Call<EPICDataByMLAResponse> call = RetrofitClient.getApiService().getEPICDataMLAList(buildListDao());
            call.enqueue(new Callback<EPICDataByMLAResponse>() {
                @Override
                public void onResponse(Call<EPICDataByMLAResponse> call, Response<EPICDataByMLAResponse> response) {
                    try {
                        // Makes the booth picker clickable once any list response arrives.
                        rlViewUploadTeamLead.setClickable(true);
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (response != null && response.body() != null) {
                            if (response.body().getStatusCode() == 200) {
                                total=response.body().getTotalUsers();
                                if (items.size() == 0) {
                                    // Takes the response's list object itself as items. The
                                    // adapter built in setupRecycler holds that same list, so
                                    // later appends show through it.
                                    items = response.body().getData();
                                    if (items.size() > 0) {
                                        mRcy.setVisibility(View.VISIBLE);
                                        linearCheckboxAll.setVisibility(View.VISIBLE);
                                        mRelativeNoData.setVisibility(View.GONE);
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        setupRecycler();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        linearCheckboxAll.setVisibility(View.GONE);
                                        mRcy.setVisibility(View.GONE);
                                        mRelativeNoData.setVisibility(View.VISIBLE);
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Example: with 25 rows loaded and 25 more arriving, size is
                                    // 25 and rows 25 to 49 are reported as inserted.
                                    int size = items.size();
                                    items.addAll(response.body().getData());
                                    adapter.notifyItemRangeInserted(size, items.size() - size);
                                    adapter.notifyDataSetChanged();
                                    if (scrollListener != null) {
                                        scrollListener.resetState();
                                    }
                                    if (chk_All.isChecked()) {
                                        setAllSelected(true);
                                    }
                                }
                            } else {
                                showErrorAlert(response.body().getStatusText());
                            }
                        } else {
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<EPICDataByMLAResponse> call, Throwable t) {
                    try {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches booth choices for the picker dialog. The first response replaces boothList; later
     * ones append to it and also reset search.
     */
    private void loadBoothNumbers() {
        try {
            Call<MLABoothNumberResponse> call = RetrofitClient.getApiService().getMLABoothNumList(buildBoothDao());
            call.enqueue(new Callback<MLABoothNumberResponse>() {
                @Override
                public void onResponse(Call<MLABoothNumberResponse> call, Response<MLABoothNumberResponse> response) {
                    try {
                        if (response != null && response.body() != null) {
                            if (boothList.size() == 0) {
                                boothList = response.body().getData();
                            } else {
                                search = "";
                                boothList.addAll(response.body().getData());
                                if (scrollListener != null) {
                                    scrollListener.resetState();
                                }
                            }
                        } else {
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<MLABoothNumberResponse> call, Throwable t) {
                    try {
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // each call advances to the next page
    private EPICBroadcastDao buildListDao() {
        EPICBroadcastDao dao = new EPICBroadcastDao();
        try {
            page = page + 1;
            dao.page = page;
            dao.search = search;
            dao.limit = 25;
            dao.booth_number = booth_num;
            dao.api_token = preferences.getString("auth");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dao;
    }

    private WorkerCategoryDao buildBoothDao() {
        WorkerCategoryDao dao = new WorkerCategoryDao();
        dao.api_token = preferences.getString("auth");
        return dao;
    }

    /**
     * Called each time a first page arrives, so a new adapter and a new scroll listener are
     * attached. onLoadMore ignores its page argument and relies on the activity's own page counter
     * through loadEpicData.
     */
    private void setupRecycler() {
        adapter = new EPICBroadcastAdapter(this, items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcy.setHasFixedSize(true);
        mRcy.setItemViewCacheSize(40);
        mRcy.setDrawingCacheEnabled(true);
        mRcy.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRcy.setLayoutManager(linearLayoutManager);
        mRcy.setAdapter(adapter);
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (checkNetwork(true)) {
                    loadEpicData();
                }
            }
        };
        mRcy.addOnScrollListener(scrollListener);
    }

    /**
     * Callback from a row's checkbox. It stores the state on the item, recounts the selected items
     * across the loaded list, and syncs the counter, chk_All and allmembers. For example, checking
     * 3 of 3 loaded rows sets allmembers to the st_one string and ticks select-all.
     */
    public void onMemberCheckedChanged(final int position, boolean check) {
        items.get(position).setSelected(check);
        adapter.notifyDataSetChanged();
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected())
                count++;
        }
        Log.e("value s: ", "" + count);
        txtSelectBooth.setText(" " + String.format("%d", count));
        if (count == items.size()) {
            allmembers = getString(R.string.st_one);
            chk_All.setChecked(true);
        } else {
            allmembers = getString(R.string.st_zero);
            chk_All.setChecked(false);
        }
    }

    /**
     * Single click handler, wired by the ViewBinding, for back, search, select-all, the booth
     * picker and Done.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.header_txt_back:
                finish();
                break;
            case R.id.imgSearchUser:
                // An explicit search needs text, but unlike the watcher it reloads even for a
                // single character.
                if (search.equalsIgnoreCase("")) {
                    showErrorAlert(getString(R.string.st_enter_mem_name));
                } else {
                    page = 0;
                    if (items.size() > 0) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (checkNetwork(true)) {
                        loadEpicData();
                    }
                }
                break;
            case R.id.linear_checkbox_all:
                try {
                    // A click on the row toggles the checkbox itself, then applies the new state
                    // to every loaded item.
                    if (chk_All.isChecked()) {
                        chk_All.setChecked(false);
                        setAllSelected(false);
                    } else {
                        chk_All.setChecked(true);
                        setAllSelected(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.rlViewUploadBoothNum:
                // Opening the booth picker resets the booth filter, search, list, select-all and
                // counter before showing the dialog with the already-loaded booth numbers.
                booth_num.clear();
                page = 0;
                search = "";
                if (items.size() > 0) {
                    items.clear();
                    mRcy.setAdapter(null);
                }
                boothDialog = new DialogEPICBroadcastList(this, this);
                boothDialog.setBoothNumbers(boothList);
                chk_All.setChecked(false);
                txtSelectBooth.setText(" 0");
                boothDialog.show();
                break;
            case R.id.tvDone:
                // With select-all on, allmembers is "1" and members is sent empty. Otherwise each
                // selected item's id goes into members, and an empty selection or no network stops
                // here without sending.
                members = new ArrayList<>();
                if (chk_All.isChecked()) {
                    allmembers = "1";
                } else {
                    allmembers = "0";
                    if (checkNetwork(true)) {
                    for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSelected()) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("user_id", "" + items.get(i).getId());
                            members.add(hashMap);
                        }
                    }
                    if (members.size() == 0) {
                        Toast.makeText(this, "Please add broadcast message member.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                  }
                    else { break; }
                }
                submitBroadcast();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 0;
        items.clear();
        mRcy.setAdapter(null);
        loadEpicData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        booth_num.clear();
    }
}
