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

/**
 * Assigns each holder field the view found by its id in the row. Note that tvMsg comes from
 * tvMessage and relative_Main from relative_container. Each lookup is required, so a missing id or
 * a view of another type throws while the holder is being built. unbind nulls every field and then
 * forgets the target.
 */
public class NotificationListVH_ViewBinding implements Unbinder {
    private NotificationListVH target;

    @UiThread
    public NotificationListVH_ViewBinding(NotificationListVH target, View source) {
        this.target = target;

        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMsg'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.relative_Main = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'relative_Main'", RelativeLayout.class);
        target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationListVH target = this.target;
        // Because the target is dropped after the first call, a second unbind throws instead of
        // silently nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.tvDate = null;
        target.tvTime = null;
        target.relative_Main = null;
        target.imgRemove = null;
    }
}
