/*
 * Connects AddFacebookActivity to the views of its inflated layout. The constructor looks up each
 * required view in source, stores it in the activity's fields, and routes taps on the login,
 * logout, continue and back views to the activity's click method. The four clicked views are kept
 * here so unbind can detach their listeners; unbind then nulls the activity's view fields. The
 * binding works once: after unbind the target is gone, and a second call throws.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.valberia.R;

public class AddFacebookActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a non-null value means the bindings are live.
     */
    private AddFacebookActivity target;

    private View backButtonView;

    private View continueView;

    private View loginButtonView;

    private View logoutButtonView;

    @UiThread
    public AddFacebookActivity_ViewBinding(final AddFacebookActivity target, View source) {
        this.target = target;

        View view;
        // A missing view id makes findRequiredView throw, and the description string names the
        // field and method involved.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'click'");
        target.loginButton = Utils.findRequiredViewAsType(view, R.id.login_button, "field 'loginButton'", LoginButton.class);
        loginButtonView = view;
        // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
        // gives one click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // These views are bound as fields only, with no listener attached.
        target.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'mEdtUsername'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtTPassword, "field 'mEdtPassword'", EditText.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'txtUsername'", TextView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
        target.linear_details_layout = Utils.findRequiredViewAsType(source, R.id.linear_details_layout, "field 'linear_details_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.logout_button, "field 'logout_button' and method 'click'");
        target.logout_button = Utils.findRequiredViewAsType(view, R.id.logout_button, "field 'logout_button'", Button.class);
        logoutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlContinue, "field 'rlContinue' and method 'click'");
        target.rlContinue = Utils.findRequiredViewAsType(view, R.id.rlContinue, "field 'rlContinue'", RelativeLayout.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The back button has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFacebookActivity target = this.target;
        // A second call fails here instead of touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginButton = null;
        target.mEdtUsername = null;
        target.mEdtPassword = null;
        target.imageView = null;
        target.txtUsername = null;
        target.txtEmail = null;
        target.tvUsername = null;
        target.linear_details_layout = null;
        target.logout_button = null;
        target.rlContinue = null;

        // Each listener captures the activity, so removing it drops that reference from the view.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
