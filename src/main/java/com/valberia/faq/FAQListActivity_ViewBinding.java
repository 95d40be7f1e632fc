/*
 * Assigns FAQListActivity's four layout fields from the given root view and attaches debounced
 * click listeners to tvRetry and mImgClick that both call clickEvents, which tells them apart by
 * id. unbind undoes all of this once; the two clicked views are kept in fields so their listeners
 * can be removed then.
 */
package com.valberia.faq;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

public class FAQListActivity_ViewBinding implements Unbinder {
  private FAQListActivity target;

  private View retryView;

  private View backView;

  @UiThread
  public FAQListActivity_ViewBinding(FAQListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; llRecycler must be a
    // RelativeLayout here, matching the activity's field.
    target.rcyFAQList = Utils.findRequiredViewAsType(source, R.id.rcyFAQList, "field 'rcyFAQList'", RecyclerView.class);
    target.relative_no_data = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
    target.relative_no_network = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'relative_no_network'", RelativeLayout.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvents'");
    retryView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // posts its re-enable, so a quick double tap on retry does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgClick, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQListActivity target = this.target;
    // Throws on a second call, so a cleared binding is never reused.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcyFAQList = null;
    target.relative_no_data = null;
    target.relative_no_network = null;
    target.llRecycler = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the activity.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
