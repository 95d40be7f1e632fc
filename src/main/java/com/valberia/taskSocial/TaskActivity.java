/*
 * Shows social-media tasks in four horizontal lists filled from one server call, and carries a
 * tapped task through the server calls and app launches that complete it. loadTasks splits the
 * response by group role id into nationalTasks, stateTasks, districtTasks and blockTasks, filters
 * them by the stored user role, stamps each with the time left, and rebuilds the adapters. Adapter
 * callbacks through TaskActivityInterface hand back a list and a position, kept in currentTasks,
 * listPosition and the pending and share fields, which later asynchronous callbacks read. Sharing
 * a task with media first downloads each file through DownloadManager, and downloadReceiver,
 * registered only between onStart and onStop, launches the share once every id of the batch has
 * come back.
 */
package com.valberia.taskSocial;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.RetrofitClient;
import com.valberia.dao.FacebookAuthDao;
import com.valberia.dao.ShareTaskDao;
import com.valberia.dao.TaskListDao;
import com.valberia.responseModels.CheckTokenResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.RetweetResponse;
import com.valberia.responseModels.ShareTaskResponse;
import com.valberia.responseModels.TaskListResponse;
import com.valberia.responseModels.TweetLikeResponse;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.CommonUtils;
import com.valberia.utils.DateUtil;
import com.valberia.utils.RetrofitClient;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskActivity extends BaseActivity implements TaskActivityInterface {

    int pendingPosition;
    Spinner spinnerPlatform;
    ImageView ivSearchIcon, ivSearch;
    TextView txtDate;
    EditText edtSearch;
    RecyclerView rvTask, rvBlockTask, rvDistrictTask, rvStateTask;
    LinearLayout llLinearData;
    RelativeLayout relative_search, mRelativeNoNetwork, noDataLayout;
    ScrollView scrollView;
    /**
     * Tab index 1 to 4 that completeTask, shareSocialTask and onActivityResult switch on to pick
     * the group list and adapter to update; for any other value only currentTasks changes. No
     * method in this class assigns it.
     */
    public static int selectedTab;
    /**
     * Written by the search watcher and read there only for its length; requests take the search
     * text straight from edtSearch.
     */
    private String searchText = "";
    /**
     * Zero-based page counter; refreshTasks resets it to 0 and buildTaskListDao sends pageNumber +
     * 1, so a refresh always asks for page 1.
     */
    int pageNumber = 0;
    private AppPreferences preferences;
    private TaskListAdapter taskAdapter;
    private StateTaskListAdapter stateAdapter;
    private DistrictTaskListAdapter districtAdapter;
    private BlockTaskListAdapter blockAdapter;
    Spinner spinnerFrom;
    private int roleId;
    /**
     * Roles offered in spinnerFrom; replaced only by a 200 reply holding at least one role, so a
     * spinner index maps straight to an entry here.
     */
    private List<RoleListResponse.Datum> roleList = new ArrayList<>();
    /**
     * List the adapter passed with its latest callback; every position handed over with it indexes
     * into this list, and the field takes the adapter's list object rather than a copy.
     */
    private List<TaskListResponse.Datum.Task> currentTasks = new ArrayList<>();
    /**
     * Per-group lists. loadTasks swaps in the list objects from the response, so adapters built
     * earlier still hold the old objects; setupAdapters has to run after each load, which
     * setupProgressDialog does whenever any list has items.
     */
    private List<TaskListResponse.Datum.Task> nationalTasks = new ArrayList<>();
    private List<TaskListResponse.Datum.Task> stateTasks = new ArrayList<>();
    private List<TaskListResponse.Datum.Task> districtTasks = new ArrayList<>();
    private List<TaskListResponse.Datum.Task> blockTasks = new ArrayList<>();
    /**
     * Filter text from the selection callback, sent as the type of the task list request; empty
     * until an item is selected.
     */
    private String taskType = "";
    /**
     * Counter loaded from preferences in initViews and written back in onStop; this class only
     * moves it between storage and memory.
     */
    public static int twitterUses;
    /**
     * File names of the media being shared, in the order the task lists them; the receiver turns
     * each into a content URI.
     */
    private ArrayList<String> pendingFiles = new ArrayList<>();
    /**
     * Download ids still outstanding for the current share; the receiver launches the share when
     * removing an id leaves this list empty.
     */
    private ArrayList<Long> pendingDownloadIds = new ArrayList<>();
    DownloadManager downloadManager = null;
    long downloadId;
    /**
     * taskListId comes from onTaskListUpdated and feeds buildShareDao when the platform is empty;
     * pendingTaskId comes from onFilterChanged and feeds buildSharePostDao.
     */
    int taskListId, pendingTaskId;
    /**
     * Set to the activity in onStart and cleared in onStop only while it still points to this
     * instance, so a reference to a newer instance is kept.
     */
    private static TaskActivity instance;
    /**
     * shareMessage and sharePlatform come from onTaskListUpdated and are held until the receiver
     * shares them; pendingPlatformName is the platform markTaskDone sends.
     */
    String shareMessage = "", sharePlatform = "", pendingPlatformName = "";
    /**
     * listPosition is the item the adapters are told changed and the one onActivityResult marks;
     * selectedPosition is the item of the media share in progress.
     */
    private int listPosition, selectedPosition;
    private String pendingUrl;
    private String pendingType;
    private String pendingStatus;
    /**
     * Read from the redirectType extra; when true, leaving by back opens the dashboard once and
     * the flag is cleared.
     */
    boolean redirectToDashboard = false;
    /**
     * Status from onFilterChanged; showConfirmDialog picks its message from it.
     */
    String pendingAnswer = "";
    /**
     * True until the first successful token check, which only loads the task list instead of
     * acting on a task.
     */
    private boolean firstCheck = true;
    /**
     * Completion receiver for the downloads started by downloadFile; once the batch is done it
     * builds and launches the share intent.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on every broadcast, including ones whose id is not pending, so with several
            // files the progress dialog closes at the first completion.
            hideProgressDialog();
            ArrayList<Uri> arrayList = new ArrayList<Uri>();
            //check if the broadcast message is for our Enqueued download
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Each enqueued id is removed as its broadcast arrives. The share starts once the
            // last outstanding download of the task has finished; broadcasts for other ids are
            // ignored.
            if (pendingDownloadIds.remove(Long.valueOf(referenceId)) && pendingDownloadIds.isEmpty()) {
                Toast.makeText(context, R.string.st_download_complete, Toast.LENGTH_SHORT).show();
                if (pendingFiles.size() > 0) {
                    for (int i = 0; i < pendingFiles.size(); i++) {
                        // Each file is addressed in the public Downloads folder by the same name
                        // downloadFile gave it and exposed through FileProvider with the package
                        // name plus ".imagepicker" as authority, which has to match a provider
                        // declared for the app. Example: names "a.jpg" and "b.mp4" give two URIs
                        // in that order.
                        arrayList.add(FileProvider.getUriForFile(context, context.getPackageName() + ".imagepicker", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pendingFiles.get(i))));
                    }
                }
                // Emptied before the launch so names from this batch are not shared again, whether
                // or not the launch works.
                pendingFiles.clear();
                // Points later adapter updates and onActivityResult at the item whose media is
                // being shared.
                listPosition = selectedPosition;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                // A wildcard type lets one intent carry files of mixed kinds together with the
                // text.
                shareIntent.setType("*/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
                shareIntent.setPackage(getString(R.string.st_whatsapp_package));
                boolean hasError = false;
                try {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Started for a result so onActivityResult can mark the item when the share
                    // screen returns.
                    startActivityForResult(shareIntent, 45);
                    arrayList.clear();
                } catch (android.content.ActivityNotFoundException ex) {
                    hasError = true;
                    Toast.makeText(getApplicationContext(), R.string.st_whatsapp_app_nt, Toast.LENGTH_SHORT).show();
                    arrayList.clear();
                    ex.printStackTrace();
                }
                hideProgressDialog();
                // Only after a successful launch is the share recorded, with points "No" and empty
                // type, so a 200 reply leads to completeTask for sharePlatform at selectedPosition
                // with shareMessage as the link.
                if (!hasError)
                    shareSocialTask(sharePlatform, "No", selectedPosition, shareMessage, "");
            }
        }
    };

    /**
     * Request body for shareSocialTask; clicked_time is the current time in the
     * st_date_time_ymd_hms pattern. An empty platform takes task_list_id from the taskListId
     * field, any other platform from currentTasks at position, so position has to be valid in
     * currentTasks in that case.
     */
    private ShareTaskDao buildShareDao(String platform, String status, int position) {
        ShareTaskDao shareTaskDao = new ShareTaskDao();
        shareTaskDao.api_token = preferences.getString("auth");
        shareTaskDao.clicked_time = new SimpleDateFormat(getString(R.string.st_date_time_ymd_hms), Locale.getDefault()).format(new Date());
        shareTaskDao.platform = platform;
        shareTaskDao.task_list_id = platform.equals("") ? taskListId : currentTasks.get(position).getTaskListId();
        shareTaskDao.points_status = status;
        return shareTaskDao;
    }

    /**
     * Asks the server which social accounts are linked, then decides how to act on a task. The
     * first successful reply, from initViews with empty arguments, only loads the list and clears
     * firstCheck. Later replies route: without the TWITTER link the task is recorded through
     * shareSocialTask; with TWITTER as auto-share account, status "twitter_retweet" retweets and
     * any other status likes; otherwise the task is recorded or its link reopened.
     */
    private void checkTokenStatus(int position, String url, String type, String imageurl, String status) {
        showProgressDialog();
        RetrofitClient.getApiService().socialLoginTokenStatus(buildSocialTokenDao()).enqueue(new Callback<CheckTokenResponse>() {
            @Override
            public void onFailure(Call<CheckTokenResponse> call, Throwable t) {
                // A failed call only hides the progress dialog; no alert appears and firstCheck
                // stays true, so the next success loads the list rather than acting on a task.
                hideProgressDialog();
            }

            @Override
            public void onResponse(Call<CheckTokenResponse> call, Response<CheckTokenResponse> response) {
                hideProgressDialog();
                String msg;
                if (response != null && response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        if (!firstCheck) {
                            if (!response.body().getTwitter())
                                shareSocialTask(type, "No", position, url, "");
                            else {
                                if (response.body().getAutoShareAccounts().equalsIgnoreCase("TWITTER")) {
                                    if (status.equals("twitter_retweet")) {
                                        retweetPost(url, type, imageurl, position);
                                    } else
                                        likePost(url, type, imageurl, position);
                                } else {
                                    // A task already done with points status "No" reopens its link
                                    // without a new server record; any other task, or an empty
                                    // currentTasks, is recorded.
                                    if (!(currentTasks.size() > 0 && currentTasks.get(position).getShowDone().equals(1) && currentTasks.get(position).getPointsStatus().equals("No"))) {
                                        shareSocialTask(type, "No", position, url, "");
                                    } else {
                                        CommonUtils.getInstance().openTwitter(TaskActivity.this, url);
                                    }
                                }
                            }
                        } else {
                            refreshTasks();
                            firstCheck = false;
                        }
                        // The four link flags are saved on every 200 reply, the first one
                        // included, so preferences follow the latest server state.
                        preferences.putBoolean("FACEBOOK", response.body().getFacebook());
                        preferences.putBoolean("INSTAGRAM", response.body().getInstagram());
                        preferences.putBoolean("YOUTUBE", response.body().getYoutube());
                        preferences.putBoolean("TWITTER", response.body().getTwitter());
                    } else {
                        msg = response.body().getStatusText();
                        showErrorAlert(msg);
                    }
                } else {
                    msg = getString(R.string.server_not_responding);
                    showErrorAlert(msg);
                }
            }
        });
    }

    /**
     * Marks the task chosen in onFilterChanged as done, using the pending platform and task id. On
     * a 200 reply the item at position leaves the group list picked by status: 1 nationalTasks, 2
     * stateTasks, 3 districtTasks, 4 blockTasks; any other status removes nothing. Callers show
     * the progress dialog first, and this method hides it once the reply arrives, or on failure.
     */
    private void markTaskDone(String url, int position, int status) {
        RetrofitClient.getApiService().getMarkTaskDone(buildSharePostDao(url)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgressDialog();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                String msg;
                if (response != null && response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        // An empty message skips the success alert but not the removal that
                        // follows.
                        if (!response.body().getMessage().equalsIgnoreCase(""))
                            showSuccessAlert(response.body().getMessage());
                        if (status == 1) {
                            // position has to index the list for this status; removal shifts later
                            // items down by one, and notifyDataSetChanged then rebinds them all.
                            nationalTasks.remove(position);
                            taskAdapter.notifyItemRemoved(position);
                            taskAdapter.notifyDataSetChanged();
                        } else if (status == 2) {
                            stateTasks.remove(position);
                            stateAdapter.notifyItemRemoved(position);
                            stateAdapter.notifyDataSetChanged();
                        } else if (status == 3) {
                            districtTasks.remove(position);
                            districtAdapter.notifyItemRemoved(position);
                            districtAdapter.notifyDataSetChanged();
                        } else if (status == 4) {
                            blockTasks.remove(position);
                            blockAdapter.notifyItemRemoved(position);
                            blockAdapter.notifyDataSetChanged();
                        }
                    } else {
                        msg = response.body().getMessage();
                        showErrorAlert(msg);
                    }
                } else {
                    msg = getString(R.string.server_not_responding);
                    showErrorAlert(msg);
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Records a share with the server, then acts by type. On 200, any type other than "retweet"
     * goes to completeTask, which marks the item done with points "No" and opens the link;
     * "retweet" marks it done with points "Yes" and opens nothing. On a non-200 reply a non-empty
     * type opens the url through openTwitter, while an empty type does nothing. Example: Continue
     * after a 429 passes "test", so acceptance goes through completeTask and refusal still opens
     * the url.
     */
    private void shareSocialTask(String platform, String status, int position, String url, String type) {
        showProgressDialog();
        RetrofitClient.getApiService().shareSocialTask(buildShareDao(platform, status, position)).enqueue(new Callback<ShareTaskResponse>() {
            @Override
            public void onFailure(Call<ShareTaskResponse> call, Throwable t) {
                hideProgressDialog();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<ShareTaskResponse> call, Response<ShareTaskResponse> response) {
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        // An empty message skips the success alert but not the follow-up step.
                        if (!response.body().getMessage().equalsIgnoreCase("")) {
                            showSuccessAlert(response.body().getMessage());
                        }
                        hideProgressDialog();
                        if (!type.equals("retweet"))
                            completeTask(platform, position, url);
                        else {
                            // This path indexes by position, the tapped item, and notifies listPosition,
                            // which onTasksFiltered set to the same item.
                            currentTasks.get(position).setPointsStatus("Yes");
                            currentTasks.get(position).setShowDone(1);
                            // The same position indexes the group list, so it has to be valid
                            // there as well as in currentTasks.
                            switch (selectedTab) {
                                case 1:
                                    nationalTasks.get(position).setPointsStatus("Yes");
                                    nationalTasks.get(position).setShowDone(1);
                                    taskAdapter.notifyItemChanged(listPosition);
                                    break;
                                case 2:
                                    stateTasks.get(position).setPointsStatus("Yes");
                                    stateTasks.get(position).setShowDone(1);
                                    stateAdapter.notifyItemChanged(listPosition);
                                    break;
                                case 3:
                                    districtTasks.get(position).setPointsStatus("Yes");
                                    districtTasks.get(position).setShowDone(1);
                                    districtAdapter.notifyItemChanged(listPosition);
                                    break;
                                case 4:
                                    blockTasks.get(position).setPointsStatus("Yes");
                                    blockTasks.get(position).setShowDone(1);
                                    blockAdapter.notifyItemChanged(listPosition);
                                    break;
                            }
                        }
                    } else {
                        if (!type.equals(""))
                            CommonUtils.getInstance().openTwitter(TaskActivity.this, url);
                    }
                } else {
                    showErrorAlert(getString(R.string.server_not_responding));
                }
            }
        });
    }

    /**
     * Asks the server to retweet the post id given as imageurl and branches on the status code. A
     * 200 with retweet id 0 is shown as an error; any other id shows success and, if the item is
     * not done yet, records it with points "Yes" and type "retweet". For 429 and 400 an item done
     * with points "No" only gets a toast; otherwise 429 offers Continue and 400 records with empty
     * type. Other codes only hide the dialog.
     */
    private void retweetPost(String url, String type, String imageurl, int position) {
        showProgressDialog();
        RetrofitClient.getApiService().retweetStatus(buildRetweetDao(imageurl)).enqueue(new Callback<RetweetResponse>() {
            @Override
            public void onFailure(Call<RetweetResponse> call, Throwable t) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(Call<RetweetResponse> call, Response<RetweetResponse> response) {
                hideProgressDialog();
                // A missing body stops here, before getStatusCode is read.
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }
                if (response.body().getStatusCode() == 200) {

                    if (response.body().getData().getRetweetId() == 0) {
                        showErrorAlert(response.body().getMessage());
                    } else {

                        showSuccessAlert(response.body().getMessage());
                        if (!currentTasks.get(position).getShowDone().equals(1)) {
                            shareSocialTask(type, "Yes", position, url, "retweet");
                        }
                    }
                } else if (response.body().getStatusCode() == 429) {
                    if (currentTasks.get(position).getShowDone().equals(1) && currentTasks.get(position).getPointsStatus().equals("No")) {
                        ToastUtils.showLong("Already retweeted");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TaskActivity.this, R.style.AlertDialogCustom));
                        builder.setMessage("Unable to retweet, please try after sometime or click continue to proceed on browser");
                        builder.setCancelable(true);
                        // Continue records the task with type "test", so a refusal by the server
                        // still opens the url through openTwitter and acceptance goes through
                        // completeTask.
                        builder.setPositiveButton("Continue", (dialog, which) -> {
                            dialog.cancel();
                            shareSocialTask(type, "No", position, url, "test");
                        });
                        builder.create().show();
                    }
                } else if (response.body().getStatusCode() == 400) {

                    if (currentTasks.get(position).getShowDone().equals(1) && currentTasks.get(position).getPointsStatus().equals("No"))
                        ToastUtils.showLong("Already retweeted");
                    else
                        shareSocialTask(type, "No", position, url, "");
                }
            }
        });
    }

    /**
     * Same flow as retweetPost against the like endpoint: like id 0 is an error, success records
     * with type "retweet" so the item gets points "Yes", and 429 and 400 follow the same rules
     * with like wording in the messages.
     */
    private void likePost(String url, String type, String imageurl, int position) {

        showProgressDialog();
        RetrofitClient.getApiService().tweetLikeStatus(buildLikeDao(imageurl)).enqueue(new Callback<TweetLikeResponse>() {
            @Override
            public void onFailure(Call<TweetLikeResponse> call, Throwable t) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(Call<TweetLikeResponse> call, Response<TweetLikeResponse> response) {
                hideProgressDialog();
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }
                if (response.body().getStatusCode() == 200) {

                    if (response.body().getData().getLikeId() == 0) {
                        showErrorAlert(response.body().getMessage());
                    } else {

                        showSuccessAlert(response.body().getMessage());
                        if (!currentTasks.get(position).getShowDone().equals(1)) {
                            shareSocialTask(type, "Yes", position, url, "retweet");
                        }
                    }
                } else if (response.body().getStatusCode() == 429) {
                    if (currentTasks.get(position).getShowDone().equals(1) && currentTasks.get(position).getPointsStatus().equals("No")) {
                        ToastUtils.showLong("Already Liked");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TaskActivity.this, R.style.AlertDialogCustom));
                        builder.setMessage("Unable to like, please try after sometime or click continue to proceed on browser");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Continue", (dialog, which) -> {
                            dialog.cancel();
                            shareSocialTask(type, "No", position, url, "test");
                        });
                        builder.create().show();
                    }
                } else if (response.body().getStatusCode() == 400) {

                    if (currentTasks.get(position).getShowDone().equals(1) && currentTasks.get(position).getPointsStatus().equals("No"))
                        ToastUtils.showLong("Already Liked");
                    else
                        shareSocialTask(type, "No", position, url, "");
                }
            }
        });
    }

    /**
     * Retweet and like bodies both carry the stored auth token and the post id passed as imageurl;
     * this builder and buildLikeDao produce identical bodies.
     */
    private FacebookAuthDao buildRetweetDao(String imageurl) {
        FacebookAuthDao body = new FacebookAuthDao();
        body.api_token = preferences.getString("auth");
        body.post_id = imageurl;
        return body;
    }

    private FacebookAuthDao buildLikeDao(String imageurl) {
        FacebookAuthDao body = new FacebookAuthDao();
        body.api_token = preferences.getString("auth");
        body.post_id = imageurl;
        return body;
    }

    /**
     * Loads roles for spinnerFrom. Only a 200 reply with at least one role replaces roleList and
     * rebuilds the spinner; an empty role list keeps the old roles and shows no alert. A non-200
     * status shows its status text.
     */
    private void loadRoleList() {
        RetrofitClient.getApiService().getRoleList().enqueue(new Callback<RoleListResponse>() {
            @Override
            public void onFailure(Call<RoleListResponse> call, Throwable t) {
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<RoleListResponse> call, Response<RoleListResponse> response) {
                String msg;
                if (response != null && response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatusCode() == 200) {
                            if (response.body().getData().size() > 0) {
                                roleList = response.body().getData();
                                setupRoleSpinner();
                            }
                        } else {
                            msg = response.body().getStatusText();
                            showErrorAlert(msg);
                        }
                    }
                } else {
                    msg = getString(R.string.server_not_responding);
                    showErrorAlert(msg);
                }
            }
        });
    }

    /**
     * Request body for the whole task list: page pageNumber + 1, at most 500 tasks, the filter in
     * taskType, the role chosen in spinnerFrom, and the search box text with outer spaces trimmed,
     * so "  flood " is sent as "flood". roleId is 0 until a role is selected.
     */
    private TaskListDao buildTaskListDao() {
        TaskListDao body = new TaskListDao();
        body.api_token = preferences.getString("auth");
        body.page = pageNumber + 1;
        body.limit = 500;
        body.type = taskType;
        body.role = roleId;
        body.search = edtSearch.getText().toString().trim();
        return body;
    }

    /**
     * Reloads from page one when checkNetwork(true) reports a connection; otherwise hides every
     * list and shows the no-network layout, and the tvRetry click in clickEvents comes back here.
     */
    private void refreshTasks() {
        if (checkNetwork(true)) {
            noDataLayout.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            pageNumber = 0;
            loadTasks();
        } else {
            scrollView.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            rvTask.setVisibility(View.GONE);
            rvStateTask.setVisibility(View.GONE);
            rvDistrictTask.setVisibility(View.GONE);
            rvBlockTask.setVisibility(View.GONE);
            llLinearData.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one adapter per group over the current list objects, each in its own horizontal
     * RecyclerView, with this activity passed as both trailing arguments. The view cache size
     * follows the list sizes at build time, so item views up to that count are cached rather than
     * recycled.
     */
    private void setupAdapters() {
        taskAdapter = new TaskListAdapter(getApplicationContext(), nationalTasks, new ArrayList<>(), this, this);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTask.setLayoutManager(llm);
        rvTask.setItemViewCacheSize(currentTasks.size());
        rvTask.setAdapter(taskAdapter);

        stateAdapter = new StateTaskListAdapter(getApplicationContext(), stateTasks, new ArrayList<>(), this, this);
        LinearLayoutManager llm1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvStateTask.setLayoutManager(llm1);
        rvStateTask.setItemViewCacheSize(stateTasks.size());
        rvStateTask.setAdapter(stateAdapter);

        districtAdapter = new DistrictTaskListAdapter(getApplicationContext(), districtTasks, new ArrayList<>(), this, this);
        LinearLayoutManager llm2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvDistrictTask.setLayoutManager(llm2);
        rvDistrictTask.setItemViewCacheSize(districtTasks.size());
        rvDistrictTask.setAdapter(districtAdapter);

        blockAdapter = new BlockTaskListAdapter(getApplicationContext(), blockTasks, new ArrayList<>(), this, this);
        LinearLayoutManager llm3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvBlockTask.setLayoutManager(llm3);
        rvBlockTask.setItemViewCacheSize(blockTasks.size());
        rvBlockTask.setAdapter(blockAdapter);
    }


    /**
     * Shows roleList using each item's toString. setSelection runs before the listener is
     * attached, with animation off; choosing a role stores its id for buildTaskListDao and reloads
     * from page one.
     */
    private void setupRoleSpinner() {
        ArrayAdapter<RoleListResponse.Datum> adapterSpinner = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, roleList);
        spinnerFrom.setAdapter(adapterSpinner);
        spinnerFrom.setSelection(0, false);
        spinnerFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                roleId = roleList.get(position).getId();

                refreshTasks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Adapter callback for marking a task done. The values are kept for buildSharePostDao and the
     * dialogs, and the argument named platform is used as the list position. Status "Yes" in any
     * case gets the cancelable completion dialog, any other status the confirm dialog; confirming
     * either calls markTaskDone for currentTab.
     */
    @Override
    public void onFilterChanged(int taskId, String text, int platform, String status, int currentTab) {
        pendingPlatformName = text;
        pendingTaskId = taskId;
        pendingPosition = platform;
        pendingAnswer = status;
        if (status.equalsIgnoreCase("Yes"))
            showCompletionDialog(platform, currentTab);
        else showConfirmDialog(platform, currentTab);
    }

    /**
     * Adapter callback to open a task. For platform OTHER in any case with a non-empty date, the
     * date text is shown in a dialog and the task goes on only when Yes is pressed; dismissing it
     * does nothing. Every other case goes straight to continueTask.
     */
    @Override
    public void onTasksLoaded(int position, String
            platformName, String type, String message, String url, String date, List<TaskListResponse.Datum.Task> tasks) {
        currentTasks = tasks;
        if (platformName.equalsIgnoreCase("OTHER") && !TextUtils.isEmpty(date)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            builder.setMessage(date);
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", (dialog, id) -> {
                dialog.cancel();
                continueTask(position, platformName, type, message, url, tasks);
            });
            builder.create().show();
        } else {
            continueTask(position, platformName, type, message, url, tasks);
        }
    }

    /**
     * Adapter callback for tasks tied to a linked account: it stores the item and link, then lets
     * checkTokenStatus choose between retweet, like, recording and reopening. text is passed on as
     * the url and imageUrl as the post id.
     */
    @Override
    public void onTasksFiltered(int position, String type, String text, String imageUrl, String status, List<TaskListResponse.Datum.Task> tasks) {
        currentTasks = tasks;
        listPosition = position;
        pendingUrl = text;
        pendingStatus = imageUrl;
        pendingType = type;
        checkTokenStatus(position, text, type, imageUrl, status);
    }

    /**
     * Marks the item done with points "No" in currentTasks and in the group list of selectedTab,
     * then opens the url in the app whose name matches platformName, compared exactly with string
     * resources. A name matching none of them opens nothing, and any exception from openYoutube is
     * swallowed. position has to be valid in both lists.
     */
    private void completeTask(String platformName, int position, String url) {
        currentTasks.get(position).setPointsStatus("No");
        currentTasks.get(position).setShowDone(1);

        switch (selectedTab) {
            case 1:
                nationalTasks.get(position).setPointsStatus("No");
                nationalTasks.get(position).setShowDone(1);
                taskAdapter.notifyItemChanged(listPosition);
                break;

            case 2:
                stateTasks.get(position).setPointsStatus("No");
                stateTasks.get(position).setShowDone(1);
                stateAdapter.notifyItemChanged(listPosition);
                break;

            case 3:
                districtTasks.get(position).setPointsStatus("No");
                districtTasks.get(position).setShowDone(1);
                districtAdapter.notifyItemChanged(listPosition);
                break;

            case 4:
                blockTasks.get(position).setPointsStatus("No");
                blockTasks.get(position).setShowDone(1);
                blockAdapter.notifyItemChanged(listPosition);
                break;
        }
        if (platformName.equals(getString(R.string.st_twtr_caps)))
            CommonUtils.getInstance().openTwitter(this, url);
        else if (platformName.equals(getString(R.string.st_insta_caps)))
            CommonUtils.getInstance().openInstagram(this, url);
        else if (platformName.equals(getString(R.string.st_fb_caps)))
            CommonUtils.getInstance().openFacebook(this, url);
        else if (platformName.equals(getString(R.string.st_twtrtrend_caps)))
            CommonUtils.getInstance().shareOnTwitter(this, url);
        else if (platformName.equals(getString(R.string.st_youtube_caps)))
            try {
                CommonUtils.getInstance().openYoutube(this, url);
            } catch (Exception ignored) {
            }
        else if (platformName.equals(getString(R.string.st_other_caps)))
            CommonUtils.getInstance().openUrl(this, url);
    }

    /**
     * Enqueues one download. The file name is appended to a fixed base address and also used as
     * the destination name in the public Downloads folder, which the receiver relies on to find
     * the file. Wi-Fi and mobile, metered and roaming networks are allowed and a notification
     * shows progress. The returned id joins pendingDownloadIds, while downloadId keeps only the
     * latest one.
     */
    @SuppressLint("NewApi")
    public void downloadFile(String uRl, Context context) {
        File direct = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)));

        if (!direct.exists()) {
            direct.mkdirs();
        }

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse("https://cdn.example/task_file/" + uRl);

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setTitle("Myapp - Downloading " + "https://cdn.example/task_file/" + uRl)
                .setVisibleInDownloadsUi(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uRl);

        downloadId = downloadManager.enqueue(request);
        pendingDownloadIds.add(downloadId);
    }

    /**
     * Adapter callback to share a task with its media. With a non-empty postMedia, each
     * comma-separated name starts a download and the share waits for the receiver; "a.jpg,b.mp4"
     * gives two downloads and one share after both broadcasts. Without media the text goes
     * straight to shareToWhatsApp. The stored message, platform, id and position are read later by
     * the receiver and buildShareDao.
     */
    @Override
    public void onTaskListUpdated(List<TaskListResponse.Datum.Task> tasks, int position, String
            media, String type, int id, String name) {
        currentTasks = tasks;
        shareMessage = media;
        sharePlatform = name;
        taskListId = id;
        selectedPosition = position;
        if (!TextUtils.isEmpty(currentTasks.get(position).getPostMedia())) {
            Toast.makeText(getApplicationContext(), R.string.st_download_msg, Toast.LENGTH_LONG).show();
            String uRl = currentTasks.get(position).getPostMedia();
            showProgressDialog();
            // Both lists are cleared first so names or ids left from an earlier batch can neither
            // join this share nor hold it back.
            pendingFiles.clear();
            pendingDownloadIds.clear();
            String[] items = uRl.split(",");
            for (String item : items) {
                pendingFiles.add(item);
                System.out.println("item = " + item);
            }
            for (int i = 0; i < pendingFiles.size(); i++) {
                downloadFile(pendingFiles.get(i), this);
            }
        } else {
            shareToWhatsApp(media, name);
        }
    }

    /**
     * Common step after a task is opened. An item already done goes to completeTask, which opens
     * the link with no server call; any other item is recorded through shareSocialTask, with the
     * type argument sent as the points status and message used as the link.
     */
    public void continueTask(int position, String platformName, String type, String
            message, String url, List<TaskListResponse.Datum.Task> tasks) {
        currentTasks = tasks;
        listPosition = position;
        pendingUrl = message;
        pendingType = platformName;

        // A null showDone counts as not done.
        if (currentTasks.get(listPosition).getShowDone() != null && currentTasks.get(listPosition).getShowDone().equals(1)) {
            completeTask(platformName, position, message);
        } else {
            shareSocialTask(platformName, type, position, message, "");
        }
    }

    /**
     * Cancelable dialog; its done view closes it, shows progress and calls markTaskDone with an
     * empty url for the given position and tab, while closing it any other way does nothing.
     */
    public void showCompletionDialog(int position, int currentTab) {
        Dialog alert = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        alert.setContentView(R.layout.layout_show_alert);
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        alert.show();
        TextView tv_done = alert.findViewById(R.id.tv_done);
        tv_done.setOnClickListener(view -> {
            alert.dismiss();
            showProgressDialog();
            markTaskDone( "", position, currentTab);
        });
    }

    /**
     * Sends the text alone to the package named by st_whatsapp_package. After a successful launch
     * the task continues through onTasksLoaded with points "No" and an empty date, so it skips the
     * date dialog, is recorded unless already done, and completeTask then treats media as the link
     * for platform name. A missing package gives a toast and records nothing.
     */
    public void shareToWhatsApp(String media, String name) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(getString(R.string.st_text_plain));
        sendIntent.setPackage(getString(R.string.st_whatsapp_package));
        sendIntent.putExtra(Intent.EXTRA_TEXT, media);
        boolean hasError = false;

        try {
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(sendIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            hasError = true;
            Toast.makeText(getApplicationContext(), R.string.st_whatsapp_app_nt, Toast.LENGTH_SHORT).show();
        }
        if (!hasError)
            onTasksLoaded(selectedPosition, name, "No", media, "", "", currentTasks);
    }

    /**
     * Click handler for the layout's views. ivClose and ivSearchIcon set the search text to "",
     * which the watcher from setupSearch answers with a reload. Each group header rotates its
     * arrow to 90 when opening and back to 0 when closing, reading isShown before the toggle;
     * isShown is also false while an ancestor is hidden, so a press then opens the list.
     */
    public void clickEvents(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                relative_search.setVisibility(View.GONE);
                ivSearchIcon.setVisibility(View.VISIBLE);
                // falls through to reload the list
            case R.id.tvRetry:
                refreshTasks();
                break;
            case R.id.ivClose:
                edtSearch.setText("");
                relative_search.setVisibility(View.GONE);
                ivSearchIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.ivSearchIcon:
                relative_search.setVisibility(View.VISIBLE);
                ivSearchIcon.setVisibility(View.GONE);
                // Stays disabled until a loadTasks reply or failure enables it again.
                ivSearch.setEnabled(false);
                edtSearch.setText("");
                break;
            // Opens the dashboard once if the redirect flag is set, and closes this screen in
            // every case.
            case R.id.ivBack:
                if (redirectToDashboard) {
                    redirectToDashboard = false;
                    startActivity(new Intent(TaskActivity.this, UserDashboardActivity.class));
                }
                finish();
                break;
            case R.id.ivNational:
                ((ImageView) findViewById(R.id.ivNational)).animate()
                        .rotation(rvTask.isShown() ? 0 : 90)
                        .setDuration(500)
                        .start();
                if (rvTask.isShown()) {
                    rvTask.setVisibility(View.GONE);
                } else {
                    rvTask.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ivState:
                ((ImageView) findViewById(R.id.ivState)).animate()
                        .rotation(rvStateTask.isShown() ? 0 : 90)
                        .setDuration(500)
                        .start();
                if (rvStateTask.isShown()) {
                    rvStateTask.setVisibility(View.GONE);
                } else {
                    rvStateTask.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ivDistrict:
                ((ImageView) findViewById(R.id.ivDistrict)).animate()
                        .rotation(rvDistrictTask.isShown() ? 0 : 90)
                        .setDuration(500)
                        .start();
                if (rvDistrictTask.isShown()) {
                    rvDistrictTask.setVisibility(View.GONE);
                } else {
                    rvDistrictTask.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ivBlock:
                ((ImageView) findViewById(R.id.ivBlock)).animate()
                        .rotation(rvBlockTask.isShown() ? 0 : 90)
                        .setDuration(500)
                        .start();
                if (rvBlockTask.isShown()) {
                    rvBlockTask.setVisibility(View.GONE);
                } else {
                    rvBlockTask.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Non-cancelable confirm dialog that only tv_no or tv_done close. The message depends on
     * pendingAnswer and the URL field is hidden. Done shows progress and calls markTaskDone after
     * 1.5 seconds through a Handler on the calling thread, with the position and tab captured when
     * the dialog opened.
     */
    public void showConfirmDialog(int position, int currentTab) {
        Dialog alert = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        alert.setContentView(R.layout.layout_confirmation_task_confirm);
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        TextView tv_no = alert.findViewById(R.id.tv_no);
        TextView tv_done = alert.findViewById(R.id.tv_done);
        TextView txtMessage = alert.findViewById(R.id.txtMessage);
        EditText edtSocialURL = alert.findViewById(R.id.edtSocialURL);
        txtMessage.setText(pendingAnswer.equalsIgnoreCase("Yes") ? R.string.are_you_sure_without_point : R.string.are_you_sure);
        edtSocialURL.setVisibility(View.GONE);
        tv_done.setOnClickListener(v -> {
            alert.dismiss();
            showProgressDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    markTaskDone("", position, currentTab);
                }
            }, 1500);

        });
        tv_no.setOnClickListener(v -> alert.dismiss());
    }

    /**
     * Body for markTaskDone, filled from the platform and task id stored by onFilterChanged; both
     * callers pass "" as the shared post url.
     */
    public ShareTaskDao buildSharePostDao(String url) {
        ShareTaskDao shareTaskDao = new ShareTaskDao();
        shareTaskDao.api_token = preferences.getString("auth");
        shareTaskDao.platform = pendingPlatformName;
        shareTaskDao.task_list_id = pendingTaskId;
        shareTaskDao.shared_post_url = url;
        return shareTaskDao;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_social;
    }


    /**
     * Setup order matters: preferences come first, since the token check and task requests read
     * the auth token from them. The first token check uses empty arguments and, with firstCheck
     * true, its success only triggers the first list load. redirectType defaults to false when
     * absent. The header date uses st_date_output_dmy, the filter spinner is filled, roles are
     * requested, and the search watcher is attached last.
     */
    @Override
    protected void initViews() {
        preferences = AppPreferences.create(this);
        twitterUses = preferences.getInt("TWITTER_USES");
        checkTokenStatus(0, "", "", "", "");
        super.fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        if (getIntent().getExtras() != null)
            redirectToDashboard = getIntent().getExtras().getBoolean("redirectType");
        txtDate.setText(new DateUtil().formatNow(this, getString(R.string.st_date_output_dmy)));
        populateSpinner(spinnerPlatform, getResources().getStringArray(R.array.platform_array));
        loadRoleList();
        setupSearch();
    }


    /**
     * Switches between the empty state and the lists after a load. When all four lists are empty,
     * only noDataLayout stays visible and the search button is enabled. Otherwise the data area
     * and the first list are shown and every adapter is rebuilt over the new list objects, while
     * the other three lists keep their current visibility.
     */
    public void setupProgressDialog() {
        if (nationalTasks.size() <= 0 && stateTasks.size() <= 0 && districtTasks.size() <= 0 && blockTasks.size() <= 0) {
            llLinearData.setVisibility(View.GONE);
            rvTask.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rvDistrictTask.setVisibility(View.GONE);
            rvBlockTask.setVisibility(View.GONE);
            rvStateTask.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

            ivSearch.setEnabled(true);
        } else {
            llLinearData.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            rvTask.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.GONE);
            setupAdapters();
        }
    }

    /**
     * Fetches the whole task list with the current filters. ivSearch is disabled for the request
     * and enabled again on reply or failure. On 200 the group lists are cleared, each response
     * group is put in a list by its role id, filtered by the stored user role, stamped with the
     * time left, and shown.
     */
    public void loadTasks() {
        ivSearch.setEnabled(false);
        RetrofitClient.getApiService().getSocialTaskList(buildTaskListDao()).enqueue(new Callback<TaskListResponse>() {
            @Override
            public void onFailure(Call<TaskListResponse> call, Throwable t) {
                ivSearch.setEnabled(true);
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                ivSearch.setEnabled(true);
                String msg;
                if (response != null && response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        // These clears empty the old list objects the adapters still hold; a group
                        // whose tasks are null leaves its list empty.
                        nationalTasks.clear();
                        currentTasks.clear();
                        stateTasks.clear();
                        districtTasks.clear();
                        blockTasks.clear();
                        // Each group's tasks are filtered by the visibility flag of the user's role
                        for (int j = 0; j < response.body().getData().size(); j++) {
                            // Group role id 5 fills nationalTasks, 6 stateTasks, 7 districtTasks,
                            // and any other non-null group blockTasks; when two groups land in the
                            // same list, the later one replaces the earlier.
                            if (response.body().getData().get(j) != null && response.body().getData().get(j).getRoleId() == 5) {
                                if (response.body().getData().get(j).getTasks() != null) {
                                    // The response's list object is taken over, not copied, so the
                                    // removals below change it directly.
                                    nationalTasks = response.body().getData().get(j).getTasks();
                                }
                                // Rejects are gathered while walking a copy and removed after the
                                // loop, so the list is never changed during iteration.
                                List<TaskListResponse.Datum.Task> suitableList = new ArrayList<>();
                                List<TaskListResponse.Datum.Task> rejectList = new ArrayList<>();
                                suitableList.addAll(nationalTasks);
                                // User role 3 checks getCanViewWorker, 6 getCanViewSh, 7
                                // getCanViewMp and 2 getCanViewMla; a flag of 0 hides the task,
                                // null or any other value keeps it, and any other user role keeps
                                // every task.
                                int role = preferences.getInt("user_role");

                                for (int i = 0; i < suitableList.size(); i++) {
                                    if (role == 3) {
                                        if (suitableList.get(i).getCanViewWorker() != null && suitableList.get(i).getCanViewWorker() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 6) {
                                        if (suitableList.get(i).getCanViewSh() != null && suitableList.get(i).getCanViewSh() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 7) {
                                        if (suitableList.get(i).getCanViewMp() != null && suitableList.get(i).getCanViewMp() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 2) {
                                        if (suitableList.get(i).getCanViewMla() != null && suitableList.get(i).getCanViewMla() == 0)
                                            rejectList.add(suitableList.get(i));
                                    }
                                }
                                // removeAll drops every element equal to a reject, so a task that
                                // compares equal to a rejected one goes as well.
                                if (rejectList.size() > 0)
                                    nationalTasks.removeAll(rejectList);
                            } else if (response.body().getData().get(j) != null && response.body().getData().get(j).getRoleId() == 6) {
                                if (response.body().getData().get(j).getTasks() != null) {
                                    stateTasks = response.body().getData().get(j).getTasks();
                                }
                                List<TaskListResponse.Datum.Task> suitableList = new ArrayList<>();
                                List<TaskListResponse.Datum.Task> rejectList = new ArrayList<>();
                                suitableList.addAll(stateTasks);
                                int role = preferences.getInt("user_role");

                                for (int i = 0; i < suitableList.size(); i++) {
                                    if (role == 3) {
                                        if (suitableList.get(i).getCanViewWorker() != null && suitableList.get(i).getCanViewWorker() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 6) {
                                        if (suitableList.get(i).getCanViewSh() != null && suitableList.get(i).getCanViewSh() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 7) {
                                        if (suitableList.get(i).getCanViewMp() != null && suitableList.get(i).getCanViewMp() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 2) {
                                        if (suitableList.get(i).getCanViewMla() != null && suitableList.get(i).getCanViewMla() == 0)
                                            rejectList.add(suitableList.get(i));
                                    }
                                }
                                if (rejectList.size() > 0)
                                    stateTasks.removeAll(rejectList);
                            } else if (response.body().getData().get(j).getRoleId() == 7) {
                                if (response.body().getData().get(j).getTasks() != null) {
                                    districtTasks = response.body().getData().get(j).getTasks();
                                }
                                List<TaskListResponse.Datum.Task> suitableList = new ArrayList<>();
                                List<TaskListResponse.Datum.Task> rejectList = new ArrayList<>();
                                suitableList.addAll(districtTasks);
                                int role = preferences.getInt("user_role");
                                for (int i = 0; i < suitableList.size(); i++) {
                                    if (role == 3) {
                                        if (suitableList.get(i).getCanViewWorker() != null && suitableList.get(i).getCanViewWorker() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 6) {
                                        if (suitableList.get(i).getCanViewSh() != null && suitableList.get(i).getCanViewSh() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 7) {
                                        if (suitableList.get(i).getCanViewMp() != null && suitableList.get(i).getCanViewMp() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 2) {
                                        if (suitableList.get(i).getCanViewMla() != null && suitableList.get(i).getCanViewMla() == 0)
                                            rejectList.add(suitableList.get(i));
                                    }
                                }
                                if (rejectList.size() > 0)
                                    districtTasks.removeAll(rejectList);
                            } else if (response.body().getData().get(j) != null) {
                                if (response.body().getData().get(j).getTasks() != null) {
                                    blockTasks = response.body().getData().get(j).getTasks();
                                }
                                List<TaskListResponse.Datum.Task> suitableList = new ArrayList<>();
                                List<TaskListResponse.Datum.Task> rejectList = new ArrayList<>();
                                suitableList.addAll(blockTasks);
                                int role = preferences.getInt("user_role");
                                for (int i = 0; i < suitableList.size(); i++) {
                                    if (role == 3) {
                                        if (suitableList.get(i).getCanViewWorker() != null && suitableList.get(i).getCanViewWorker() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 6) {
                                        if (suitableList.get(i).getCanViewSh() != null && suitableList.get(i).getCanViewSh() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 7) {
                                        if (suitableList.get(i).getCanViewMp() != null && suitableList.get(i).getCanViewMp() == 0)
                                            rejectList.add(suitableList.get(i));
                                    } else if (role == 2) {
                                        if (suitableList.get(i).getCanViewMla() != null && suitableList.get(i).getCanViewMla() == 0)
                                            rejectList.add(suitableList.get(i));
                                    }
                                }
                                if (rejectList.size() > 0)
                                    blockTasks.removeAll(rejectList);
                            }
                        }
                        // Tooltips are set before setupProgressDialog rebuilds the adapters, so
                        // the new adapters bind them.
                        computeTimeDifferences();
                        setupProgressDialog();
                    } else {
                        msg = response.body().getStatusText();
                        showErrorAlert(msg);
                    }
                } else {
                    msg = getString(R.string.server_not_responding);
                    showErrorAlert(msg);
                }
            }
        });
    }

    /**
     * Reloads on each text change when the box is empty or holds at least 2 characters: "a" starts
     * nothing, while "ab" or clearing to "" reload. Unlike refreshTasks, pageNumber is not reset
     * and no layout is switched here.
     */
    public void setupSearch() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString();
                int lengthValue = searchText.length();
                if (searchText.equalsIgnoreCase("") || lengthValue >= 2) {
                    if (checkNetwork(true)) {
                        loadTasks();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Token body for checkTokenStatus; when no auth token is stored, api_token keeps its default
     * value.
     */
    public FacebookAuthDao buildSocialTokenDao() {
        FacebookAuthDao lt = new FacebookAuthDao();
        if (!TextUtils.isEmpty(preferences.getString("auth")))
            lt.api_token = preferences.getString("auth");
        return lt;
    }

    /**
     * When the request code equals CommonUtils' requestCode, the item at listPosition is marked
     * done in currentTasks and in the group list of selectedTab, whatever resultCode the launched
     * app returned. A null or empty currentTasks leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonUtils.getInstance().requestCode) {
            Log.e("clicked from ", " : " + selectedTab);
            if (currentTasks != null && currentTasks.size() > 0) {
                currentTasks.get(listPosition).setShowDone(1);
                switch (selectedTab) {
                    case 1:
                        nationalTasks.get(listPosition).setShowDone(1);
                        taskAdapter.notifyItemChanged(listPosition);
                        taskAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        stateTasks.get(listPosition).setShowDone(1);
                        stateAdapter.notifyItemChanged(listPosition);
                        stateAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        districtTasks.get(listPosition).setShowDone(1);
                        districtAdapter.notifyItemChanged(listPosition);
                        districtAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        blockTasks.get(listPosition).setShowDone(1);
                        blockAdapter.notifyItemChanged(listPosition);
                        blockAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * With the redirect flag set, the dashboard is started and this screen finished, and the
     * default back handling still runs afterwards; without the flag only the default handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (redirectToDashboard) {
            redirectToDashboard = false;
            startActivity(new Intent(TaskActivity.this, UserDashboardActivity.class));
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Item selection callback passed up from the base class: the selected item's text becomes
     * taskType and the list reloads from page one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        super.onItemSelected(parent, view, position, id);
        taskType = parent.getItemAtPosition(position).toString();
        refreshTasks();
    }

    @Override
    protected void onStart() {
        super.onStart();
        instance = this;
        // Registered here and unregistered in onStop, so the receiver listens only while the
        // screen is started; a download finishing while stopped leaves its id pending until the
        // next onTaskListUpdated clears the list.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(downloadReceiver);
        if (instance == this) instance = null;
        // twitterUses is written back on every stop.
        preferences.putInt("TWITTER_USES", twitterUses);
    }

    /**
     * Writes into each task that has an end date the milliseconds left, as a string in its
     * tooltip; tasks without an end date keep their old tooltip. Now is formatted once, so every
     * task in a run is measured from the same instant.
     */
    public void computeTimeDifferences() {
        String dateStart = new SimpleDateFormat(getString(R.string.st_timeformate_social), Locale.getDefault()).format(new Date());
        for (int j = 0; j < nationalTasks.size(); j++) {
            if (!TextUtils.isEmpty(nationalTasks.get(j).getEndDate())) {
                SimpleDateFormat format = new SimpleDateFormat(getString(R.string.st_timeformate_social), Locale.getDefault());
                Date d1 = null, d2 = null;
                try {
                    d1 = format.parse(dateStart);
                    d2 = format.parse(nationalTasks.get(j).getEndDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both times go through the same pattern, so "now" is cut to that pattern's
                // precision before subtracting. The result is milliseconds until the end date,
                // negative once it has passed; a side that fails to parse counts as 0. Example: an
                // end date one hour ahead gives "3600000". The full long value is stored, so end
                // dates many days ahead keep their exact count.
                long diff = (d2 != null ? d2.getTime() : 0) - (d1 != null ? d1.getTime() : 0);
                nationalTasks.get(j).setTooltip(String.valueOf(diff));
            }
        }
        // Same calculation for stateTasks, followed by districtTasks and blockTasks, each against
        // the same formatted now.
        for (int j = 0; j < stateTasks.size(); j++) {
            if (!TextUtils.isEmpty(stateTasks.get(j).getEndDate())) {
                SimpleDateFormat format = new SimpleDateFormat(getString(R.string.st_timeformate_social), Locale.getDefault());
                Date d1 = null, d2 = null;
                try {
                    d1 = format.parse(dateStart);
                    d2 = format.parse(stateTasks.get(j).getEndDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long diff = (d2 != null ? d2.getTime() : 0) - (d1 != null ? d1.getTime() : 0);
                stateTasks.get(j).setTooltip(String.valueOf(diff));
            }
        }
        for (int j = 0; j < districtTasks.size(); j++) {
            if (!TextUtils.isEmpty(districtTasks.get(j).getEndDate())) {
                SimpleDateFormat format = new SimpleDateFormat(getString(R.string.st_timeformate_social), Locale.getDefault());
                Date d1 = null, d2 = null;
                try {
                    d1 = format.parse(dateStart);
                    d2 = format.parse(districtTasks.get(j).getEndDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long diff = (d2 != null ? d2.getTime() : 0) - (d1 != null ? d1.getTime() : 0);
                districtTasks.get(j).setTooltip(String.valueOf(diff));
            }
        }
        for (int j = 0; j < blockTasks.size(); j++) {
            if (!TextUtils.isEmpty(blockTasks.get(j).getEndDate())) {
                SimpleDateFormat format = new SimpleDateFormat(getString(R.string.st_timeformate_social), Locale.getDefault());
                Date d1 = null, d2 = null;
                try {
                    d1 = format.parse(dateStart);
                    d2 = format.parse(blockTasks.get(j).getEndDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long diff = (d2 != null ? d2.getTime() : 0) - (d1 != null ? d1.getTime() : 0);
                blockTasks.get(j).setTooltip(String.valueOf(diff));
            }
        }
    }
}
