/*
 * Connects FullScreenVideoActivity's layout to its fields and its click handler, following the
 * ButterKnife Unbinder contract. The constructor looks up the video view and the two icons and
 * fails fast if a required id is missing or has the wrong type. It attaches debouncing click
 * listeners that forward to eventClick. The viewPlay, viewPause and viewClose fields keep those
 * views so unbind can remove the listeners later. unbind works only once; afterwards the
 * activity's view fields are null.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class FullScreenVideoActivity_ViewBinding implements Unbinder {
  private FullScreenVideoActivity target;

  private View viewPlay;

  private View viewPause;

  private View viewClose;

  /**
   * ivFPlay and ivFPause are each bound both to a field and to eventClick. ivClose only gets a
   * click listener because the activity has no field for it. DebouncingOnClickListener suppresses
   * rapid repeated clicks.
   */
  @UiThread
  public FullScreenVideoActivity_ViewBinding(final FullScreenVideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.ivFPlay, "field 'ivPlay' and method 'eventClick'");
    target.ivPlay = Utils.castView(view, R.id.ivFPlay, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFPause, "field 'ivPause' and method 'eventClick'");
    target.ivPause = Utils.castView(view, R.id.ivFPause, "field 'ivPause'", ImageView.class);
    viewPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'eventClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException instead of clearing
   * again. Removing the listeners stops the views from keeping a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    FullScreenVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivPlay = null;
    target.ivPause = null;

    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
