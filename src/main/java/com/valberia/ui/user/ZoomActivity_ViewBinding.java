/*
 * Connects a ZoomActivity to its layout: the constructor looks up the image and progress views
 * into the activity's fields and sends clicks on the close and download buttons to eventClick, and
 * unbind reverses all of it. The constructor must run once the layout exists, and unbind may be
 * called only once.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class ZoomActivity_ViewBinding implements Unbinder {
  private ZoomActivity target;

  private View viewBtnClose;

  private View viewImgDownload;

  @UiThread
  public ZoomActivity_ViewBinding(final ZoomActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or, for the typed lookups, if
    // the view found is of another class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.imgDisplay, "field 'ivImage'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // Both buttons call the same eventClick, so that method has to tell them apart by the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'eventClick'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDownload, "method 'eventClick'");
    viewImgDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.progress = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewImgDownload.setOnClickListener(null);
    viewImgDownload = null;
  }
}
