/*
 * Binds ProfileFragment's views from a source view: each id is looked up as required, stored into
 * the activity's matching field, and for clickable views given a debouncing listener that forwards
 * to clickEvent. The constructor throws as soon as any id is missing from the layout. unbind
 * reverses this once: it nulls the target's fields, removes every listener and drops the kept view
 * references, and a second call throws.
 */
package com.valberia.ui.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as released.
   */
  private ProfileFragment target;

  /**
   * Each View field below keeps a clicked view only so unbind can remove its listener; the voter,
   * back and progress views have no target field and are held only here.
   */
  private View followView;

  private View memberIdView;

  private View personalDetailsView;

  private View faqView;

  private View facebookView;

  private View instagramView;

  private View twitterView;

  private View youtubeView;

  private View closeView;

  private View progressView;

  private View voterView;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description to name the field and
    // method; findRequiredViewAsType then checks that the same view is a CardView.
    view = Utils.findRequiredView(source, R.id.card_idCards, "field 'cardMemberID' and method 'clickEvent'");
    target.cardMemberID = Utils.findRequiredViewAsType(view, R.id.card_idCards, "field 'cardMemberID'", CardView.class);
    memberIdView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // handled the current one, so a quick double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFollow, "field 'card_follow' and method 'clickEvent'");
    target.card_follow = Utils.findRequiredViewAsType(view, R.id.cardFollow, "field 'card_follow'", CardView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // Name and image get no listener, so no reference to them is kept for unbind.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvUsrName, "field 'tvName'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_personalDetails, "field 'cardPersonalDetails' and method 'clickEvent'");
    target.cardPersonalDetails = Utils.findRequiredViewAsType(view, R.id.card_personalDetails, "field 'cardPersonalDetails'", CardView.class);
    personalDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFacebook, "field 'cardFacebook' and method 'clickEvent'");
    target.cardFacebook = Utils.findRequiredViewAsType(view, R.id.cardFacebook, "field 'cardFacebook'", CardView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardInstagram, "field 'cardInstagram' and method 'clickEvent'");
    target.cardInstagram = Utils.findRequiredViewAsType(view, R.id.cardInstagram, "field 'cardInstagram'", CardView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardYoutube, "field 'cardYoutube' and method 'clickEvent'");
    target.cardYoutube = Utils.findRequiredViewAsType(view, R.id.cardYoutube, "field 'cardYoutube'", CardView.class);
    youtubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTwitter, "field 'cardTwitter' and method 'clickEvent'");
    target.cardTwitter = Utils.findRequiredViewAsType(view, R.id.cardTwitter, "field 'cardTwitter'", CardView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFaqs, "field 'cardFAQ' and method 'clickEvent'");
    target.cardFAQ = Utils.findRequiredViewAsType(view, R.id.cardFaqs, "field 'cardFAQ'", CardView.class);
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The voter, back and progress views get only a listener; clickEvent tells their clicks apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.cardVoter, "method 'clickEvent'");
    voterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEvent'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardProgress, "method 'clickEvent'");
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's card, name and image fields are null, so code that reads them,
    // such as updateCardVisibility, must not run after unbind.
    target.cardMemberID = null;
    target.card_follow = null;
    target.tvName = null;
    target.userImage = null;
    target.cardPersonalDetails = null;
    target.cardFacebook = null;
    target.cardInstagram = null;
    target.cardYoutube = null;
    target.cardTwitter = null;
    target.cardFAQ = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold a
    // path back to target.
    memberIdView.setOnClickListener(null);
    memberIdView = null;
    followView.setOnClickListener(null);
    followView = null;
    personalDetailsView.setOnClickListener(null);
    personalDetailsView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    voterView.setOnClickListener(null);
    voterView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    progressView.setOnClickListener(null);
    progressView = null;
  }
}
