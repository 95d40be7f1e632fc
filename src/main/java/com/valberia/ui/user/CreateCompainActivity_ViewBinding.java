/*
 * Connects the campaign-creation screen's layout to its activity. The constructor looks up each
 * view in the supplied root by id, stores it in the matching activity field, and sends clicks on
 * seven views to the activity's single clickLisnter method. Each clickable view is also kept here,
 * because unbind needs it later to remove that view's listener. unbind must be called at most
 * once: it clears the activity's view fields and every stored listener, and a second call throws.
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

public class CreateCompainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here marks the binding as already
   * released.
   */
  private CreateCompainActivity target;

  /**
   * This field and the six like it below keep references to the views that got click listeners.
   * Only unbind reads them, to detach those listeners.
   */
  private View locationTitleView;

  private View eventLocationView;

  private View uploadView;

  private View submitView;

  private View backView;

  private View retryView;

  private View addLocationView;

  /**
   * Runs every lookup immediately. If any id is absent from source, or its view has an unexpected
   * class, the constructor throws, so the layout must contain all of these ids.
   */
  @UiThread
  public CreateCompainActivity_ViewBinding(final CreateCompainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an IllegalStateException when the view is missing or has
    // the wrong type. The quoted text names the field in that error message.
    target.rcyImgPick = Utils.findRequiredViewAsType(source, R.id.rcyPick, "field 'rcyImgPick'", RecyclerView.class);
    target.mEdtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'mEdtSubject'", EditText.class);
    target.mEdtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'mEdtDescription'", EditText.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", MaterialSpinner.class);
    target.spTagMLA = Utils.findRequiredViewAsType(source, R.id.spTagMLA, "field 'spTagMLA'", MaterialSpinner.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
    // txtLocation is both stored in a field and made clickable. It is found once as a plain View,
    // and that same object is then cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.txtLocation, "field 'tvAddLocationTitle' and method 'clickLisnter'");
    target.tvAddLocationTitle = Utils.castView(view, R.id.txtLocation, "field 'tvAddLocationTitle'", TextView.class);
    locationTitleView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled. This keeps a quick double tap from reaching clickLisnter twice, and every click is
    // told apart only by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLisnter(v);
      }
    });
    target.realtive_main = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'realtive_main'", RelativeLayout.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'noNetworkLayout'", RelativeLayout.class);
    // tvEventLocation is handled the same way as txtLocation: it is a field and it is clickable.
    view = Utils.findRequiredView(source, R.id.tvEventLocation, "field 'tvEventLocation' and method 'clickLisnter'");
    target.tvEventLocation = Utils.castView(view, R.id.tvEventLocation, "field 'tvEventLocation'", TextView.class);
    eventLocationView = view;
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
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edtLocation, "field 'edtLocation'", EditText.class);
    target.liner_Other_container = Utils.findRequiredViewAsType(source, R.id.linear_other_relation, "field 'liner_Other_container'", LinearLayout.class);
    // tvUpload, btnSubmit, ivBack, tvRetry and ivAddLocation only need clicks, so no activity
    // field is assigned for them.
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
  }

  /**
   * Releases the activity's view references so that the views cannot be used after the activity's
   * layout is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateCompainActivity target = this.target;
    // A second call finds target already null and fails here, which makes a double unbind visible
    // instead of silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even a call that fails partway still counts
    // as unbound.
    this.target = null;

    target.rcyImgPick = null;
    target.mEdtSubject = null;
    target.mEdtDescription = null;
    target.spCategory = null;
    target.spTagMLA = null;
    target.tvHeaderTitle = null;
    target.tvAddLocationTitle = null;
    target.realtive_main = null;
    target.noNetworkLayout = null;
    target.tvEventLocation = null;
    target.rgType = null;
    target.edtOtherName = null;
    target.edtOtherEPIC = null;
    target.edtOtherMobile = null;
    target.edtLocation = null;
    target.liner_Other_container = null;

    // Each listener holds the activity through its captured target. Setting the listener to null
    // breaks that link before the stored view reference is dropped.
    locationTitleView.setOnClickListener(null);
    locationTitleView = null;
    eventLocationView.setOnClickListener(null);
    eventLocationView = null;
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
  }
}
