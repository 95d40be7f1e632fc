/*
 * Binds the six views of an outgoing-message row into ChatMessageRVAdapter.RightTextHolder; unlike
 * the incoming row, it has no avatar or sender name. Lookups go by id with a type check and throw
 * when a view is missing. unbind clears the fields and can run only once.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class ChatMessageRVAdapter$RightTextHolder_ViewBinding implements Unbinder {
    private ChatMessageRVAdapter.RightTextHolder target;

    @UiThread
    public ChatMessageRVAdapter$RightTextHolder_ViewBinding(ChatMessageRVAdapter.RightTextHolder target,
            View source) {
        this.target = target;

        // Field txtMessageTextLeft holds the view with id txtMessageTextRight, so the outgoing
        // holder keeps the incoming holder's field name for its text.
        target.txtMessageTextLeft = Utils.findRequiredViewAsType(source, R.id.txtMessageTextRight, "field 'txtMessageTextLeft'", TextView.class);
        target.mRelativeWebPreview = Utils.findRequiredViewAsType(source, R.id.relativeWebPreview, "field 'mRelativeWebPreview'", RelativeLayout.class);
        target.tvPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tvPreviewTitle, "field 'tvPreviewTitle'", TextView.class);
        target.ivWebImage = Utils.findRequiredViewAsType(source, R.id.ivWebpreViewImage, "field 'ivWebImage'", ImageView.class);
        target.tvPreviewDescription = Utils.findRequiredViewAsType(source, R.id.tvPreviewDescription, "field 'tvPreviewDescription'", TextView.class);
        target.ivAttachment = Utils.findRequiredViewAsType(source, R.id.ivAttachedImage, "field 'ivAttachment'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMessageRVAdapter.RightTextHolder target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMessageTextLeft = null;
        target.mRelativeWebPreview = null;
        target.tvPreviewTitle = null;
        target.ivWebImage = null;
        target.tvPreviewDescription = null;
        target.ivAttachment = null;
    }
}
