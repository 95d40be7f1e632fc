/*
 * Fills a BroadcastListMLAVH's message, date, source and name text views by id from the row view,
 * and nulls them on unbind. unbind works only once: it clears target first, so a second call finds
 * null and throws IllegalStateException.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class BroadcastListMLAVH_ViewBinding implements Unbinder {
  private BroadcastListMLAVH target;

  @UiThread
  public BroadcastListMLAVH_ViewBinding(BroadcastListMLAVH target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The field and the id are both spelled tvfrom, and BroadcastListVH maps its tvFrom field to
    // this same id.
    target.tvfrom = Utils.findRequiredViewAsType(source, R.id.tvfrom, "field 'tvfrom'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastListMLAVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.tvDate = null;
    target.tvfrom = null;
    target.tvName = null;
  }
}
