/*
 * Binds SelectBirthdayCard's grid, swipe layout, tab labels and four clickable views, routing
 * every click to the activity's single eventListener method. Each lookup is required, so a layout
 * missing any of these ids fails at construction with an exception naming the field. unbind clears
 * all eight fields, removes the four click listeners, and throws if it has already run.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class SelectBirthdayCard_ViewBinding implements Unbinder {
  private SelectBirthdayCard target;

  /**
   * Four saved views, one per click binding, so that unbind can detach the listeners after the
   * fields are nulled.
   */
  private View viewLineardefault;

  private View viewLinearCustom;

  private View viewIvBack;

  private View viewSendMail;

  @UiThread
  public SelectBirthdayCard_ViewBinding(final SelectBirthdayCard target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, one findRequiredView call is followed by
    // castView to the field's type, so a type mismatch fails here.
    view = Utils.findRequiredView(source, R.id.lineardefault, "field 'lineardefault' and method 'eventListener'");
    target.lineardefault = Utils.castView(view, R.id.lineardefault, "field 'lineardefault'", LinearLayout.class);
    viewLineardefault = view;
    // Debouncing drops a click that arrives while a previous one is still pending, so a very fast
    // double tap on a tab reaches eventListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventListener(p0);
      }
    });
    target.imageRecycleView = Utils.findRequiredViewAsType(source, R.id.imageRecycleView, "field 'imageRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linearCustom, "field 'linearCustom' and method 'eventListener'");
    target.linearCustom = Utils.castView(view, R.id.linearCustom, "field 'linearCustom'", LinearLayout.class);
    viewLinearCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventListener(p0);
      }
    });
    target.defalut = Utils.findRequiredViewAsType(source, R.id.defalut, "field 'defalut'", TextView.class);
    // The field name differs from the layout id swipe_refresh.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'eventListener'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_mail, "field 'send_mail' and method 'eventListener'");
    target.send_mail = Utils.castView(view, R.id.send_mail, "field 'send_mail'", Button.class);
    viewSendMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBirthdayCard target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineardefault = null;
    target.imageRecycleView = null;
    target.linearCustom = null;
    target.defalut = null;
    target.swipeRefreshLayout = null;
    target.custom = null;
    target.ivBack = null;
    target.send_mail = null;

    // Listeners are removed through the saved views, since the target's own fields were already
    // cleared above.
    viewLineardefault.setOnClickListener(null);
    viewLineardefault = null;
    viewLinearCustom.setOnClickListener(null);
    viewLinearCustom = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSendMail.setOnClickListener(null);
    viewSendMail = null;
  }
}
