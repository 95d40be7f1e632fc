/*
 * Connects the event-creation screen's layout to CreateEventActivity. Each id is looked up in the
 * supplied root and stored in an activity field. The start and end date and time inputs, along
 * with six other views, send their clicks to clickLisnter. Every view given a listener is also
 * kept here so that unbind can detach it. unbind clears the fields and listeners and throws if the
 * binding was already released.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class CreateEventActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards.
   */
  private CreateEventActivity target;

  /**
   * This field and the nine below it each hold a view that got a click listener. They are used
   * only by unbind.
   */
  private View startDateView;

  private View endDateView;

  private View startTimeView;

  private View endTimeView;

  private View uploadView;

  private View submitView;

  private View backView;

  private View retryView;

  private View addLocationView;

  private View locationTitleView;

  /**
   * Every lookup throws if its id is missing from source or its view has an unexpected class, so
   * construction either binds the whole screen or fails.
   */
  @UiThread
  public CreateEventActivity_ViewBinding(final CreateEventActivity target, View source) {
    this.target = target;

    View view;
    target.rcyImgPick = Utils.findRequiredViewAsType(source, R.id.rcyPick, "field 'rcyImgPick'", RecyclerView.class);
    target.mEdtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'mEdtSubject'", EditText.class);
    target.mEdtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'mEdtDescription'", EditText.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", MaterialSpinner.class);
    target.spTagMLA = Utils.findRequiredViewAsType(source, R.id.spTagMLA, "field 'spTagMLA'", MaterialSpinner.class);
    target.realtive_main = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'realtive_main'", RelativeLayout.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'noNetworkLayout'", RelativeLayout.class);
    // tvEventLocation is only stored as a field here and gets no click listener.
    target.tvEventLocation = Utils.findRequiredViewAsType(source, R.id.tvEventLocation, "field 'tvEventLocation'", TextView.class);
    // Each of the four date and time inputs is found once, cast into its field, and given a
    // listener that passes the clicked view to clickLisnter.
    view = Utils.findRequiredView(source, R.id.edtStartDate, "field 'edtStartDate' and method 'clickLisnter'");
    target.edtStartDate = Utils.castView(view, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    startDateView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // which stops a double tap from opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtEndDate, "field 'edtEndDate' and method 'clickLisnter'");
    target.edtEndDate = Utils.castView(view, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtStartTime, "field 'edtStartTime' and method 'clickLisnter'");
    target.edtStartTime = Utils.castView(view, R.id.edtStartTime, "field 'edtStartTime'", EditText.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtEndTime, "field 'edtEndTime' and method 'clickLisnter'");
    target.edtEndTime = Utils.castView(view, R.id.edtEndTime, "field 'edtEndTime'", EditText.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_usertype, "field 'rgType'", RadioGroup.class);
    target.edtOtherName = Utils.findRequiredViewAsType(source, R.id.edtOtherName, "field 'edtOtherName'", EditText.class);
    target.edtOtherEPIC = Utils.findRequiredViewAsType(source, R.id.edtOtherEPIC, "field 'edtOtherEPIC'", EditText.class);
    target.edtOtherMobile = Utils.findRequiredViewAsType(source, R.id.edtOtherMobile, "field 'edtOtherMobile'", EditText.class);
    target.liner_Other_container = Utils.findRequiredViewAsType(source, R.id.linear_other_relation, "field 'liner_Other_container'", LinearLayout.class);
    // tvUpload, btnSubmit, ivBack, tvRetry, ivAddLocation and txtLocation only need clicks, so
    // they get listeners but no activity fields.
    view = Utils.findRequiredView(source, R.id.tvUpload, "method 'clickLisnter'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'clickLisnter'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickLisnter'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickLisnter'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddLocation, "method 'clickLisnter'");
    addLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtLocation, "method 'clickLisnter'");
    locationTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
  }

  /**
   * Releases the activity's view references and the listeners that capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateEventActivity target = this.target;
    // Throws if called twice, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyImgPick = null;
    target.mEdtSubject = null;
    target.mEdtDescription = null;
    target.spCategory = null;
    target.spTagMLA = null;
    target.realtive_main = null;
    target.noNetworkLayout = null;
    target.tvEventLocation = null;
    target.edtStartDate = null;
    target.edtEndDate = null;
    target.edtStartTime = null;
    target.edtEndTime = null;
    target.rgType = null;
    target.edtOtherName = null;
    target.edtOtherEPIC = null;
    target.edtOtherMobile = null;
    target.liner_Other_container = null;

    // Each stored view has its listener removed before the reference is dropped, so no listener
    // keeps the activity reachable.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    addLocationView.setOnClickListener(null);
    addLocationView = null;
    locationTitleView.setOnClickListener(null);
    locationTitleView = null;
  }
}
