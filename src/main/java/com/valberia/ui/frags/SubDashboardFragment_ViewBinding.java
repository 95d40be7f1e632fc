/*
 * Binds the dashboard fragment's eight cards. The constructor looks up each card by id in the
 * inflated layout, stores it in the fragment's field, keeps its own reference, and attaches a
 * click listener that forwards to onClicks. unbind reverses this by clearing the fragment's fields
 * and each listener, and it may run only once per binding.
 */
package com.valberia.ui.frags;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class SubDashboardFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null also serves as the guard against a second call.
   */
  private SubDashboardFragment target;

  /**
   * These references are kept apart from the fragment's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View taskView;

  private View timelineView;

  private View contentView;

  private View liveView;

  private View createPosterView;

  private View newsView;

  private View sandeshView;

  private View suggestionView;

  @UiThread
  public SubDashboardFragment_ViewBinding(final SubDashboardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in its message,
    // when the layout has no view with this id. castView fails the same way if the view is not a
    // CardView.
    view = Utils.findRequiredView(source, R.id.cd_task, "field 'cdTask' and method 'onClicks'");
    target.cdTask = Utils.castView(view, R.id.cd_task, "field 'cdTask'", CardView.class);
    taskView = view;
    // The debouncing listener drops any click that arrives before the main thread has reset it
    // after the previous one, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // The same lookup, cast, stored reference and forwarding listener are repeated for each
    // remaining card.
    view = Utils.findRequiredView(source, R.id.cd_timeline, "field 'cvTimeline' and method 'onClicks'");
    target.cvTimeline = Utils.castView(view, R.id.cd_timeline, "field 'cvTimeline'", CardView.class);
    timelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_content, "field 'cvContent' and method 'onClicks'");
    target.cvContent = Utils.castView(view, R.id.cd_content, "field 'cvContent'", CardView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_live, "field 'cvLive' and method 'onClicks'");
    target.cvLive = Utils.castView(view, R.id.cd_live, "field 'cvLive'", CardView.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_create_poster, "field 'cvCreatePoster' and method 'onClicks'");
    target.cvCreatePoster = Utils.castView(view, R.id.cd_create_poster, "field 'cvCreatePoster'", CardView.class);
    createPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_newsLetter, "field 'cvNews' and method 'onClicks'");
    target.cvNews = Utils.castView(view, R.id.cd_newsLetter, "field 'cvNews'", CardView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_congres_sandesh, "field 'cvSandesh' and method 'onClicks'");
    target.cvSandesh = Utils.castView(view, R.id.cd_congres_sandesh, "field 'cvSandesh'", CardView.class);
    sandeshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_suggestion, "field 'cvSuggestion' and method 'onClicks'");
    target.cvSuggestion = Utils.castView(view, R.id.cd_suggestion, "field 'cvSuggestion'", CardView.class);
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDashboardFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views, so the views can be freed while the fragment
    // object itself lives on.
    target.cdTask = null;
    target.cvTimeline = null;
    target.cvContent = null;
    target.cvLive = null;
    target.cvCreatePoster = null;
    target.cvNews = null;
    target.cvSandesh = null;
    target.cvSuggestion = null;

    // Each listener captures the fragment, so removing it breaks the link from the view back to
    // the fragment.
    taskView.setOnClickListener(null);
    taskView = null;
    timelineView.setOnClickListener(null);
    timelineView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    createPosterView.setOnClickListener(null);
    createPosterView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    sandeshView.setOnClickListener(null);
    sandeshView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
  }
}
