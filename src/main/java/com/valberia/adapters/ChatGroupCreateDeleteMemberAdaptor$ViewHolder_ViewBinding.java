/*
 * Wires the three views of one member row into a ChatGroupCreateDeleteMemberAdaptor.ViewHolder and
 * clears them again. The constructor looks each view up by id and casts it to the field's type,
 * and throws if a view is missing or of another type. unbind nulls the same fields and may run
 * only once per binding.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class ChatGroupCreateDeleteMemberAdaptor$ViewHolder_ViewBinding implements Unbinder {
    private ChatGroupCreateDeleteMemberAdaptor.ViewHolder target;

    @UiThread
    public ChatGroupCreateDeleteMemberAdaptor$ViewHolder_ViewBinding(ChatGroupCreateDeleteMemberAdaptor.ViewHolder target,
            View source) {
        this.target = target;

        target.imgSearchMember = Utils.findRequiredViewAsType(source, R.id.imgSearchMember, "field 'imgSearchMember'", ImageView.class);
        target.imgSearchDelete = Utils.findRequiredViewAsType(source, R.id.imgSearchDelete, "field 'imgSearchDelete'", ImageView.class);
        target.txtSearchMemberName = Utils.findRequiredViewAsType(source, R.id.txtSearchMemberName, "field 'txtSearchMemberName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatGroupCreateDeleteMemberAdaptor.ViewHolder target = this.target;
        // The first unbind sets target to null, so any later call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSearchMember = null;
        target.imgSearchDelete = null;
        target.txtSearchMemberName = null;
    }
}
