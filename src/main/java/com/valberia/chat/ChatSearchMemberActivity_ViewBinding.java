/*
 * Wires ChatSearchMemberActivity to its layout. The constructor finds the required search field
 * and list and assigns them to the activity's fields, then puts debouncing click listeners on the
 * back, search and add views that call back(), searchUser() and addMember().
 */
package com.valberia.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class ChatSearchMemberActivity_ViewBinding implements Unbinder {
  private ChatSearchMemberActivity target;

  private View backView;

  private View searchUserView;

  private View addMemberView;

  @UiThread
  public ChatSearchMemberActivity_ViewBinding(final ChatSearchMemberActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchMember = Utils.findRequiredViewAsType(source, R.id.etSearchMember, "field 'etSearchMember'", EditText.class);
    target.rvSearchMember = Utils.findRequiredViewAsType(source, R.id.rvSearchMember, "field 'rvSearchMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearchUser, "method 'searchUser'");
    searchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearchAddMember, "method 'addMember'");
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchMemberActivity target = this.target;
    // target is nulled before anything else, so a second call throws. Clearing the fields and
    // listeners leaves the views holding no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchMember = null;
    target.rvSearchMember = null;

    backView.setOnClickListener(null);
    backView = null;
    searchUserView.setOnClickListener(null);
    searchUserView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
  }
}
