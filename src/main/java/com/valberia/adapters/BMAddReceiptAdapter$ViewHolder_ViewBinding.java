/*
 * Looks up the picture, name, checkbox and member-type views of a BMAddReceiptAdapter row holder
 * by id, stores them in its fields, and clears them on unbind. A second unbind throws
 * IllegalStateException because the target is already null.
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

public class BMAddReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BMAddReceiptAdapter.ViewHolder target;

  @UiThread
  public BMAddReceiptAdapter$ViewHolder_ViewBinding(BMAddReceiptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view must be a CircleImageView rather than any plain ImageView, or the lookup fails.
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.chkSearchMember = Utils.findRequiredViewAsType(source, R.id.chkSearchMember, "field 'chkSearchMember'", CheckBox.class);
    // tvMemberType is filled from the view with id tvType, so the layout must keep that id and not
    // one named after the field.
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvMemberType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMAddReceiptAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImage = null;
    target.tvName = null;
    target.chkSearchMember = null;
    target.tvMemberType = null;
  }
}
