/*
 * Wires a UsrHomeFragment to its inflated layout. The three tab headers are stored in fields and
 * also get click listeners, and each listener calls eventListner with the tapped view. The
 * container and the three labels are plain field lookups. unbind clears the seven fields and the
 * three listeners, and it works only once per binding.
 */
package com.valberia.ui.user.ufragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class UsrHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind, which relies on this to reject a repeated call.
     */
    private UsrHomeFragment target;
    /**
     * The three header views are kept only so that unbind can detach their listeners.
     */
    private View feedsTabView;
    private View eventsTabView;
    private View posterTabView;

    @UiThread
    public UsrHomeFragment_ViewBinding(final UsrHomeFragment fragment, View source) {
        this.target = fragment;
        fragment.tabsViewPager = Utils.findRequiredViewAsType(source, R.id.tabViewpager, "field 'tabsViewPager'", FrameLayout.class);
        // The header is found as a plain View and then found again from that view.
        // View.findViewById matches the view's own id first, so both lookups return the same
        // object. A missing or mistyped id throws IllegalStateException.
        View view = Utils.findRequiredView(source, R.id.linearAllFeeds, "field 'linearAllFeeds' and method 'eventListner'");
        fragment.linearAllFeeds = Utils.findRequiredViewAsType(view, R.id.linearAllFeeds, "field 'linearAllFeeds'", LinearLayout.class);
        this.feedsTabView = view;
        // Debouncing swallows a click that arrives while an earlier one is pending. A quick double
        // tap therefore repaints the headers and switches the container only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.eventListner(v);
            }
        });
        View eventsView = Utils.findRequiredView(source, R.id.linearAllEvents, "field 'linearAllEvents' and method 'eventListner'");
        fragment.linearAllEvents = Utils.findRequiredViewAsType(eventsView, R.id.linearAllEvents, "field 'linearAllEvents'", LinearLayout.class);
        this.eventsTabView = eventsView;
        eventsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.eventListner(v);
            }
        });
        // tvAllFeeds is bound to R.id.tvFeedsEvents, so renaming either the field or the layout id
        // means editing this line.
        fragment.tvAllFeeds = Utils.findRequiredViewAsType(source, R.id.tvFeedsEvents, "field 'tvAllFeeds'", TextView.class);
        fragment.tvAllEvents = Utils.findRequiredViewAsType(source, R.id.tvAllEvents, "field 'tvAllEvents'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.llAllPoster, "field 'llAllPoster' and method 'eventListner'");
        fragment.llAllPoster = Utils.findRequiredViewAsType(view3, R.id.llAllPoster, "field 'llAllPoster'", LinearLayout.class);
        this.posterTabView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.eventListner(v);
            }
        });
        fragment.txtAllPoster = Utils.findRequiredViewAsType(source, R.id.txtAllPoster, "field 'txtAllPoster'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsrHomeFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;
            fragment.tabsViewPager = null;
            fragment.linearAllFeeds = null;
            fragment.linearAllEvents = null;
            fragment.tvAllFeeds = null;
            fragment.tvAllEvents = null;
            fragment.llAllPoster = null;
            fragment.txtAllPoster = null;
            // The listeners capture the bound object through the constructor parameter. Removing
            // them stops the header views from keeping it reachable.
            this.feedsTabView.setOnClickListener(null);
            this.feedsTabView = null;
            this.eventsTabView.setOnClickListener(null);
            this.eventsTabView = null;
            this.posterTabView.setOnClickListener(null);
            this.posterTabView = null;
            return;
        }
        // Reached on a second unbind, after target was set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
