/*
 * Loads a paged, searchable member list from the server and posts a broadcast message to the
 * members the user ticks, or to all of them. The message, category and signature flag arrive as
 * intent extras. onResume, pull-to-refresh and both search paths reset `page` to 0 and empty
 * `receipts` before calling loadReceipts. The first page replaces the list and builds a new
 * adapter, and the scroll listener appends later pages. Selection lives on each row and drives the
 * counter and the select-all box. tvDone turns it into `members` or `allMembersFlag` for
 * sendBroadcast, which returns RESULT_OK on status 200.
 */
package com.valberia.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.adapters.BMAddReceiptAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.BMReceiptDao;
import com.valberia.dao.UpdateBMRecieptDao;
import com.valberia.responseModels.BMAddReceiptResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBCRecieptActivity extends BaseActivity {

    AppPreferences appPreferences;

    /**
     * These view fields are assigned by AddBCRecieptActivity_ViewBinding and set back to null by
     * its unbind, so they must not be used after that.
     */
    ImageView imgEpicBroadcast;

    LinearLayout linear_checkbox_all;

    RecyclerView mRcyList;

    RelativeLayout mRelativeNoData;

    RelativeLayout mRelativeNoNetwork;

    EditText mEdtSearch;

    SwipeRefreshLayout swipeRefreshLayout;

    CheckBox chk_All;

    TextView txtSelectBooth;

    /**
     * The first page's response list becomes this reference outright, so a new adapter must be
     * built over it each time the reference changes.
     */
    private List<BMAddReceiptResponse.Datum> receipts = new ArrayList<>();
    private BMAddReceiptAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Last page requested; buildReceiptDao increments it before sending, so a reset to 0 makes the
     * next request ask for page 1.
     */
    public int page = 0;
    /**
     * Written by the watcher and the search button, but requests read the search box directly
     * rather than this field.
     */
    String search = "";
    /**
     * The no-argument Handler binds to the creating thread's looper, so debounced searches run on
     * the UI thread.
     */
    private final Handler searchHandler = new Handler();
    private Runnable searchRunnable;
    /**
     * Rebuilt on each Done press; it stays empty when the all-members flag is used instead of ids.
     */
    private ArrayList<HashMap<String, String>> members = null;
    /**
     * Holds the st_one or st_zero string sent as `allmembers`.
     */
    String allMembersFlag = "0";
    String broadcastMsg = "";
    String categoryId = "";
    String isSignature = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_bc_reciept;
    }

    @Override
    protected void initViews() {
        // getExtras() returns null when the intent carries no extras, so this screen needs extras
        // to start without a crash.
        appPreferences = AppPreferences.create(this);
        broadcastMsg = getIntent().getExtras().getString(getString(R.string
                .st_msg));
        categoryId = getIntent().getExtras().getString(getString(R.string
                .st_cat_id));
        isSignature = getIntent().getExtras().getString("chkSignature");
        // Refresh empties the list and detaches the adapter so the next response is treated as a
        // first page, then resets the counter and the select-all box.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (checkNetwork(true)) {
                    page = 0;
                    search = "";
                    if (receipts.size() > 0) {
                        receipts.clear();
                        mRcyList.setAdapter(null);
                    }
                    txtSelectBooth.setText(getString(R.string.st_zero));
                    chk_All.setChecked(false);
                    loadReceipts();
                }
            }
        });
        search = mEdtSearch.getText().toString().trim();
        setupProgressDialog();

    }

    /**
     * Installs a debounced search on the text box rather than any dialog.
     */
    public void setupProgressDialog() {

        mEdtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                search = s.toString();
                int lenghth = search.length();
                // Only empty text or two or more characters schedule a search. Typing "a" then
                // "ab" within a second runs one search, for "ab". A single character runs none.
                if (search.equalsIgnoreCase("") || lenghth >= 2) {
                    if (searchRunnable != null) {
                        searchHandler.removeCallbacks(searchRunnable);
                    }
                    searchRunnable = new Runnable() {
                        @Override
                        public void run() {

                            // The page is always reset; rows are cleared only when they exist. The
                            // query itself is read from the box in buildReceiptDao when the
                            // request is built.
                            page = 0;
                            if (receipts.size() > 0) {
                                receipts.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (checkNetwork(true)) {
                                loadReceipts();
                            }

                        }
                    };
                    // Each qualifying keystroke cancels the pending search and restarts the
                    // one-second wait.
                    searchHandler.postDelayed(searchRunnable, 1000);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Handles every click wired by the view binding, dispatching on the clicked view's id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.linear_checkbox_all:
                // Tapping the row flips the box by hand and applies the new state to every loaded
                // row.
                if (chk_All.isChecked()) {
                    chk_All.setChecked(false);
                    selectAll(false);
                } else {
                    chk_All.setChecked(true);
                    selectAll(true);
                }
                break;
            // Only the message extra is forwarded; category and signature are not.
            case R.id.imgEpicBroadcastt:
                Intent intent = new Intent(getApplicationContext(),
                        AddEPICBroadcastActivity.class);
                intent.putExtra(getString(R.string
                        .st_msg), broadcastMsg);
                startActivity(intent);
                break;
            case R.id.ivBack:
                // Back: hide the keyboard and close the screen
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.tvDone:
                // With select-all on and no search, members stays an empty list and the server
                // gets the allmembers flag instead of ids; a search's rows go as ids. The network
                // is checked only on the per-row path.
                members = new ArrayList<HashMap<String, String>>();
                if (chk_All.isChecked() && mEdtSearch.getText().toString().trim().isEmpty()) {
                    allMembersFlag = (getString(R.string.st_one));
                } else {
                    allMembersFlag = (getString(R.string.st_zero));
                    if (checkNetwork(true)) {
                        // Only rows already loaded can be selected, so members on pages not yet
                        // fetched are never sent as ids.
                        for (int i = 0; i < receipts.size(); i++) {
                            if (receipts.get(i).isSelected()) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put(getString(R.string
                                        .st_user_id), "" + receipts.get(i)
                                        .getId());
                                members.add(hashMap);
                            }
                        }
                        if (members.size() == 0) {
                            Toast.makeText(this, R.string.st_add_bd_mem,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        return;
                    }
                }
                sendBroadcast();
                break;
            case R.id.imgSearchUser:
                // Works like the debounced search but runs at once, and it refuses empty text with
                // an alert instead of reloading the full list.
                search = mEdtSearch.getText().toString().trim();
                if (search.equalsIgnoreCase("")) {
                    showErrorAlert(getString(R.string.st_enter_mem_name));
                } else {
                    page = 0;
                    if (receipts.size() > 0) {
                        receipts.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (checkNetwork(true)) {
                        loadReceipts();
                    }
                }
                break;
        }

    }

    /**
     * Recounts selected rows after each change. With 3 rows, ticking all 3 shows "3", sets the
     * flag to st_one and checks the box. Unticking one shows "2", sets st_zero and unchecks it.
     */
    public void setItemChecked(int pos, boolean isSelected) {

        receipts.get(pos).setSelected(isSelected);
        adapter.notifyDataSetChanged();
        int s = 0;
        for (int i = 0; i < receipts.size(); i++) {
            if (receipts.get(i).isSelected()) {
                s++;
            }
        }
        Log.e("value s: ", "" + s);
        txtSelectBooth.setText(String.format("%d", s));
        if (s == receipts.size()) {
            allMembersFlag = (getString(R.string.st_one));
            chk_All.setChecked(true);
        } else {
            allMembersFlag = (getString(R.string.st_zero));
            chk_All.setChecked(false);
        }
    }

    /**
     * With no rows the loop body never runs, so the counter text is left as it was.
     */
    private void selectAll(boolean isSelectAll) {
        for (int i = 0; i < receipts.size(); i++) {
            receipts.get(i).setSelected(isSelectAll);
            if (isSelectAll) {
                txtSelectBooth.setText(String.valueOf(receipts.size()));

            } else {
                txtSelectBooth.setText("0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the progress dialog and posts the broadcast. On status 200 it shows the success alert,
     * sets RESULT_OK and closes the screen. Other statuses show the server's message, and a
     * missing body or a failed call shows a generic error.
     */
    private void sendBroadcast() {
        try {
            showProgressDialog();
            Call<CommonResponse> call = RetrofitClient.getApiService().createBroadcastMessage
                    (buildBroadcastDao());
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse>
                        response) {
                    try {
                        hideProgressDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().getStatusCode() == 200) {
                                showSuccessAlert(response.body().getMessage());
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                showErrorAlert(response.body().getMessage());
                            }
                        } else {
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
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
        }
    }

    /**
     * The message is read again from the same intent extra as `broadcastMsg`. `category_id` is
     * whatever `categoryId` holds now, which buildReceiptDao may already have changed from the
     * text "null" to empty.
     */
    private UpdateBMRecieptDao buildBroadcastDao() {
        UpdateBMRecieptDao updateBMRecieptDao = new UpdateBMRecieptDao();
        updateBMRecieptDao.api_token = appPreferences.getString("auth");
        updateBMRecieptDao.members = members;
        updateBMRecieptDao.allmembers = allMembersFlag;
        updateBMRecieptDao.message = getIntent().getExtras().getString
                (getString(R.string
                        .st_msg));
        updateBMRecieptDao.category_id = categoryId;
        updateBMRecieptDao.is_signature = isSignature;
        return updateBMRecieptDao;
    }

    /**
     * Each call advances `page` as a side effect. After a reset the first call sends page 1 and
     * the next scroll-triggered call sends page 2, each asking for up to 100 rows.
     */
    private BMReceiptDao buildReceiptDao() {
        BMReceiptDao receiptDao = new BMReceiptDao();
        receiptDao.api_token = appPreferences.getString("auth");
        page++;
        receiptDao.page = page;
        receiptDao.search = mEdtSearch.getText().toString().trim();
        receiptDao.limit = 100;
        try {
            // The literal text "null" is sent as an empty category and stored that way. A real
            // null throws here, and the catch sends "" but leaves the field null.
            if (categoryId.equalsIgnoreCase("null")) {
                categoryId = "";
                receiptDao.category_id = categoryId;
            } else {
                receiptDao.category_id = categoryId;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            receiptDao.category_id = "";
        }
        return receiptDao;
    }

    /**
     * Shows the refresh spinner, which both callbacks stop, and requests the next page.
     */
    private void loadReceipts() {
        try {
            swipeRefreshLayout.setRefreshing(true);
            Call<BMAddReceiptResponse> call = RetrofitClient.getApiService().getReceiptList
                    (buildReceiptDao());
            call.enqueue(new Callback<BMAddReceiptResponse>() {
                @Override
                public void onResponse(Call<BMAddReceiptResponse> call,
                                       Response<BMAddReceiptResponse> response) {
                    try {
                        if (swipeRefreshLayout != null && swipeRefreshLayout
                                .isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (response != null && response.body() != null) {
                            if (response.body().getStatusCode() == 200) {
                                // An empty list means this is a first page: the response list
                                // replaces it and a new adapter is built. An empty response shows
                                // the no-data view and hides the list and the select-all row.
                                if (receipts.size() == 0) {
                                    receipts = response.body().getData();
                                    if (receipts.size() > 0) {
                                        linear_checkbox_all.setVisibility(View.VISIBLE);
                                        mRcyList.setVisibility(View.VISIBLE);
                                        mRelativeNoData.setVisibility(View.GONE);
                                        mRelativeNoNetwork.setVisibility(View
                                                .GONE);
                                        setupRecyclerView();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        linear_checkbox_all.setVisibility(View
                                                .GONE);
                                        mRcyList.setVisibility(View.GONE);
                                        mRelativeNoData.setVisibility(View
                                                .VISIBLE);
                                        mRelativeNoNetwork.setVisibility(View
                                                .GONE);
                                    }
                                } else {
                                    // Appends a later page. With 100 rows loaded and 40 returned,
                                    // rows 100 to 139 are reported as inserted.
                                    int curSize = receipts.size();
                                    receipts.addAll(response.body().getData());
                                    adapter.notifyItemRangeInserted(curSize,
                                            receipts.size() - curSize);
                                    adapter.notifyDataSetChanged();
                                    if (scrollListener != null) {
                                        scrollListener.resetState();
                                    }
                                    // While select-all is on, newly appended rows are selected too
                                    // and the counter shows the new total.
                                    if (chk_All.isChecked()) {
                                        selectAll(true);
                                    }
                                }

                            } else {
                                // Non-200 statuses show the response's status text, unlike
                                // sendBroadcast, which shows its message.
                                showErrorAlert(response.body().getStatusText());
                            }
                        } else {
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BMAddReceiptResponse> call, Throwable t) {
                    try {
                        if (swipeRefreshLayout != null && swipeRefreshLayout
                                .isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs for every first page. The old scroll listener is removed first so that one scroll fires
     * only one load.
     */
    private void setupRecyclerView() {
        adapter = new BMAddReceiptAdapter(this, receipts);
        mRcyList.setHasFixedSize(true);
        mRcyList.setItemViewCacheSize(40);
        mRcyList.setDrawingCacheEnabled(true);
        mRcyList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        mRcyList.setLayoutManager(linearLayoutManager);
        mRcyList.setAdapter(adapter);
        if (scrollListener != null) {
            mRcyList.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerViewScrollListener
                (linearLayoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount,
                                   RecyclerView view) {
                // Triggered only when new data needs
                // to be appended to the list
                if (checkNetwork(true)) {
                    loadReceipts();
                }
            }
        };
        // Adds the scroll listener to RecyclerView
        mRcyList.addOnScrollListener(scrollListener);
    }

    /**
     * Runs on first display and on every return, so the initial load happens here, and any
     * selection is lost because the list is rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkNetwork(true)) {
            page = 0;
            receipts.clear();
            mRcyList.setAdapter(null);
            loadReceipts();
        }
    }
}
