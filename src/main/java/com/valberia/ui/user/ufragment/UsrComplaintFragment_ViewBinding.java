/*
 * Wires a UsrComplaintFragment to its inflated layout. The constructor fills nine view fields and
 * binds the floating action button both as a field and as a click source. It then attaches
 * listeners to five more views, and all six listeners call the fragment's clickEvents with the
 * tapped view. unbind undoes each step and throws on any later call, so the fragment must stop
 * using these fields once it is unbound.
 */
package com.valberia.ui.user.ufragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valberia.R;

public class UsrComplaintFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. The null check in unbind depends on this.
     */
    private UsrComplaintFragment target;
    private View fabButton;
    private View clickTarget;
    private View createComplaintButton;
    private View retryButton;
    private View closeButton;
    private View searchButton;

    @UiThread
    public UsrComplaintFragment_ViewBinding(final UsrComplaintFragment fragment, View source) {
        this.target = fragment;
        // The ViewPager field is looked up under R.id.rcyComplaint and the search box under
        // R.id.edtComplaintSearch, so it is these ids, not the field names, that must match the
        // layout. A missing id or a view of another type throws IllegalStateException with the
        // quoted description.
        fragment.mViewPagerComplaint = Utils.findRequiredViewAsType(source, R.id.rcyComplaint, "field 'mViewPagerComplaint'", ViewPager.class);
        fragment.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        fragment.tvTotalComplaint = Utils.findRequiredViewAsType(source, R.id.tvTotalComplaint, "field 'tvTotalComplaint'", TextView.class);
        fragment.mLinearMainLayout = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'mLinearMainLayout'", FrameLayout.class);
        fragment.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
        fragment.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
        fragment.relSearchLayout = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relSearchLayout'", RelativeLayout.class);
        fragment.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtComplaintSearch, "field 'edtSearch'", EditText.class);
        fragment.mRcyComplaintView = Utils.findRequiredViewAsType(source, R.id.rcyViewComplaint, "field 'mRcyComplaintView'", RecyclerView.class);
        // The fab is found once as a plain View for the listener and then cast from that same
        // view. View.findViewById returns the view itself when its own id matches, so both
        // references point to the one button.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'btnFab' and method 'clickEvents'");
        fragment.btnFab = Utils.findRequiredViewAsType(view, R.id.fab, "field 'btnFab'", FloatingActionButton.class);
        this.fabButton = view;
        // Debouncing drops a click that comes while an earlier one is still queued, so a double
        // tap on any of the six views calls clickEvents once. clickEvents separates the six views
        // by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvents(v);
            }
        });
        // menuViewList and ivCreateComplaints are kept only as click sources, and the fragment
        // gets no field for either of them.
        View viewTemp2 = Utils.findRequiredView(source, R.id.menuViewList, "method 'clickEvents'");
        this.clickTarget = viewTemp2;
        viewTemp2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvents(v);
            }
        });
        View viewTemp3 = Utils.findRequiredView(source, R.id.ivCreateComplaints, "method 'clickEvents'");
        this.createComplaintButton = viewTemp3;
        viewTemp3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvents(v);
            }
        });
        View buttonTemp4 = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
        this.retryButton = buttonTemp4;
        buttonTemp4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvents(v);
            }
        });
        View buttonTemp5 = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvents'");
        this.closeButton = buttonTemp5;
        buttonTemp5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvents(v);
            }
        });
        View buttonTemp6 = Utils.findRequiredView(source, R.id.ivSearch, "method 'clickEvents'");
        this.searchButton = buttonTemp6;
        buttonTemp6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickEvents(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UsrComplaintFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;
            fragment.mViewPagerComplaint = null;
            fragment.swipeRefresh = null;
            fragment.tvTotalComplaint = null;
            fragment.mLinearMainLayout = null;
            fragment.mRelativeNoNetwork = null;
            fragment.noDataLayout = null;
            fragment.relSearchLayout = null;
            fragment.edtSearch = null;
            fragment.mRcyComplaintView = null;
            fragment.btnFab = null;
            // Each listener captures the fragment. Clearing the listeners before dropping the view
            // references stops the views from keeping the fragment reachable.
            this.fabButton.setOnClickListener(null);
            this.fabButton = null;
            this.clickTarget.setOnClickListener(null);
            this.clickTarget = null;
            this.createComplaintButton.setOnClickListener(null);
            this.createComplaintButton = null;
            this.retryButton.setOnClickListener(null);
            this.retryButton = null;
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
            this.searchButton.setOnClickListener(null);
            this.searchButton = null;
            return;
        }
        // A second unbind lands here because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
