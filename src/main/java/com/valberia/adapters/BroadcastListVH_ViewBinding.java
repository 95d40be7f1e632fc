/*
 * Fills a BroadcastListVH's picture, name, source, message and date views by id from the row view,
 * and nulls them on unbind, which may run only once.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class BroadcastListVH_ViewBinding implements Unbinder {
  private BroadcastListVH target;

  @UiThread
  public BroadcastListVH_ViewBinding(BroadcastListVH target, View source) {
    this.target = target;

    // ivImage is read from the view with id ivCPImage, and tvFrom from the id tvfrom. These field
    // names do not match the layout ids, so renaming either side means updating the lookup here.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivCPImage, "field 'ivImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvfrom, "field 'tvFrom'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastListVH target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind fail loudly instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvFrom = null;
    target.tvMsg = null;
    target.tvDate = null;
  }
}
