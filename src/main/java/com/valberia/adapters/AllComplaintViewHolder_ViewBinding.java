/*
 * Connects each AllComplaintViewHolder field to its view in the item layout and later clears them.
 * The constructor looks every view up by id. unbind drops the holder reference before nulling the
 * fields, so a second unbind fails instead of touching a holder that was already cleared.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class AllComplaintViewHolder_ViewBinding implements Unbinder {
  private AllComplaintViewHolder target;

  @UiThread
  public AllComplaintViewHolder_ViewBinding(AllComplaintViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type,
    // and the quoted field text names the field in that message; several ids differ from their
    // field names, such as ivTag for tvTag and linear_complaints for cardConatiner.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTime'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivCPImage, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.mComlaintNumber = Utils.findRequiredViewAsType(source, R.id.tvComplaintNumber, "field 'mComlaintNumber'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvCountComments = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCountComments'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'tvTag'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The RelativeLayout and LinearLayout classes given here must match the layout's actual view
    // classes, or this lookup fails.
    target.linear_container = Utils.findRequiredViewAsType(source, R.id.realtive_comments_container, "field 'linear_container'", RelativeLayout.class);
    target.tvComplaintStatus = Utils.findRequiredViewAsType(source, R.id.tvComplaintStatus, "field 'tvComplaintStatus'", TextView.class);
    target.tvHighSeverity = Utils.findRequiredViewAsType(source, R.id.tvHighSeverity, "field 'tvHighSeverity'", TextView.class);
    target.cardConatiner = Utils.findRequiredViewAsType(source, R.id.linear_complaints, "field 'cardConatiner'", LinearLayout.class);
    target.ivDeleteComplaint = Utils.findRequiredViewAsType(source, R.id.ivDeleteComplaint, "field 'ivDeleteComplaint'", ImageView.class);
    target.tvCreateType = Utils.findRequiredViewAsType(source, R.id.tvCreateType, "field 'tvCreateType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllComplaintViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mTime = null;
    target.ivUser = null;
    target.tvName = null;
    target.mComlaintNumber = null;
    target.tvSubject = null;
    target.tvCountComments = null;
    target.tvTag = null;
    target.tvDescription = null;
    target.linear_container = null;
    target.tvComplaintStatus = null;
    target.tvHighSeverity = null;
    target.cardConatiner = null;
    target.ivDeleteComplaint = null;
    target.tvCreateType = null;
  }
}
