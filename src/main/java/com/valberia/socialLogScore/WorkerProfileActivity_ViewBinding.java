/*
 * Connects WorkerProfileActivity to its layout. The constructor looks up each required view by id,
 * casts it, and stores it in the activity's package-private fields. It also attaches debouncing
 * click listeners that forward clicks on the Facebook, Instagram and YouTube fields and the back
 * arrow to the activity's back method. unbind may run only once; it nulls the activity's view
 * fields and detaches the four listeners so the views stop referencing the activity.
 */
package com.valberia.socialLogScore;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.valberia.R;

public class WorkerProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WorkerProfileActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners; three of them are
   * the same objects the activity holds as facebookName, instagramname and youtubename.
   */
  private View viewFacebookName;

  private View viewInstagramName;

  private View viewYoutubeName;

  private View viewBack;

  @UiThread
  public WorkerProfileActivity_ViewBinding(final WorkerProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.tvWorkerName, "field 'tvWorkerName'", TextView.class);
    target.tvWorkerCategory = Utils.findRequiredViewAsType(source, R.id.tvWorkerCategory, "field 'tvWorkerCategory'", TextView.class);
    target.imgWorkerProfile = Utils.findRequiredViewAsType(source, R.id.imgWorkerProfile, "field 'imgWorkerProfile'", ImageView.class);
    target.txtReffralCOde = Utils.findRequiredViewAsType(source, R.id.txtReffralCOde, "field 'txtReffralCOde'", TextView.class);
    target.txtWorkerMobile = Utils.findRequiredViewAsType(source, R.id.txtWorkerMobile, "field 'txtWorkerMobile'", TextView.class);
    target.tvWorkerGender = Utils.findRequiredViewAsType(source, R.id.tvWorkerGender, "field 'tvWorkerGender'", TextView.class);
    target.edtWorkerName = Utils.findRequiredViewAsType(source, R.id.edtWorkerName, "field 'edtWorkerName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtDob = Utils.findRequiredViewAsType(source, R.id.edtDob, "field 'edtDob'", EditText.class);
    target.edtReffral = Utils.findRequiredViewAsType(source, R.id.edtReffral, "field 'edtReffral'", EditText.class);
    target.myEpicEditText = Utils.findRequiredViewAsType(source, R.id.myEpicEditText, "field 'myEpicEditText'", EditText.class);
    target.boothNoEditText = Utils.findRequiredViewAsType(source, R.id.boothNoEditText, "field 'boothNoEditText'", EditText.class);
    target.edtSno = Utils.findRequiredViewAsType(source, R.id.edtSno, "field 'edtSno'", EditText.class);
    target.relativeNametextLayout = Utils.findRequiredViewAsType(source, R.id.relativeNametextLayout, "field 'relativeNametextLayout'", EditText.class);
    target.relativeType = Utils.findRequiredViewAsType(source, R.id.relativeType, "field 'relativeType'", EditText.class);
    target.ageEdittext = Utils.findRequiredViewAsType(source, R.id.ageEdittext, "field 'ageEdittext'", EditText.class);
    target.hosueNo = Utils.findRequiredViewAsType(source, R.id.hosueNo, "field 'hosueNo'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.pollingstationName = Utils.findRequiredViewAsType(source, R.id.pollingstationName, "field 'pollingstationName'", EditText.class);
    // Clickable views are first found untyped and then cast, and that same View object gets the
    // listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.facebookName, "field 'facebookName' and method 'back'");
    target.facebookName = Utils.findRequiredViewAsType(view, R.id.facebookName, "field 'facebookName'", EditText.class);
    viewFacebookName = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled on the main thread, so a double tap does not open a link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same back method, which tells them apart by v.getId().
        target.back(v);
      }
    });
    target.edtTwitter = Utils.findRequiredViewAsType(source, R.id.edtTwitter, "field 'edtTwitter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.instagramname, "field 'instagramname' and method 'back'");
    target.instagramname = Utils.findRequiredViewAsType(view, R.id.instagramname, "field 'instagramname'", EditText.class);
    viewInstagramName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.youtubename, "field 'youtubename' and method 'back'");
    target.youtubename = Utils.findRequiredViewAsType(view, R.id.youtubename, "field 'youtubename'", EditText.class);
    viewYoutubeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.edtMLAName = Utils.findRequiredViewAsType(source, R.id.edtMLAName, "field 'edtMLAName'", EditText.class);
    target.tilFacebook = Utils.findRequiredViewAsType(source, R.id.tilFacebook, "field 'tilFacebook'", TextInputLayout.class);
    target.til_Insta = Utils.findRequiredViewAsType(source, R.id.til_Insta, "field 'til_Insta'", TextInputLayout.class);
    target.til_Youtube = Utils.findRequiredViewAsType(source, R.id.til_Youtube, "field 'til_Youtube'", TextInputLayout.class);
    // The back arrow has no activity field, so it is looked up only to receive the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the field writes below after this.target has
    // been cleared.
    WorkerProfileActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkerName = null;
    target.tvWorkerCategory = null;
    target.imgWorkerProfile = null;
    target.txtReffralCOde = null;
    target.txtWorkerMobile = null;
    target.tvWorkerGender = null;
    target.edtWorkerName = null;
    target.edtEmail = null;
    target.edtDob = null;
    target.edtReffral = null;
    target.myEpicEditText = null;
    target.boothNoEditText = null;
    target.edtSno = null;
    target.relativeNametextLayout = null;
    target.relativeType = null;
    target.ageEdittext = null;
    target.hosueNo = null;
    target.edtAddress = null;
    target.pollingstationName = null;
    target.facebookName = null;
    target.edtTwitter = null;
    target.instagramname = null;
    target.youtubename = null;
    target.edtMLAName = null;
    target.tilFacebook = null;
    target.til_Insta = null;
    target.til_Youtube = null;

    // Clearing the listeners drops the anonymous callbacks, each of which holds the activity, from
    // views that may outlive it.
    viewFacebookName.setOnClickListener(null);
    viewFacebookName = null;
    viewInstagramName.setOnClickListener(null);
    viewInstagramName = null;
    viewYoutubeName.setOnClickListener(null);
    viewYoutubeName = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
