/*
 * Shows the workers of one category for a conference, lets the user tick them, and sends the
 * ticked ones to the server as conference participants. initViews reads the category id and name
 * from the intent and starts loadWorkers. loadWorkers fetches pages of up to 200 workers: the
 * first page builds the adapter and an endless-scroll listener, and later pages are appended to
 * the same list. Selection lives in each worker's isSelected flag, which toggleWorker, the
 * select-all clicks and updateSelectAllCheckbox read and write. Done turns the flagged workers
 * into members and posts them, closing the screen on status 200.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.WorkerlistAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.AddConferencParticipentsDao;
import com.valberia.dao.ConfWorkerListDao;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.ConfWorkerListResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfWorkerListActivity extends BaseActivity {

    RecyclerView mRcyWorkerList;

    TextView tvCategoryName;

    CheckBox chkSelectAll;

    LinearLayout mLinearSelectedAll;

    TextView tvDone;

    RelativeLayout mRelativeNoData;

    RelativeLayout mRelativeNoNetwork;

    private String position;

    /**
     * Number of the last page requested. createWorkerListDao increments it before each request, so
     * the first request asks for page 1, and retry sets it back to 0.
     */
    int page = 0;
    private String workerCategoryId = "";

    /**
     * Backing list shared with the adapter. The first response's list replaces it, and later pages
     * are added in place with addAll, so the adapter built around this reference sees them.
     */
    private List<ConfWorkerListResponse.Datum> workers = new ArrayList<>();

    /**
     * One map per selected worker, each with the single key "user_id". It is rebuilt on every Done
     * tap and sent as the participants list.
     */
    private ArrayList<HashMap<String, String>> members = new ArrayList<>();

    /**
     * Static, so it outlives this screen. Each Done tap appends the ids of the ticked workers, and
     * nothing in this class clears it.
     */
    public static ArrayList<String> selectedUserIds = new ArrayList<>();


    private AppPreferences preferences;
    private WorkerlistAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_conf_worker_list;
    }

    @Override
    protected void initViews() {
        preferences = AppPreferences.create(this);

        // The launching intent must carry these extras, because a null bundle from getExtras()
        // would throw here.
        position = getIntent().getExtras().getString(getString(R.string.st_pos));
        workerCategoryId = getIntent().getExtras().getString(getString(R.string.st_alloted_id));
        tvCategoryName.setText(getIntent().getExtras().getString(getString(R.string.st_alloted_name)));

        // The first page is requested only when checkNetwork reports a connection.
        if (checkNetwork(true))
            loadWorkers();
    }

    /**
     * Requests the next page asynchronously. The result is merged into workers, and the list, done
     * button and select-all row, or the no-data panel, are shown accordingly.
     */
    private void loadWorkers() {
        try {
            showProgressDialog();
            Call<ConfWorkerListResponse> call = RetrofitClient.getApiService().getWorkerList(
                    createWorkerListDao());

            call.enqueue(new Callback<ConfWorkerListResponse>() {
                @Override
                public void onResponse(@NonNull Call<ConfWorkerListResponse> call, @NonNull Response<ConfWorkerListResponse> response) {
                    try {
                        hideProgressDialog();
                        if (response != null && response.body() != null) {
                            int size = 0;
                            // An empty list means this is the first page or a retry, so the
                            // response list becomes the backing list and a fresh adapter is built
                            // around it.
                            if (workers.size() == 0) {
                                workers = response.body().getData();
                                setupRecyclerView();
                                size = 0;
                            } else {
                                // size records where the new page starts. For example, with 200
                                // workers already loaded and 150 arriving, size is 200 and the
                                // list grows to 350.
                                size = workers.size();
                                workers.addAll(response.body().getData());
                                if (scrollListener != null) {
                                    scrollListener.resetState();
                                }
                            }
                            if (workers.size() > 0) {
                                // Re-syncs the select-all box with the flags that came from the
                                // server, including those on any appended page.
                                updateSelectAllCheckbox();
                                mRcyWorkerList.setVisibility(View.VISIBLE);
                                tvDone.setVisibility(View.VISIBLE);
                                mLinearSelectedAll.setVisibility(View.VISIBLE);
                                mRelativeNoData.setVisibility(View.GONE);
                                mRelativeNoNetwork.setVisibility(View.GONE);
                                // The inserted range covers only the new page, which is (200, 150)
                                // in the example above, or the whole list on the first page, where
                                // size is 0.
                                adapter.notifyItemRangeInserted(size, workers.size() - size);
                                adapter.notifyDataSetChanged();
                            } else {
                                mRcyWorkerList.setVisibility(View.GONE);
                                mRelativeNoData.setVisibility(View.VISIBLE);
                                mRelativeNoNetwork.setVisibility(View.GONE);
                            }
                        } else showErrorAlert(getString(R.string.server_not_responding));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rolls the counter back so that the next loadWorkers, which increments it
                        // again, asks for the same page number.
                        page--;
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ConfWorkerListResponse> call, @NonNull Throwable t) {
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
     * Has a side effect: each call advances page, so it must run exactly once per request. The
     * request sends the stored "auth" token, an empty search, a limit of 200 and the current
     * category and conference.
     */
    private ConfWorkerListDao createWorkerListDao() {
        ConfWorkerListDao dao = new ConfWorkerListDao();
        dao.api_token = preferences.getString("auth");
        page++;
        dao.page = page;
        dao.search = "";
        dao.limit = 200;
        dao.worker_category_id = workerCategoryId;
        // Static value set by the category screen. It stays "" if that screen never ran initViews.
        dao.conference_id = ConferenceWorkerCategoryActivity.conferenceId;
        return dao;
    }

    /**
     * initialize RV adapter and datalist
     */
    private void setupRecyclerView() {

        // The adapter holds the same list object as workers, so later addAll calls show up without
        // a new adapter.
        adapter = new WorkerlistAdapter(this, workers);

        mRcyWorkerList.setHasFixedSize(true);
        mRcyWorkerList.setItemViewCacheSize(40);
        mRcyWorkerList.setDrawingCacheEnabled(true);
        mRcyWorkerList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                ConfWorkerListActivity.this, RecyclerView.VERTICAL, false);

        mRcyWorkerList.setLayoutManager(layoutManager);
        mRcyWorkerList.setAdapter(adapter);

        // setupRecyclerView runs again after a retry. Removing the old listener keeps two
        // listeners from each calling loadWorkers on one scroll.
        if (scrollListener != null)
            mRcyWorkerList.removeOnScrollListener(scrollListener);

        //pagination listener
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (checkNetwork(true))
                    loadWorkers();
            }
        };
        mRcyWorkerList.addOnScrollListener(scrollListener);
    }

    /**
     * Flips the flag of the worker at position, then counts the flagged workers. The select-all
     * box is checked only when every worker is flagged. For example, with 5 workers and 4 flagged,
     * ticking the fifth gives k = 5 = count, so the box is checked.
     */
    public void toggleWorker(int position) {
        int count = workers.size();
        int k = 0;
        if (workers.get(position).getIsSelected() == 1)
            workers.get(position).setIsSelected(0);
        else workers.get(position).setIsSelected(1);
        for (int i = 0; i < count; i++) {
            if (workers.get(i).getIsSelected() == 1) {
                k++;
            }
        }
        if (count == k)
            chkSelectAll.setChecked(true);
        else
            chkSelectAll.setChecked(false);

        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same rule as toggleWorker without changing any flag. setChecked does not fire the
     * click listener, so calling it here leaves the workers untouched.
     */
    private void updateSelectAllCheckbox() {
        int k = 0;
        int count = workers.size();
        for (int i = 0; i < workers.size(); i++) {
            if (workers.get(i).getIsSelected() == 1) {
                k++;
            }
        }
        if (count == k)
            chkSelectAll.setChecked(true);
        else
            chkSelectAll.setChecked(false);
    }

    /**
     * adds the selected workers as conference participants
     */
    private void addParticipants() {

        // Posts members to the server. On a body status of 200 it shows a toast and closes the
        // screen, and otherwise it shows the server's message.
        try {
            showProgressDialog();
            Call<CommonResponse> call = RetrofitClient.getApiService().addParticipents(
                    createAddParticipantsDao());

            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        // Checks the status code carried in the response body, not the HTTP code.
                        if (response.body().getStatusCode() == 200) {
                            Toast.makeText(ConfWorkerListActivity.this, R.string.st_participant_added, Toast.LENGTH_SHORT).show();
                            finish();
                        } else showErrorAlert(response.body().getMessage());
                    } else showErrorAlert(getString(R.string.server_not_responding));
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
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
     * members must already be filled by the Done branch of clickListner.
     */
    private AddConferencParticipentsDao createAddParticipantsDao() {
        AddConferencParticipentsDao dao = new AddConferencParticipentsDao();
        dao.api_token = preferences.getString("auth");
        dao.worker_category_id = workerCategoryId;
        dao.members = members;
        dao.conference_id = ConferenceWorkerCategoryActivity.conferenceId;

        return dao;
    }

    /**
     * Receives every click routed by the view binding.
     */
    public void clickListner(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;

            case R.id.linear_select_all:
                // Tapping the row flips the checkbox itself, then falls through into the checkbox
                // case to apply the new state to all workers.
                if (view.getId() == R.id.linear_select_all)
                    chkSelectAll.setChecked(!chkSelectAll.isChecked());
            case R.id.chk_select_all:
                // For a direct checkbox tap, the box has already toggled before this listener
                // runs, so isChecked holds the new state.
                for (int i = 0; i < workers.size(); i++) {
                    if (chkSelectAll.isChecked())
                        workers.get(i).setIsSelected(1);
                    else
                        workers.get(i).setIsSelected(0);
                }
                // adapter only exists once a worker list has been loaded
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;

            case R.id.tv_done:
                // Clearing first means repeated taps do not send duplicates. With 3 of 10 workers
                // flagged, members ends up with 3 maps.
                if (members.size() > 0)
                    members.clear();
                for (int i = 0; i < workers.size(); i++) {
                    HashMap<String, String> member = new HashMap<>();
                    if (workers.get(i).getIsSelected() == 1) {
                        member.put("user_id", workers.get(i).getId() + "");
                        members.add(member);
                        selectedUserIds.add(String.valueOf(workers.get(i).getId()));
                    }
                }
                // The request is sent even when no worker is flagged, in which case members is
                // empty.
                if (checkNetwork(true))
                    addParticipants();

                break;

            case R.id.tvRetry:
                // Clearing makes the next response take the first-load path and rebuild the
                // adapter, starting again from page 1.
                if (checkNetwork(false)) {
                    if (workers.size() > 0)
                        workers.clear();
                    // Resetting page here makes createWorkerListDao request page 1 again.
                    page = 0;
                    loadWorkers();

                } else {
                    // When offline, hides the list and its controls and shows the no-network
                    // panel.
                    mRcyWorkerList.setVisibility(View.GONE);
                    mRelativeNoData.setVisibility(View.GONE);
                    tvDone.setVisibility(View.GONE);
                    mRelativeNoNetwork.setVisibility(View.VISIBLE);
                    mLinearSelectedAll.setVisibility(View.GONE);

                }
                break;

        }
    }

}
