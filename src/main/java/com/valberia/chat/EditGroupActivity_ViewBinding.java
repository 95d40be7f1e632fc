/*
 * Connects EditGroupActivity to its layout: the constructor looks up each required view by id,
 * stores the form views in the activity's fields and attaches click listeners that call the
 * activity's handlers, and unbind undoes both. The image icon and the back arrow share the back
 * method, which tells them apart by view id.
 */
package com.valberia.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class EditGroupActivity_ViewBinding implements Unbinder {
  private EditGroupActivity target;

  private View viewCreateGroup;

  private View viewBack;

  private View viewSelectImage;

  private View viewAddMember;

  @UiThread
  public EditGroupActivity_ViewBinding(final EditGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.etGroupName, "field 'etGroupName'", EditText.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.imgGroup, "field 'imgGroup'", CircleImageView.class);
    target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rvGroupMember, "field 'rvGroupMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCreateGroup, "field 'btnCreateGroup' and method 'createGroup'");
    target.btnCreateGroup = Utils.findRequiredViewAsType(view, R.id.btnCreateGroup, "field 'btnCreateGroup'", Button.class);
    viewCreateGroup = view;
    // Debouncing listeners drop a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.createGroup();
      }
    });
    target.txtTitleCreateGroup = Utils.findRequiredViewAsType(source, R.id.txtTitleCreateGroup, "field 'txtTitleCreateGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackChatCreate, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.back(v);
      }
    });
    // The image icon is bound to back, not to a picker method; back opens the picker for this view
    // id.
    view = Utils.findRequiredView(source, R.id.ivSelectImage, "method 'back'");
    viewSelectImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAddMemberChatCreate, "method 'addMember'");
    viewAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.addMember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws, so unbind must be called only once.
    EditGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.imgGroup = null;
    target.rvGroupMember = null;
    target.btnCreateGroup = null;
    target.txtTitleCreateGroup = null;

    // Listeners are cleared so the views no longer hold the activity after unbinding.
    viewCreateGroup.setOnClickListener(null);
    viewCreateGroup = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectImage.setOnClickListener(null);
    viewSelectImage = null;
    viewAddMember.setOnClickListener(null);
    viewAddMember = null;
  }
}
