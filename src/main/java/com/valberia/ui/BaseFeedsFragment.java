/*
 * Base for feed fragments that play media. onCreate builds a user agent, an HTTP-backed data
 * source factory metered by a shared bandwidth meter, an RTMP factory and the app font.
 * onCreateView then inflates the subclass layout, applies the font, binds ButterKnife fields,
 * calls setupViews and builds a progress dialog. onDestroy unbinds and dismisses that dialog, and
 * activity results are forwarded to a child fragment tagged "feeds".
 */
package com.valberia.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.valberia.R;
import com.valberia.ui.user.ufragment.liveVideoPlayer.RtmpDataSource;
import com.valberia.utils.FontsOverride;

public abstract class BaseFeedsFragment extends Fragment {
    /**
     * Static, so every instance of every subclass shares one bandwidth estimate.
     */
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private Unbinder unbinder;
    private ProgressBar progressBar;
    private Dialog progressDialog;
    public FontsOverride fontsOverride;
    public DataSource.Factory dataSourceFactory;
    public View rootView;
    protected FragmentManager fragmentManager;
    public boolean initialized;
    public RtmpDataSource.RtmpDataSourceFactory rtmpDataSourceFactory;
    protected String userAgent;

    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        // Passing null leaves both the outer factory and the HTTP factory without a bandwidth
        // meter.
        return buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered here are passed to the child fragment tagged "feeds", if one is
        // attached, so that child also receives them.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag("feeds");
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected abstract void setupViews();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the factory below is built, because buildHttpDataSourceFactory reads
        // userAgent when it is called.
        userAgent = Util.getUserAgent(getActivity(), "ExoPlayerDemo");
        initialized = true;
        dataSourceFactory = createDataSourceFactory(true);
        rtmpDataSourceFactory = new RtmpDataSource.RtmpDataSourceFactory();
        fragmentManager = getActivity().getSupportFragmentManager();
        // The font path is built from a string resource; for example, a value "x" gives
        // "fonts/x.ttf".
        fontsOverride = new FontsOverride(getActivity().getAssets(), "fonts/" + getActivity().getResources().getString(R.string.font_type) + ".ttf");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any exception from inflation, binding or setup is only printed, and rootView is returned
        // as it stands, which is null if inflation failed on first creation.
        try {

            rootView = inflater.inflate(getLayoutId(), container, false);
            fontsOverride.applyFont((ViewGroup) rootView);
            unbinder = ButterKnife.bind(this, rootView);
            setupViews();
            showProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Builds a non-cancelable, title-less dialog that holds a spinner on a transparent background,
     * but does not show it.
     */
    private void showProgressDialog() {

        progressBar = new ProgressBar(getActivity());
        progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        progressDialog = new Dialog(getActivity());
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(progressBar);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {

        // Wraps the HTTP factory so URIs that are not HTTP, such as local files, are also handled,
        // with the same meter on both.
        return new DefaultDataSourceFactory(getActivity(), bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * Returns a {@link HttpDataSource.Factory}.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If unbind throws, for example because binding never ran, the steps after it are
            // skipped and the exception is printed.
            unbinder.unbind();
            dismissProgressDialog();
            Runtime.getRuntime().gc();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never built or is not showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


}
