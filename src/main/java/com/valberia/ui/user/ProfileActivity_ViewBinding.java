/*
 * Binds the profile screen's views into a ProfileActivity and routes clicks on ten of them to the
 * activity's back(View) method. The constructor searches a root view for each id and writes the
 * result into a field of the activity. A view that is also a click target is looked up once and
 * then cast, and the binding keeps it in a holder field so the listener can be removed later.
 * unbind() reverses all of this: it clears the activity's fields and then detaches every listener.
 * It works only once per instance, because a second call finds the activity reference already null
 * and throws.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.valberia.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind(), and its null value is how
   * unbind() detects that bindings were already cleared.
   */
  private ProfileActivity activity;

  /**
   * Keeps the updateTextView view separately from the activity's field, because unbind() nulls the
   * activity's fields first and still needs this view to remove its listener.
   */
  private View updateTextViewHolder;

  private View dobViewHolder;

  private View logoutViewHolder;

  private View facebookConfigureHolder;

  private View twitterConfigureHolder;

  private View instagramConfigureHolder;

  private View youtubeConfigureHolder;

  /**
   * Holds the ivSelectImage view, which has no matching activity field, so this is the binding's
   * only reference to it for detaching the listener.
   */
  private View selectImageHolder;

  /**
   * Holds the view with id ivBack, which also has no activity field; unbind() needs it to remove
   * that view's listener.
   */
  private View optionHolder;

  /**
   * Holds the btnSubmit view, the third click target with no activity field.
   */
  private View submitHolder;

  /**
   * Must run on the main thread. Each required lookup throws if the id is missing from the view
   * tree or the view is not of the requested type, so removing or retyping any of these ids in the
   * layout makes construction fail. The quoted description strings go into that error message to
   * name the field or method concerned.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity activity, View view) {
    this.activity = activity;

    // The resource id differs from the field name here, as for several fields below, so renaming
    // an id in the layout means changing it here and not in the activity.
    activity.tilEPIC = Utils.findRequiredViewAsType(view, R.id.myEpicTextInputLayout, "field 'tilEPIC'", TextInputLayout.class);
    activity.tilRelativeName = Utils.findRequiredViewAsType(view, R.id.tilRelativeName, "field 'tilRelativeName'", TextInputLayout.class);
    activity.tilEmail = Utils.findRequiredViewAsType(view, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    activity.tilDOB = Utils.findRequiredViewAsType(view, R.id.til_dob, "field 'tilDOB'", TextInputLayout.class);
    activity.tilPollingStation = Utils.findRequiredViewAsType(view, R.id.tilPolling, "field 'tilPollingStation'", TextInputLayout.class);
    activity.tilBooth = Utils.findRequiredViewAsType(view, R.id.boothNoTextInputLayout, "field 'tilBooth'", TextInputLayout.class);
    activity.tilSNo = Utils.findRequiredViewAsType(view, R.id.snoTextinputLayout, "field 'tilSNo'", TextInputLayout.class);
    // tilAge is bound from the id age, so the view carrying that id must be a TextInputLayout or a
    // subclass of it.
    activity.tilAge = Utils.findRequiredViewAsType(view, R.id.age, "field 'tilAge'", TextInputLayout.class);
    activity.tilHouse = Utils.findRequiredViewAsType(view, R.id.til_house, "field 'tilHouse'", TextInputLayout.class);
    activity.tilAddress = Utils.findRequiredViewAsType(view, R.id.tilAddress, "field 'tilAddress'", TextInputLayout.class);
    activity.tilFacebook = Utils.findRequiredViewAsType(view, R.id.tilFacebook, "field 'tilFacebook'", TextInputLayout.class);
    activity.tilInsta = Utils.findRequiredViewAsType(view, R.id.til_Insta, "field 'tilInsta'", TextInputLayout.class);
    activity.tilTwitter = Utils.findRequiredViewAsType(view, R.id.til_twitterName, "field 'tilTwitter'", TextInputLayout.class);
    activity.til_name = Utils.findRequiredViewAsType(view, R.id.til_name, "field 'til_name'", TextInputLayout.class);
    activity.til_Youtube = Utils.findRequiredViewAsType(view, R.id.til_Youtube, "field 'til_Youtube'", TextInputLayout.class);
    // The view is both a field and a click target, so it is found once with findRequiredView and
    // then cast, rather than looked up twice; the description names both uses so a failure points
    // to each.
    View view1 = Utils.findRequiredView(view, R.id.updateTextView, "field 'updateTextView' and method 'back'");
    activity.updateTextView = Utils.castView(view1, R.id.updateTextView, "field 'updateTextView'", TextView.class);
    updateTextViewHolder = view1;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled, so back(v) is not run twice by a quick double tap.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target in this binding calls the same back(View) method, so the activity has
        // to tell the sources apart, for example by the view's id.
        activity.back(v);
      }
    });
    activity.myEpicEditText = Utils.findRequiredViewAsType(view, R.id.myEpicEditText, "field 'myEpicEditText'", TextView.class);
    activity.edtName = Utils.findRequiredViewAsType(view, R.id.edtName, "field 'edtName'", EditText.class);
    activity.mTvName = Utils.findRequiredViewAsType(view, R.id.tvUsrName, "field 'mTvName'", TextView.class);
    activity.mTvMobile = Utils.findRequiredViewAsType(view, R.id.tvUsrMobile, "field 'mTvMobile'", TextView.class);
    activity.mTvRefferalCode = Utils.findRequiredViewAsType(view, R.id.tvReffralCOde, "field 'mTvRefferalCode'", TextView.class);
    activity.mTvUsrGender = Utils.findRequiredViewAsType(view, R.id.tvUsrGender, "field 'mTvUsrGender'", TextView.class);
    activity.mEdtEmail = Utils.findRequiredViewAsType(view, R.id.edtEmail, "field 'mEdtEmail'", EditText.class);
    // The date-of-birth field is an EditText, yet it is given a click listener like the buttons,
    // so a tap on it reaches back(v) too.
    View view2 = Utils.findRequiredView(view, R.id.edtDob, "field 'mEdtDOB' and method 'back'");
    activity.mEdtDOB = Utils.castView(view2, R.id.edtDob, "field 'mEdtDOB'", EditText.class);
    dobViewHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
    activity.mEdtFbName = Utils.findRequiredViewAsType(view, R.id.edtFbName, "field 'mEdtFbName'", EditText.class);
    activity.mEdtTwitterName = Utils.findRequiredViewAsType(view, R.id.edtTwitterName, "field 'mEdtTwitterName'", EditText.class);
    activity.boothNoEditText = Utils.findRequiredViewAsType(view, R.id.boothNoEditText, "field 'boothNoEditText'", EditText.class);
    View view3 = Utils.findRequiredView(view, R.id.imgLogout, "field 'imgLogout' and method 'back'");
    activity.imgLogout = Utils.castView(view3, R.id.imgLogout, "field 'imgLogout'", ImageView.class);
    logoutViewHolder = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
    activity.instagramname = Utils.findRequiredViewAsType(view, R.id.instagramname, "field 'instagramname'", EditText.class);
    activity.sno = Utils.findRequiredViewAsType(view, R.id.sno, "field 'sno'", EditText.class);
    // Bound as an EditText even though the field name mentions a layout, so the view with id
    // relativeNametextLayout must be an EditText or a subclass of it.
    activity.relativeNametextLayout = Utils.findRequiredViewAsType(view, R.id.relativeNametextLayout, "field 'relativeNametextLayout'", EditText.class);
    activity.relativeType = Utils.findRequiredViewAsType(view, R.id.relativeType, "field 'relativeType'", EditText.class);
    activity.ageEdittext = Utils.findRequiredViewAsType(view, R.id.ageEdittext, "field 'ageEdittext'", EditText.class);
    activity.epic = Utils.findRequiredViewAsType(view, R.id.epic, "field 'epic'", EditText.class);
    activity.hosueNo = Utils.findRequiredViewAsType(view, R.id.hosueNo, "field 'hosueNo'", EditText.class);
    activity.address = Utils.findRequiredViewAsType(view, R.id.address, "field 'address'", EditText.class);
    activity.pollingstationName = Utils.findRequiredViewAsType(view, R.id.pollingstationName, "field 'pollingstationName'", EditText.class);
    activity.facebookName = Utils.findRequiredViewAsType(view, R.id.facebookName, "field 'facebookName'", EditText.class);
    activity.footerLayout = Utils.findRequiredViewAsType(view, R.id.footerLayout, "field 'footerLayout'", LinearLayout.class);
    activity.mCardOverlay = Utils.findRequiredViewAsType(view, R.id.card_overlay, "field 'mCardOverlay'", CardView.class);
    activity.ivUserImg = Utils.findRequiredViewAsType(view, R.id.userImage, "field 'ivUserImg'", ImageView.class);
    activity.linear_followers = Utils.findRequiredViewAsType(view, R.id.linear_followers, "field 'linear_followers'", LinearLayout.class);
    activity.linear_following = Utils.findRequiredViewAsType(view, R.id.linear_following, "field 'linear_following'", LinearLayout.class);
    activity.linear_tweets = Utils.findRequiredViewAsType(view, R.id.linear_tweets, "field 'linear_tweets'", LinearLayout.class);
    activity.tvFollowers = Utils.findRequiredViewAsType(view, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    activity.tvFollowing = Utils.findRequiredViewAsType(view, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    activity.tvTweets = Utils.findRequiredViewAsType(view, R.id.tv_tweets, "field 'tvTweets'", TextView.class);
    // This TextInputLayout is bound late in the sequence, after the other input layouts; the order
    // of lookups does not matter to correctness, only that every id is present.
    activity.til_reffral = Utils.findRequiredViewAsType(view, R.id.til_reffral, "field 'til_reffral'", TextInputLayout.class);
    activity.linear_today_epic = Utils.findRequiredViewAsType(view, R.id.linear_epic_today, "field 'linear_today_epic'", LinearLayout.class);
    activity.linear_total_epic = Utils.findRequiredViewAsType(view, R.id.linear_epic_count, "field 'linear_total_epic'", LinearLayout.class);
    activity.tv_today_epic = Utils.findRequiredViewAsType(view, R.id.tv_epic_today, "field 'tv_today_epic'", TextView.class);
    activity.tv_total_epic = Utils.findRequiredViewAsType(view, R.id.tv_epic_count, "field 'tv_total_epic'", TextView.class);
    activity.tvWorkerType = Utils.findRequiredViewAsType(view, R.id.tvWorkerType, "field 'tvWorkerType'", TextView.class);
    activity.mEdtReffral = Utils.findRequiredViewAsType(view, R.id.edtReffral, "field 'mEdtReffral'", EditText.class);
    activity.youtubename = Utils.findRequiredViewAsType(view, R.id.youtubename, "field 'youtubename'", EditText.class);
    View view4 = Utils.findRequiredView(view, R.id.txtFBConfigure, "field 'txtFBConfigure' and method 'back'");
    activity.txtFBConfigure = Utils.castView(view4, R.id.txtFBConfigure, "field 'txtFBConfigure'", TextView.class);
    facebookConfigureHolder = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.txtTwitterConfigure, "field 'txtTwitterConfigure' and method 'back'");
    activity.txtTwitterConfigure = Utils.castView(view5, R.id.txtTwitterConfigure, "field 'txtTwitterConfigure'", TextView.class);
    twitterConfigureHolder = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.txtInstagramConfigure, "field 'txtInstagramConfigure' and method 'back'");
    activity.txtInstagramConfigure = Utils.castView(view6, R.id.txtInstagramConfigure, "field 'txtInstagramConfigure'", TextView.class);
    instagramConfigureHolder = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.txtYoutubeConfigure, "field 'txtYoutubeConfigure' and method 'back'");
    activity.txtYoutubeConfigure = Utils.castView(view7, R.id.txtYoutubeConfigure, "field 'txtYoutubeConfigure'", TextView.class);
    youtubeConfigureHolder = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
    // Only a listener is attached here, and there is no field, so the description string mentions
    // just the method.
    View view8 = Utils.findRequiredView(view, R.id.ivSelectImage, "method 'back'");
    selectImageHolder = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
    // Tapping ivBack also lands in back(v), the same method used for submit and logout.
    View view9 = Utils.findRequiredView(view, R.id.ivBack, "method 'back'");
    optionHolder = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
    View view10 = Utils.findRequiredView(view, R.id.btnSubmit, "method 'back'");
    submitHolder = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity activity = this.activity;
    // Guards against double unbinding; the exception is thrown while the instance has already
    // released its activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so this binding counts as cleared even if a later step throws.
    this.activity = null;

    // Every field the constructor assigned is nulled so the activity stops holding views from a
    // torn-down layout; a field added to the constructor needs a matching line here.
    activity.tilEPIC = null;
    activity.tilRelativeName = null;
    activity.tilEmail = null;
    activity.tilDOB = null;
    activity.tilPollingStation = null;
    activity.tilBooth = null;
    activity.tilSNo = null;
    activity.tilAge = null;
    activity.tilHouse = null;
    activity.tilAddress = null;
    activity.tilFacebook = null;
    activity.tilInsta = null;
    activity.tilTwitter = null;
    activity.til_name = null;
    activity.til_Youtube = null;
    activity.updateTextView = null;
    activity.myEpicEditText = null;
    activity.edtName = null;
    activity.mTvName = null;
    activity.mTvMobile = null;
    activity.mTvRefferalCode = null;
    activity.mTvUsrGender = null;
    activity.mEdtEmail = null;
    activity.mEdtDOB = null;
    activity.mEdtFbName = null;
    activity.mEdtTwitterName = null;
    activity.boothNoEditText = null;
    activity.imgLogout = null;
    activity.instagramname = null;
    activity.sno = null;
    activity.relativeNametextLayout = null;
    activity.relativeType = null;
    activity.ageEdittext = null;
    activity.epic = null;
    activity.hosueNo = null;
    activity.address = null;
    activity.pollingstationName = null;
    activity.facebookName = null;
    activity.footerLayout = null;
    activity.mCardOverlay = null;
    activity.ivUserImg = null;
    activity.linear_followers = null;
    activity.linear_following = null;
    activity.linear_tweets = null;
    activity.tvFollowers = null;
    activity.tvFollowing = null;
    activity.tvTweets = null;
    activity.til_reffral = null;
    activity.linear_today_epic = null;
    activity.linear_total_epic = null;
    activity.tv_today_epic = null;
    activity.tv_total_epic = null;
    activity.tvWorkerType = null;
    activity.mEdtReffral = null;
    activity.youtubename = null;
    activity.txtFBConfigure = null;
    activity.txtTwitterConfigure = null;
    activity.txtInstagramConfigure = null;
    activity.txtYoutubeConfigure = null;

    // The anonymous listeners capture the activity, so removing them from the views drops that
    // reference; the holders are nulled afterwards so the binding releases the views too.
    updateTextViewHolder.setOnClickListener(null);
    updateTextViewHolder = null;
    dobViewHolder.setOnClickListener(null);
    dobViewHolder = null;
    logoutViewHolder.setOnClickListener(null);
    logoutViewHolder = null;
    facebookConfigureHolder.setOnClickListener(null);
    facebookConfigureHolder = null;
    twitterConfigureHolder.setOnClickListener(null);
    twitterConfigureHolder = null;
    instagramConfigureHolder.setOnClickListener(null);
    instagramConfigureHolder = null;
    youtubeConfigureHolder.setOnClickListener(null);
    youtubeConfigureHolder = null;
    selectImageHolder.setOnClickListener(null);
    selectImageHolder = null;
    optionHolder.setOnClickListener(null);
    optionHolder = null;
    submitHolder.setOnClickListener(null);
    submitHolder = null;
  }
}
