/*
 * Gives each subclass a shared playback and view setup. onCreate builds a user agent, an
 * HTTP-backed data source factory metered by one static bandwidth meter, an RTMP data source
 * factory and a font override. onCreateView then inflates the subclass layout, applies the font,
 * binds views with ButterKnife, calls setupViews and builds a progress dialog. Subclasses supply
 * the layout id and view setup through the two abstract methods. onDestroy unbinds the views and
 * dismisses the dialog, and activity results are passed on to a child fragment tagged feeds.
 */
package com.valberia;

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
import com.valberia.ui.user.ufragment.liveVideoPlayer.RtmpDataSource;
import com.valberia.utils.FontsOverride;

public abstract class BaseEventsFragment extends Fragment {

    /**
     * Static, so every instance of every subclass reports its transfers to this one meter.
     */
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    public View rootView;
    public DataSource.Factory dataSourceFactory;
    public RtmpDataSource.RtmpDataSourceFactory rtmpDataSourceFactory;
    public boolean ready;
    protected FragmentManager fragmentManager;
    public FontsOverride fontsOverride;
    protected String userAgent;
    private ProgressBar progressBar;
    private Unbinder unbinder;
    private Dialog progressDialog;

    /**
     * True passes the shared static meter to both the outer and the HTTP factory; false passes
     * null, so no bandwidth is measured.
     */
    private DataSource.Factory createMeteredDataSourceFactory(boolean preferMeteredBandwidth) {
        return createDataSourceFactory(preferMeteredBandwidth ? bandwidthMeter : null);
    }

    /**
     * Builds a non-cancelable, untitled dialog with a transparent window holding a spinner, but
     * does not call show; dismissProgressDialog dismisses it only while it is showing.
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

    public DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(getActivity(), bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent,
                bandwidthMeter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the factory below, since createHttpDataSourceFactory reads userAgent when it
        // builds the HTTP factory.
        userAgent = Util.getUserAgent(getActivity(), "ExoPlayerDemo");
        ready = true;
        dataSourceFactory = createMeteredDataSourceFactory(true);
        rtmpDataSourceFactory = new RtmpDataSource.RtmpDataSourceFactory();
        fragmentManager = getActivity().getSupportFragmentManager();
        // The font path is fonts/ plus the font_type string plus .ttf, so a font_type of X loads
        // fonts/X.ttf from assets.
        fontsOverride = new FontsOverride(getActivity().getAssets(), "fonts/" + getActivity().getResources().getString(R.string.font_type) + ".ttf");


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        // The cast assumes the inflated layout's root is a ViewGroup; fontsOverride must already
        // exist, which onCreate ensures.
        fontsOverride.applyFont(((ViewGroup) rootView));
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        showProgressDialog();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is only set in onCreateView, so this relies on the view having been created for
        // this fragment.
        unbinder.unbind();
        dismissProgressDialog();
        Runtime.getRuntime().gc();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    // layout resource inflated as this fragment's view
    public abstract int getLayoutResId();

    protected abstract void setupViews();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a child fragment added under the tag feeds receives the result; without one the
        // result stops here.
        Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag("feeds");
        if (fragmentByTag != null)
            fragmentByTag.onActivityResult(requestCode, resultCode, data);

    }
}
