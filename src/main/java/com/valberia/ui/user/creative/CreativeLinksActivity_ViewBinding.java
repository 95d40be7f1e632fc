/*
 * Attaches click listeners to the close, media links, creative and videos views of a
 * CreativeLinksActivity, all forwarding to its clickListener, and keeps each view so unbind can
 * remove the listener later. The constructor needs all four ids present in source, and unbind may
 * run only once.
 */
package com.valberia.ui.user.creative;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class CreativeLinksActivity_ViewBinding implements Unbinder {
  private CreativeLinksActivity target;

  private View viewBtnClose;

  private View viewRelativeMediaLinks;

  private View viewRelativeCreative;

  private View viewRelativeVideos;

  /**
   * Runs on the UI thread because it touches views; the order of the four lookups does not matter,
   * since each view gets its own listener.
   */
  @UiThread
  public CreativeLinksActivity_ViewBinding(final CreativeLinksActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'clickListener'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_creative, "method 'clickListener'");
    viewRelativeCreative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_videos, "method 'clickListener'");
    viewRelativeVideos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_media_links, "method 'clickListener'");
    viewRelativeMediaLinks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener holds the activity, so clearing it releases that reference along
    // with the stored view.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewRelativeCreative.setOnClickListener(null);
    viewRelativeCreative = null;
    viewRelativeVideos.setOnClickListener(null);
    viewRelativeVideos = null;
    viewRelativeMediaLinks.setOnClickListener(null);
    viewRelativeMediaLinks = null;
  }
}
