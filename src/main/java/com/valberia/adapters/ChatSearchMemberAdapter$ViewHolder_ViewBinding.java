/*
 * Binds the four views of a chat search member row into a ChatSearchMemberAdapter.ViewHolder by
 * id, and unbind clears them again. The constructor fills the holder's fields from the row view,
 * and unbind drops both the holder and its fields.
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

public class ChatSearchMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatSearchMemberAdapter.ViewHolder target;

  @UiThread
  public ChatSearchMemberAdapter$ViewHolder_ViewBinding(ChatSearchMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType casts the found view to the given class. It throws
    // IllegalStateException naming the field when the id is absent from the row.
    target.imgSearchMember = Utils.findRequiredViewAsType(source, R.id.imgSearchMember, "field 'imgSearchMember'", CircleImageView.class);
    target.txtSearchMemberName = Utils.findRequiredViewAsType(source, R.id.txtSearchMemberName, "field 'txtSearchMemberName'", TextView.class);
    target.chkSearchMember = Utils.findRequiredViewAsType(source, R.id.chkSearchMember, "field 'chkSearchMember'", CheckBox.class);
    // The field name and the layout id differ here: tvTypeUser is filled from R.id.txtUserType.
    target.tvTypeUser = Utils.findRequiredViewAsType(source, R.id.txtUserType, "field 'tvTypeUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchMemberAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearchMember = null;
    target.txtSearchMemberName = null;
    target.chkSearchMember = null;
    target.tvTypeUser = null;
  }
}
