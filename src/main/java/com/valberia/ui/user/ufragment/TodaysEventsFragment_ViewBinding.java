/*
 * Wires a TodaysEventsFragment to its inflated layout. The constructor looks up seven views into
 * the fragment's fields. It attaches click listeners to three more views, and each listener calls
 * the fragment's clickEvent with the tapped view. unbind nulls those fields and detaches the
 * listeners, and it succeeds only once per binding. Construction is marked for the UI thread and
 * must finish before the fragment reads any bound field.
 */
package com.valberia.ui.user.ufragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class TodaysEventsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until the first unbind. After that it is null, which is how a
     * repeated unbind is detected.
     */
    private TodaysEventsFragment target;
    /**
     * The three click views are kept only so that unbind can detach their listeners.
     */
    private View closeButton;
    private View searchButton;
    private View retryButton;

    @UiThread
    public TodaysEventsFragment_ViewBinding(final TodaysEventsFragment fragment, View source) {
        this.target = fragment;
        // Each required lookup throws IllegalStateException, quoting the description string, when
        // the id is missing from source or the view is not the given type. A layout change
        // therefore fails here rather than later as a null field.
        fragment.mRcyFeeds = Utils.findRequiredViewAsType(source, R.id.rcyFeeds, "field 'mRcyFeeds'", RecyclerView.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
        fragment.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
        fragment.relSearchLayout = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relSearchLayout'", RelativeLayout.class);
        fragment.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        fragment.relative_data = Utils.findRequiredViewAsType(source, R.id.relative_data, "field 'relative_data'", RelativeLayout.class);
        View butterKnife2Temp0 = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvent'");
        this.closeButton = butterKnife2Temp0;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches clickEvent once. clickEvent has to tell the close,
        // search and retry views apart by v.getId().
        butterKnife2Temp0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvent(v);
            }
        });
        View butterKnife2Temp1 = Utils.findRequiredView(source, R.id.ivSearch, "method 'clickEvent'");
        this.searchButton = butterKnife2Temp1;
        butterKnife2Temp1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvent(v);
            }
        });
        View butterKnife2Temp2 = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvent'");
        this.retryButton = butterKnife2Temp2;
        butterKnife2Temp2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TodaysEventsFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;
            fragment.mRcyFeeds = null;
            fragment.swipeRefreshLayout = null;
            fragment.mRelativeNoNetwork = null;
            fragment.noDataLayout = null;
            fragment.relSearchLayout = null;
            fragment.edtSearch = null;
            fragment.relative_data = null;
            // Each listener captures the fragment, so clearing it releases that reference held by
            // the view.
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
            this.searchButton.setOnClickListener(null);
            this.searchButton = null;
            this.retryButton.setOnClickListener(null);
            this.retryButton = null;
            return;
        }
        // Reached only when target is already null, meaning this binding was unbound before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
