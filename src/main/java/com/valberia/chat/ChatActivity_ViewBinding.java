/*
 * Connects ChatActivity to its layout: the constructor looks up each required view in source,
 * stores it in the activity's fields and attaches click listeners that call attemptSend, back and
 * goToEditProfile. The clicked views are also kept in this object so unbind can detach their
 * listeners after the activity's fields are cleared. A second unbind call throws
 * IllegalStateException.
 */
package com.valberia.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    private View viewChatSend;
    private View viewBack;
    private View viewAttachment;
    private View viewEditGroup;

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text names the member for that error.
        target.rvChatMessages = Utils.findRequiredViewAsType(source, R.id.rvChatMessages, "field 'rvChatMessages'", RecyclerView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.etChatInput = Utils.findRequiredViewAsType(source, R.id.etChatInput, "field 'etChatInput'", EditText.class);
        // llChatSend is both a field and a click target, so it is found once, cast for the field
        // and kept in viewChatSend for unbind.
        View view = Utils.findRequiredView(source, R.id.llChatSend, "field 'llChatSend' and method 'attemptSend'");
        target.llChatSend = Utils.castView(view, R.id.llChatSend, "field 'llChatSend'", LinearLayout.class);
        viewChatSend = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attemptSend();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.imgChatGroupMember, "field 'ivUserProfile'", CircleImageView.class);
        target.linearGroup = Utils.findRequiredViewAsType(source, R.id.llEditGroup, "field 'linearGroup'", LinearLayout.class);
        target.linear_footer_layer = Utils.findRequiredViewAsType(source, R.id.rlChatFooter, "field 'linear_footer_layer'", RelativeLayout.class);
        target.linear_input_layer = Utils.findRequiredViewAsType(source, R.id.linear_input_footer, "field 'linear_input_layer'", LinearLayout.class);
        target.tvExitGroup = Utils.findRequiredViewAsType(source, R.id.tvExitGroup, "field 'tvExitGroup'", TextView.class);
        // The back and attachment icons share back(View), which receives the clicked view to tell
        // them apart.
        viewBack = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        viewAttachment = Utils.findRequiredView(source, R.id.ivAttachment, "method 'back'");
        viewAttachment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        // txtEditGroup has no field in the activity; only its click handler is bound.
        viewEditGroup = Utils.findRequiredView(source, R.id.txtEditGroup, "method 'goToEditProfile'");
        viewEditGroup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToEditProfile();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // target is nulled first, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChatMessages = null;
        target.swipeContainer = null;
        target.etChatInput = null;
        target.llChatSend = null;
        target.tvName = null;
        target.ivUserProfile = null;
        target.linearGroup = null;
        target.linear_footer_layer = null;
        target.linear_input_layer = null;
        target.tvExitGroup = null;

        // Listeners are removed through the views kept here, since the activity's fields were just
        // nulled.
        viewChatSend.setOnClickListener(null);
        viewChatSend = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAttachment.setOnClickListener(null);
        viewAttachment = null;
        viewEditGroup.setOnClickListener(null);
        viewEditGroup = null;
    }
}
