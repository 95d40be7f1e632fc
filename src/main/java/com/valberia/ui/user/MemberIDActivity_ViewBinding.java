/*
 * Binds MemberIDActivity's views and click handlers to its layout. The constructor looks up each
 * required view by id and assigns it to the activity's package-level fields. It then routes clicks
 * on the back and share buttons to clickEvent through debouncing listeners. unbind undoes all of
 * this and may run only once.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class MemberIDActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MemberIDActivity target;

  /**
   * Kept so unbind can detach the click listener it attached here.
   */
  private View viewBackButton;

  private View viewShare;

  @UiThread
  public MemberIDActivity_ViewBinding(final MemberIDActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type. Some ids differ from field names, e.g. tvMemberMobile reads R.id.tvMobile.
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMemberMobile'", TextView.class);
    target.tvBooth = Utils.findRequiredViewAsType(source, R.id.tvBooth, "field 'tvBooth'", TextView.class);
    target.tvVidhanSabha = Utils.findRequiredViewAsType(source, R.id.tvVidhansabha, "field 'tvVidhanSabha'", TextView.class);
    target.usrImage = Utils.findRequiredViewAsType(source, R.id.usrImage, "field 'usrImage'", ImageView.class);
    target.relative_card_container = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'relative_card_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'clickEvent'");
    viewBackButton = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap runs clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'clickEvent'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberIDActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberName = null;
    target.tvMemberMobile = null;
    target.tvBooth = null;
    target.tvVidhanSabha = null;
    target.usrImage = null;
    target.relative_card_container = null;

    // Removing the listeners releases the reference to the activity that each anonymous listener
    // holds through target.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
