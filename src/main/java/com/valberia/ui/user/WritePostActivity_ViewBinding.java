/*
 * Connects WritePostActivity's view fields and click handling to its layout. The constructor looks
 * up each required view by id, stores it in the activity's package-visible fields and attaches
 * debounced click listeners that all call clickEvents. unbind reverses this by nulling those
 * fields and removing the listeners, and it can run only once. findRequiredView fails immediately
 * if an id is missing from the passed source view.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class WritePostActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call detectable.
     */
    private WritePostActivity target;

    /**
     * Kept only so unbind can remove the listeners it attached.
     */
    private View ivVideoListener;
    private View ivGalleryListener;
    private View tvPostView;
    private View backView;

    @UiThread
    public WritePostActivity_ViewBinding(WritePostActivity target, View source) {
        this.target = target;

        // Field and id names don't always match, for example edtAddComments comes from
        // edtAddComment and ivUserImage from imgChatGroupMember, so layout changes must keep these
        // ids.
        target.edtAddComments = Utils.findRequiredViewAsType(source, R.id.edtAddComment, "field 'edtAddComments'", EditText.class);
        target.mViewPagerImage = Utils.findRequiredViewAsType(source, R.id.vpWriteImgSlide, "field 'mViewPagerImage'", RecyclerView.class);
        target.mRelativeWebPreview = Utils.findRequiredViewAsType(source, R.id.relativeWebPreview, "field 'mRelativeWebPreview'", RelativeLayout.class);
        target.tvPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tvPreviewTitle, "field 'tvPreviewTitle'", TextView.class);
        target.ivWebImage = Utils.findRequiredViewAsType(source, R.id.ivWebpreViewImage, "field 'ivWebImage'", ImageView.class);
        target.tvPreviewDescription = Utils.findRequiredViewAsType(source, R.id.tvPreviewDescription, "field 'tvPreviewDescription'", TextView.class);
        target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.imgChatGroupMember, "field 'ivUserImage'", ImageView.class);
        View view;
        // The view is fetched once untyped to attach the listener and then cast for the field.
        view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'clickEvents'");
        target.ivVideo = Utils.findRequiredViewAsType(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
        ivVideoListener = view;
        // Butter Knife's debouncing listener ignores clicks that arrive before the previous one
        // has been handled, so a fast double tap calls clickEvents once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClass) {
                target.clickEvents(viewClass);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGallery, "field 'ivGallery' and method 'clickEvents'");
        target.ivGallery = Utils.findRequiredViewAsType(view, R.id.ivGallery, "field 'ivGallery'", ImageView.class);
        ivGalleryListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClass) {
                target.clickEvents(viewClass);
            }
        });
        // tvPost and back have no activity field; they exist here only to route clicks.
        view = Utils.findRequiredView(source, R.id.tvPost, "method 'clickEvents'");
        tvPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClass) {
                target.clickEvents(viewClass);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClass) {
                target.clickEvents(viewClass);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WritePostActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edtAddComments = null;
        target.mViewPagerImage = null;
        target.mRelativeWebPreview = null;
        target.tvPreviewTitle = null;
        target.ivWebImage = null;
        target.tvPreviewDescription = null;
        target.ivUserImage = null;
        target.ivVideo = null;
        target.ivGallery = null;

        // Removing the listeners drops their references to the activity.
        ivVideoListener.setOnClickListener(null);
        ivVideoListener = null;

        ivGalleryListener.setOnClickListener(null);
        ivGalleryListener = null;

        tvPostView.setOnClickListener(null);
        tvPostView = null;

        backView.setOnClickListener(null);
        backView = null;

    }
}
