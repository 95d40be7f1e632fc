/*
 * Base activity that subclasses extend by supplying a layout id and an initViews hook. onCreate
 * sets up a non-cancelable progress dialog and records the screen size in Utilities. It then
 * inflates the layout, binds views with ButterKnife and calls initViews, in that order. Also
 * provides network checks, top-of-screen error and success alerts, spinner filling, and a
 * social-link status request whose Retrofit callback is the activity itself. onDestroy dismisses
 * any showing dialog and unbinds the views.
 */
package com.valberia.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valberia.R;
import com.valberia.utils.RetrofitClient;
import com.valberia.dao.FacebookAuthDao;
import com.valberia.responseModels.CheckTokenResponse;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.Utilities;
import com.tapadoo.alerter.Alerter;

import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the spinner and Retrofit callback interfaces lets populateSpinner and
 * checkSocialLinkedStatus pass this as the listener; the spinner callbacks are empty here for
 * subclasses to override.
 */
public abstract class BaseActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, Callback<CheckTokenResponse> {
    /**
     * Created once in onCreate before the layout is set, so the show and hide helpers can be
     * called from initViews.
     */
    private Dialog progressDialog;
    public ProgressBar progressBar;

    /**
     * Bundle passed to onCreate, kept for subclasses; null on a fresh start.
     */
    public Bundle savedState;

    public FontsOverride fontsOverride;

    /**
     * The resource ID to inflate in @onCreate()
     *
     * @return @LayoutRes
     */
    @LayoutRes
    public abstract int getLayoutResId();
    /**
     * Override for setting up all Views. This method is called only once in the lifetime of this Activity.
     * In here, you will likely have a lot of @BindView and some calls to methods to setup other parts of your UI.
     */
    protected abstract void initViews();

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    //Date Configs
    public int currentYear, currentMonth, currentDay;

    /**
     * storeCurrentDate fills these with the same values as the current-date fields.
     */
    public int lastYear, lastMonth, lastDay;


    /**
     * The progress bar is tinted with colorPrimary, and the dialog has no title and a transparent
     * background, so only the spinner shows.
     */
    private void setupProgressDialog() {
        progressBar = new ProgressBar(this);
        progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        progressDialog = new Dialog(this);
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(progressBar);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setupProgressDialog();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Static screen size in pixels, refreshed by each activity that starts;
        // ZoomImageEventAdapter reads screenWidth.
        Utilities.screenHeight = displayMetrics.heightPixels;
        Utilities.screenWidth = displayMetrics.widthPixels;
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and binding must finish before
        // initViews so bound fields are non-null there.
        setContentView(getLayoutResId());
        fontsOverride = new FontsOverride(getAssets(), "fonts/" + getResources().getString(R.string.font_type) + ".ttf");
        savedState = savedInstanceState;
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    /**
     * The array order is the item order; index 0 is selected with animation, and the activity
     * becomes the selection listener.
     */
    public void populateSpinner(Spinner spinner, final String[] arr) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(BaseActivity.this, android.R.layout.simple_spinner_item, arr);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);

        spinner.setSelection(0, true);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        unbinder.unbind();
        Runtime.getRuntime().gc();
    }
    /**
     * Shows the dialog only if it exists, is not already showing and the activity is not
     * finishing; showing a dialog on a finishing activity can throw.
     */
    public void showProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                if (!this.isFinishing()) {
                    progressDialog.show();
                }
            }
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!this.isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * True when an active network is connected or connecting; unlike checkNetwork it does not
     * require validated internet.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /***
     * This method will be use for check network connectivity
     */
    public boolean checkNetwork(boolean isShowError) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        //if we are connected to a network
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        } else {
            activeNetwork = null;
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        //if connected then check network availability
        if (isConnected) {
            //from Android M on, look for a network with validated internet access
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                // getAllNetworks is called again for each index, so the count and the array read
                // come from separate calls.
                int networkCount = connectivityManager.getAllNetworks().length;
                for (int i = 0; i < networkCount; i++) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getAllNetworks()[i]);
                    if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        haveConnectedWifi = true;
                        return true;
                    }
                }
            } else {
                haveConnectedMobile = true;
            }
        }
        if (!haveConnectedWifi && !haveConnectedMobile && isShowError) {
            showErrorAlert(BaseActivity.this.getString(R.string.no_connection));
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    //Check for social link status
    public void checkSocialLinkedStatus(FacebookAuthDao fbTokenDao) {
        // The dialog is shown before the request is queued; onResponse and onFailure both hide it.
        showProgressDialog();
        Call<CheckTokenResponse> call = RetrofitClient.getApiService().socialLinkedStatus(fbTokenDao);
        call.enqueue(this);
    }
    @Override
    public void onFailure(Call<CheckTokenResponse> call, Throwable t) {
        hideProgressDialog();
        showErrorAlert(BaseActivity.this.getString(R.string.request_failure_msg));
    }
    @Override
    public void onResponse(Call<CheckTokenResponse> call, Response<CheckTokenResponse> response) {
        // Only hides the dialog; the response body is not read here, so subclasses that need it
        // must override this.
        hideProgressDialog();
    }

    /**
     * Red alert shown for 2000 ms; the typeface is loaded from assets on every call, using the
     * font_type string to build the path.
     */
    public void showErrorAlert(String msg) {
        Alerter.create(BaseActivity.this)
                .setText(msg)
                .setTextTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getResources().getString(R.string.font_type) + ".ttf"))
                .setBackgroundColorRes(R.color.txt_error_color)
                .setIcon(R.drawable.ic_alert)
                .setDuration(2000L)
                .setIconColorFilter(0).show();
    }
    public void showSuccessAlert(String msg) {
        Alerter.create(BaseActivity.this)
                .setText(msg)
                .setTextTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getResources().getString(R.string.font_type) + ".ttf"))
                .setBackgroundColorRes(R.color.green)
                .setIcon(R.drawable.ic_alert)
                .setDuration(2000L)
                .setIconColorFilter(0).show();
    }
    /**
     * Calendar.MONTH is zero-based, so one is added: for March it returns 2, which is stored as 3.
     */
    public void storeCurrentDate() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        mMonth = mMonth + 1;
        int mDay = cal.get(Calendar.DAY_OF_MONTH);

        currentYear = mYear;
        currentMonth = mMonth;
        currentDay = mDay;

        lastYear = currentYear;
        lastMonth = currentMonth;
        lastDay = currentDay;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
