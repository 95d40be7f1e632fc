/*
 * Runs the signed-in user's dashboard. During setup it reads the stored token and role, shows the
 * entries that depend on role, loads today's birthdays, asks for location and storage permissions
 * and schedules a notification-count fetch. The count fetch is static and writes to static fields,
 * so the badge can be refreshed through loadNotificationCount while a dashboard exists; onDestroy
 * clears those fields only for the instance that set them. setupProgressDialog builds a
 * quick-action dialog, clickEvents shows it, and most of the dialog's own button listeners rebuild
 * it before closing it. Leaving the app takes two back presses within two seconds.
 */
package com.valberia.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.valberia.R;
import com.valberia.adapters.TodayBirthdayAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.chat.ChatListActivity;
import com.valberia.dao.BirthdayRequestDao;
import com.valberia.dao.CommonDao;
import com.valberia.dao.TodayBirthdayDao;
import com.valberia.myActivity.MyActivityLog;
import com.valberia.responseModels.NotificationCountResponse;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.ui.NotificationShow;
import com.valberia.ui.frags.ProfileFragment;
import com.valberia.ui.user.ufragment.UsrComplaintFragment;
import com.valberia.ui.user.ufragment.UsrHomeFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDashboardActivity extends BaseActivity implements
        PermissionResultCallback,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Set in initViews and cleared in onDestroy, but only while it still points at this activity.
     */
    public static UserDashboardActivity instance;

    public Toolbar toolbar;

    public ImageView ivNotification;

     ImageView ivSocialTaskList;

    public TextView tvTitle;

    /**
     * Badge text view shared with the static count loader; it is null until initViews runs and
     * after the registered instance is destroyed.
     */
    static TextView notificationCountView;

    /**
     * Token sent with each count request through createCommonDao and with the birthday request; it
     * stays empty until initViews reads it from preferences.
     */
    static String authToken = "";

    private AppPreferences prefs;

    /**
     * Quick-action dialog, replaced each time setupProgressDialog runs; listeners bound to an
     * older dialog still dismiss that older object.
     */
    private Dialog dialog;
    /**
     * True for two seconds after the first back press; a second press while it is set exits.
     */
    boolean exitPending = false;

    private PermissionUtils permissionUtils;
    /**
     * Requested together in initViews under request code 1.
     */
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Asks the server for the unread count and updates the badge. A count of zero hides the badge
     * and any other value shows it, and the text is set in both cases, so a hidden badge still
     * holds 0. Errors inside the callback, including a badge view already cleared by onDestroy,
     * are caught and printed.
     */
    public static void loadNotificationCount() {
        try {
            RetrofitClient.getApiService().getNotiCount(createCommonDao()).enqueue(new Callback<NotificationCountResponse>() {
                @Override
                public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {
                    try {
                        if (response != null && response.body() != null) {
                            if ((response.body().getData() != 0)) {
                                notificationCountView.setVisibility(View.VISIBLE);
                            } else {
                                notificationCountView.setVisibility(View.GONE);
                            }
                            notificationCountView.setText(String.valueOf(response.body().getData()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<NotificationCountResponse> call, Throwable t) {
                    try {
                        t.printStackTrace();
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
     * Builds the request body for the count call from the static token, so every caller sends
     * whatever token the latest initViews stored.
     */
    public static CommonDao createCommonDao() {
        CommonDao commonDao = new CommonDao();
        commonDao.api_token = authToken;
        return commonDao;
    }


    /**
     * Today's birthdays, listed above the tiles when there are any. A row's "send message" opens
     * the birthday cards for that person and every ticked one.
     */
    private void loadTodayBirthdays() {
        BirthdayRequestDao request = new BirthdayRequestDao();
        request.api_token = authToken;
        // Asks for the first page of the "today" list, with at most 50 entries.
        request.page = "1";
        request.limit = "50";
        request.list_type = "today";
        RetrofitClient.getApiService().workerUserList(request).enqueue(new Callback<TodayBirthdayDao>() {
            @Override
            public void onResponse(Call<TodayBirthdayDao> call, Response<TodayBirthdayDao> response) {
                // A missing or empty list leaves the list at its layout visibility, so the list is
                // made visible only when at least one entry came back.
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    RecyclerView birthdays = findViewById(R.id.rvTodayBirthdays);
                    birthdays.setLayoutManager(new LinearLayoutManager(UserDashboardActivity.this));
                    // The adapter gets the response list itself and a reference to this activity
                    // as its context.
                    birthdays.setAdapter(new TodayBirthdayAdapter(UserDashboardActivity.this, response.body().getData()));
                    birthdays.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TodayBirthdayDao> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void readNotificationPref() {
        boolean enabled = prefs.getString("notification").equalsIgnoreCase("true") ? true : false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_dashboard;
    }

    @Override
    protected void initViews() {
        try {
            // Initialises the Facebook SDK and app-event logging before the views are set up.
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(getApplication());

            // Assigned before the delayed fetch is scheduled, so the static loader has a view to
            // write to when it runs.
            notificationCountView = findViewById(R.id.txtNotificationCount);
            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
            prefs = AppPreferences.create(this);
            // Must be read before the birthday request and the delayed count fetch below, because
            // both send authToken.
            authToken = prefs.getString("auth");
            instance = this;
            // Builds the quick-action dialog up front so the first tvQuickActions tap has one to
            // show.
            setupProgressDialog();

            // Only role 3 gets the social task list icon.
            if (prefs.getInt("user_role") == 3) {
                ivSocialTaskList.setVisibility(View.VISIBLE);
            }
            // The roles that send to workers (as MyNotificationActivity's create button) see their
            // categories' progress and schedule conferences with them.
            int role = prefs.getInt("user_role");
            if (role == 2 || role == 5 || role == 6 || role == 7) {
                findViewById(R.id.tvWorkers).setVisibility(View.VISIBLE);
                findViewById(R.id.tvConference).setVisibility(View.VISIBLE);
            }

            readNotificationPref();
            loadTodayBirthdays();

            // Clears the default action bar title; setToolbarTitle writes to tvTitle instead.
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);

            permissionUtils = new PermissionUtils(this);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Asks for all three permissions at once, with request code 1 and the shared rationale
            // text.
            permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);

            Bundle bundle = savedState;

            try {
                Runnable r = new Runnable() {
                    public void run() {
                        UserDashboardActivity.loadNotificationCount();
                    }
                };

                // Fetches the count two seconds after setup, on this thread's looper; onResume
                // also fetches it.
                new Handler().postDelayed(r, 2000);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Passes the system result to the PermissionUtils created in initViews.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onPermissionsResult(int request_code, ArrayList<String> granted_permissions) {
    }

    @Override
    public void onPermissionGranted(int request_code) {
    }

    @Override
    public void onPermissionDenied(int request_code) {
    }

    @Override
    public void onPermissionRationale(int request_code) {
    }

    /**
     * Builds the quick-action dialog. Each listener calls this again before closing it, so the next
     * show gets a fresh dialog.
     */
    public void setupProgressDialog() {
        // Translucent theme with no title bar; the layout draws the card and the tap areas around
        // it.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_quick_actions);
        // Each listener gets this activity and this exact dialog, so it dismisses the dialog it
        // was bound to even after the activity has built a newer one.
        OpenCreateComplaintListener createComplaint = new OpenCreateComplaintListener();
        createComplaint.activity = this;
        createComplaint.dialog = dialog;
        dialog.findViewById(R.id.tvQuickCreateComplaint).setOnClickListener(createComplaint);
        OpenCreateEventListener createEvent = new OpenCreateEventListener();
        createEvent.activity = this;
        createEvent.dialog = dialog;
        dialog.findViewById(R.id.tvQuickCreateEvent).setOnClickListener(createEvent);
        OpenWritePostListener writePost = new OpenWritePostListener();
        writePost.activity = this;
        writePost.dialog = dialog;
        dialog.findViewById(R.id.tvQuickWritePost).setOnClickListener(writePost);
        // The MLA follow listener dismisses without rebuilding, so the next show reuses this same
        // dialog object.
        OpenMlaFollowListener mlaFollow = new OpenMlaFollowListener();
        mlaFollow.activity = this;
        mlaFollow.dialog = dialog;
        dialog.findViewById(R.id.tvQuickFollowMla).setOnClickListener(mlaFollow);
        OpenTaskListListener taskList = new OpenTaskListListener();
        taskList.activity = this;
        taskList.dialog = dialog;
        dialog.findViewById(R.id.tvQuickTaskList).setOnClickListener(taskList);
        // The four areas around the card close the dialog, and so does Cancel.
        ResetAndDismissFirstListener outsideTop = new ResetAndDismissFirstListener();
        outsideTop.activity = this;
        outsideTop.dialog = dialog;
        dialog.findViewById(R.id.vQuickOutsideTop).setOnClickListener(outsideTop);
        ResetAndDismissSecondListener outsideBottom = new ResetAndDismissSecondListener();
        outsideBottom.activity = this;
        outsideBottom.dialog = dialog;
        dialog.findViewById(R.id.vQuickOutsideBottom).setOnClickListener(outsideBottom);
        ResetAndDismissThirdListener outsideStart = new ResetAndDismissThirdListener();
        outsideStart.activity = this;
        outsideStart.dialog = dialog;
        dialog.findViewById(R.id.vQuickOutsideStart).setOnClickListener(outsideStart);
        ResetAndDismissFourthListener outsideEnd = new ResetAndDismissFourthListener();
        outsideEnd.activity = this;
        outsideEnd.dialog = dialog;
        dialog.findViewById(R.id.vQuickOutsideEnd).setOnClickListener(outsideEnd);
        // Cancel also dismisses without rebuilding and holds no activity reference, so the same
        // dialog is shown again next time.
        DismissDialogListener cancel = new DismissDialogListener();
        cancel.dialog = dialog;
        dialog.findViewById(R.id.tvQuickCancel).setOnClickListener(cancel);
    }

    @Override
    public void showProgressDialog() {
        // Skips show when no dialog has been built yet or when it is already on screen.
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the fragment added under the "feeds" tag.
        getSupportFragmentManager().findFragmentByTag("feeds").onActivityResult(requestCode, resultCode, data);
    }

    public void clickEvents(View view) {
        try {
            // Each case picks one screen. The quick-actions case shows the dialog instead and
            // returns, and so does any unknown id, so startActivity runs only with a non-null
            // intent.
            Intent intent = null;
            switch (view.getId()) {
                case R.id.ivNotification:
                    intent = new Intent(UserDashboardActivity.this, NotificationShow.class);
                    break;

                case R.id.ivSocialTaskList:
                    // Same boolean redirectType false as the task list entry in the quick-action
                    // dialog.
                    intent = new Intent(this, TaskActivity.class).putExtra("redirectType", false);
                    break;

                case R.id.tvHome:
                    intent = new Intent(this, UsrHomeFragment.class);
                    break;

                case R.id.tvComplaints:
                    intent = new Intent(this, UsrComplaintFragment.class);
                    break;

                case R.id.tvProfile:
                    intent = new Intent(this, ProfileFragment.class);
                    break;

                case R.id.tvChats:
                    intent = new Intent(this, ChatListActivity.class);
                    break;

                case R.id.tvMyActivity:
                    intent = new Intent(this, MyActivityLog.class);
                    break;

                // This entry and the conference entry are visible only for roles 2, 5, 6 and 7, as
                // set in initViews.
                case R.id.tvWorkers:
                    intent = new Intent(this, WorkerCategoryActivity.class);
                    break;

                case R.id.tvConference:
                    intent = new Intent(this, CreateConferenceActivity.class);
                    break;

                case R.id.tvQuickActions:
                    showProgressDialog();
                    return;

                default:
                    return;
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the video player take the press first; when it returns true nothing else happens.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Example: a press at 0 s shows the toast and sets the flag, and a press at 1.5 s finishes
        // this activity and those below it with the same affinity. A press at 2.5 s finds the flag
        // cleared and only shows the toast again.
        if (exitPending) {
            finishAffinity();
        } else {

            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Clears the flag after 2000 ms, which sets the length of the two-second window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);

        }
    }

    public void setToolbarTitle(String title) {
        try {
            // Exceptions, such as tvTitle not yet being bound, are printed rather than thrown.
            tvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on every return to the dashboard, using the static view and token.
        loadNotificationCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that is still registered clears the statics, so a newer dashboard
        // created before this one is destroyed keeps its badge and instance.
        if (instance == this) {
            instance = null;
            notificationCountView = null;
        }
    }
}
