/*
 * Base for the app's fragments. onCreate gets the activity's fragment manager and font.
 * onCreateView records the screen size in pixels, inflates the subclass layout, applies the font,
 * binds ButterKnife fields, runs setupViews and builds a hidden progress dialog. Subclasses show
 * and hide that dialog, post error banners and test connectivity through the helpers here, and
 * onDestroy unbinds and dismisses the dialog.
 */
package com.valberia.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valberia.R;
import com.valberia.utils.FontsOverride;
import com.tapadoo.alerter.Alerter;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private ProgressBar progressBar;
    protected FragmentManager fragmentManager;
    private Dialog progressDialog;
    public FontsOverride fontsOverride;
    /**
     * Display size in pixels, filled on each onCreateView before the subclass's setupViews runs.
     */
    public int screenHeight, screenWidth;
    public View rootView;

    protected abstract void setupViews();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getActivity().getSupportFragmentManager();
        fontsOverride = new FontsOverride(getActivity().getAssets(), "fonts/" + getActivity().getResources().getString(R.string.font_type) + ".ttf");


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Inflation and font application sit outside the try, so their exceptions reach the
        // caller, unlike binding and setup below.
        fontsOverride.applyFont((ViewGroup) rootView);
        try {
            unbinder = ButterKnife.bind(this, rootView);
            setupViews();
            createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Only builds the dialog; showProgressDialog does nothing until this has run.
     */
    private void createProgressDialog() {

        progressBar = new ProgressBar(getActivity());
        progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        progressDialog = new Dialog(getActivity());
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(progressBar);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void showErrorAlert(String title) {

        // Shows a banner with the message in the app font, using the error background color and
        // the alert icon, and hides it after 2000 ms.
        Alerter.create(getActivity()).setText(title)
                .setTextTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + getResources().getString(R.string.font_type) + ".ttf"))
                .setBackgroundColorRes(R.color.txt_error_color).setIcon(R.drawable
                .ic_alert).setDuration(2000L).setIconColorFilter(0).show();

    }

    /**
     * Returns whether a usable connection exists and, when asked, shows the no-connection alert if
     * it does not. Below API 23 an active connected network is enough; from API 23 the loop needs
     * some network, not necessarily the active one, that has the validated capability.
     */
    public boolean checkNetwork(boolean showErroMessage) {

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnectedNetwork = false;

        if ((activeNetwork != null) && activeNetwork.isConnected()) {
            // On API 23+ only a network with validated internet access counts
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                Network[] allNetworkArray = cm.getAllNetworks();
                for (int i = 0; i < allNetworkArray.length; i++) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(allNetworkArray[i]);
                    if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        // Returns early, so finding a validated network never triggers the alert.
                        return true;
                    }
                }
            } else {
                isConnectedNetwork = true;
            }
        }


        // On API 23+ this is reached only when no network was validated, for example Wi-Fi that is
        // connected but unverified, so the result is false and the alert may show.
        if (!isConnectedNetwork && showErroMessage) {
            showErrorAlert(getString(R.string.no_connection));
        }
        return isConnectedNetwork;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Shows only a dialog that createProgressDialog has built; calling it while the dialog is
     * already visible does nothing.
     */
    public void showProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when binding never ran, for example when inflation threw.
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismissProgressDialog();
        Runtime.getRuntime().gc();
    }

}
