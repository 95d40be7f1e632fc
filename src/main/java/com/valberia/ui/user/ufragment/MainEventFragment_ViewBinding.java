/*
 * Connects a MainEventFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in a fragment field, and sends clicks on the three tab rows to the fragment's
 * eventListner, which must tell the rows apart by the clicked view. The three row views are also
 * kept in this object so unbind can later detach their listeners. unbind is meant to run once;
 * after it, the fragment's view fields are null, and a second call throws.
 */
package com.valberia.ui.user.ufragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class MainEventFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MainEventFragment target;

  /**
   * Held only so unbind can remove the click listener from this row.
   */
  private View todayEventView;

  private View allEventView;

  private View tagEventView;

  @UiThread
  public MainEventFragment_ViewBinding(final MainEventFragment target, View source) {
    this.target = target;

    View view;
    target.tabsViewPager = Utils.findRequiredViewAsType(source, R.id.frameLayoutEvents, "field 'tabsViewPager'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.linearTodaysEvents, "field 'linearTodayEvent' and method 'eventListner'");
    // Searching inside view for its own id returns view itself, so this line only checks and casts
    // the row to LinearLayout.
    target.linearTodayEvent = Utils.findRequiredViewAsType(view, R.id.linearTodaysEvents, "field 'linearTodayEvent'", LinearLayout.class);
    todayEventView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // reaches eventListner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.eventListner(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearAllEvent, "field 'linearAllEvents' and method 'eventListner'");
    target.linearAllEvents = Utils.findRequiredViewAsType(view, R.id.linearAllEvent, "field 'linearAllEvents'", LinearLayout.class);
    allEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.eventListner(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearTagEvents, "field 'linearTagEvents' and method 'eventListner'");
    target.linearTagEvents = Utils.findRequiredViewAsType(view, R.id.linearTagEvents, "field 'linearTagEvents'", LinearLayout.class);
    tagEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.eventListner(clicked);
      }
    });
    // The text views are only stored. No listener is attached, so unbind needs no saved reference
    // to them.
    target.tvTodaysEvents = Utils.findRequiredViewAsType(source, R.id.tvTodaysEvents, "field 'tvTodaysEvents'", TextView.class);
    target.tvAllEvents = Utils.findRequiredViewAsType(source, R.id.tvAllEvents, "field 'tvAllEvents'", TextView.class);
    target.tvTagEvents = Utils.findRequiredViewAsType(source, R.id.tvTagEvents, "field 'tvTagEvents'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEventFragment target = this.target;
    // Reads the field into a local first so the fields can still be cleared after this.target is
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsViewPager = null;
    target.linearTodayEvent = null;
    target.linearAllEvents = null;
    target.linearTagEvents = null;
    target.tvTodaysEvents = null;
    target.tvAllEvents = null;
    target.tvTagEvents = null;

    // The saved row views are used here because the fragment's fields were nulled just above.
    // Clearing the listeners drops their hold on the fragment.
    todayEventView.setOnClickListener(null);
    todayEventView = null;
    allEventView.setOnClickListener(null);
    allEventView = null;
    tagEventView.setOnClickListener(null);
    tagEventView = null;
  }
}
