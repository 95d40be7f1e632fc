/*
 * Binds the eight views of an incoming-message row into ChatMessageRVAdapter.LeftTextHolder. These
 * are the message text, the sender avatar and name, a link preview box with title, image and
 * description, and an image attachment. Each lookup is by id and cast to the field's type, and it
 * throws if the view is missing or of another type. unbind sets the fields back to null and can
 * run only once.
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
import com.valberia.utils.circulerrImageView.CircleImageView;

public class ChatMessageRVAdapter$LeftTextHolder_ViewBinding implements Unbinder {
    private ChatMessageRVAdapter.LeftTextHolder target;

    @UiThread
    public ChatMessageRVAdapter$LeftTextHolder_ViewBinding(ChatMessageRVAdapter.LeftTextHolder target, View source) {
        this.target = target;

        target.txtMessageTextLeft = Utils.findRequiredViewAsType(source, R.id.txtMessageTextLeft, "field 'txtMessageTextLeft'", TextView.class);
        target.imgChatLeft = Utils.findRequiredViewAsType(source, R.id.imgChatLeft, "field 'imgChatLeft'", CircleImageView.class);
        // Field tvMsgnerName takes the view whose id is tvMessenderName; the two names differ, so
        // a search by one will not find the other.
        target.tvMsgnerName = Utils.findRequiredViewAsType(source, R.id.tvMessenderName, "field 'tvMsgnerName'", TextView.class);
        target.mRelativeWebPreview = Utils.findRequiredViewAsType(source, R.id.relativeWebPreview,
                "field 'mRelativeWebPreview'", RelativeLayout.class);
        target.tvPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tvPreviewTitle, "field 'tvPreviewTitle'", TextView.class);
        target.ivWebImage = Utils.findRequiredViewAsType(source, R.id.ivWebpreViewImage, "field 'ivWebImage'", ImageView.class);
        target.tvPreviewDescription = Utils.findRequiredViewAsType(source, R.id.tvPreviewDescription, "field 'tvPreviewDescription'", TextView.class);
        target.ivAttachment = Utils.findRequiredViewAsType(source, R.id.ivAttachedImage, "field 'ivAttachment'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMessageRVAdapter.LeftTextHolder target = this.target;
        // After the first unbind target is null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMessageTextLeft = null;
        target.imgChatLeft = null;
        target.tvMsgnerName = null;
        target.mRelativeWebPreview = null;
        target.tvPreviewTitle = null;
        target.ivWebImage = null;
        target.tvPreviewDescription = null;
        target.ivAttachment = null;
    }
}
