/*
 * Shows the user's notifications as a paged list loaded from the Retrofit API, with delete-all,
 * read-all, per-row mark-read and per-row delete actions. loadNotifications asks for pages of 20.
 * The first response replaces the list and builds the adapter and the endless scroll listener, and
 * later responses are appended to it. The page counter is shared: each request body increments it,
 * and onResume, pull-to-refresh and reload set it back to 0. Those three also empty the list and
 * detach the adapter, so the next response takes the first-page path. Each request shows a
 * progress dialog that its callbacks hide, and a successful delete-all, read-all or single delete
 * reloads from page 1.
 */
package com.valberia.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.valberia.R;
import com.valberia.adapters.NotificationListAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.ClearSingleNotificationDao;
import com.valberia.dao.CommonDao;
import com.valberia.dao.NotificationListDao;
import com.valberia.dao.SetReadMarkDao;
import com.valberia.interfaces.ClearSingleNotificationInterface;
import com.valberia.responseModels.AllNotificationDeleteResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.NotificationListResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationShow extends BaseActivity implements NotificationListAdapter.OnItemClickListner, ClearSingleNotificationInterface {

    /**
     * Holds the rows the adapter reads. On the first page this field is replaced by the response's
     * own list, which the new adapter is then given, so later pages are appended into the same
     * list the adapter shows.
     */
    private List<NotificationListResponse.Datum> notifications = new ArrayList<>();
    private NotificationListAdapter adapter;
    private AppPreferences prefs;
    private EndlessRecyclerViewScrollListener scrollListener;
    RelativeLayout mRelativeNoData;
    RelativeLayout mRelativeNoNetwork;
    RecyclerView mRcyNotification;
    RelativeLayout rlLayout;
    TextView ivDeleteAll;
    TextView txtReadAll;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the last page number requested. buildListDao increments it before sending, so after a
     * reset to 0 the next request asks for page 1.
     */
    int page=0;

    /**
     * The view binding sends clicks on the delete-all, read-all and back views here. The two
     * server actions start only when checkNetwork(true) passes.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivDeleteAll:
                if (checkNetwork(true)) {
                    showDeleteAllDialog();
                }
                break;
            case R.id.txtReadAll:
                if (checkNetwork(true)) {
                    readAllNotifications();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }


    /**
     * Asks for confirmation in a custom dialog. The confirm button dismisses the dialog and checks
     * the network again at that moment, because time may have passed since the first check before
     * the dialog opened.
     */
    private void showDeleteAllDialog(){
        final Dialog dialog = new Dialog(NotificationShow.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_noti);//set your custom dialog

        dialog.findViewById(R.id.txtCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.txtSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (checkNetwork(true)) {
                    deleteAllNotifications();
                }
            }
        });

        dialog.show();
    }


    /**
     * Builds a request body that carries only the stored auth token. Delete-all and read-all both
     * use it.
     */
    private CommonDao buildCommonDao(){
        CommonDao commonDao = new CommonDao();
        commonDao.api_token = prefs.getString("auth");
        return commonDao;
    }




    /**
     * Only a body status code of 200 shows the server message and reloads the list. Any other
     * status only hides the progress dialog and shows nothing to the user.
     */
    private void deleteAllNotifications(){
        try{
            showProgressDialog();
            RetrofitClient.getApiService().deleteAllnotification(buildCommonDao()).enqueue(new Callback<AllNotificationDeleteResponse>() {
                @Override
                public void onResponse(Call<AllNotificationDeleteResponse> call, Response<AllNotificationDeleteResponse> response) {
                    try{
                        hideProgressDialog();
                        // Retrofit leaves body() null for a non-2xx HTTP response, so that case is
                        // reported as the server not responding.
                        if(response == null || response.body() == null){
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }
                        if(response.body().getStatusCode() == 200){
                            ToastUtils.showLong(response.body().getMessage());
                            reload();
                        }
                    }catch (Exception exe){
                        exe.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AllNotificationDeleteResponse> call, Throwable th) {
                    try{
                        hideProgressDialog();
                        th.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    }catch (Exception exe){
                        exe.printStackTrace();
                    }
                }
            });
        }catch (Exception exe){
            exe.printStackTrace();
        }
    }

    /**
     * Each return to this screen starts again from page 1. Emptying the list and detaching the
     * adapter stops the RecyclerView from drawing rows from a list that was cleared without
     * telling the adapter. The next response then rebuilds the adapter.
     */
    @Override
    protected void onResume(){
        super.onResume();
        page=0;
        // If the list is already empty, nothing is detached, and loadNotifications still treats
        // the response as a first page.
        if(notifications.size()>0){
            notifications.clear();
            mRcyNotification.setAdapter(null);
        }
        if (checkNetwork(true)) {
            loadNotifications();
        }
    }

    /**
     * Does the same reset as onResume and pull-to-refresh. Server actions that succeed call it to
     * fetch the list again from page 1.
     */
    private void reload() {
        page=0;
        if(notifications.size()>0){
            notifications.clear();
            mRcyNotification.setAdapter(null);
        }
        if (checkNetwork(true)) {
            loadNotifications();
        }
    }

    /**
     * Passes the int from the adapter on unchanged as the notification id to mark as read.
     */
    @Override
    public void onItemClick(int i) {
        markAsRead(i);
    }

    /**
     * Calling this has a side effect: it advances page, so building a body that is never sent
     * would skip a page. Example: after a reset page is 0, the first call sends page 1 and the
     * next call sends page 2.
     */
    private NotificationListDao buildListDao(){
        NotificationListDao listDao = new NotificationListDao();
        listDao.api_token = prefs.getString("auth");
        listDao.limit = 20;
        page++;
        listDao.page = page;
        return listDao;
    }

    /**
     * Only a missing body gives feedback. A success shows no message and does not reload, so the
     * row's read state on screen is not refreshed here.
     */
    private void markAsRead(int noti_id){
        try{
            showProgressDialog();
            RetrofitClient.getApiService().getReadMark(buildReadMarkDao(noti_id)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    try{
                        hideProgressDialog();
                        if(response == null || response.body() == null ){
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    }catch (Exception exe){
                        exe.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable th) {
                    try{
                        hideProgressDialog();
                        th.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    }catch (Exception exe){
                        exe.printStackTrace();
                    }
                }
            });
        }catch (Exception exe){
            exe.printStackTrace();
        }
    }

    /**
     * Sends the fixed type "notification" and the id as a string in type_id.
     */
    private SetReadMarkDao buildReadMarkDao(int noti_id){
        SetReadMarkDao setReadMarkDao = new SetReadMarkDao();
        setReadMarkDao.api_token = prefs.getString("auth");
        setReadMarkDao.type = "notification";
        setReadMarkDao.type_id = String.valueOf(noti_id);
        return setReadMarkDao;
    }

    /**
     * Fetches the next page. The response is treated as the first page exactly when the list is
     * empty as it arrives, and is appended otherwise.
     */
    private void loadNotifications() {
        try{
            showProgressDialog();
            RetrofitClient.getApiService().getAllNotificaiton(buildListDao()).enqueue(new Callback<NotificationListResponse>() {
                @Override
                public void onResponse(Call<NotificationListResponse> call,Response<NotificationListResponse> response) {
                    try{
                        hideProgressDialog();
                        // Stops the pull-to-refresh spinner whether or not the body turns out to
                        // be usable.
                        if(swipeRefresh!=null){
                            swipeRefresh.setRefreshing(false);
                        }
                        if(response == null || response.body() == null ){
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }
                        // Stays 0 on the first page, so the inserted range covers the whole list.
                        int sizeBefore=0;
                        // First page: the server's list is used as it is, and a null data leaves
                        // the empty list in place. Then the adapter and scroll listener are built
                        // over it.
                        if(notifications.size()==0){
                            if(response.body().getData()!=null){
                                notifications = response.body().getData();
                            }
                            setupRecyclerView();
                        }else{
                            // Later page: the old size is remembered, the new rows are appended,
                            // and the scroll listener's state is reset. Example: with 20 rows
                            // shown and 20 more returned, sizeBefore is 20 and rows 20 to 39 are
                            // inserted.
                            sizeBefore=notifications.size();
                            if(response.body().getData()!=null){
                                notifications.addAll(response.body().getData());
                            }
                            if(scrollListener!=null){
                                scrollListener.resetState();
                            }
                        }

                        // The list container is shown only when there is at least one row.
                        if(notifications.size() > 0){
                            rlLayout.setVisibility(View.VISIBLE);
                            mRcyNotification.setVisibility(View.VISIBLE);
                            mRelativeNoData.setVisibility(View.GONE);
                            mRelativeNoNetwork.setVisibility(View.GONE);
                            // notifyItemRangeInserted is followed by a full notifyDataSetChanged,
                            // so every row is bound again in any case.
                            adapter.notifyItemRangeInserted(sizeBefore,(notifications.size()-sizeBefore));
                            adapter.notifyDataSetChanged();
                        }else{
                            rlLayout.setVisibility(View.GONE);
                            mRcyNotification.setVisibility(View.GONE);
                            mRelativeNoData.setVisibility(View.VISIBLE);
                            mRelativeNoNetwork.setVisibility(View.GONE);
                        }
                    }catch (Exception exe){
                        exe.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<NotificationListResponse> call, Throwable th) {
                    try{
                        hideProgressDialog();
                        if(swipeRefresh!=null){
                            swipeRefresh.setRefreshing(false);
                        }
                        th.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    }catch (Exception exe){
                        exe.printStackTrace();
                    }
                }
            });
        }catch (Exception exe){
            exe.printStackTrace();
        }
    }


    /**
     * Builds a new adapter over the current notifications list, with this activity as both the
     * item-click and the clear listener. onLoadMore ignores its page argument and calls
     * loadNotifications, which advances the activity's own page counter instead.
     */
    private void setupRecyclerView() {
        adapter = new NotificationListAdapter(NotificationShow.this, notifications, this,this);
        // Keeps up to 40 off-screen item views cached, which is two pages of 20.
        mRcyNotification.setItemViewCacheSize(40);
        mRcyNotification.setDrawingCacheEnabled(true);
        mRcyNotification.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotificationShow.this, RecyclerView.VERTICAL, false);
        mRcyNotification.setLayoutManager(linearLayoutManager);
        mRcyNotification.setAdapter(adapter);
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (checkNetwork(true)) {
                    loadNotifications();
                }
            }
        };
        mRcyNotification.addOnScrollListener(scrollListener);
    }

    /**
     * The adapter calls this for its clear action. The arguments are passed in the other order,
     * with the id first, to deleteSingleNotification.
     */
    @Override
    public void onSingleChatCleared(int pos,int id){
        deleteSingleNotification(id,pos);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification_show;
    }

    /**
     * swipeRefresh is used directly here, so the binding must already have set it when initViews
     * runs. prefs is created here, and every request builder reads it.
     */
    @Override
    protected void initViews() {
        this.prefs = AppPreferences.create(this);
        this.fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        // Pull-to-refresh does the same reset as reload. Only loadNotifications' callbacks turn
        // off the spinner.
        swipeRefresh.setOnRefreshListener(()->{
            page=0;
            if(notifications.size()>0){
                notifications.clear();
                mRcyNotification.setAdapter(null);
            }
            if (checkNetwork(true)) {
                loadNotifications();
            }
        });
    }

    /**
     * Follows the same flow as delete-all but calls the read-all endpoint: a status of 200 shows
     * the message and reloads from page 1.
     */
    private void readAllNotifications(){
        try{
            showProgressDialog();
            RetrofitClient.getApiService().readAllnotification(buildCommonDao()).enqueue(new Callback<AllNotificationDeleteResponse>() {
                @Override
                public void onResponse(Call<AllNotificationDeleteResponse> call, Response<AllNotificationDeleteResponse> response) {
                    try{
                        hideProgressDialog();
                        if(response == null || response.body() == null){
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }
                        if(response.body().getStatusCode() == 200){
                            ToastUtils.showLong(response.body().getMessage());
                            reload();
                        }
                    }catch (Exception exe){
                        exe.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AllNotificationDeleteResponse> call, Throwable th) {
                    hideProgressDialog();
                    th.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        }catch (Exception exe){
            exe.printStackTrace();
        }
    }

    /**
     * Sends only the notification id to the server. On status 200 the whole list is reloaded from
     * page 1 rather than one row being removed.
     */
    private void deleteSingleNotification(int notification_id,int positon) {
        try{
            showProgressDialog();
            RetrofitClient.getApiService().deleteSinglenotification(buildClearDao(notification_id)).enqueue(new Callback<AllNotificationDeleteResponse>() {
                @Override
                public void onResponse(Call<AllNotificationDeleteResponse> call,Response<AllNotificationDeleteResponse> response) {
                    hideProgressDialog();
                    if(response == null || response.body() == null ){
                        showErrorAlert(getString(R.string.server_not_responding));
                        return;
                    }
                    if(response.body().getStatusCode() == 200){
                        ToastUtils.showLong(response.body().getMessage());
                        reload();
                    }
                }

                @Override
                public void onFailure(Call<AllNotificationDeleteResponse> call, Throwable th) {
                    hideProgressDialog();
                    th.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        }catch (Exception exe){
            exe.printStackTrace();
        }
    }

    /**
     * The body carries the auth token and the numeric notification id.
     */
    private ClearSingleNotificationDao buildClearDao(int notification_id){
        ClearSingleNotificationDao clearSingleNotificationDao = new ClearSingleNotificationDao();
        clearSingleNotificationDao.api_token = prefs.getString("auth");
        clearSingleNotificationDao.notification_id = notification_id;
        return clearSingleNotificationDao;
    }
}
