/*
 * Binds the three views of a RefferalListHolder row by resource id and clears them again on
 * unbind. Each lookup throws IllegalStateException, naming the quoted field, when its id is
 * missing from source or the view has another type.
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

public class RefferalListHolder_ViewBinding implements Unbinder {
  private RefferalListHolder target;

  @UiThread
  public RefferalListHolder_ViewBinding(RefferalListHolder target, View source) {
    this.target = target;

    target.tvMLAName = Utils.findRequiredViewAsType(source, R.id.item_mla_name, "field 'tvMLAName'", TextView.class);
    target.tvRefferalCode = Utils.findRequiredViewAsType(source, R.id.item_refferral_code, "field 'tvRefferalCode'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.imgChatLeft, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefferalListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail the null check above.
    this.target = null;

    target.tvMLAName = null;
    target.tvRefferalCode = null;
    target.ivImage = null;
  }
}
