/*
 * Connects FeedsCommentActivity to its layout. The constructor looks up the comment list, count
 * label and input views by id and stores them in the activity's fields. It also routes taps on the
 * send and back icons to EventClick. unbind reverses this by clearing the fields and both click
 * listeners, and it may run only once.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class FeedsCommentActivity_ViewBinding implements Unbinder {
  private FeedsCommentActivity target;

  private View viewSendComments;

  private View viewBack;

  @UiThread
  public FeedsCommentActivity_ViewBinding(final FeedsCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or is another view type, and the quoted
    // text names the field in that error. The field tvLikeCount is filled from the view with id
    // tvCommentCount.
    target.mRcyEventComments = Utils.findRequiredViewAsType(source, R.id.rcyEventComment, "field 'mRcyEventComments'", RecyclerView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvLikeCount'", TextView.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComments'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSendComments, "method 'EventClick'");
    viewSendComments = view;
    // DebouncingOnClickListener drops a repeat click that is delivered before the main thread has
    // finished handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.EventClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'EventClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.EventClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsCommentActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyEventComments = null;
    target.tvLikeCount = null;
    target.edtComments = null;

    viewSendComments.setOnClickListener(null);
    viewSendComments = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
