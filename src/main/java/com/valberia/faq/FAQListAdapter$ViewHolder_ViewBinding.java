/*
 * Fills FAQListAdapter.ViewHolder's question, answer, image-list and copy-icon fields from a row
 * view, and nulls them on unbind. ButterKnife.bind in the holder's constructor uses this binding;
 * it sets no click listeners, since the adapter sets the copy listener itself in onBindViewHolder.
 */
package com.valberia.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class FAQListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQListAdapter.ViewHolder holder;

  @UiThread
  public FAQListAdapter$ViewHolder_ViewBinding(FAQListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // A missing id or wrong view type throws here with the field name in the message, so the ids
    // in item_faq_layout must match these four.
    holder.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'txtQuestion'", TextView.class);
    holder.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", TextView.class);
    holder.rcyImageList = Utils.findRequiredViewAsType(source, R.id.rcyImageList, "field 'rcyImageList'", RecyclerView.class);
    holder.imgCopyText = Utils.findRequiredViewAsType(source, R.id.imgCopyText, "field 'imgCopyText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQListAdapter.ViewHolder holder = this.holder;
    // Unbinding twice throws rather than doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.txtQuestion = null;
    holder.txtAnswer = null;
    holder.rcyImageList = null;
    holder.imgCopyText = null;
  }
}
