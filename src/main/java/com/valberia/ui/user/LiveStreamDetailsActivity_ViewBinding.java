/*
 * Binds LiveStreamDetailsActivity's two text views, logo image and player view from the layout,
 * and sends clicks on the share and close icons to clickEvents. Each required lookup fails fast
 * with an exception naming the field if its id is missing or has the wrong type. viewShare and
 * viewClose are kept only so unbind can detach their listeners. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valberia.R;

public class LiveStreamDetailsActivity_ViewBinding implements Unbinder {
  private LiveStreamDetailsActivity target;

  private View viewShare;

  private View viewClose;

  @UiThread
  public LiveStreamDetailsActivity_ViewBinding(final LiveStreamDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLiveContent = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tvLiveContent'", TextView.class);
    // The layout ids differ from the field names here: ivLiveLogo comes from R.id.ivLogo and
    // playerView from R.id.live_player.
    target.ivLiveLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLiveLogo'", ImageView.class);
    target.tv_live_person_name = Utils.findRequiredViewAsType(source, R.id.tv_live_person_name, "field 'tv_live_person_name'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'playerView'", PlayerView.class);
    // The share and close icons get debounced listeners but no fields in the activity.
    view = Utils.findRequiredView(source, R.id.ivLiveShare, "method 'clickEvents'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvents'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveContent = null;
    target.ivLiveLogo = null;
    target.tv_live_person_name = null;
    target.playerView = null;

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
