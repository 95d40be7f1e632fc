/*
 * Wires the layout's views into AddYoutubeActivity's package-visible fields and routes clicks from
 * the sign-in, sign-out, continue and back views to its click method. The constructor looks up
 * each view in source and fails if one is absent. unbind reverses this by clearing the fields and
 * removing the listeners, and it may run only once per instance.
 */
package com.valberia.socialLogin;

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

public class AddYoutubeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind relies on the null to detect a second call.
     */
    private AddYoutubeActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View viewSignIn;

    private View viewSignOut;

    private View viewContinue;

    private View viewBack;

    @UiThread
    public AddYoutubeActivity_ViewBinding(final AddYoutubeActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is missing from source.
        // The lookup is then repeated as a typed cast to fill the field.
        view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btn_sign_in' and method 'click'");
        target.btn_sign_in = Utils.findRequiredViewAsType(view, R.id.btn_sign_in, "field 'btn_sign_in'", Button.class);
        viewSignIn = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btn_sign_out' and method 'click'");
        target.btn_sign_out = Utils.findRequiredViewAsType(view, R.id.btn_sign_out, "field 'btn_sign_out'", Button.class);
        viewSignOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // Views without a click handler are only assigned to their fields.
        target.linear_details_layout = Utils.findRequiredViewAsType(source, R.id.linear_details_layout, "field 'linear_details_layout'", LinearLayout.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUsername'", EditText.class);
        target.edtTPassword = Utils.findRequiredViewAsType(source, R.id.edtTPassword, "field 'edtTPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rlContinue, "field 'rlContinue' and method 'click'");
        target.rlContinue = Utils.findRequiredViewAsType(view, R.id.rlContinue, "field 'rlContinue'", RelativeLayout.class);
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // llBack is looked up only for its click handler; the activity has no field for it, so
        // only viewBack holds it.
        view = Utils.findRequiredView(source, R.id.llBack, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddYoutubeActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fields and listeners means neither the activity nor the listeners hold the
        // views after unbinding.
        this.target = null;
        target.btn_sign_in = null;
        target.btn_sign_out = null;
        target.linear_details_layout = null;
        target.tvUsername = null;
        target.edtUsername = null;
        target.edtTPassword = null;
        target.rlContinue = null;
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
        viewSignOut.setOnClickListener(null);
        viewSignOut = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
