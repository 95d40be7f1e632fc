/*
 * Binds one row's views for WorkerScoreAdapter.ViewHolder. The constructor looks up each required
 * view by id in the row and stores it in the holder's package-private fields, and unbind nulls
 * those fields. ButterKnife.bind, called from the holder's constructor, finds this class by name
 * and runs it.
 */
package com.valberia.socialLogScore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.taskSocial.linkPreview.RichLinkView;

public class WorkerScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkerScoreAdapter.ViewHolder target;

  @UiThread
  public WorkerScoreAdapter$ViewHolder_ViewBinding(WorkerScoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another type, so
    // onBindViewHolder can use these fields without null checks.
    target.txtUserPoints = Utils.findRequiredViewAsType(source, R.id.txtUserPoints, "field 'txtUserPoints'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtSocialMessage = Utils.findRequiredViewAsType(source, R.id.txtSocialMessage, "field 'txtSocialMessage'", TextView.class);
    target.crdSocialItem = Utils.findRequiredViewAsType(source, R.id.crdSocialItem, "field 'crdSocialItem'", CardView.class);
    target.txtSocialTitle = Utils.findRequiredViewAsType(source, R.id.txtSocialTitle, "field 'txtSocialTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtSharedDate = Utils.findRequiredViewAsType(source, R.id.txtSharedDate, "field 'txtSharedDate'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.llPoints, "field 'llPoints'", LinearLayout.class);
    target.txtSocialName = Utils.findRequiredViewAsType(source, R.id.txtSocialName, "field 'txtSocialName'", TextView.class);
    target.richLinkView = Utils.findRequiredViewAsType(source, R.id.richLinkView, "field 'richLinkView'", RichLinkView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerScoreAdapter.ViewHolder target = this.target;
    // A second unbind call throws. No listeners were attached, so nulling the fields is all the
    // cleanup needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserPoints = null;
    target.txtUserName = null;
    target.txtSocialMessage = null;
    target.crdSocialItem = null;
    target.txtSocialTitle = null;
    target.txtDate = null;
    target.txtSharedDate = null;
    target.llPoints = null;
    target.txtSocialName = null;
    target.richLinkView = null;
  }
}
