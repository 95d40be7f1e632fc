/*
 * Binds the FAQ image row's holder field imgFaq to the R.id.imgFaq view and clears it again on
 * unbind, the ButterKnife binding that ButterKnife.bind in the holder's constructor uses.
 */
package com.valberia.faq;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class FAQImagesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQImagesListAdapter.ViewHolder holder;

  @UiThread
  public FAQImagesListAdapter$ViewHolder_ViewBinding(FAQImagesListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Throws if the id is missing or the view is not an ImageView, naming the field in the
    // message.
    holder.imgFaq = Utils.findRequiredViewAsType(source, R.id.imgFaq, "field 'imgFaq'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQImagesListAdapter.ViewHolder holder = this.holder;
    // A second unbind call throws, so each binding can be cleared only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgFaq = null;
  }
}
