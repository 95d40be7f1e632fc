/*
 * Connects ChatCreateGroupActivity's view fields to layout views by id and wires their clicks,
 * keeping each clicked view so unbind can detach it. The constructor must run before the activity
 * touches those fields, and unbind clears them and may run only once.
 */
package com.valberia.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class ChatCreateGroupActivity_ViewBinding implements Unbinder {
    private ChatCreateGroupActivity target;

    private View viewBtnCreateGroup;

    private View viewIvSelectImage;

    private View viewBack;

    @UiThread
    public ChatCreateGroupActivity_ViewBinding(ChatCreateGroupActivity target, View source) {
        this.target = target;

        View view;
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.etGroupName, "field 'etGroupName'", EditText.class);
        target.txtAddMemberChatCreate = Utils.findRequiredViewAsType(source, R.id.txtAddMemberChatCreate, "field 'txtAddMemberChatCreate'", TextView.class);
        target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rvGroupMember, "field 'rvGroupMember'", RecyclerView.class);
        // One lookup feeds both the field and the click listener; the description string names the
        // field and method in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.btnCreateGroup, "field 'btnCreateGroup' and method 'createGroup'");
        target.btnCreateGroup = Utils.findRequiredViewAsType(view, R.id.btnCreateGroup, "field 'btnCreateGroup'", Button.class);
        viewBtnCreateGroup = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not send two
        // create requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createGroup();
            }
        });
        // Tapping the icon goes to back(v), which tells it apart by id and opens the picker.
        view = Utils.findRequiredView(source, R.id.ivSelectImage, "field 'ivSelectImage' and method 'back'");
        target.ivSelectImage = Utils.findRequiredViewAsType(view, R.id.ivSelectImage, "field 'ivSelectImage'", ImageView.class);
        viewIvSelectImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        // The field ivUser is filled from the view with id imgGroup; it is the image that previews
        // the picked icon.
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.imgGroup, "field 'ivUser'", CircleImageView.class);
        // The back view gets only a listener and no field, so it is kept here solely to detach it
        // later.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatCreateGroupActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etGroupName = null;
        target.txtAddMemberChatCreate = null;
        target.rvGroupMember = null;
        target.btnCreateGroup = null;
        target.ivSelectImage = null;
        target.ivUser = null;

        // Listeners are removed so the views stop referring to this binding and through it to the
        // activity.
        viewBtnCreateGroup.setOnClickListener(null);
        viewBtnCreateGroup = null;
        viewIvSelectImage.setOnClickListener(null);
        viewIvSelectImage = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
