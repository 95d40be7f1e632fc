/*
 * Binds FullScreenImageSlider's view fields to views in a source hierarchy by resource id, and
 * clears them again in unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws
 * when the id is missing or the view has another type, naming the field in its message.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class FullScreenImageSlider_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private FullScreenImageSlider target;

    @UiThread
    public FullScreenImageSlider_ViewBinding(FullScreenImageSlider target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // Some field names differ from their ids: tvTime uses tvPostTime, ivUserImage uses
        // ivImage, linear_like uses linear_count and tvLikeTxt uses like.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvPostTime, "field 'tvTime'", TextView.class);
        target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivUserImage'", ImageView.class);
        target.rcyImageView = Utils.findRequiredViewAsType(source, R.id.rcyImage, "field 'rcyImageView'", RecyclerView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
        target.linear_like = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linear_like'", LinearLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.linear_comment_layer = Utils.findRequiredViewAsType(source, R.id.linear_comments, "field 'linear_comment_layer'", LinearLayout.class);
        target.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLikeTxt'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCounts, "field 'tvLikeCount'", TextView.class);
        target.tvCommentCount=Utils.findRequiredViewAsType(source,R.id.tvCommentCount,"field 'tvCommentCount'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenImageSlider target = this.target;
        // unbind works only once; a second call throws here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding itself no longer holds the
        // activity.
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.ivUserImage = null;
        target.rcyImageView = null;
        target.ivLike = null;
        target.linear_like = null;
        target.ivShare = null;
        target.linear_comment_layer = null;
        target.tvLikeTxt = null;
        target.tvLikeCount=null;
        target.tvCommentCount=null;
    }
}
