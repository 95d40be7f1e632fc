/*
 * Fills the profile image, name, checkbox and type views of an EPICBroadcastAdapter.ViewHolder
 * from its row, and clears them on unbind. Each lookup requires a view with that id and of the
 * field's type. unbind can run only once, and it drops the target reference when it does.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class EPICBroadcastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EPICBroadcastAdapter.ViewHolder target;

  @UiThread
  public EPICBroadcastAdapter$ViewHolder_ViewBinding(EPICBroadcastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.chkSearchMember = Utils.findRequiredViewAsType(source, R.id.chkSearchMember, "field 'chkSearchMember'", CheckBox.class);
    // The member type field is bound to the tvType id; the adapter writes the booth number into
    // it.
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvMemberType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EPICBroadcastAdapter.ViewHolder target = this.target;
    // Stops a second unbind from running after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImage = null;
    target.tvName = null;
    target.chkSearchMember = null;
    target.tvMemberType = null;
  }
}
