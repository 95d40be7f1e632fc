/*
 * Base fragment for feed screens. onCreate builds ExoPlayer data source factories and an RTMP
 * source factory, and sets up the fragment manager and font override. onCreateView inflates the
 * subclass layout, applies the font, binds views, calls initViews and creates the progress dialog.
 * All of onCreateView is inside one try, so any failure is printed and the view may be returned
 * partly set up or null. Activity results are forwarded to a child fragment tagged "feeds".
 */
package com.valberia.base;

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

import androidx.annotation.LayoutRes;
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

public abstract class BaseFeedsFragment extends Fragment{


    /**
     * The resource ID to inflate in @onCreateView()
     *
     * @return @LayoutRes
     */
    @LayoutRes
    public abstract int getLayoutResId();
    /**
     * Override for setting up all Views. This method is called from onCreateView() after the views are bound.
     * In here, you will likely have a lot of @BindView and some calls to methods to setup other parts of your UI.
     */
    protected abstract void initViews();


    /**
     * Root view inflated in onCreateView; it stays null if inflation throws.
     */
    public View view;

    public FontsOverride fontsOverride;
    protected FragmentManager fragmentManager;
    private Dialog progressDialog;
    private ProgressBar progressBar;

    private Unbinder unbinder;

    /**
     * Requires an attached activity. The dialog is created here but never shown by this class;
     * subclasses only get hideProgressDialog.
     */
    private void setupProgressDialog() {
        progressBar = new ProgressBar(getActivity());
        progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        progressDialog = new Dialog(getActivity());
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(progressBar);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Safe to call before setupProgressDialog has run, because the dialog is checked for null.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Must be set before any factory is created; onCreate assigns it before calling
     * createDataSourceFactory.
     */
    protected String userAgent;

    /**
     * true passes the shared BANDWIDTH_METER, false passes null so transfers are not measured.
     */
    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        return createMeteredDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * The same meter, possibly null, is given to both the outer factory and the wrapped HTTP
     * factory.
     */
    public DataSource.Factory createMeteredDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(getActivity(), bandwidthMeter,
                createHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    /**
     * Static, so every instance of every subclass shares one bandwidth meter.
     */
    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    public DataSource.Factory dataSourceFactory;
    public RtmpDataSource.RtmpDataSourceFactory rtmpDataSourceFactory;
    /**
     * Set to true in onCreate and never reset in this class.
     */
    public boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAgent = Util.getUserAgent(getActivity(), "ExoPlayerDemo");
        initialized = true;
        dataSourceFactory = createDataSourceFactory(true);
        rtmpDataSourceFactory = new RtmpDataSource.RtmpDataSourceFactory();
        // getActivity() is non-null during onCreate, since the fragment is attached by then.
        fragmentManager = getActivity().
                getSupportFragmentManager();
        fontsOverride = new FontsOverride(getActivity().getAssets(), "fonts/" + getActivity().getResources().getString(R.string.font_type) + ".ttf");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            view = inflater.inflate(getLayoutResId(), container, false);
            fontsOverride.applyFont((ViewGroup) view);
            unbinder = ButterKnife.bind(this, view);
            initViews();
            // Runs after initViews, so a failure earlier in the try leaves the dialog null;
            // hideProgressDialog tolerates that.
            setupProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If onCreateView failed before binding, unbinder is null and the catch prints the
            // NullPointerException, which also skips hideProgressDialog and gc.
            unbinder.unbind();
            hideProgressDialog();
            Runtime.getRuntime().gc();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // forward the result to the child "feeds" fragment
        Fragment fragment = getChildFragmentManager().findFragmentByTag("feeds");

        if (fragment != null) {

            fragment.onActivityResult(requestCode, resultCode, data);

        }

    }
}
