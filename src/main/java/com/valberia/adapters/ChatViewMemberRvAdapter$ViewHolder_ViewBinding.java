/*
 * Binds the seven views of a chat member row into a ChatViewMemberRvAdapter.ViewHolder by id: the
 * main layout, four text views and two images. The constructor fills the fields from the row view,
 * and unbind drops the holder and sets every field back to null.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class ChatViewMemberRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatViewMemberRvAdapter.ViewHolder target;

  @UiThread
  public ChatViewMemberRvAdapter$ViewHolder_ViewBinding(ChatViewMemberRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType casts each found view to the given class. It throws
    // IllegalStateException naming the field when an id is missing from the row, so the layout
    // must contain all seven ids.
    target.llMemberChatMain = Utils.findRequiredViewAsType(source, R.id.llMemberChatMain, "field 'llMemberChatMain'", LinearLayout.class);
    target.txtMemberName = Utils.findRequiredViewAsType(source, R.id.txtMemberName, "field 'txtMemberName'", TextView.class);
    target.txtMemberChatDay = Utils.findRequiredViewAsType(source, R.id.txtMemberChatDay, "field 'txtMemberChatDay'", TextView.class);
    target.txtMemberChatMessage = Utils.findRequiredViewAsType(source, R.id.txtMemberChatMessage, "field 'txtMemberChatMessage'", TextView.class);
    target.txtMemberChatCount = Utils.findRequiredViewAsType(source, R.id.txtMemberChatCount, "field 'txtMemberChatCount'", TextView.class);
    target.imgChatGroupMember = Utils.findRequiredViewAsType(source, R.id.imgChatGroupMember, "field 'imgChatGroupMember'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatViewMemberRvAdapter.ViewHolder target = this.target;
    // After the first call target is null, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMemberChatMain = null;
    target.txtMemberName = null;
    target.txtMemberChatDay = null;
    target.txtMemberChatMessage = null;
    target.txtMemberChatCount = null;
    target.imgChatGroupMember = null;
    target.imgRemove = null;
  }
}
