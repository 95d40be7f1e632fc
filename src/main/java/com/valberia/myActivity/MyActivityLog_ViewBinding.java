/*
 * Binds MyActivityLog's views with ButterKnife. The constructor looks up each required view by id
 * in the source view, casts it into the activity's fields, and attaches debouncing click listeners
 * that forward to clickEvents. unbind reverses this, nulling the activity's fields and detaching
 * the listeners. It can succeed only once, because a second call finds target already null and
 * throws. The activity's view fields are null before the constructor runs and after unbind.
 */
package com.valberia.myActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class MyActivityLog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MyActivityLog target;

    /**
     * Each clickable view is kept only so unbind can remove its listener.
     */
    private View viewTvRetry;

    private View viewIvFilterIcon;

    private View viewTxtFromDate;

    private View viewTxtSelectDate;

    private View viewTxtFilter;

    private View viewIvBack;

    @UiThread
    public MyActivityLog_ViewBinding(final MyActivityLog target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the id is missing from the layout, and the
        // message names the field, so a mismatched layout fails at bind time.
        target.rvTask = Utils.findRequiredViewAsType(source, R.id.rvTask, "field 'rvTask'", RecyclerView.class);
        target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.llLinearData = Utils.findRequiredViewAsType(source, R.id.soialMediaLL, "field 'llLinearData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txtSelectDate, "field 'txtSelectDate' and method 'clickEvents'");
        target.txtSelectDate = Utils.castView(view, R.id.txtSelectDate, "field 'txtSelectDate'", TextView.class);
        viewTxtSelectDate = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap opens only one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtFromDate, "field 'txtFromDate' and method 'clickEvents'");
        target.txtFromDate = Utils.castView(view, R.id.txtFromDate, "field 'txtFromDate'", TextView.class);
        viewTxtFromDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        target.spinnerPlatform = Utils.findRequiredViewAsType(source, R.id.spinnerPlatform, "field 'spinnerPlatform'", Spinner.class);
        target.spinnerMark = Utils.findRequiredViewAsType(source, R.id.spinnerMark, "field 'spinnerMark'", Spinner.class);
        target.llFilterData = Utils.findRequiredViewAsType(source, R.id.llFilterData, "field 'llFilterData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivFilterIcon, "field 'ivFilterIcon' and method 'clickEvents'");
        target.ivFilterIcon = Utils.castView(view, R.id.ivFilterIcon, "field 'ivFilterIcon'", ImageView.class);
        viewIvFilterIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtFilter, "field 'txtFilter' and method 'clickEvents'");
        target.txtFilter = Utils.castView(view, R.id.txtFilter, "field 'txtFilter'", TextView.class);
        viewTxtFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        // tvRetry and ivBack are bound for clicks only, with no activity field; clickEvents routes
        // them to refreshData and finish.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
        viewTvRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEvents'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivityLog target = this.target;
        // target is captured and cleared before anything else, so a second unbind fails at once
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null; fetchSocialLog's callbacks check
        // swipeRefresh for null before using it.
        target.rvTask = null;
        target.mRelativeNoNetwork = null;
        target.noDataLayout = null;
        target.swipeRefresh = null;
        target.llLinearData = null;
        target.txtSelectDate = null;
        target.txtFromDate = null;
        target.spinnerPlatform = null;
        target.spinnerMark = null;
        target.llFilterData = null;
        target.ivFilterIcon = null;
        target.txtFilter = null;
        target.rgType = null;

        // Listeners are removed before the views are dropped, so detached views stop calling into
        // the activity.
        viewTxtSelectDate.setOnClickListener(null);
        viewTxtSelectDate = null;
        viewTxtFromDate.setOnClickListener(null);
        viewTxtFromDate = null;
        viewIvFilterIcon.setOnClickListener(null);
        viewIvFilterIcon = null;
        viewTxtFilter.setOnClickListener(null);
        viewTxtFilter = null;
        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
