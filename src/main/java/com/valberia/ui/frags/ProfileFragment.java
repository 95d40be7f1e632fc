/*
 * Profile screen, run as an activity, that shows the stored user's name and picture, shows or
 * hides its cards by the stored user role, and routes card clicks to other screens or to an
 * external voter app. initViews registers a download-complete receiver and sets card visibility,
 * onResume rereads preferences and refreshes name and image, and onDestroy unregisters the
 * receiver. Logout goes from the options menu through a confirmation dialog to a Retrofit call
 * whose answer clears the stored session and returns to the login screen. The view fields are
 * filled and cleared by ProfileFragment_ViewBinding.
 */
package com.valberia.ui.frags;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.LogoutDao;
import com.valberia.faq.FAQListActivity;
import com.valberia.responseModels.CommonResponse;
import com.valberia.ui.LoginActivity;
import com.valberia.ui.user.MLAFollowActivity;
import com.valberia.ui.user.MemberIDActivity;
import com.valberia.ui.user.ProfileActivity;
import com.valberia.ui.user.RemovingTransparency;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;
import com.valberia.workerPerformance.ProgressActivity;
import com.valberia.workerPerformance.SelectCategoryActivityLog;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseActivity {

    /**
     * Assigned and cleared by ProfileFragment_ViewBinding; cardTwitter and cardFAQ are only ever
     * set visible in this class, never hidden.
     */
    CardView cardFacebook;
    CardView cardInstagram;
    CardView cardYoutube;
    CardView cardTwitter;
    CardView cardFAQ;

    CardView cardMemberID;

    CardView card_follow;

    TextView tvName;
    ImageView userImage;
    CardView cardPersonalDetails;

    /**
     * Created in initViews and again on every resume; the role checks, the profile view and logout
     * all read it, so it must exist before any click or menu action.
     */
    private AppPreferences preferences;
    String imageUrl = "";
    private Context context;

    /**
     * Last bitmap decoded by MyAsync, written from its background thread.
     */
    Bitmap bitmap;

    DownloadManager downloadManager = null;
    /**
     * downloadReceiver reacts only to the broadcast whose EXTRA_DOWNLOAD_ID equals this value; as
     * a long field it starts at 0.
     */
    long downloadId;

    /**
     * Returns true when the package manager knows packageName. getPackageInfo throws
     * NameNotFoundException for an absent package, which is the only path to false; the activity
     * list that GET_ACTIVITIES loads is not used.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Reads the stored "auth" token and the current Utilities.deviceId, so it must run before
     * logout clears either of them.
     */
    private LogoutDao buildLogoutRequest() {
        LogoutDao logoutDao = new LogoutDao();
        logoutDao.api_token = preferences.getString("auth");
        // deviceId is a static shared with the rest of the app; the 200 and 403 logout paths blank
        // it.
        logoutDao.device_id = Utilities.deviceId;
        return logoutDao;
    }

    /** Sends the logout request and clears the stored session on success or on 403. */
    private void logout() {
        // The progress dialog stays up until one of the two callbacks hides it.
        showProgressDialog();
        Call<CommonResponse> loginDaoCall;
        // The request body is built before enqueue, so the token and device id are read while they
        // still hold values.
        loginDaoCall = RetrofitClient.getApiService().logout(buildLogoutRequest());
        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which the alerts and activity starts below need.
        loginDaoCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgressDialog();
                // Retrofit leaves body null for non-2xx HTTP replies, so this branch covers those
                // too; the checks below test the status code inside the body, not the HTTP status.
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                } else if (response.body().getStatusCode() == 200) {
                    showSuccessAlert(response.body().getMessage());
                    Utilities.deviceId = "";
                    preferences.putString("name", "");
                    preferences.putString("auth", "");
                    preferences.putString("followrCount", "");
                    preferences.putInt("user_role", 0);
                    preferences.putString("mobile", "");
                    preferences.putString("notification", "");
                    preferences.putBoolean("profile_completion_status", false);
                    startActivity(new Intent(ProfileFragment.this, LoginActivity.class));
                    finishAffinity();
                } else if (response.body().getStatusCode() == 403) {
                    Utilities.deviceId = "";
                    preferences.putString("name", "");
                    preferences.putString("auth", "");
                    preferences.putString("followrCount", "");
                    preferences.putInt("user_role", 0);
                    preferences.putString("mobile", "");
                    preferences.putString("notification", "");
                    startActivity(new Intent(ProfileFragment.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    showErrorAlert(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Network or parsing failures keep the stored session, so the user stays signed in
                // on this screen.
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    private void updateProfileView() {
        // The catch keeps a missing view or a bad address from ending onResume.
        try {
            // If getString returns null, the concatenation shows the word null instead of
            // throwing.
            tvName.setText("" + preferences.getString("name"));
            // The stored user_image value is appended to a fixed base address; Picasso loads it
            // asynchronously and shows ic_user_pic while loading.
            Picasso.get().load("https://media.example/profile/" + preferences.getString("user_image")).placeholder(R.drawable.ic_user_pic).into(userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Shows or hides the profile cards depending on the stored user role
    private void updateCardVisibility() {
        // Roles 2, 5, 6 and 7 share one branch; any other role, including the 0 that logout
        // writes, matches no case and keeps the visibility the layout gives. Each branch sets only
        // the cards it names, e.g. role 4 leaves cardYoutube, card_follow, cardTwitter and cardFAQ
        // as laid out.
        switch (preferences.getInt("user_role")) {
            // Hides five cards and leaves cardTwitter, cardFAQ and cardPersonalDetails as laid
            // out.
            case 8:
                card_follow.setVisibility(View.GONE);
                cardMemberID.setVisibility(View.GONE);
                cardYoutube.setVisibility(View.GONE);
                cardInstagram.setVisibility(View.GONE);
                cardFacebook.setVisibility(View.GONE);
                break;
            case 2:
            case 5:
            case 6:
            case 7:
                card_follow.setVisibility(View.GONE);
                cardMemberID.setVisibility(View.GONE);
                cardInstagram.setVisibility(View.VISIBLE);
                cardFacebook.setVisibility(View.VISIBLE);
                break;
            case 3:
                cardMemberID.setVisibility(View.VISIBLE);
                cardFacebook.setVisibility(View.VISIBLE);
                cardTwitter.setVisibility(View.VISIBLE);
                cardInstagram.setVisibility(View.VISIBLE);
                cardFAQ.setVisibility(View.VISIBLE);
                break;
            case 4:
                cardMemberID.setVisibility(View.VISIBLE);
                cardFacebook.setVisibility(View.VISIBLE);
                cardInstagram.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initViews() {
        // The receiver is registered here and hears every completed system download until
        // onDestroy; downloadReceiver filters by downloadId.
        context = ProfileFragment.this;
        fontsOverride.applyFont(((ViewGroup) findViewById(android.R.id.content)));
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Preferences are created before updateCardVisibility, which reads user_role from them;
        // swapping these two lines would call getInt on a null preferences.
        preferences = AppPreferences.create(ProfileFragment.this);
        updateCardVisibility();
    }

    /**
     * Opens the voter app's download page in whichever app handles web links, in its own task. The
     * catch covers a device with no such app, where startActivity throws
     * ActivityNotFoundException.
     */
    public void setupProgressDialog() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/download-app"));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Translucent full-screen dialog that back and outside touches cannot dismiss, so the user
     * must answer. Yes starts logout and closes the dialog at once, leaving the progress dialog
     * as the only feedback.
     */
    public void showLogoutDialog() {
        try {
            final Dialog dialog = new Dialog(ProfileFragment.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.layout_confirmation_post_delete);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            final TextView btn_no = (TextView) dialog.findViewById(R.id.tv_no);
            final TextView btn_yes = (TextView) dialog.findViewById(R.id.tv_yes);
            TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
            // The voter dialog uses the same layout; only this message text differs.
            txtMessage.setText("Are you sure? You want to logout from this Application?");
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each view bound by ProfileFragment_ViewBinding sends its clicks here and the view id picks
     * the action; an id with no case does nothing.
     */
    public void clickEvent(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // ProfileFragment_ViewBinding binds R.id.ivBack by its literal value. Both must stay equal,
            // or this click stops reaching finish.
            case R.id.ivBack:
                // closes this screen
                finish();
                break;
            case R.id.card_personalDetails:
                intent = new Intent(ProfileFragment.this, ProfileActivity.class).putExtra(getString(R.string.mProfile), "profile");
                startActivity(intent);
                break;
            case R.id.cardProgress:
                // Roles 2, 3 and 7 open ProgressActivity; every other role, including 0 after
                // logout, opens SelectCategoryActivityLog.
                if (preferences.getInt("user_role") == 2 || preferences.getInt("user_role") == 3) {
                    intent = new Intent(ProfileFragment.this, ProgressActivity.class);
                } else if (preferences.getInt("user_role") == 7) {
                    intent = new Intent(ProfileFragment.this, ProgressActivity.class);
                } else {
                    intent = new Intent(ProfileFragment.this, SelectCategoryActivityLog.class);
                }
                startActivity(intent);
                break;
            case R.id.cardVoter:
                // The voter app is started by its explicit component name with the stored assembly
                // and constituency ids as extras; when the package is absent the user is offered
                // the download instead.
                if (isPackageInstalled("com.ebiz.digitalsaathivoter")) {
                    Intent intent1 = new Intent();
                    intent1.setComponent(new ComponentName("com.ebiz.digitalsaathivoter",
                            "com.ebiz.digitalsaathivoter.SplashScreen"));
                    intent1.putExtra("mla_assembly_id", preferences.getString("mla_assembly_id"));
                    intent1.putExtra("mp_constituency_id", preferences.getString("mp_constituency_id"));
                    startActivity(intent1);
                } else {
                    showVoterAppDialog();
                }
                break;
            case R.id.cardFacebook:
            // All four social cards share one branch and only show a toast.
            case R.id.cardInstagram:
            case R.id.cardTwitter:
            case R.id.cardYoutube:
                Toast.makeText(ProfileFragment.this, "Coming Soon", Toast.LENGTH_SHORT).show();
                break;

            case R.id.cardFaqs:
                startActivity(new Intent(ProfileFragment.this, FAQListActivity.class));
                break;
            case R.id.cardFollow:
                // The dashboard extra is the string "false", not a boolean, so the receiving
                // screen must read it as a string.
                intent = new Intent(ProfileFragment.this, MLAFollowActivity.class).putExtra("dashboard", "false");
                startActivity(intent);
                break;
            case R.id.card_idCards:
                intent = new Intent(ProfileFragment.this, MemberIDActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Same non-cancellable dialog as logout. Yes opens the download page only when
     * checkNetwork(true) passes and closes the dialog either way.
     */
    public void showVoterAppDialog() {
        try {
            final Dialog dialog = new Dialog(ProfileFragment.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.layout_confirmation_post_delete);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            final TextView btn_no = (TextView) dialog.findViewById(R.id.tv_no);
            final TextView btn_yes = (TextView) dialog.findViewById(R.id.tv_yes);
            TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
            txtMessage.setText("The Voter APP is not installed on your Phone.\nDo you want to Download that now.");
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkNetwork(true)) {
                        setupProgressDialog();
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local downloadId shadows the field, hence the qualified ProfileFragment.this.downloadId
     * in the comparison. A broadcast without the extra yields -1 and is ignored. On a match it
     * shows a toast, opens the system downloads list and hides the progress dialog, yet stays
     * registered, unlike DownloadCompleteReceiver.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<Long> list = new ArrayList<>();
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (ProfileFragment.this.downloadId == downloadId) {
                Toast.makeText(context, R.string.st_download_complete, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                hideProgressDialog();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The logout item is added in code rather than from a menu resource, so its id must match
        // the case in onOptionsItemSelected.
        menu.add(Menu.NONE, R.id.menu_logout, Menu.NONE, R.string.profile_logout);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout is offered only when checkNetwork(true) passes, but the item counts as handled
        // either way; any other item returns false so default handling continues.
        switch (item.getItemId()) {
            case R.id.menu_logout:
                if (checkNetwork(true)) {
                    showLogoutDialog();
                }
                return true;

        }
        return false;
    }

    /**
     * insertImage adds the bitmap to the shared MediaStore images and returns its content URI as a
     * string, or null if the insert fails; this method then returns null too.
     */
    public Uri saveBitmapToGallery(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", null);
        return path == null ? null : Uri.parse(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreated before updateProfileView reads name and user_image, so the view shows what is
        // stored when the screen resumes.
        preferences = AppPreferences.create(ProfileFragment.this);

        updateProfileView();
    }

    @Override
    protected void onDestroy() {
        // Registered in initViews, once for the life of the screen.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * Downloads the image at fragment.imageUrl on a background thread, crops transparent edges
     * through RemovingTransparency, stores the result in the gallery and offers it in a share
     * chooser aimed at one app package. The fragment field must be set before execute, since
     * doInBackground reads it first.
     */
    public class MyAsync extends AsyncTask<Void, Void, Bitmap> {
        ProfileFragment fragment;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                URL url
                        = new URL(fragment.imageUrl);
                HttpURLConnection connection
                        = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                // connect or getInputStream throws IOException when the connection fails or the
                // server answers with an error status; the catch then returns null.
                connection.connect();
                InputStream input
                        = connection.getInputStream();
                // decodeStream returns null when the body is not a decodable image.
                fragment.bitmap = BitmapFactory.decodeStream(input);
                // The cropped result is read back from the static
                // RemovingTransparency.croppedBitmap; an answer that is no image leaves it null.
                RemovingTransparency.croppedBitmap = fragment.bitmap == null ? null : RemovingTransparency.cropTransparency(fragment.bitmap);
                // The image is written to the gallery so it can travel as a content URI in
                // EXTRA_STREAM; null when it could not be stored.
                Uri stored = RemovingTransparency.croppedBitmap == null ? null : fragment.saveBitmapToGallery(fragment, RemovingTransparency.croppedBitmap);

                if (stored != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // setPackage limits the share intent to one app package.
                    share.setPackage("com.twitter.android");
                    share.putExtra(Intent.EXTRA_SUBJECT, "yegfywfvggwevfgwtevf");
                    share.putExtra(Intent.EXTRA_TEXT, "app string text act_txt more text! Get the app at https://www.google.com/");
                    share.putExtra(Intent.EXTRA_STREAM, stored);
                    // createChooser wraps the share intent so the system picker opens with this
                    // title.
                    Intent chooser = Intent.createChooser(share, "Digital Saathi");
                    fragment.startActivity(chooser);
                } else {
                    // The toast is posted to the UI thread because doInBackground runs off it.
                    fragment.runOnUiThread(() -> Toast.makeText(fragment, "wait loading sharing dialog.", Toast.LENGTH_SHORT).show());
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // Returns the uncropped decoded bitmap, or null when decoding failed; onPostExecute
            // does nothing with it.
            return fragment.bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {


        }
    }
}
