/*
 * Connects BroadcastListDetail to its layout. The constructor looks up each required view in the
 * source view, stores it in the activity's fields, and routes clicks on five views to the
 * activity's clickEvents. unbind reverses this: it nulls the activity's view fields, removes the
 * click listeners, and may run only once, because a second call throws.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class BroadcastListDetail_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. Null is the marker that bindings were cleared.
     */
    private BroadcastListDetail target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener.
     */
    private View searchIconView;

    private View retryView;

    private View backView;

    private View closeView;

    private View searchView;

    @UiThread
    public BroadcastListDetail_ViewBinding(final BroadcastListDetail target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the id is missing from the layout or the view
        // has the wrong type.
        target.rcyUserList = Utils.findRequiredViewAsType(source, R.id.rcyUserList, "field 'rcyUserList'", RecyclerView.class);
        target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.relative_search = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relative_search'", RelativeLayout.class);
        // ivSearchIcon is both a stored field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.ivSearchIcon, "field 'ivSearchIcon' and method 'clickEvents'");
        target.ivSearchIcon = Utils.castView(view, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
        searchIconView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled, so rapid taps reach clickEvents once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        // The field name differs from the layout id edtNameSearch. Renaming either side must keep
        // this mapping.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtNameSearch, "field 'edtSearch'", EditText.class);
        // Retry, back, close and search are click-only. No field on the activity receives them.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEvents'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvents'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "method 'clickEvents'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BroadcastListDetail target = this.target;
        // A second unbind fails here instead of hitting the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the layout's views.
        target.rcyUserList = null;
        target.mRelativeNoNetwork = null;
        target.noDataLayout = null;
        target.swipeRefresh = null;
        target.relative_search = null;
        target.ivSearchIcon = null;
        target.edtSearch = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        searchIconView.setOnClickListener(null);
        searchIconView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
