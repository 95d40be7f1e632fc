/*
 * Connects AddTwitterActivity's view fields to views in the inflated layout and sends clicks on
 * five views to its click method. The constructor looks up each view by id, failing with the
 * quoted field description when a required view is missing or has the wrong type. It keeps the
 * clickable views so unbind can detach their listeners; unbind nulls the activity's fields and may
 * run only once.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class AddTwitterActivity_ViewBinding implements Unbinder {
    private AddTwitterActivity target;

    /**
     * Kept only so unbind can remove listeners; ivBack and tvRetry have no matching field on the
     * activity.
     */
    private View viewBtnTwitterLogout;
    private View viewBtnTLogin;
    private View viewRlContinue;
    private View viewIvBack;
    private View viewTvRetry;

    @UiThread
    public AddTwitterActivity_ViewBinding(final AddTwitterActivity target, View source) {
        this.target = target;

        View view;
        // These fields are bound without a click listener.
        target.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'mEdtUsername'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtTPassword, "field 'mEdtPassword'", EditText.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.linear_login_layout, "field 'layoutLogin'", LinearLayout.class);
        target.linearLayoutDetails = Utils.findRequiredViewAsType(source, R.id.linear_details_layout, "field 'linearLayoutDetails'", LinearLayout.class);
        target.tvTwitterUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvTwitterUsername'", TextView.class);
        target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
        target.relativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'relativeNoNetwork'", RelativeLayout.class);
        // The description string is used in the error thrown when the view is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btnTwitterLogout, "field 'btnTwitterLogout' and method 'click'");
        target.btnTwitterLogout = Utils.findRequiredViewAsType(view, R.id.btnTwitterLogout, "field 'btnTwitterLogout'", Button.class);
        viewBtnTwitterLogout = view;
        // The debouncing listener ignores a repeated tap arriving before the first one is handled,
        // so a double tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTLogin, "field 'btnTLogin' and method 'click'");
        target.btnTLogin = Utils.findRequiredViewAsType(view, R.id.btnTLogin, "field 'btnTLogin'", Button.class);
        viewBtnTLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlContinue, "field 'rlContinue' and method 'click'");
        target.rlContinue = Utils.findRequiredViewAsType(view, R.id.rlContinue, "field 'rlContinue'", RelativeLayout.class);
        viewRlContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The back icon is bound only for its click, not to a field.
        viewIvBack = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'click'");
        viewTvRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTwitterActivity target = this.target;
        // A second call fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the fields are nulled.
        this.target = null;

        target.mEdtUsername = null;
        target.mEdtPassword = null;
        target.layoutLogin = null;
        target.linearLayoutDetails = null;
        target.tvTwitterUsername = null;
        target.linearMain = null;
        target.relativeNoNetwork = null;
        target.btnTwitterLogout = null;
        target.btnTLogin = null;
        target.rlContinue = null;

        // Removing the listeners stops these views from holding a reference to the activity
        // through the click callbacks.
        viewBtnTwitterLogout.setOnClickListener(null);
        viewBtnTwitterLogout = null;
        viewBtnTLogin.setOnClickListener(null);
        viewBtnTLogin = null;
        viewRlContinue.setOnClickListener(null);
        viewRlContinue = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
    }
}
