/*
 * Connects the conference screen's layout to CreateConferenceActivity. It stores the title,
 * agenda, time and date inputs in the activity and sends clicks on the time, date, back and submit
 * views to clickListner, which tells them apart by id. The four clickable views are kept so that
 * unbind, which may run only once, can remove their listeners.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class CreateConferenceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind sees this and throws.
   */
  private CreateConferenceActivity target;

  private View startTimeView;

  private View startDateView;

  private View backView;

  private View submitView;

  @UiThread
  public CreateConferenceActivity_ViewBinding(final CreateConferenceActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
    target.mEdtAgenda = Utils.findRequiredViewAsType(source, R.id.edtAgenda, "field 'mEdtAgenda'", EditText.class);
    // The time and date inputs are both fields and clickable. Their ids, edtStartTime and
    // edtStartDate, are the ones clickListner switches on to open the pickers.
    view = Utils.findRequiredView(source, R.id.edtStartTime, "field 'mEdtTime' and method 'clickListner'");
    target.mEdtTime = Utils.castView(view, R.id.edtStartTime, "field 'mEdtTime'", EditText.class);
    startTimeView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled, so a quick double tap does not open two picker dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtStartDate, "field 'mEdtDate' and method 'clickListner'");
    target.mEdtDate = Utils.castView(view, R.id.edtStartDate, "field 'mEdtDate'", EditText.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
    // The back and submit views only take clicks, and their listeners are stored so they can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickListner'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'clickListner'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListner(v);
      }
    });
  }

  /**
   * Clears the four activity fields and detaches every listener, dropping the listeners' captured
   * references to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateConferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtTitle = null;
    target.mEdtAgenda = null;
    target.mEdtTime = null;
    target.mEdtDate = null;

    startTimeView.setOnClickListener(null);
    startTimeView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
