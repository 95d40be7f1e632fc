/*
 * Connects EventDeatilsActivity to its layout. The constructor finds each view by id, checks its
 * type and assigns it to the matching activity field. Five views get debouncing click listeners,
 * and every one of them forwards to the activity's EventClick. unbind later clears the fields and
 * detaches those listeners. Views with a click listener are also kept here so unbind can reach
 * them.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class EventDeatilsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EventDeatilsActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewAddComments;

  private View viewSendComments;

  private View viewLocations;

  private View viewAddEpic;

  @UiThread
  public EventDeatilsActivity_ViewBinding(final EventDeatilsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDes'", TextView.class);
    target.vpSlider = Utils.findRequiredViewAsType(source, R.id.vpImgSlide, "field 'vpSlider'", ViewPager.class);
    target.linearDots = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'linearDots'", LinearLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.mRcyEventComments = Utils.findRequiredViewAsType(source, R.id.rcyComplaintComments, "field 'mRcyEventComments'", RecyclerView.class);
    target.relative_layer_comments = Utils.findRequiredViewAsType(source, R.id.relative_layer_comments, "field 'relative_layer_comments'", RelativeLayout.class);
    target.nestedscroll = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscroll'", NestedScrollView.class);
    target.linear_input_comment = Utils.findRequiredViewAsType(source, R.id.linear_input_comment, "field 'linear_input_comment'", LinearLayout.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComments'", EditText.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // tvAddEpic is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tvAddEpic, "field 'tvAddEpic' and method 'EventClick'");
    target.tvAddEpic = Utils.findRequiredViewAsType(view, R.id.tvAddEpic, "field 'tvAddEpic'", TextView.class);
    viewAddEpic = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before its reset, so
    // one quick double tap calls EventClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddComments, "field 'ivAddComments' and method 'EventClick'");
    target.ivAddComments = Utils.findRequiredViewAsType(view, R.id.ivAddComments, "field 'ivAddComments'", ImageView.class);
    viewAddComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    target.tvCompalintFor = Utils.findRequiredViewAsType(source, R.id.tv_Compaint_for, "field 'tvCompalintFor'", TextView.class);
    target.linear_other_component = Utils.findRequiredViewAsType(source, R.id.linear_other_container, "field 'linear_other_component'", LinearLayout.class);
    target.tvCompForName = Utils.findRequiredViewAsType(source, R.id.tv_Comp_Name, "field 'tvCompForName'", TextView.class);
    target.tvCompForEPIC = Utils.findRequiredViewAsType(source, R.id.tv_Comp_EPIC, "field 'tvCompForEPIC'", TextView.class);
    target.tvCompForMobile = Utils.findRequiredViewAsType(source, R.id.tv_Comp_Mobile, "field 'tvCompForMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_Event_Address, "field 'tvAddress'", TextView.class);
    // The send, location and back buttons have no fields, so only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.ivSendComments, "method 'EventClick'");
    viewSendComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocations, "method 'EventClick'");
    viewLocations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'EventClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDeatilsActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvTime = null;
    target.tvDes = null;
    target.vpSlider = null;
    target.linearDots = null;
    target.tvSubject = null;
    target.mRcyEventComments = null;
    target.relative_layer_comments = null;
    target.nestedscroll = null;
    target.linear_input_comment = null;
    target.edtComments = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAddEpic = null;
    target.ivAddComments = null;
    target.tvCompalintFor = null;
    target.linear_other_component = null;
    target.tvCompForName = null;
    target.tvCompForEPIC = null;
    target.tvCompForMobile = null;
    target.tvAddress = null;

    // Each listener captures the activity, so removing it releases that reference along with the
    // stored view.
    viewAddEpic.setOnClickListener(null);
    viewAddEpic = null;
    viewAddComments.setOnClickListener(null);
    viewAddComments = null;
    viewSendComments.setOnClickListener(null);
    viewSendComments = null;
    viewLocations.setOnClickListener(null);
    viewLocations = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
